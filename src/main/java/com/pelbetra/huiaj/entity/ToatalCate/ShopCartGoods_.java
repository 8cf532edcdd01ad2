/*
 * Holds a cart goods entry as its own Realm object with a narrower field set than ShopCartGoods:
 * it has no selection, discount, stamp, price-change, attribute, alias or one-yuan fields. Three
 * constructors copy goods fields from a recommendation bean, a category bean or a price bean, and
 * the no-argument constructor serves Realm when it reads stored rows. Because it is a separate
 * Realm class, it is stored apart from ShopCartGoods, so the same id can exist once in each.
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
public class ShopCartGoods_ extends RealmObject {

    private int SortId;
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
     * Primary key: Realm keeps at most one stored object of this class per id value.
     */
    @PrimaryKey
    private int id;
    private int count;
    private String smallPic;
    /**
     * No constructor in this class fills shelves, so it stays null until setShelves is called.
     */
    private String shelves;
    /**
     * Initialised empty, so it is non-null on a freshly built object unless the setter later
     * passes null.
     */
    private RealmList<SourceName> sourceNames = new RealmList<>();

    /**
     * allSource, source, creatTime and SortId are set only through setters; every constructor
     * leaves them at 0.
     */
    private int allSource;
    private int source;

    /**
     * Realm needs this public no-argument constructor to create instances when reading stored
     * rows.
     */
    public ShopCartGoods_() {
    }

    /**
     * Copies the same fields as the category constructor except activityName, which stays null.
     */
    public ShopCartGoods_(HobbyRecommendBean.HajCommodityBean goodsBean) {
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
    }

    /**
     * The only constructor in this class that copies activityName.
     */
    public ShopCartGoods_(CategoryDetails.HajCommodityBean goodsBean) {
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
    }

    /**
     * Copies prices and basic fields only; payPrice, count and the other ints it skips stay 0, and
     * imagePath, producer and intrapartum stay null.
     */
    public ShopCartGoods_(GoodsPrice.GoodsBean goodsBean) {
        this.marketPrice = goodsBean.getMarketPrice();
        this.originalPrice = goodsBean.getOriginalPrice();
        this.promotionPrice = goodsBean.getPromotionPrice();
        this.typeName = goodsBean.getTypeName();
        this.weight = goodsBean.getWeight();
        this.name = goodsBean.getName();
        this.bigTypeId = goodsBean.getBigTypeId();
        this.id = goodsBean.getId();
        this.smallPic = goodsBean.getSmallPic();
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * entry.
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
     * Any int is accepted, including 0 or negative values.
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
}
