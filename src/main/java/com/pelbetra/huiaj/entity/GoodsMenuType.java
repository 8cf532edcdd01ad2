/*
 * Bundles a message, an error string, one promotion area and a list of commodity type items, with
 * no behaviour beyond plain accessors. The setters keep the references they are given, so the list
 * and the promotion area are shared with the caller. Its nested PromotionArea is a separate class
 * from the one in GoodsMore, with different fields.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class GoodsMenuType {

    private String msg;
    private String error;
    /**
     * Null until set, so callers must check it before reading banner or name values.
     */
    private PromotionArea promotionArea;
    /**
     * Stored without copying; each element is a ClassifyGoodsItem, and an empty list and a null
     * list remain distinct.
     */
    private List<ClassifyGoodsItem> commodityTypeList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ClassifyGoodsItem> getCommodityTypeList() {
        return commodityTypeList;
    }

    public void setCommodityTypeList(List<ClassifyGoodsItem> commodityTypeList) {
        this.commodityTypeList = commodityTypeList;
    }

    public PromotionArea getPromotionArea() {
        return promotionArea;
    }

    public void setPromotionArea(PromotionArea promotionArea) {
        this.promotionArea = promotionArea;
    }

    /**
     * Same simple name as GoodsMore.PromotionArea but a different type with different fields; the
     * two cannot be assigned to each other.
     */
    public static class PromotionArea {

        /**
         * Both banner fields are plain strings with no checking, so an empty or malformed value
         * passes through unchanged.
         */
        private String bannerInside;
        /**
         * Primitive int, so an unset id reads as 0.
         */
        private int id;
        private String categoryBanner;
        private String name;

        public String getBannerInside() {
            return bannerInside;
        }

        public void setBannerInside(String bannerInside) {
            this.bannerInside = bannerInside;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryBanner() {
            return categoryBanner;
        }

        public void setCategoryBanner(String categoryBanner) {
            this.categoryBanner = categoryBanner;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
