/*
 * A home item holding a CategoryDetails commodity list and a separate banner string, plus the
 * inherited load flag.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

public class HomeSpecialOfferGoods extends HomeBase{
    private String specialOfferBanner;
    private List<CategoryDetails.HajCommodityBean> specialOfferList;

    public List<CategoryDetails.HajCommodityBean> getSpecialOfferList() {
        return specialOfferList;
    }

    public void setSpecialOfferList(List<CategoryDetails.HajCommodityBean> specialOfferList) {
        this.specialOfferList = specialOfferList;
    }

    /**
     * Unlike HomeRecommendGoods, this getter returns only what was set and never takes an image
     * from the list. The banner stays null until setSpecialOfferBanner is called, even when the
     * list has items.
     */
    public String getSpecialOfferBanner() {
        return specialOfferBanner;
    }

    public void setSpecialOfferBanner(String specialOfferBanner) {
        this.specialOfferBanner = specialOfferBanner;
    }
}
