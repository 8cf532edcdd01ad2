/*
 * Holds an error string, a msg string and a list of HajCommodityBean records, each carrying an int
 * activityId plus shelves, promotionPrice, name and originalPrice as strings. Accessors store and
 * return values unchanged. This HajCommodityBean is a separate class from the same-named one in
 * HobbyRecommendBean.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class Price {

    private String msg;
    private String error;
    private List<HajCommodityBean> HajCommodity;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHajCommodity(List<HajCommodityBean> HajCommodity) {
        this.HajCommodity = HajCommodity;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public List<HajCommodityBean> getHajCommodity() {
        return HajCommodity;
    }

    public static class HajCommodityBean {
        private int activityId;

        /**
         * shelves is a String here, unlike the int of the same name in
         * HobbyRecommendBean.HajCommodityBean, so values cannot be passed between the two without
         * conversion.
         */
        private String shelves;
        /**
         * Prices are kept as String, not double, so callers must parse them; for example,
         * Double.parseDouble throws NumberFormatException for non-numeric text and
         * NullPointerException for null.
         */
        private String promotionPrice;
        private String name;
        private String originalPrice;

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public String getName() {
            return name;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getShelves() {
            return shelves;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
