/*
 * Reads the home icons, each with an image URL, a name, an int clickAction and the targets it may
 * lead to, a categoryId or a gotoUrl, plus a skip flag.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 首页icon
 */
public class Icon {

    private List<IconBean> list;

    public List<IconBean> getList() {
        return list;
    }

    public static class IconBean {
        private String iconUrl;
        /**
         * This class only carries clickAction; it does not choose between categoryId and gotoUrl.
         */
        private int clickAction;
        private boolean skip;
        private int categoryId;
        private String gotoUrl;
        private String name;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getClickAction() {
            return clickAction;
        }

        public boolean isSkip() {
            return skip;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getName() {
            return name;
        }
    }
}
