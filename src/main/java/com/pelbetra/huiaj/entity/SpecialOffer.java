/*
 * Carries a banner string and a list of goods beans for the special-offer section as one plain
 * object with no logic of its own.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

/**
 * 今日特惠
 *
 */
public class SpecialOffer {

    private String banner;
    /**
     * Null until setSpecialOfferList is called; the getter hands back this same list, so a change
     * made through it changes this object's list.
     */
    private List<CategoryDetails.HajCommodityBean> specialOfferList;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<CategoryDetails.HajCommodityBean> getSpecialOfferList() {
        return specialOfferList;
    }

    public void setSpecialOfferList(List<CategoryDetails.HajCommodityBean> specialOfferList) {
        this.specialOfferList = specialOfferList;
    }


}
