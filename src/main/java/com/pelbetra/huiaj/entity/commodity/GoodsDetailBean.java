/*
 * Carries one commodity's detail page: a single CommodityDetailBean with the listing fields, limit
 * fields, two picture lists and a table of DetailsDesBean title and content rows. It shares most
 * listing fields with CategoryDetails.HajCommodityBean but keeps shelves as an int, so a value
 * from here must not be compared with the string "1".
 */
package com.pelbetra.huiaj.entity.commodity;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean {

    private CommodityDetailBean commodityDetail;

    public CommodityDetailBean getCommodityDetail() {
        return commodityDetail;
    }

    public static class CommodityDetailBean {
        private String alias;
        private String description;
        private String weight;
        private String typeName;
        private String smallPic;
        private String discountWord;
        /** 1 on sale, 0 off the shelf. */
        private int shelves;
        private int activityId;
        private double originalPrice;
        private double promotionPrice;
        private int isLimit;
        private int isOver;
        private int limitNum;
        /**
         * sliderPic and detailPic are lists of picture strings kept in their given order; each
         * getter returns the list itself, null if it was never filled.
         */
        private List<String> sliderPic;
        private List<String> detailPic;
        /**
         * Each entry is one title and content row, shown in the list's order.
         */
        private List<DetailsDesBean> detailsDes;

        public String getAlias() {
            return alias;
        }

        public String getDescription() {
            return description;
        }

        public String getWeight() {
            return weight;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getDiscountWord() {
            return discountWord;
        }

        public int getShelves() {
            return shelves;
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

        public int getIsLimit() {
            return isLimit;
        }

        public int getIsOver() {
            return isOver;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public List<String> getSliderPic() {
            return sliderPic;
        }

        public List<String> getDetailPic() {
            return detailPic;
        }

        public List<DetailsDesBean> getDetailsDes() {
            return detailsDes;
        }
    }
}
