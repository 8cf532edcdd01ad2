/*
 * Wraps an error string, a msg string and one AppConfigBean. The AppConfigBean carries an id,
 * banner and icon strings, and a nested SpecialTopicBean with a url and a banner. Values pass
 * through getters and setters unchanged, and every object field is null until set. Callers walking
 * from appConfig to specialTopic to its url must therefore check each step for null.
 */
package com.pelbetra.huiaj.entity;

public class HomeImageAndIcon {

    private String error;
    /**
     * A single nested object, not a list; it is null until setAppConfig runs, and getAppConfig
     * returns this same instance, so changes made through it show up here.
     */
    private AppConfigBean appConfig;
    private String msg;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public AppConfigBean getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class AppConfigBean {

        private String adInvitation;
        /**
         * Backing field for getBannerCheap and setBannerCheap, whose names drop the trailing 2, so
         * anything that binds by field name sees bannerCheap2 while code using the accessors sees
         * bannerCheap.
         */
        private String bannerCheap2;
        /**
         * Likewise read and written through getBannerRecommend and setBannerRecommend, despite the
         * field's trailing 2.
         */
        private String bannerRecommend2;
        private int id;
        /**
         * These eight icon fields match HomeIcon's one for one by name and type, but no method in
         * either class copies between them.
         */
        private String iconTable;
        private String iconGroup;
        private String iconNew;
        private String iconHot;
        private String iconSignIn;
        private String iconBalance;
        private String iconCoupon;
        private String iconInvitation;
        private String bannerFeature;
        /**
         * Null until setSpecialTopic runs, so getSpecialTopic().getUrl() throws
         * NullPointerException when no topic has been set.
         */
        private SpecialTopicBean specialTopic;

        public String getBannerFeature() {
            return bannerFeature;
        }

        public void setBannerFeature(String bannerFeature) {
            this.bannerFeature = bannerFeature;
        }

        public String getAdInvitation() {
            return adInvitation;
        }

        public void setAdInvitation(String adInvitation) {
            this.adInvitation = adInvitation;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIconTable() {
            return iconTable;
        }

        public void setIconTable(String iconTable) {
            this.iconTable = iconTable;
        }

        public String getIconGroup() {
            return iconGroup;
        }

        public void setIconGroup(String iconGroup) {
            this.iconGroup = iconGroup;
        }

        public String getIconNew() {
            return iconNew;
        }

        public void setIconNew(String iconNew) {
            this.iconNew = iconNew;
        }

        public String getIconHot() {
            return iconHot;
        }

        public void setIconHot(String iconHot) {
            this.iconHot = iconHot;
        }

        public String getIconSignIn() {
            return iconSignIn;
        }

        public void setIconSignIn(String iconSignIn) {
            this.iconSignIn = iconSignIn;
        }

        public String getIconBalance() {
            return iconBalance;
        }

        public void setIconBalance(String iconBalance) {
            this.iconBalance = iconBalance;
        }

        public String getIconCoupon() {
            return iconCoupon;
        }

        public void setIconCoupon(String iconCoupon) {
            this.iconCoupon = iconCoupon;
        }

        public String getIconInvitation() {
            return iconInvitation;
        }

        public void setIconInvitation(String iconInvitation) {
            this.iconInvitation = iconInvitation;
        }

        public String getBannerCheap() {
            return bannerCheap2;
        }

        public void setBannerCheap(String bannerCheap) {
            this.bannerCheap2 = bannerCheap;
        }

        public String getBannerRecommend() {
            return bannerRecommend2;
        }

        public void setBannerRecommend(String bannerRecommend) {
            this.bannerRecommend2 = bannerRecommend;
        }

        public SpecialTopicBean getSpecialTopic() {
            return specialTopic;
        }

        public void setSpecialTopic(SpecialTopicBean specialTopic) {
            this.specialTopic = specialTopic;
        }

        /**
         * Static nested inside a static nested class, so it can be created as new
         * HomeImageAndIcon.AppConfigBean.SpecialTopicBean() without any outer instance.
         */
        public static class SpecialTopicBean {
            private String url;
            private String banner;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }
        }
    }
}
