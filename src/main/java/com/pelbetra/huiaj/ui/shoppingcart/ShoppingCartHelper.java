/*
 * Splits the cart's goods into display groups, works out each item's pay price, and records cart
 * totals in shared preferences. groupGoods first buckets goods by big type. On a first order it
 * prices type-1 items with the five-portion promotion, splitting one item where the limit is
 * crossed. It then builds one group per remaining type, merges groups into three sections by the
 * first item's commodity attribute, sorts them and hands them to the adapter. The vegetable count
 * it saves is what setPriceText later reads, so groupGoods must run before prices are shown.
 * updateFiveFlag keeps the last count it saw in a static field.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.support.v4.util.ArrayMap;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.HobbyRecommendBean;
import com.pelbetra.huiaj.entity.ShopcartGroup;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.ToatalCate.ShopCartGoods;
import com.pelbetra.huiaj.ui.adapter.ShopcartAdapter;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 购物车调度类
 */

public class ShoppingCartHelper {

    /**
     * 将购物车的商品进行分组。分组规则：
     *     1、按商品大类（bigTypeId）进行分组；
     *     2、如果是首单，对大类为1的上架蔬菜进行计算，累计前五份按优惠价计算，其余按原价计算；
     *     2.1、累计数量没有超过5则按优惠价；
     *     2.2、累计数量超过5且之前不足5份，将该商品拆成两份，一份按优惠价，一份按原价；
     *     2.3、之前已满5份则按原价；
     *     3、其余大类的商品上架在前、下架在后组成一组；
     *     4、将所有分好的组按照爱家早餐、爱家餐桌、爱家果园三个分类重新组装；
     *     5、保存蔬菜数量和商品总数量；
     * @param goods 购物车商品列表
     * @param outGoods 输出的商品列表
     * @param shopcartAdapter 接收分组结果的适配器，可为空
     * @return List<HajCommodityBean> 首单蔬菜中被拆分或ID重复的商品记录
     */
    public static List<CategoryDetails.HajCommodityBean> groupGoods(
            List<ShopCartGoods> goods, ArrayList<CategoryDetails.HajCommodityBean> outGoods, ShopcartAdapter shopcartAdapter){
        // Buckets keyed by the big type id as a string, so type 1 becomes key "1"; each bucket
        // keeps the goods in cart order.
        Map<String  , List< CategoryDetails.HajCommodityBean> > tempMap = new ArrayMap<String, List<CategoryDetails.HajCommodityBean>>();
        // Ends up as the number of on-shelf units across every group; it is saved under
        // shopcartNumbKey.
        int totalCount = 0;
        //1、按商品大类ID进行分组；
        LogUtil.logVerbose("devuser","-------------------------------");
        for (int i = 0; i < goods.size(); i++) {

            LogUtil.logVerbose("devuser","数据库蔬菜--"+goods.get(i).getName()+" 数量:"+goods.get(i).getCount()+" ID:"+goods.get(i).getId() +" Sort :"+goods.get(i).getSortId());
            CategoryDetails.HajCommodityBean bean = new CategoryDetails.HajCommodityBean(goods.get(i));
            // Goods of a type not yet seen open a new bucket, so every bucket holds at least one
            // item and get(0) below is always valid.
            if (tempMap.containsKey(String.valueOf(bean.getBigTypeId()))) {
                List<CategoryDetails.HajCommodityBean> ins = tempMap.get(String.valueOf(bean.getBigTypeId()));
                ins.add(bean);
            } else {
                List<CategoryDetails.HajCommodityBean> ins = new ArrayList<>();
                ins.add(bean);
                tempMap.put(String.valueOf(bean.getBigTypeId()) , ins);
            }
        }

        // onesGoods collects the priced on-shelf type-1 items; tworesGoods is filled only when an
        // item is split or its id matches an earlier one, and each such event clears it first.
        List<CategoryDetails.HajCommodityBean> onesGoods = new ArrayList<>();
        List<CategoryDetails.HajCommodityBean> tworesGoods = new ArrayList<>();
        //按大类分好的组
        List<ShopcartGroup> facGroups = new ArrayList<>();
        //上架的蔬菜列表
        List<CategoryDetails.HajCommodityBean> goodList = new ArrayList<>();
        //下架的蔬菜列表
        List<CategoryDetails.HajCommodityBean> goodList1 = new ArrayList<>();
        // 首单蔬菜数量
        int vegetableCount;

        // The promotion applies only when type-1 goods exist and the stored order count is 0;
        // otherwise type 1 is priced with the other types below.
        if(tempMap.containsKey("1") && SharedPrefsHelper.getInt(AppHelper.getAppContext() , AppState.orderNumbKey , 0) == 0) {
            // 首单：区分上架和下架的蔬菜，下架蔬菜ID互为相反数的合并数量
            for (CategoryDetails.HajCommodityBean bean:tempMap.get("1")) {
                // Off-shelf items are not priced. One whose id is the negation of an item already
                // kept adds its count to that item and is not listed again.
                if("0".equals(bean.getShelves())){
                   boolean  isadd = false;
                    for (CategoryDetails.HajCommodityBean bean1:goodList1){
                        if(bean1.getId()*-1 == bean.getId()){
                            bean1.setCount(bean1.getCount()+bean.getCount());
                            isadd = true;
                        }
                    }
                    if(!isadd){
                        goodList1.add(bean);
                    }
                }else {
                    goodList.add(bean);
                }
            }
            // records counts the promotion-priced units handed out so far; totalCount restarts so
            // that it covers on-shelf type-1 units only.
            int records = 0;
            totalCount = 0;
            //计算上架蔬菜的支付价格
            for (int i = 0; i < goodList.size(); i++) {
                CategoryDetails.HajCommodityBean bean1 = goodList.get(i);
                // The running total includes this item, so the branch tests whether the item still
                // fits within the first five units.
                totalCount += bean1.getCount();
                //2.1 累计数量没有超过5则按优惠价；
                if (totalCount <= 5) {
                    records += bean1.getCount();
                    bean1.setPayPrice(bean1.getPromotionPrice());
                    bean1.setOneYuan(true);
                    onesGoods.add(bean1);

                    // If an earlier on-shelf item has the same or negated id, this one is recorded
                    // as [item, null, earlier] and left out of onesGoods.
                    boolean  isadd = false;
                    for (int k = 0;k<i;k++) {
                        CategoryDetails.HajCommodityBean bean2 =goodList.get(k);
                        if(bean1.getId()*-1 == bean2.getId()||bean1.getId() == bean2.getId()){
                            tworesGoods.clear();
                            tworesGoods.add(bean1);
                            tworesGoods.add(null);
                            tworesGoods.add(bean2);
                            isadd = true;
                        }
                    }
                    if(isadd){
                        onesGoods.remove(bean1);
                    }

                } else {
                    //2.2 之前不足5份，分成两份蔬菜，一份按优惠价，一份按原价；
                    //2.3 之前已满5份，按原价；
                    if (records < 5) {
                        // Example: counts 3, 4, 2. The first item fits (records 3). The second
                        // pushes the total to 7, so it keeps 5-3=2 units at promotion price and a
                        // second entry gets 4-2=2 units at original price. The third item is all
                        // original price.
                        int oldRecords = bean1.getCount();
                        int nowRecords = bean1.getCount() - (5 - records);
                        bean1.setPayPrice(bean1.getPromotionPrice());
                        bean1.setOneYuan(true);
                        bean1.setCount(5 - records);
                        onesGoods.add(bean1);

                        tworesGoods.clear();
                        tworesGoods.add(bean1);

                        // The second entry is built from the promoted item, then given the
                        // leftover units and the original price, and listed right after it.
                        CategoryDetails.HajCommodityBean tempBean = new CategoryDetails.HajCommodityBean(bean1);
                        tempBean.setCount(nowRecords);
                        tempBean.setPayPrice(tempBean.getOriginalPrice());
                        tempBean.setOneYuan(false);

                        onesGoods.add(tempBean);

                        tworesGoods.add(tempBean);

                        // Adds the item's full count, so records now reaches at least 5 and every
                        // later item takes the original-price branch.
                        records += oldRecords;

                        boolean  isadd = false;
                        for (int k = 0;k<i;k++) {
                            CategoryDetails.HajCommodityBean bean2 =goodList.get(k);
                            if(bean1.getId()*-1 == bean2.getId()||bean1.getId() == bean2.getId()){
                                // Earlier items with a matching or negated id are appended after
                                // the split pair, and the promoted half is dropped from onesGoods.
                                tworesGoods.add(bean2);
                                isadd = true;
                            }
                        }
                        if(isadd){
                            onesGoods.remove(bean1);
                        }
                    } else {
                        // Five promotion units have already been given out, so the whole item is
                        // charged at original price.
                        bean1.setPayPrice(bean1.getOriginalPrice());
                        bean1.setOneYuan(false);
                        onesGoods.add(bean1);
                    }
                }
            }
            ShopcartGroup group = new ShopcartGroup();
            // Name and type id come from the bucket's first item, whether that item is on or off
            // shelf.
            group.setName(tempMap.get("1").get(0).getTypeDescription());
            group.setTypeId(tempMap.get("1").get(0).getBigTypeId());
            // The bucket is removed so the general loop below does not group or reprice type 1 a
            // second time.
            tempMap.remove("1");
            goodList.clear();
            // goodList now holds the priced list, including any split entries, and that list is
            // what goes into outGoods.
            goodList.addAll(onesGoods);

            List<CategoryDetails.HajCommodityBean> onesGoods11 = new ArrayList<>();
            onesGoods11.addAll(onesGoods);

            group.setGoods(onesGoods);
            List<CategoryDetails.HajCommodityBean> faclist1 = new ArrayList<>();
            faclist1.addAll(onesGoods11);
            faclist1.addAll(goodList1);
            // The group lists priced on-shelf items first and the merged off-shelf items after
            // them.
            group.setGoods(faclist1);

            // Off-shelf units are left out of the group count and of the saved vegetable count.
            group.setCount(totalCount);
            facGroups.add(group);
            vegetableCount = totalCount;

        }else{
            // With no first-order promotion, vegetableCount is saved as 0, so setPriceText shows
            // the promotion price for type 1 on a first order.
            vegetableCount = 0;
        }

        // 其余大类的商品列表
        List<CategoryDetails.HajCommodityBean> list = new ArrayList<>();
        //其余大类的商品各成一组，上架商品在前、下架商品在后，并计算支付价格和上架数量
        for (Map.Entry<String, List<CategoryDetails.HajCommodityBean>> entry : tempMap.entrySet()) {

            // Each remaining type keeps cart order within on-shelf and within off-shelf, with
            // on-shelf items placed first.
            List<CategoryDetails.HajCommodityBean> onlyshelves = new ArrayList<>();
            List<CategoryDetails.HajCommodityBean> outshelves = new ArrayList<>();
            for (CategoryDetails.HajCommodityBean bean:entry.getValue()){
                if("0".equals(bean.getShelves())){
                    outshelves.add(bean);
                }else {
                    onlyshelves.add(bean);
                }
            }

            ShopcartGroup group = new ShopcartGroup();
            group.setName(entry.getValue().get(0).getTypeDescription());
            group.setTypeId(entry.getValue().get(0).getBigTypeId());
            List<CategoryDetails.HajCommodityBean> comlist = new ArrayList<>();

            comlist.addAll(onlyshelves);
            comlist.addAll(outshelves);

            // list gathers every non-promotion item in group order, for outGoods.
            list.addAll(comlist);
            group.setGoods(comlist);
                int count = 0;
            for (int i = 0;i < group.getGoods().size();i++){
                // A positive promotion price is used except for type 1, which only reaches this
                // loop when the first-order promotion did not apply, so it pays the original
                // price.
                if(group.getGoods().get(i).getPromotionPrice() > 0){
                    if("1".equals(group.getGoods().get(i).getBigTypeId()+"")){
                        group.getGoods().get(i).setPayPrice(group.getGoods().get(i).getOriginalPrice());
                    }else {
                        group.getGoods().get(i).setPayPrice(group.getGoods().get(i).getPromotionPrice());
                    }
                }else {
                    group.getGoods().get(i).setPayPrice(group.getGoods().get(i).getOriginalPrice());
                }

                // Only on-shelf units count toward the group and cart totals, but off-shelf items
                // are still priced.
                if(!"0".equals(group.getGoods().get(i).getShelves())) {
                    count += group.getGoods().get(i).getCount();
                }
            }
            group.setCount(count);
            LogUtil.logVerbose(group.getName(), "" + group.getCount());
            totalCount += count;
            facGroups.add(group);

        }

        // Orders groups by ascending type id, so goods inside each merged section below follow
        // type order.
        Collections.sort(facGroups , new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTypeId((ShopcartGroup) o1 , (ShopcartGroup) o2);
            }
            public  int compareByTypeId(ShopcartGroup group ,ShopcartGroup group2){
                int i1=group.getTypeId();
                int i2=group2.getTypeId();
                return i1 <= i2 && i1 < i2 ? -1 : 1;
            }
        });

        // The caller's list is cleared and refilled: first-order type-1 items, then their
        // off-shelf items, then the other types.
        if (outGoods == null){
            outGoods = new ArrayList<>();
        }
        outGoods.clear();
        outGoods.addAll(goodList);
        outGoods.addAll(goodList1);
        outGoods.addAll(list);

        List<ShopcartGroup> groups = new ArrayList<>();
        Map<String  , ShopcartGroup > groupHashMap = new ArrayMap<>();
        // Each group joins a section chosen by its first item's commodity attribute. A group whose
        // first item has none of the three attributes is left out of the adapter groups, though
        // its items are still in outGoods and totalCount.
        for (ShopcartGroup group : facGroups){
            if ("早餐".equals(group.getGoods().get(0).getCommodityAttr())){
                if(groupHashMap.containsKey("爱家早餐")){
                    // A later group of the same section appends its goods and adds its count to
                    // the section total.
                    groupHashMap.get("爱家早餐").addGoods(group.getGoods());
                    groupHashMap.get("爱家早餐").setCount(group.getCount() + groupHashMap.get("爱家早餐").getCount());
                }else {
                    ShopcartGroup downList4 = new ShopcartGroup();
                    downList4.setName("爱家早餐");
                    downList4.setIcon(R.drawable.icon_breakfast);
                    downList4.setGoods(group.getGoods());
                    downList4.setCount(group.getCount());
                    // Section type ids 0, 1 and 2 set the final display order: breakfast, table,
                    // orchard.
                    downList4.setTypeId(0);
                    groupHashMap.put("爱家早餐",downList4);
                }
                LogUtil.logVerbose("购物车数量","早餐："+group.getGoods().size());
            }
            if ("生鲜".equals(group.getGoods().get(0).getCommodityAttr())){
                if(groupHashMap.containsKey("爱家餐桌")){
                    groupHashMap.get("爱家餐桌").addGoods(group.getGoods());
                    groupHashMap.get("爱家餐桌").setCount(group.getCount() + groupHashMap.get("爱家餐桌").getCount());
                }else {
                    ShopcartGroup downList4 = new ShopcartGroup();
                    downList4.setName("爱家餐桌");
                    downList4.setIcon(R.drawable.icon_pan);
                    downList4.setGoods(group.getGoods());
                    downList4.setCount(group.getCount());
                    downList4.setTypeId(1);
                    groupHashMap.put("爱家餐桌",downList4);
                }
                LogUtil.logVerbose("购物车数量","生鲜："+group.getGoods().size());
            }
            if ("水果".equals(group.getGoods().get(0).getCommodityAttr())){
                if(groupHashMap.containsKey("爱家果园")){
                    groupHashMap.get("爱家果园").addGoods(group.getGoods());
                    groupHashMap.get("爱家果园").setCount(group.getCount() + groupHashMap.get("爱家果园").getCount());
                }else {
                    ShopcartGroup downList4 = new ShopcartGroup();
                    downList4.setName("爱家果园");
                    downList4.setIcon(R.drawable.icon_fruit);
                    downList4.setGoods(group.getGoods());
                    downList4.setCount(group.getCount());
                    downList4.setTypeId(2);
                    groupHashMap.put("爱家果园",downList4);
                }
                LogUtil.logVerbose("购物车数量","水果："+group.getGoods().size());
            }
        }


        // ArrayMap iterates in key-hash order rather than insertion order, so the sections are
        // sorted by type id after they are collected.
        for (Map.Entry<String, ShopcartGroup> entry : groupHashMap.entrySet()) {
            groups.add(entry.getValue());
        }

        Collections.sort(groups , new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTypeId((ShopcartGroup) o1 , (ShopcartGroup) o2);
            }
            public  int compareByTypeId(ShopcartGroup group ,ShopcartGroup group2){
                int i1=group.getTypeId();
                int i2=group2.getTypeId();
                return i1 <= i2 && i1 < i2 ? -1 : 1;
            }
        });

        // With no adapter, only outGoods, the saved counts and the returned list change.
        if (shopcartAdapter != null) {
            shopcartAdapter.setGroups(groups);
        }

        // Later setPriceText calls depend on these saved values; resetCartState sets them back to
        // zero.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, vegetableCount);
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, totalCount);
        return tworesGoods;
    }

    /**
     * Same grouping and pricing without updating any adapter.
     */
    public static List<CategoryDetails.HajCommodityBean> groupGoods(List<ShopCartGoods> goods,
                                                                    ArrayList<CategoryDetails.HajCommodityBean> outGoods) {

        return groupGoods(goods, outGoods, null) ;
    }

    /**
     * Shows the price of one item under the same rules. Type 1 on a first order shows the original
     * price once the saved vegetable count is at least 5 (for example 5 or more shows the original
     * price, 4 shows the promotion price). Other types show a positive promotion price, otherwise
     * the original price.
     */
    public static void setPriceText(TextView textView ,CategoryDetails.HajCommodityBean entity){
        if (entity.getBigTypeId() == 1){//蔬菜
            if (SharedPrefsHelper.getInt(AppHelper.getAppContext(),AppState.orderNumbKey,0) == 0){//首单
                LogUtil.logVerbose("goodsadapter","首单");
                if (SharedPrefsHelper.getInt(AppHelper.getAppContext(),AppState.vegetableNumbKey,0)>= 5){//蔬菜的数量大于等于5
                    LogUtil.logVerbose("goodsadapter","首单_vegetableNumb>=5");
                    textView.setText(StringUtils.formatPrice(entity.getOriginalPrice(),6));
                }else{//蔬菜的数量小于5
                    LogUtil.logVerbose("goodsadapter","首单_vegetableNumb<5");
                    textView.setText(StringUtils.formatPrice(entity.getPromotionPrice(),6));
                }
            }else{//非首单
                LogUtil.logVerbose("goodsadapter","非首单");
                // On a later order, type 1 shows the promotion price only when the stored
                // "ismember" value is 4.
                if (SharedPrefsHelper.getInt(AppHelper.getAppContext(),"ismember",0) == 4){//取消会员
                    LogUtil.logVerbose("goodsadapter","非首单_取消会员");
                    textView.setText(StringUtils.formatPrice(entity.getPromotionPrice(),6));
                }else{
                    textView.setText(StringUtils.formatPrice(entity.getOriginalPrice(),6));
                }

            }
        }else{
            if (entity.getPromotionPrice() > 0){
                textView.setText(StringUtils.formatPrice(entity.getPromotionPrice(),6));
            }else{
                textView.setText(StringUtils.formatPrice(entity.getOriginalPrice(),6));
            }

        }
    }

    /**
     * Same rules as the overload above, applied to the recommendation bean type.
     */
    public static void setPriceText(TextView textView ,HobbyRecommendBean.HajCommodityBean entity){
        if (entity.getBigTypeId() == 1){//蔬菜
            if (SharedPrefsHelper.getInt(AppHelper.getAppContext(),AppState.orderNumbKey,0) == 0){//首单
                LogUtil.logVerbose("goodsadapter","首单");
                if (SharedPrefsHelper.getInt(AppHelper.getAppContext(),AppState.vegetableNumbKey,0)>= 5){//蔬菜的数量大于等于5
                    LogUtil.logVerbose("goodsadapter","首单_vegetableNumb>=5");
                    textView.setText(StringUtils.formatPrice(entity.getOriginalPrice(),6));
                }else{//蔬菜的数量小于5
                    LogUtil.logVerbose("goodsadapter","首单_vegetableNumb<5");
                    textView.setText(StringUtils.formatPrice(entity.getPromotionPrice(),6));
                }
            }else{//非首单
                LogUtil.logVerbose("goodsadapter","非首单");
                if (SharedPrefsHelper.getInt(AppHelper.getAppContext(),"ismember",0) == 4){//取消会员
                    LogUtil.logVerbose("goodsadapter","非首单_取消会员");
                    textView.setText(StringUtils.formatPrice(entity.getPromotionPrice(),6));
                }else{
                    textView.setText(StringUtils.formatPrice(entity.getOriginalPrice(),6));
                }

            }
        } else {
            if (entity.getPromotionPrice() > 0){
                textView.setText(StringUtils.formatPrice(entity.getPromotionPrice(),6));
            }else{
                textView.setText(StringUtils.formatPrice(entity.getOriginalPrice(),6));
            }

        }
    }

    /**
     * Sums market price times count over all goods; an empty list gives 0. Example: 3.5 × 2 plus
     * 1.0 × 4 gives 11.0.
     */
    public static double totalMarketPrice(ArrayList<CategoryDetails.HajCommodityBean> goods) {
        double totalPrice = 0;
        for (CategoryDetails.HajCommodityBean bean : goods) {
            double price = bean.getMarketPrice();
            int count = bean.getCount();
            totalPrice += price * count;
        }
        return totalPrice;
    }

    /**
     * Adds the counts of every entry, including off-shelf items and both halves of a split item.
     */
    public static int totalCount(ArrayList<CategoryDetails.HajCommodityBean> goodDataBeans) {
        int totalCount = 0;

        for (CategoryDetails.HajCommodityBean bean : goodDataBeans) {
            totalCount += bean.getCount();
        }

        return totalCount;
    }

    /**
     * Clears the two counts saved by groupGoods and the five-portion flag, so setPriceText shows
     * the promotion price for type 1 on a first order.
     */
    public static void resetCartState() {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, 0);
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0);
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.vegetableFiveKey, false);
    }

    /**
     * Last count passed to updateFiveFlag; it lives for the whole process and starts at 0.
     */
    private static int fiveCount = 0;

    /**
     * Returns true, and stores true under vegetableFiveKey, when the count reaches 5 from a
     * different value, drops to 4 from above 4, or is 0. Example: calls with 3, 4, 5, 5, 4 return
     * false, false, true, false, true.
     */
    public static boolean updateFiveFlag(int i) {
        if (i == 5 && fiveCount != i || i == 0  || (i == 4 && fiveCount > i)) {
            fiveCount = i;
            SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.vegetableFiveKey, true);
            LogUtil.logVerbose("isFive","trur");
            LogUtil.logVerbose("isFive.temp",""+fiveCount);
            LogUtil.logVerbose("isFive.i",""+i);
            return true;
        }
        // The count is stored on both paths, so the next call compares against this value.
        fiveCount = i;
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.vegetableFiveKey, false);
        LogUtil.logVerbose("isFive","fase");
        LogUtil.logVerbose("isFive.temp",""+fiveCount);
        LogUtil.logVerbose("isFive.i",""+i);
        return false;
    }

}
