/*
 * Holds an error string, a msg string, a banner image string and an ArrayList of
 * CategoryDetails.HajCommodityBean goods, with accessors that store and return each value
 * unchanged.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.ArrayList;

public class SelectedActivityList {

    private String error;
    /**
     * Read and written through getCommodityList and setCommodityList, so the accessor names differ
     * from this field's name.
     */
    private ArrayList<CategoryDetails.HajCommodityBean> promotionAreaCommodityList;
    private String msg;
    private String bannnerImg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setCommodityList(ArrayList<CategoryDetails.HajCommodityBean> promotionAreaCommodityList) {
        this.promotionAreaCommodityList = promotionAreaCommodityList;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public ArrayList<CategoryDetails.HajCommodityBean> getCommodityList() {
        return promotionAreaCommodityList;
    }

    public String getBannnerImg() {
        return bannnerImg;
    }

    public void setBannnerImg(String bannnerImg) {
        this.bannnerImg = bannnerImg;
    }
}
