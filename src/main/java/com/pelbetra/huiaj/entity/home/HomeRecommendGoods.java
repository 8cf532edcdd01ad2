/*
 * A home item pairing a CategoryDetails commodity list with a banner string. The banner getter
 * prefers the first list item's image over any stored value.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

public class HomeRecommendGoods extends HomeBase {
    private String recommendBanner;
    private List<CategoryDetails.HajCommodityBean> recommendList;

    public List<CategoryDetails.HajCommodityBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<CategoryDetails.HajCommodityBean> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Each call overwrites the stored banner with the first item's img when the list is non-empty.
     * A value passed to setRecommendBanner is therefore returned only while the list is null or
     * empty. For example, with items whose imgs are a and b, setting x still yields a.
     */
    public String getRecommendBanner() {
        if (getRecommendList() != null && getRecommendList().size() != 0) {
            recommendBanner = getRecommendList().get(0).getImg();
        }
        return recommendBanner;
    }

    public void setRecommendBanner(String recommendBanner) {
        this.recommendBanner = recommendBanner;
    }
}
