/*
 * Holds the home page's list of selected promotion entries, each an id paired with a banner
 * string; nothing in these classes sets a field, so values arrive from outside.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 首页精选活动
 */
public class SelectedActivity {

    private List<HomeSelectedActivityBean> promotionAreaImageList;

    public List<HomeSelectedActivityBean> getPromotionAreaImageList() {
        return promotionAreaImageList;
    }

    public static class HomeSelectedActivityBean {
        private String id;
        private String homeBanner;

        public String getId() {
            return id;
        }

        public String getHomeBanner() {
            return homeBanner;
        }
    }
}
