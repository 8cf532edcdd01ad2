/*
 * Reads and writes the shopping-cart rows (ShopCartGoods) kept in Realm. Each row is keyed by
 * commodity id. A second row with the negated id holds quantity of a green item (big type 1) added
 * past the five-unit limit, and the add, reduce and single-remove calls also mark that negative
 * row selected. Writes run in transactions on the realm passed to the constructor, so they must
 * run on the thread that opened it. Display order comes from sortId, whose running maximum is kept
 * in preferences under goodsSortKey and raised for each new row.
 */
package com.pelbetra.huiaj.dao.cart;

import android.support.annotation.NonNull;

import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.HobbyRecommendBean;
import com.pelbetra.huiaj.entity.Price;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.ToatalCate.ShopCartGoods;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDao {

    /**
     * Owned by the caller; this class never closes it.
     */
    private Realm realm;

    public ShopCartDao(@NonNull Realm realm) {
        this.realm = realm;
    }
    /**
     * 点击列表中的单个商品
     * @param bean
     */
    public void toggleSelect(CategoryDetails.HajCommodityBean bean){
        // Every write method here calls realm.beginTransaction() before its changes and
        // realm.commitTransaction() after them. Any new early return must commit first, as
        // removeCommodities does.
        realm.beginTransaction();
        // The new value is the opposite of the bean's flag, not of the stored row's flag. A
        // missing row changes nothing, and the transaction still commits.
        ShopCartGoods goods = findById(bean.getId());
        if (goods!=null){
            goods.setSelect(!bean.isSelect());
        }
        realm.commitTransaction();
    }

    /**
     * 点击上/下架商品
     * @param goodsList
     * @param select
     */
    public void setSelectAll(List<CategoryDetails.HajCommodityBean> goodsList,boolean select) {
        // One transaction covers the whole list, so all changes commit together.
        realm.beginTransaction();
        for (CategoryDetails.HajCommodityBean bean : goodsList) {
            ShopCartGoods goods = findById(bean.getId());
            if (goods!=null){
                // Only rows whose shelves value is "1" change. Rows with any other value keep
                // their selection, and items with no stored row are skipped.
                if ("1".equals(goods.getShelves())){
                    goods.setSelect(select);
                }
            }
        }
        realm.commitTransaction();
    }


    /**
     * Pairs localGoods and remoteGoods by index, so localGoods needs at least as many entries as
     * remoteGoods. Each local row takes the remote prices and activity id and is flagged
     * priceChange when either price differed. Returns -1 when nothing changed, 2 after a price
     * change, 1 after a "0" to "1" shelf change and 0 after a "1" to "0" change; later items
     * overwrite earlier results. Example: item 0 changes price (2) and item 1 goes from "1" to "0"
     * (0), so the result is 0.
     */
    public int syncPrices(List<ShopCartGoods> localGoods,List<Price.HajCommodityBean> remoteGoods){
        realm.beginTransaction();
        int flag=-1;
        for (int i=0;i<remoteGoods.size();i++){
            //更新价格，如果价格不一致，显示一个红色的叹号
            if (localGoods.get(i).getOriginalPrice()==Double.valueOf(remoteGoods.get(i).getOriginalPrice()).doubleValue()
                    &&localGoods.get(i).getPromotionPrice()==Double.valueOf(remoteGoods.get(i).getPromotionPrice()).doubleValue()){
                localGoods.get(i).setPriceChange(false);
            }else {
                localGoods.get(i).setPriceChange(true);
                flag=2;
            }
            localGoods.get(i).setOriginalPrice(Double.valueOf(remoteGoods.get(i).getOriginalPrice()));
            localGoods.get(i).setPromotionPrice(Double.valueOf(remoteGoods.get(i).getPromotionPrice()));
            localGoods.get(i).setActivityId(remoteGoods.get(i).getActivityId());
            //更新上下架内容
            String localShelves = localGoods.get(i).getShelves();
            String remoteShelves = remoteGoods.get(i).getShelves();
            // The shelf checks run after the price check, so a shelf change overrides flag 2 for
            // the same item.
            if ("0".equals(localShelves)&&"1".equals(remoteShelves)){
                localGoods.get(i).setShelves(remoteShelves);
                flag=1;
            }
            if ("1".equals(localShelves)&&"0".equals(remoteShelves)){
                localGoods.get(i).setShelves(remoteShelves);
                flag=0;
            }
        }
        realm.commitTransaction();
        // unShelvesKey records whether this sync found any change, price or shelf.
        if (flag!=-1){
            SharedPrefsHelper.putBoolean(AppHelper.getAppContext(),AppState.unShelvesKey,true);
        }else {
            SharedPrefsHelper.putBoolean(AppHelper.getAppContext(),AppState.unShelvesKey,false);
        }
        return flag;
    }


    /**
     * data holds the tapped item at 0, its original commodity at 1 and, optionally, an existing
     * paired item at 2; with fewer than two entries get(1) throws. With a paired item, one unit
     * moves from the tapped row to the paired row. Without one, a row keyed -id is created with
     * the original's count, and the tapped row is cut to 1. Example: row 12 with 4 units and an
     * original count of 3 gives row -12 with 3 units and row 12 with 1 unit.
     */
    public void moveCommodity(List<CategoryDetails.HajCommodityBean> data) {
        CategoryDetails.HajCommodityBean passedGoods = data.get(0);
        CategoryDetails.HajCommodityBean originalGoods = data.get(1);
        CategoryDetails.HajCommodityBean pairedGoods= null;
        if (data.size()>2){
            pairedGoods = data.get(2);
        }
        realm.beginTransaction();
        if (pairedGoods!=null){
            ShopCartGoods paired = findById(pairedGoods.getId());
            // The row decremented is the tapped item's (passedGoods); originalGoods is used only
            // in the branch without a pair.
            ShopCartGoods origin = findById(passedGoods.getId());
            if (paired!=null&&origin!=null){
                paired.setCount(paired.getCount()+1);
                paired.setSelect(true);
                origin.setCount(origin.getCount()-1);
                origin.setSelect(true);
                // At 0 units the row is deleted rather than kept empty.
                if (origin.getCount()==0){
                    origin.removeFromRealm();
                }
            }
        }else {
            ShopCartGoods origin = findById(passedGoods.getId());
            if (origin!=null){
                // The new row copies its fields from originalGoods; its id, count, selection,
                // allSource, sortId and source list are then set here.
                ShopCartGoods newGoods = new ShopCartGoods(originalGoods);
                newGoods.setCount(originalGoods.getCount());
                newGoods.setId(origin.getId()*-1);
                newGoods.setSelect(true);
                newGoods.setAllSource(1);
                // Reusing the source row's sortId puts the split row at the same position in
                // queryAll's order.
                newGoods.setSortId(origin.getSortId());
                newGoods.getSourceNames().add(0,new SourceName("all"));
                realm.copyToRealmOrUpdate(newGoods);
                origin.setCount(1);
                origin.setSelect(true);
            }
        }

        realm.commitTransaction();
    }

    /**
     * 购物车添加商品
     *
     * @param commodityObject
     */
    public void addCommodity(CategoryDetails.HajCommodityBean commodityObject) {
        realm.beginTransaction();
        // Marks the row keyed -id selected first, so the over-limit part of this item is selected
        // along with it.
        selectPairedGoods(commodityObject.getId());
        ShopCartGoods goods = findById(commodityObject.getId());
        if (goods == null) {
            // A new row gets the stored maximum sortId plus one, and the counter is saved back.
            // Example: a stored 7 gives sortId 8 and stores 8.
            int maxSortId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
            int currMaxSortId = ++maxSortId;
            ShopCartGoods localGoods = new ShopCartGoods(commodityObject);
            localGoods.setCount(commodityObject.getCount());
            localGoods.setSelect(true);
            localGoods.setAllSource(1);
            localGoods.setCreatTime(System.currentTimeMillis());
            localGoods.setSortId(currMaxSortId);
            localGoods.getSourceNames().add(0,new SourceName("all"));
            realm.copyToRealmOrUpdate(localGoods);
            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, currMaxSortId);

        } else {
            goods.setSelect(true);
            // For green items, once the value stored under vegetableNumbKey is 5 or more,
            // checkBigTypeLimit decides where the extra unit goes. A true result sends it to the
            // row keyed -id; false adds it to this row.
            if (commodityObject.getBigTypeId() ==1){//绿色商品，修改规则
                int vegetableNumbKey = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, 0);
                if (vegetableNumbKey>=5){//购物车中已经有了5种【绿色商品】，再添加绿色商品就要限量了
                    boolean isOverLimit = checkBigTypeLimit(goods);
                    if (isOverLimit){//该商品处于限量5件范围内，新增数量计入负id商品
                        CategoryDetails.HajCommodityBean superglego = new CategoryDetails.HajCommodityBean(commodityObject);
                        superglego.setId(commodityObject.getId()*-1);
                        ShopCartGoods bointerGoods = findById(superglego.getId());
                        if (bointerGoods == null) {//是一个新的商品，买之前没有购买过
                            int maxSortId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
                            int currMaxSortId = ++maxSortId;
                            ShopCartGoods localGoods = new ShopCartGoods(superglego);
                            // The negative-id row starts at 1 because this call adds one unit. A
                            // new positive row, by contrast, takes the bean's own count.
                            localGoods.setCount(1);
                            localGoods.setSelect(true);
                            localGoods.setAllSource(1);
                            localGoods.setCreatTime(System.currentTimeMillis());
                            localGoods.setSortId(currMaxSortId);
                            localGoods.getSourceNames().add(0,new SourceName("all"));
                            realm.copyToRealmOrUpdate(localGoods);
                            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, currMaxSortId);
                        } else {
                            bointerGoods.setCount(bointerGoods.getCount() + 1);
                            bointerGoods.setSelect(true);
                            bointerGoods.setAllSource(bointerGoods.getAllSource()+1);
                            bointerGoods.getSourceNames().add(0, new SourceName("all"));
                            // The row is already managed and id is its primary key, so
                            // copyToRealmOrUpdate only rewrites the same row.
                            realm.copyToRealmOrUpdate(bointerGoods);
                        }
                    }else {//正常逻辑
                        goods.setCount(goods.getCount() + 1);
                        goods.setSelect(true);
                        goods.setAllSource(goods.getAllSource() + 1);
                        // Each add prepends another "all" SourceName, and allSource counts the
                        // adds, so both grow by one per call.
                        goods.getSourceNames().add(0, new SourceName("all"));
                        realm.copyToRealmOrUpdate(goods);
                    }
                }else {//不足5种，正常逻辑
                    goods.setCount(goods.getCount() + 1);
                    goods.setSelect(true);
                    goods.setAllSource(goods.getAllSource() + 1);
                    goods.getSourceNames().add(0, new SourceName("all"));
                    realm.copyToRealmOrUpdate(goods);
                }
            }else {
                goods.setCount(goods.getCount() + 1);
                goods.setSelect(true);
                goods.setAllSource(goods.getAllSource() + 1);
                goods.getSourceNames().add(0, new SourceName("all"));
                realm.copyToRealmOrUpdate(goods);
            }
        }
        realm.commitTransaction();
    }

    /**
     * 加入购物车
     * @param commodity
     */
    public void addCommodityWithCount(CategoryDetails.HajCommodityBean commodity) {
        // Same flow as addCommodity, but existing rows grow by commodity.getCount() instead of 1,
        // and a new negative-id row starts at the incoming count. allSource still grows by one per
        // call, whatever the count.
        realm.beginTransaction();
        selectPairedGoods(commodity.getId());
        ShopCartGoods goods = findById(commodity.getId());
        if (goods == null) {
            int maxSortId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
            int currMaxSortId = ++maxSortId;
            ShopCartGoods localGoods = new ShopCartGoods(commodity);
            localGoods.setCount(commodity.getCount());
            localGoods.setAllSource(1);
            localGoods.setCreatTime(System.currentTimeMillis());
            localGoods.setSortId(currMaxSortId);
            localGoods.setSelect(true);
            localGoods.getSourceNames().add(0,new SourceName("all"));
            realm.copyToRealmOrUpdate(localGoods);
            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, currMaxSortId);
        } else {
            goods.setSelect(true);
            if (commodity.getBigTypeId() ==1){//绿色商品，修改规则
                int vegetableNumbKey = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, 0);
                if (vegetableNumbKey>=5){//购物车中已经有了5种【绿色商品】，再添加绿色商品就要限量了
                    boolean isOverLimit = checkBigTypeLimit(goods);
                    if (isOverLimit){//该商品处于限量5件范围内，新增数量计入负id商品
                        CategoryDetails.HajCommodityBean superglego = new CategoryDetails.HajCommodityBean(commodity);
                        superglego.setId(commodity.getId()*-1);
                        ShopCartGoods bointerGoods = findById(superglego.getId());
                        if (bointerGoods == null) {//是一个新的商品，买之前没有购买过
                            int maxSortId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
                            int currMaxSortId = ++maxSortId;
                            ShopCartGoods localGoods = new ShopCartGoods(superglego);
                            // superglego is copied from commodity, so its count is the incoming
                            // quantity.
                            localGoods.setCount(superglego.getCount());
                            localGoods.setAllSource(1);
                            localGoods.setCreatTime(System.currentTimeMillis());
                            localGoods.setSortId(currMaxSortId);
                            localGoods.setSelect(true);
                            localGoods.getSourceNames().add(0,new SourceName("all"));
                            realm.copyToRealmOrUpdate(localGoods);
                            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, currMaxSortId);
                        } else {
                            int  count = bointerGoods.getCount();
                            bointerGoods.setCount(count + superglego.getCount());
                            bointerGoods.setSelect(true);
                            bointerGoods.setAllSource(bointerGoods.getAllSource()+1);
                            bointerGoods.getSourceNames().add(0, new SourceName("all"));
                            realm.copyToRealmOrUpdate(bointerGoods);
                        }
                    }else {//正常逻辑
                        goods.setCount(goods.getCount() + commodity.getCount());
                        goods.setSelect(true);
                        goods.setAllSource(goods.getAllSource() + 1);
                        goods.getSourceNames().add(0, new SourceName("all"));
                        realm.copyToRealmOrUpdate(goods);
                    }
                }else {//不足5种，正常逻辑
                    goods.setCount(goods.getCount() + commodity.getCount());
                    goods.setSelect(true);
                    goods.setAllSource(goods.getAllSource() + 1);
                    goods.getSourceNames().add(0, new SourceName("all"));
                    realm.copyToRealmOrUpdate(goods);
                }
            }else {//普通商品 正常逻辑
                goods.setCount(goods.getCount() + commodity.getCount());
                goods.setSelect(true);
                goods.setAllSource(goods.getAllSource() + 1);
                goods.getSourceNames().add(0, new SourceName("all"));
                realm.copyToRealmOrUpdate(goods);
            }
        }
        realm.commitTransaction();
    }

    /**
     * 自动加入购物车
     * @param commodityObject
     */
    public void addRecommendCommodity(HobbyRecommendBean.HajCommodityBean commodityObject) {
        // Same flow as addCommodity for a recommended item: existing rows grow by one, and a new
        // negative-id row starts at 1, while a new positive row takes the bean's count.
        realm.beginTransaction();
        selectPairedGoods(commodityObject.getId());
        ShopCartGoods goods = findById(commodityObject.getId());//根据返回的商品id查询实体
        if (goods == null) {
            int maxSortId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
            int currMaxSortId = ++maxSortId;
            ShopCartGoods localGoods = new ShopCartGoods(commodityObject);
            localGoods.setCount(commodityObject.getCount());
            localGoods.setAllSource(1);
            localGoods.setCreatTime(System.currentTimeMillis());
            localGoods.setSortId(currMaxSortId);
            localGoods.setSelect(true);
            localGoods.getSourceNames().add(0,new SourceName("all"));
            realm.copyToRealmOrUpdate(localGoods);
            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, currMaxSortId);
        } else {
            goods.setSelect(true);
            if (commodityObject.getBigTypeId() ==1){//绿色商品，修改规则
                int vegetableNumbKey = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, 0);
                if (vegetableNumbKey>=5){//购物车中已经有了5种【绿色商品】，再添加绿色商品就要限量了
                    boolean isOverLimit = checkBigTypeLimit(goods);
                    if (isOverLimit){//该商品处于限量5件范围内，新增数量计入负id商品
                        HobbyRecommendBean.HajCommodityBean superglego = new HobbyRecommendBean.HajCommodityBean(commodityObject);
                        superglego.setId(commodityObject.getId()*-1);
                        ShopCartGoods bointerGoods = findById(superglego.getId());
                        if (bointerGoods == null) {//是一个新的商品，买之前没有购买过
                            int maxSortId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
                            int currMaxSortId = ++maxSortId;
                            ShopCartGoods localGoods = new ShopCartGoods(superglego);
                            localGoods.setCount(1);
                            localGoods.setAllSource(1);
                            localGoods.setCreatTime(System.currentTimeMillis());
                            localGoods.setSortId(currMaxSortId);
                            localGoods.setSelect(true);
                            localGoods.getSourceNames().add(0,new SourceName("all"));
                            realm.copyToRealmOrUpdate(localGoods);
                            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, currMaxSortId);
                        } else {
                            bointerGoods.setCount(bointerGoods.getCount() + 1);
                            bointerGoods.setSelect(true);
                            bointerGoods.setAllSource(bointerGoods.getAllSource()+1);
                            bointerGoods.getSourceNames().add(0, new SourceName("all"));
                            realm.copyToRealmOrUpdate(bointerGoods);
                        }
                    }else {//正常逻辑
                        goods.setCount(goods.getCount() + 1);
                        goods.setSelect(true);
                        goods.setAllSource(goods.getAllSource() + 1);
                        goods.getSourceNames().add(0, new SourceName("all"));
                        realm.copyToRealmOrUpdate(goods);
                    }
                }else {//不足5种，正常逻辑
                    goods.setCount(goods.getCount() + 1);
                    goods.setSelect(true);
                    goods.setAllSource(goods.getAllSource() + 1);
                    goods.getSourceNames().add(0, new SourceName("all"));
                    realm.copyToRealmOrUpdate(goods);
                }
            }else {//普通商品 正常逻辑
                goods.setCount(goods.getCount() + 1);
                goods.setSelect(true);
                goods.setAllSource(goods.getAllSource() + 1);
                goods.getSourceNames().add(0, new SourceName("all"));
                realm.copyToRealmOrUpdate(goods);
            }
        }
        realm.commitTransaction();
    }


    /**
     * Marks the -id row selected if it exists. In this class it is only called between
     * realm.beginTransaction() and realm.commitTransaction().
     */
    private void selectPairedGoods(int id) {
        ShopCartGoods goods = findById(id*-1);
        if (goods!=null){
            goods.setSelect(true);
        }
    }

    /**
     * 移除某个商品
     * @param id
     */
    public void removeCommodity(int id) {
        // Deletes only the row keyed id; the row keyed -id is kept and marked selected.
        realm.beginTransaction();
        selectPairedGoods(id);
        ShopCartGoods goods = findById(id);
        if (goods!=null){
            goods.removeFromRealm();
        }
        realm.commitTransaction();
    }

    /**
     * 移除删除的商品
     * @param deletedCommodities
     */
    public void removeCommodities(List<CategoryDetails.HajCommodityBean> deletedCommodities) {
        realm.beginTransaction();
        // Null or empty input still commits before returning, so every beginTransaction is matched.
        if (deletedCommodities == null || deletedCommodities.size() == 0) {
            realm.commitTransaction();
            return;
        }
        for (CategoryDetails.HajCommodityBean delet : deletedCommodities) {
            // Deletes only rows keyed by the given ids. Ids with no row are skipped, and matching
            // negative-id rows stay.
            ShopCartGoods goods = findById(delet.getId());
            if (goods!=null){
                goods.removeFromRealm();
            }
        }
        realm.commitTransaction();
    }

    /**
     * 购物车减少一个商品
     *
     * @param id
     * @param isSingle 为true时不处理负id商品
     */
    public void reduceCommodity(int id,boolean isSingle) {
        realm.beginTransaction();
        selectPairedGoods(id);
        ShopCartGoods goods = findById(id);
        if (goods!=null){   // id正值商品存在
            // A row with fewer than 2 units is deleted instead of dropping to 0.
            if (goods.getCount()<2){//一件的话，直接删除
                goods.removeFromRealm();
            }else {//大于一件，数量减一
                goods.setCount(goods.getCount()-1);
                goods.setSelect(true);
                realm.copyToRealmOrUpdate(goods);
            }
        } else {//id正值商品不存在
            // The negative row is touched only when the positive row is absent. Example: with
            // isSingle false and row 12 gone, row -12 with 3 units drops to 2.
            if (!isSingle){
                ShopCartGoods goods1 = findById(-id);
                if (goods1!=null){//id负值商品存在
                    if (goods1.getCount()<2){//一件的话，直接删除
                        goods1.removeFromRealm();
                    }else {//大于一件，数量减一
                        goods1.setCount(goods1.getCount()-1);
                        goods1.setSelect(true);
                        realm.copyToRealmOrUpdate(goods1);
                    }
                }
            }
        }
        realm.commitTransaction();
    }

    /**
     * 清空购物车
     */
    public void clearAll() {
        // Uses realm.executeTransaction with a callback instead of begin and commit. The callback acts
        // on the outer realm field, not on its parameter.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ShopCartDao.this.realm.clear(ShopCartGoods.class);
            }
        });
        // Resetting the counter makes the next new row get sortId 1.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, 0);
    }

    /**
     * 查询购物车中所有商品
     *
     * @return
     */
    public RealmResults<ShopCartGoods> queryAll() {
        // Sorted ascending by the field named "SortId"; getMaxSortId and checkBigTypeLimit rely on
        // this order.
        RealmResults<ShopCartGoods> sortedAll = realm.where(ShopCartGoods.class).findAllSorted("SortId");
        return sortedAll;
    }

    /**
     * 通过id查询购物车中指定商品
     *
     * @param id
     */
    public ShopCartGoods findById(int id) {
        // Returns null when no row has this id; a negative id finds the over-limit row.
        return realm.where(ShopCartGoods.class).equalTo("id", id).findFirst();
    }

    /**
     * 获取购物车中商品的最大sortId,在购物车中顺序是按照sortId 排列的
     *
     * @return
     */
    public int getMaxSortId() {
        int maxSortId = 0;
        RealmResults<ShopCartGoods> shopCartGoodses = queryAll();
        if (shopCartGoodses.size() != 0) {
            // The last row of the ascending list holds the largest sortId; an empty cart gives 0.
            maxSortId = shopCartGoodses.get(queryAll().size() - 1).getSortId();
        }
        return maxSortId;
    }

    /**
     * 蔬菜限量规则，五件
     * 按排序依次累加购物车中绿色商品的数量，若该商品所在位置的累计数量不超过5，返回true，否则返回false
     * @param newGoods
     * @return
     */

    public boolean checkBigTypeLimit(ShopCartGoods newGoods){
        // Walks the green rows in sortId order, adding each count to a running sum. It returns
        // true as soon as newGoods lies among the rows summed so far and the sum is at most 5.
        // Example: green counts 2, 2, 3 give true for the second row (sum 4) and false for the
        // third (sum 7). A row that is not green or not in the cart never matches, so it gives
        // false.
        RealmResults<ShopCartGoods> mGoods = queryAll();
        List<ShopCartGoods> greenGoods = new ArrayList<>();
        for (ShopCartGoods goods : mGoods) {
            if (goods.getBigTypeId() ==1){//绿色商品，修改规则
                greenGoods.add(goods);
            }
        }//此时greenGoods列表中包含了所有已存在于购物车中的绿色商品
        int sum=0;
        int subTotal = greenGoods.size();
        if (subTotal!=0){
            for (int i = 0; i < subTotal; i++) {
                sum+=greenGoods.get(i).getCount();
                for (ShopCartGoods originGoods : greenGoods.subList(0, i + 1)) {
                    if (newGoods.getId()==originGoods.getId()){//该商品在累计数量不超过5的范围内
                        if (sum<=5){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 通过ID查询购物车中指定商品的数量
     * @param id
     */
    public int getCountById(int id){
        ShopCartGoods shopCartGoods = realm.where(ShopCartGoods.class).equalTo("id", id).findFirst();
        // 0 when no row exists for this id.
        return shopCartGoods==null?0:shopCartGoods.getCount();
    }

    /**
     * 通过ID查询购物车中指定商品的总数量（正值加负值）
     * @param id
     */
    public int getTotalCountById(int id){
        // Adds the counts of the row keyed id and the row keyed -id. Example: 3 units under 12 and
        // 2 under -12 give 5 for id 12.
        int sum =0;
        ShopCartGoods shopCartGoods = realm.where(ShopCartGoods.class).equalTo("id",  id).findFirst();
        ShopCartGoods bountyGoods = realm.where(ShopCartGoods.class).equalTo("id",  -id).findFirst();
        if (shopCartGoods!=null){
            sum += shopCartGoods.getCount();
        }
        if (bountyGoods!=null){
            sum +=bountyGoods.getCount();
        }
        return sum;
    }

}
