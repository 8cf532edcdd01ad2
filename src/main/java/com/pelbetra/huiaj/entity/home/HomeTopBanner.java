/*
 * A home top item holding a list of Banner objects, a list of Android Drawable backgrounds, and
 * two strings, banner and attr, plus the inherited load flag. getBanners derives an image string
 * list from the Banner list on demand. The drawables list is stored separately, and nothing here
 * keeps its size in step with the Banner list.
 */
package com.pelbetra.huiaj.entity.home;

import android.graphics.drawable.Drawable;

import com.pelbetra.huiaj.entity.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeTopBanner extends HomeBase {

    private String banner;
    private String attr;
    private List<Drawable> mBackgroundImageList;

    private List<Banner> bannerList;

    public List<Drawable> getBackgroundImageList() {
        return mBackgroundImageList;
    }

    public void setBackgroundImageList(List<Drawable> imageList) {
        mBackgroundImageList = imageList;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    /**
     * Builds a fresh ArrayList on every call from each Banner's getImg, in list order. A null
     * bannerList gives an empty list rather than null, and edits to the result never reach
     * bannerList. For example, two banners give a two-element list.
     */
    public List<String> getBanners() {
        List<String> banners = new ArrayList<>();
        if (bannerList != null) {
            for (Banner b : bannerList
                    ) {
                banners.add(b.getImg());
            }
        }
        return banners;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }
}
