/*
 * Each ad entry carries an id, an image, an int showLimit, a gotoType with its gotoContent, and a
 * showTime string, all read through getters next to the reply's now string.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 首页弹窗广告: the ads that may pop up and the server time of the reply.
 */
public class Ad {

    private String now;
    private List<AdBean> list;

    public String getNow() {
        return now;
    }

    public List<AdBean> getList() {
        return list;
    }

    public static class AdBean {
        private int id;
        private String image;
        private int showLimit;
        private int gotoType;
        private String gotoContent;
        /**
         * showTime is the only field with a setter, so local code can write a time onto an ad
         * after the reply has been read.
         */
        private String showTime;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getShowLimit() {
            return showLimit;
        }

        public int getGotoType() {
            return gotoType;
        }

        public String getGotoContent() {
            return gotoContent;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
