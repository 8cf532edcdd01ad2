/*
 * Defines the commodity record that lists, the cart and the local cart copy share, plus a wrapper
 * holding a list of them. Four constructors besides the empty one fill a record from another
 * record, a local cart row, a "猜你喜欢" item or a third-level category item; each sends the fields
 * all sources share through copyCommon, and the cart-row and 猜你喜欢 constructors send the cart
 * fields through copyCart. Fields a source lacks keep their Java defaults, except count, which
 * starts at 1, and isSelect, which starts true. Only id, payPrice, count, isSelect and isOneYuan
 * have setters, so they are the only values other code can change.
 */
package com.pelbetra.huiaj.entity.ToatalCate;

import com.pelbetra.huiaj.entity.HobbyRecommendBean;
import com.pelbetra.huiaj.entity.ThreeCategoryList;

import java.util.List;

/**
 * 商品列表: the commodities of a search, a category or a promotion.
 */
public class CategoryDetails {

    /**
     * The getter returns this list itself, null if it was never filled.
     */
    private List<HajCommodityBean> HajCommodity;

    public List<HajCommodityBean> getHajCommodity() {
        return HajCommodity;
    }

    /**
     * One commodity as the lists, the cart and the local cart copy hold it.
     */
    public static class HajCommodityBean {
        private int id;
        private String name;
        private String alias;
        private String description;
        private String smallPic;
        private String imagePath;
        private String img;
        private String weight;
        private String mark;
        private String discountWord;
        private String typeName;
        private String typeDescription;
        private String activityName;
        private String commodityAttr;
        private String intrapartum;
        private String producer;
        private double originalPrice;
        private double promotionPrice;
        private double marketPrice;
        private double payPrice;
        private int activityId;
        private int typeId;
        private int bigTypeId;
        private int recommend;
        private int stamp;
        private int isLimit;
        private int isOver;
        private int limitNum;
        /** "1" on sale, "0" off the shelf. */
        private String shelves;
        /**
         * count starts at 1 so a record built by the empty or third-level constructor counts as
         * one unit; the constructors that call copyCart replace it with the source's count, and
         * the copy constructor with other's.
         */
        private int count = 1;
        private boolean priceChange;
        /**
         * isSelect starts true for the same reason: the empty and third-level constructors leave
         * new records selected, while the other three constructors overwrite it from their source.
         */
        private boolean isSelect = true;
        /**
         * isOneYuan starts false and is copied only by the copy constructor and the cart-row
         * constructor; the 猜你喜欢 and third-level constructors leave it false.
         */
        private boolean isOneYuan;

        /**
         * Leaves every field at its default: null strings, zero numbers, count 1 and isSelect
         * true.
         */
        public HajCommodityBean() {
        }

        /** Copies every field of other. */
        public HajCommodityBean(HajCommodityBean other) {
            // Every field is a primitive or a String, so this field-by-field copy shares no
            // mutable state with other; changing one record afterwards does not change the other.
            copyCommon(other.id, other.name, other.alias, other.description, other.smallPic, other.weight, other.mark,
                    other.discountWord, other.activityId, other.originalPrice, other.promotionPrice, other.shelves);
            this.imagePath = other.imagePath;
            this.img = other.img;
            this.typeName = other.typeName;
            this.typeDescription = other.typeDescription;
            this.activityName = other.activityName;
            this.commodityAttr = other.commodityAttr;
            this.intrapartum = other.intrapartum;
            this.producer = other.producer;
            this.marketPrice = other.marketPrice;
            this.payPrice = other.payPrice;
            this.typeId = other.typeId;
            this.bigTypeId = other.bigTypeId;
            this.recommend = other.recommend;
            this.stamp = other.stamp;
            this.isLimit = other.isLimit;
            this.isOver = other.isOver;
            this.limitNum = other.limitNum;
            this.count = other.count;
            this.priceChange = other.priceChange;
            this.isSelect = other.isSelect;
            this.isOneYuan = other.isOneYuan;
        }

        /** A row of the local (Realm) cart as a list commodity. */
        public HajCommodityBean(ShopCartGoods goods) {
            // description and mark are passed as null and img is never set, so a record built from
            // a cart row has no description, mark or img; isLimit, isOver and limitNum stay 0.
            copyCommon(goods.getId(), goods.getName(), goods.getAlias(), null, goods.getSmallPic(), goods.getWeight(), null,
                    goods.getDiscountWord(), goods.getActivityId(), goods.getOriginalPrice(), goods.getPromotionPrice(), goods.getShelves());
            // copyCart also sets count and priceChange from the row, so the row's quantity
            // replaces the default of 1.
            copyCart(goods.getImagePath(), goods.getTypeName(), goods.getTypeDescription(), goods.getActivityName(),
                    goods.getCommodityAttr(), goods.getIntrapartum(), goods.getProducer(), goods.getMarketPrice(), goods.getPayPrice(),
                    goods.getTypeId(), goods.getBigTypeId(), goods.getRecommend(), goods.getStamp(), goods.getCount(), goods.isPriceChange());
            this.isSelect = goods.isSelect();
            this.isOneYuan = goods.isOneYuan();
        }

        /** A "猜你喜欢" commodity, so both sources can feed the same list adapter. */
        public HajCommodityBean(HobbyRecommendBean.HajCommodityBean goods) {
            // String.valueOf converts the source's shelves to this class's String form; for a
            // number 1 it gives "1", matching the "1"/"0" convention of shelves.
            copyCommon(goods.getId(), goods.getName(), goods.getAlias(), goods.getDescription(), goods.getSmallPic(), goods.getWeight(),
                    goods.getMark(), goods.getDiscountWord(), goods.getActivityId(), goods.getOriginalPrice(), goods.getPromotionPrice(),
                    String.valueOf(goods.getShelves()));
            copyCart(goods.getImagePath(), goods.getTypeName(), goods.getTypeDescription(), goods.getActivityName(),
                    goods.getCommodityAttr(), goods.getIntrapartum(), goods.getProducer(), goods.getMarketPrice(), goods.getPayPrice(),
                    goods.getTypeId(), goods.getBigTypeId(), goods.getRecommend(), goods.getStamp(), goods.getCount(), goods.isPriceChange());
            // isOneYuan is not read from this source, and isLimit, isOver, limitNum and img are
            // never set, so they keep their defaults.
            this.isSelect = goods.isSelect();
        }

        /** A commodity of a third-level category page. */
        public HajCommodityBean(ThreeCategoryList.CommodityListBean goods) {
            // name is passed as null and copyCart is not called, so imagePath, typeName and the
            // other cart strings stay null, marketPrice and payPrice stay 0, count stays 1 and
            // isSelect stays true.
            copyCommon(goods.getId(), null, goods.getAlias(), goods.getDescription(), goods.getSmallPic(), goods.getWeight(),
                    goods.getMark(), goods.getDiscountWord(), goods.getActivityId(), goods.getOriginalPrice(), goods.getPromotionPrice(),
                    goods.getShelves());
            this.isLimit = goods.getIsLimit();
            this.isOver = goods.getIsOver();
            this.limitNum = goods.getLimitNum();
        }

        /**
         * Assigns the twelve fields every source supplies; values are stored as given, with no
         * null checks, so a null argument becomes a null field.
         */
        private void copyCommon(int id, String name, String alias, String description, String smallPic, String weight, String mark,
                                String discountWord, int activityId, double originalPrice, double promotionPrice, String shelves) {
            this.id = id;
            this.name = name;
            this.alias = alias;
            this.description = description;
            this.smallPic = smallPic;
            this.weight = weight;
            this.mark = mark;
            this.discountWord = discountWord;
            this.activityId = activityId;
            this.originalPrice = originalPrice;
            this.promotionPrice = promotionPrice;
            this.shelves = shelves;
        }

        /**
         * Assigns the fifteen cart-side fields, count included; it does not touch isSelect or
         * isOneYuan, which its callers set themselves.
         */
        private void copyCart(String imagePath, String typeName, String typeDescription, String activityName, String commodityAttr,
                              String intrapartum, String producer, double marketPrice, double payPrice, int typeId, int bigTypeId,
                              int recommend, int stamp, int count, boolean priceChange) {
            this.imagePath = imagePath;
            this.typeName = typeName;
            this.typeDescription = typeDescription;
            this.activityName = activityName;
            this.commodityAttr = commodityAttr;
            this.intrapartum = intrapartum;
            this.producer = producer;
            this.marketPrice = marketPrice;
            this.payPrice = payPrice;
            this.typeId = typeId;
            this.bigTypeId = bigTypeId;
            this.recommend = recommend;
            this.stamp = stamp;
            this.count = count;
            this.priceChange = priceChange;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }

        public String getDescription() {
            return description;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getImg() {
            return img;
        }

        public String getWeight() {
            return weight;
        }

        public String getMark() {
            return mark;
        }

        public String getDiscountWord() {
            return discountWord;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeDescription() {
            return typeDescription;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getCommodityAttr() {
            return commodityAttr;
        }

        public String getIntrapartum() {
            return intrapartum;
        }

        public String getProducer() {
            return producer;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public double getPayPrice() {
            return payPrice;
        }

        /**
         * payPrice is independent of originalPrice, promotionPrice and count, and nothing here
         * recomputes it when those change.
         */
        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getBigTypeId() {
            return bigTypeId;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getStamp() {
            return stamp;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public int getIsOver() {
            return isOver;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public String getShelves() {
            return shelves;
        }

        public int getCount() {
            return count;
        }

        /**
         * No bounds check: zero or negative counts are stored as given.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public boolean isPriceChange() {
            return priceChange;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        public boolean isOneYuan() {
            return isOneYuan;
        }

        public void setOneYuan(boolean oneYuan) {
            this.isOneYuan = oneYuan;
        }
    }
}
