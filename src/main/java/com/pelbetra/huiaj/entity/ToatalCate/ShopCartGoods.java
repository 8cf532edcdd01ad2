/*
 * Stores one shopping-cart goods entry as a Realm object, so its fields are persisted by the Realm
 * library and the id marked as primary key identifies the stored row. Three constructors build an
 * entry from different goods beans by copying matching fields, each copying a different subset and
 * leaving the rest at their defaults. The no-argument constructor is the one Realm itself needs.
 * Fields that no constructor fills, such as creation time, sort id and the two source counters,
 * must be set afterwards through their setters.
 */
package com.pelbetra.huiaj.entity.ToatalCate;

import com.pelbetra.huiaj.dao.cart.SourceName;
import com.pelbetra.huiaj.entity.HobbyRecommendBean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 购物车商品
 *
 */
public class ShopCartGoods extends RealmObject {

    /**
     * Not set by any constructor; it stays 0 until setSortId is called.
     */
    private int SortId;
    /**
     * A long that stays 0 unless setCreatTime is called; its unit is whatever the caller supplies.
     */
    private long creatTime;
    private String intrapartum;
    private double marketPrice;
    private double originalPrice;
    private double promotionPrice;
    private double payPrice;
    private String imagePath;
    private String typeName;
    private String activityName;
    private String weight;
    private int recommend;
    private int activityId;
    private String name;
    private String producer;
    private int typeId;
    private int bigTypeId;
    /**
     * Realm allows only one stored object per primary key value, so storing goods whose id already
     * exists either fails or replaces the existing row, depending on which Realm insert call is
     * used.
     */
    @PrimaryKey
    private int id;
    private int count;
    private String smallPic;
    /**
     * New entries start selected; only the two bean constructors overwrite this, so an entry built
     * from a price bean stays selected.
     */
    private boolean isSelect = true;
    private String discountWord;
    private int stamp;
    private boolean priceChange;
    private String shelves;
    private String commodityAttr;
    private String typeDescription;
    private String alias;
    /**
     * Starts as an empty list so callers can add source names without a null check, unless
     * setSourceNames later replaces it with null.
     */
    private RealmList<SourceName> sourceNames = new RealmList<>();
    /**
     * Stays false unless the entry is copied from a category bean or setOneYuan is called.
     */
    private boolean isOneYuan = false;

    private int allSource;
    private int source;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Realm needs a public no-argument constructor to create instances when it reads stored rows
     * back.
     */
    public ShopCartGoods() {
    }

    /**
     * Copies from a recommendation bean; activityName and the one-yuan flag are not copied, so
     * they stay null and false.
     */
    public ShopCartGoods(HobbyRecommendBean.HajCommodityBean goodsBean) {
        this.intrapartum = goodsBean.getIntrapartum();
        this.marketPrice = goodsBean.getMarketPrice();
        this.originalPrice = goodsBean.getOriginalPrice();
        this.promotionPrice = goodsBean.getPromotionPrice();
        this.payPrice = goodsBean.getPayPrice();
        this.imagePath = goodsBean.getImagePath();
        this.typeName = goodsBean.getTypeName();
        this.activityId = goodsBean.getActivityId();
        this.weight = goodsBean.getWeight();
        this.recommend = goodsBean.getRecommend();
        this.name = goodsBean.getName();
        this.producer = goodsBean.getProducer();
        this.typeId = goodsBean.getTypeId();
        this.bigTypeId = goodsBean.getBigTypeId();
        this.id = goodsBean.getId();
        this.count = goodsBean.getCount();
        this.smallPic = goodsBean.getSmallPic();
        this.discountWord = goodsBean.getDiscountWord();
        this.stamp = goodsBean.getStamp();
        this.priceChange = goodsBean.isPriceChange();
        // String.valueOf stores the text form of the bean's shelves value (a value of 1 becomes
        // "1"), and getShelves returns that text.
        this.shelves = String.valueOf(goodsBean.getShelves());
        this.commodityAttr = goodsBean.getCommodityAttr();
        this.typeDescription = goodsBean.getTypeDescription();
        this.alias = goodsBean.getAlias();
        this.isSelect = goodsBean.isSelect();
    }

    /**
     * The fullest copy: the only constructor here that also copies activityName and the one-yuan
     * flag.
     */
    public ShopCartGoods(CategoryDetails.HajCommodityBean goodsBean) {
        this.intrapartum = goodsBean.getIntrapartum();
        this.marketPrice = goodsBean.getMarketPrice();
        this.originalPrice = goodsBean.getOriginalPrice();
        this.promotionPrice = goodsBean.getPromotionPrice();
        this.payPrice = goodsBean.getPayPrice();
        this.imagePath = goodsBean.getImagePath();
        this.typeName = goodsBean.getTypeName();
        this.activityId = goodsBean.getActivityId();
        this.weight = goodsBean.getWeight();
        this.recommend = goodsBean.getRecommend();
        this.activityName = goodsBean.getActivityName();
        this.name = goodsBean.getName();
        this.producer = goodsBean.getProducer();
        this.typeId = goodsBean.getTypeId();
        this.bigTypeId = goodsBean.getBigTypeId();
        this.id = goodsBean.getId();
        this.count = goodsBean.getCount();
        this.smallPic = goodsBean.getSmallPic();
        this.discountWord = goodsBean.getDiscountWord();
        this.stamp = goodsBean.getStamp();
        this.priceChange = goodsBean.isPriceChange();
        this.shelves = String.valueOf(goodsBean.getShelves());
        this.commodityAttr = goodsBean.getCommodityAttr();
        this.typeDescription = goodsBean.getTypeDescription();
        this.alias = goodsBean.getAlias();
        this.isSelect = goodsBean.isSelect();
        this.isOneYuan = goodsBean.isOneYuan();
    }

    /**
     * Copies prices and basic fields only; payPrice, count, activityId and the other ints it skips
     * stay 0, imagePath, producer and the other strings it skips stay null, and the entry stays
     * selected.
     */
    public ShopCartGoods(GoodsPrice.GoodsBean goodsBean) {
        this.marketPrice = goodsBean.getMarketPrice();
        this.originalPrice = goodsBean.getOriginalPrice();
        this.promotionPrice = goodsBean.getPromotionPrice();
        this.typeName = goodsBean.getTypeName();
        this.weight = goodsBean.getWeight();
        this.name = goodsBean.getName();
        this.bigTypeId = goodsBean.getBigTypeId();
        this.id = goodsBean.getId();
        this.smallPic = goodsBean.getSmallPic();
        this.shelves = String.valueOf(goodsBean.getShelves());
        this.commodityAttr = goodsBean.getCommodityAttr();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public String getCommodityAttr() {
        return commodityAttr;
    }

    public void setCommodityAttr(String commodityAttr) {
        this.commodityAttr = commodityAttr;
    }

    public boolean isPriceChange() {
        return priceChange;
    }

    public void setPriceChange(boolean priceChange) {
        this.priceChange = priceChange;
    }

    public String getDiscountWord() {
        return discountWord;
    }

    public void setDiscountWord(String discountWord) {
        this.discountWord = discountWord;
    }

    public int getStamp() {
        return stamp;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing names through it changes this
     * entry's list.
     */
    public RealmList<SourceName> getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(RealmList<SourceName> sourceNames) {
        this.sourceNames = sourceNames;
    }

    public int getAllSource() {
        return allSource;
    }

    public void setAllSource(int allSource) {
        this.allSource = allSource;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getShelves() {
        return shelves;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }



    public int getBigTypeId() {
        return bigTypeId;
    }

    public void setBigTypeId(int bigTypeId) {
        this.bigTypeId = bigTypeId;
    }

    public int getCount() {
        return count;
    }

    /**
     * No bound is checked here; a count of 0 or below is stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getIntrapartum() {
        return intrapartum;
    }

    public void setIntrapartum(String intrapartum) {
        this.intrapartum = intrapartum;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int sortId) {
        SortId = sortId;
    }

    public boolean isOneYuan() {
        return isOneYuan;
    }

    /**
     * Only this setter and the category-bean constructor can set the flag to true.
     */
    public void setOneYuan(boolean oneYuan) {
        isOneYuan = oneYuan;
    }

}
