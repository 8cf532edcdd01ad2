/*
 * A home item carrying a banner string and a url string, plus the load flag inherited from
 * HomeBase. Both strings are null until set.
 */
package com.pelbetra.huiaj.entity.home;

public class HomeActivityBanner extends HomeBase {
    private String banner;
    private String url;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
