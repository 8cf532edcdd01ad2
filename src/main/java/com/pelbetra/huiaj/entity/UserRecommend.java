/*
 * Pairs a recommendation banner string with a list of goods beans, both stored and returned
 * exactly as given.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

/**
 * 为你推荐
 *
 */
public class UserRecommend {

    private String bannerRecommend;
    /**
     * Null until setRecommendList is called, so callers iterating it must check for that; the
     * getter returns this same list, not a copy.
     */
    private List<CategoryDetails.HajCommodityBean> recommendList;

    public String getBannerRecommend() {
        return bannerRecommend;
    }

    public void setBannerRecommend(String bannerRecommend) {
        this.bannerRecommend = bannerRecommend;
    }

    public List<CategoryDetails.HajCommodityBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<CategoryDetails.HajCommodityBean> recommendList) {
        this.recommendList = recommendList;
    }

}
