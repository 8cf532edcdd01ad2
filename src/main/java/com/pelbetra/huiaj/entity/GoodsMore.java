/*
 * Carries a message, an error string, a list of commodities and one promotion area, with plain
 * accessors only. The list is declared as a concrete ArrayList of the HajCommodityBean type that
 * Goods uses for its single item. Setters keep references as given, so callers share the list and
 * promotion bean. Its nested PromotionArea differs from the one in GoodsMenuType and has no id.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.ArrayList;

public class GoodsMore {

    private String msg;
    private String error;
    /**
     * Declared as ArrayList rather than List, so setCommodityList accepts only an ArrayList or a
     * subclass of it.
     */
    private ArrayList<CategoryDetails.HajCommodityBean> commodityList;
    /**
     * Null until set; check before reading name, banner or colour.
     */
    private PromotionArea promotionArea;

    public PromotionArea getPromotionArea() {
        return promotionArea;
    }

    public void setPromotionArea(PromotionArea promotionArea) {
        this.promotionArea = promotionArea;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setCommodityList(ArrayList<CategoryDetails.HajCommodityBean> commodityList) {
        this.commodityList = commodityList;
    }

    public String getMsg() {
        return msg;
    }


    public String getError() {
        return error;
    }


    /**
     * Returns the same list instance, so changes through it affect this object.
     */
    public ArrayList<CategoryDetails.HajCommodityBean> getCommodityList() {
        return commodityList;
    }


    /**
     * A separate class from GoodsMenuType.PromotionArea, holding only three string fields and no
     * id.
     */
    public static class PromotionArea {
        /**
         * A plain string, accessed through getBanner3_2 and setBanner3_2 under that same name.
         */
        private String banner3_2;
        private String name;
        /**
         * The colour stays text here; any conversion into a colour value has to happen elsewhere
         * and can fail on malformed input.
         */
        private String bgcolor;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBanner3_2() {
            return banner3_2;
        }

        public void setBanner3_2(String banner3_2) {
            this.banner3_2 = banner3_2;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }

}
