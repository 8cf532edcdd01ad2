/*
 * Holds an error string, a msg string and a list of commodity records. Each HajCommodityBean keeps
 * prices, ids, catalogue text, a per-item count and a selection flag in plain fields. Every getter
 * returns its field and every setter stores its argument, with no validation and no derived
 * values. A HajCommodityBean can only be made by copying another one field for field. Because
 * every field is a primitive or a String, the copy and its source share no mutable state
 * afterwards.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class HobbyRecommendBean {

    /**
     * error and msg are plain strings that nothing in this class interprets, so any check of their
     * values is left to the caller.
     */
    private String error;
    private String msg;
    /**
     * Null until setHajCommodity runs, and getHajCommodity returns this same list, so adding or
     * removing items through the returned list changes the bean itself.
     */
    private List<HajCommodityBean> HajCommodity;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HajCommodityBean> getHajCommodity() {
        return HajCommodity;
    }

    public void setHajCommodity(List<HajCommodityBean> HajCommodity) {
        this.HajCommodity = HajCommodity;
    }

    /**
     * Static nested, so records can be created, copied and kept without any enclosing
     * HobbyRecommendBean instance.
     */
    public static class HajCommodityBean {

        private int familyPreferences;
        /**
         * All five prices (costPrice, marketPrice, promotionPrice, originalPrice and payPrice) are
         * doubles, so arithmetic on them carries binary rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004, so round or format before display or equality checks.
         */
        private double costPrice;
        private double marketPrice;
        /**
         * weight is text rather than a number, so a caller must parse it before comparing or
         * summing weights.
         */
        private String weight;
        private String imagePath;
        private int shelves;
        private int recommend;
        private double promotionPrice;
        private String intrapartum;
        private int id;
        private int activityId;
        private String details;
        private double originalPrice;
        private String commodityNo;
        private String description;
        private String name;
        private String producer;
        private String supplyChain;
        private int searchCount;
        private int typeId;
        /**
         * ishot is an int rather than a boolean and is stored as given, with no range check.
         */
        private int ishot;
        private double payPrice;
        /**
         * The initializer runs before the constructor body, and the copy constructor then
         * overwrites it with other.getCount(), so a copy keeps the source's count rather than 1;
         * setCount likewise accepts any int, including 0 or negatives.
         */
        private int count = 1;
        private int bigTypeId;
        private String typeName;
        private String discountWord;
        private int stamp;
        private String mark;
        private String activityName;
        private boolean priceChange;
        private String smallPic;
        private String commodityAttr;
        private String typeDescription;
        private String alias;
        /**
         * Read through isSelect() and written through setSelect(boolean); as with count, the true
         * initializer is replaced by the source's value during copying, so copying an unselected
         * record gives an unselected record.
         */
        private boolean isSelect = true;
        private String label3;

        /**
         * Copies field by field from other, which must not be null because the first getter call
         * dereferences it. String fields share references, and String is immutable. alias, label3,
         * activityName and isSelect are copied from the source as well.
         */
        public HajCommodityBean(HajCommodityBean other) {
            // Each field is read through the source's getter, and each getter returns its field
            // unchanged, so the result equals a direct field copy; every field of the class is
            // assigned exactly once in this constructor.
            this.smallPic = other.getSmallPic();
            this.commodityAttr = other.getCommodityAttr();
            this.familyPreferences = other.getFamilyPreferences();
            this.costPrice = other.getCostPrice();
            this.marketPrice = other.getMarketPrice();
            this.weight = other.getWeight();
            this.imagePath = other.getImagePath();
            this.shelves = other.getShelves();
            this.recommend = other.getRecommend();
            this.promotionPrice = other.getPromotionPrice();
            this.intrapartum = other.getIntrapartum();
            this.id = other.getId();
            this.activityId = other.getActivityId();
            this.details = other.getDetails();
            this.originalPrice = other.getOriginalPrice();
            this.commodityNo = other.getCommodityNo();
            this.description = other.getDescription();
            this.name = other.getName();
            this.producer = other.getProducer();
            this.supplyChain = other.getSupplyChain();
            this.searchCount = other.getSearchCount();
            this.typeId = other.getTypeId();
            this.ishot = other.getIshot();
            this.payPrice = other.getPayPrice();
            this.count = other.getCount();
            this.bigTypeId = other.getBigTypeId();
            this.typeName = other.getTypeName();
            this.discountWord = other.getDiscountWord();
            this.stamp = other.getStamp();
            this.mark = other.getMark();
            this.priceChange = other.isPriceChange();
            this.typeDescription = other.getTypeDescription();
            this.alias = other.getAlias();
            this.label3 = other.getLabel3();
            this.activityName = other.getActivityName();
            this.isSelect = other.isSelect();
        }

        public String getLabel3() {
            return label3;
        }

        public void setLabel3(String label3) {
            this.label3 = label3;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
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

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public boolean isPriceChange() {
            return priceChange;
        }

        public void setPriceChange(boolean priceChange) {
            this.priceChange = priceChange;
        }

        /**
         * One of two setPromotionPrice overloads: double, float and long arguments resolve here,
         * while int, short, byte and char arguments resolve to the int version, and both store
         * into the same double field.
         */
        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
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

        public String getTypeName() {
            return typeName;
        }

        public String getCommodityAttr() {
            return commodityAttr;
        }

        public void setCommodityAttr(String commodityAttr) {
            this.commodityAttr = commodityAttr;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * bigTypeId and typeId are kept independently, so setting one leaves the other unchanged
         * and nothing here checks that they agree.
         */
        public int getBigTypeId() {
            return bigTypeId;
        }

        public void setBigTypeId(int bigTypeId) {
            this.bigTypeId = bigTypeId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public int getFamilyPreferences() {
            return familyPreferences;
        }

        public void setFamilyPreferences(int familyPreferences) {
            this.familyPreferences = familyPreferences;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShelves() {
            return shelves;
        }

        public void setShelves(int shelves) {
            this.shelves = shelves;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        /**
         * The int argument is widened to double on store, so setPromotionPrice(5) later reads back
         * as 5.0 from getPromotionPrice.
         */
        public void setPromotionPrice(int promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getIntrapartum() {
            return intrapartum;
        }

        public void setIntrapartum(String intrapartum) {
            this.intrapartum = intrapartum;
        }

        /**
         * A copied record starts with the source's id, so two records with equal ids can exist;
         * the class overrides neither equals nor hashCode, so collections compare records by
         * identity.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public void setCommodityNo(String commodityNo) {
            this.commodityNo = commodityNo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getSupplyChain() {
            return supplyChain;
        }

        public void setSupplyChain(String supplyChain) {
            this.supplyChain = supplyChain;
        }

        public int getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(int searchCount) {
            this.searchCount = searchCount;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }
}
