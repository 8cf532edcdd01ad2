/*
 * A home item holding a single banner string and the inherited load flag. Unlike
 * HomeActivityBanner, it has no url.
 */
package com.pelbetra.huiaj.entity.home;

public class HomeFeatureBanner extends HomeBase {

    private String banner;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
