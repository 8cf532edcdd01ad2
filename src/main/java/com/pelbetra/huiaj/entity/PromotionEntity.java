/*
 * Holds an error string, a msg string and a list of PromotionAreaListBean areas. Each area carries
 * int ids and display settings, several banner and text strings, and its own list of
 * CategoryDetails.HajCommodityBean goods. Every accessor just stores or returns its field, so
 * ordering by sort, filtering by the display values and paging are left to callers. PromotionBean
 * reuses PromotionAreaListBean as its list element, so changes to this class reach it too.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

public class PromotionEntity {


    private String error;
    private String msg;
    /**
     * Null until setPromotionAreaList runs, and the getter returns the held list itself, so a
     * caller that sorts it in place reorders it for every later reader.
     */
    private List<PromotionAreaListBean> promotionAreaList;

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

    public List<PromotionAreaListBean> getPromotionAreaList() {
        return promotionAreaList;
    }

    public void setPromotionAreaList(List<PromotionAreaListBean> promotionAreaList) {
        this.promotionAreaList = promotionAreaList;
    }

    /**
     * Static nested, so PromotionBean and other classes can build and hold areas without any
     * PromotionEntity instance.
     */
    public static class PromotionAreaListBean {

        /**
         * areaTypeId and areaType are two independent ints, and setting one never changes the
         * other.
         */
        private int areaTypeId;
        private int id;
        private int areaType;

        /**
         * display, categoryDisplay and indexDisplay are ints rather than booleans, and no method
         * here reads them, so this class gives their values no meaning.
         */
        private int display;
        private int categoryDisplay;
        private int categoryId;
        private String homeBanner;

        private int indexDisplay;
        private String name;
        /**
         * page and sort are stored as given; nothing here sorts or pages any list by them.
         */
        private int page;
        private int sort;

        private String attr;
        private String areaCode;
        /**
         * banner, homeBanner, categoryBanner and banner3_2 are separate strings with no fallback
         * between them, so a missing one is not filled from another.
         */
        private String banner;

        private String categoryBanner;
        private String description;
        private String banner3_2;

        /**
         * Elements are CategoryDetails.HajCommodityBean, not the same-named classes in
         * HobbyRecommendBean or Price, and the list is null until setCommodityList runs.
         */
        private List<CategoryDetails.HajCommodityBean> commodityList;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public int getAreaType() {
            return areaType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public int getAreaTypeId() {
            return areaTypeId;
        }

        public void setAreaTypeId(int areaTypeId) {
            this.areaTypeId = areaTypeId;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getBanner3_2() {
            return banner3_2;
        }

        public void setBanner3_2(String banner3_2) {
            this.banner3_2 = banner3_2;
        }

        public String getCategoryBanner() {
            return categoryBanner;
        }

        public void setCategoryBanner(String categoryBanner) {
            this.categoryBanner = categoryBanner;
        }

        public int getCategoryDisplay() {
            return categoryDisplay;
        }

        public void setCategoryDisplay(int categoryDisplay) {
            this.categoryDisplay = categoryDisplay;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public String getHomeBanner() {
            return homeBanner;
        }

        public void setHomeBanner(String homeBanner) {
            this.homeBanner = homeBanner;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIndexDisplay() {
            return indexDisplay;
        }

        public void setIndexDisplay(int indexDisplay) {
            this.indexDisplay = indexDisplay;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<CategoryDetails.HajCommodityBean> getCommodityList() {
            return commodityList;
        }

        public void setCommodityList(List<CategoryDetails.HajCommodityBean> commodityList) {
            this.commodityList = commodityList;
        }
    }

}
