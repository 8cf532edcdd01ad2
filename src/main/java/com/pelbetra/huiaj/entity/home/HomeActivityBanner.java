package com.pelbetra.huiaj.entity.home;

public class HomeRecommendBanner extends HomeBase {
    /**
     * Returned exactly as set. Unlike HomeRecommendGoods, nothing here derives it from a list.
     */
    private String recommendBanner;

    public String getRecommendBanner() {
        return recommendBanner;
    }

    public void setRecommendBanner(String recommendBanner) {
        this.recommendBanner = recommendBanner;
    }
}
