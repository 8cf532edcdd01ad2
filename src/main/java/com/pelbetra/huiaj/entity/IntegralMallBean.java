/*
 * Reads the points mall items, each with an id, a name, a description, an image, a remark, an
 * integral price and a status code.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 积分商城
 */
public class IntegralMallBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String commodityName;
        private String description;
        private String image;
        private String remark;
        /**
         * integral is a whole number of points, so a balance check compares ints, for example a
         * balance of 500 covers an item priced 300.
         */
        private int integral;
        /** 0 can be exchanged, 1 exchanged, 2 sold out. */
        private int status;

        public int getId() {
            return id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getRemark() {
            return remark;
        }

        public int getIntegral() {
            return integral;
        }

        /**
         * Only status 0 marks an item as open for exchange; 1 and 2 are both closed states.
         */
        public int getStatus() {
            return status;
        }
    }
}
