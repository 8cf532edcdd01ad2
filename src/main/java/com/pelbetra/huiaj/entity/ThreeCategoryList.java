/*
 * Carries the commodities of a third-level category page. Each CommodityListBean is turned into a
 * CategoryDetails.HajCommodityBean by that class's constructor, which copies the shared fields and
 * the limit fields; there is no name here, so the converted item gets a null name.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 三级分类的商品
 */
public class ThreeCategoryList {

    private List<CommodityListBean> commodityList;

    public List<CommodityListBean> getCommodityList() {
        return commodityList;
    }

    public static class CommodityListBean {
        private int id;
        private String alias;
        private String description;
        private String smallPic;
        private String weight;
        private String mark;
        private String discountWord;
        private int activityId;
        private double originalPrice;
        private double promotionPrice;
        /**
         * shelves is a String here and is passed through unchanged by the HajCommodityBean
         * constructor; GoodsDetailBean and the server cart keep the same flag as an int.
         */
        private String shelves;
        /**
         * The HajCommodityBean conversion copies every field of this bean, these three limit
         * fields included, so a field added here is lost unless that constructor copies it too.
         */
        private int isLimit;
        private int isOver;
        private int limitNum;

        public int getId() {
            return id;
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

        public String getWeight() {
            return weight;
        }

        public String getMark() {
            return mark;
        }

        public String getDiscountWord() {
            return discountWord;
        }

        public int getActivityId() {
            return activityId;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public String getShelves() {
            return shelves;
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
    }
}
