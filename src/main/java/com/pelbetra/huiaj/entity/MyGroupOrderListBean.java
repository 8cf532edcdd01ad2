/*
 * Reads the user's group-buy orders as rapidList; each entry gives the order and group ids, the
 * head id, names, pictures, group and original prices, discounts, a status, laveNum and
 * leftGroupTime. Unlike the group list, prices here are doubles and the time left is a long.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 我的拼团订单
 */
public class MyGroupOrderListBean {

    private List<RapidListBean> rapidList;

    public List<RapidListBean> getRapidList() {
        return rapidList;
    }

    public static class RapidListBean {
        private String orderNo;
        private int groupId;
        private int headId;
        private String groupName;
        private String description;
        private String smallPic;
        private String imagePath;
        /**
         * Prices and discounts are doubles, so a difference such as originalPrice less groupPrice,
         * for example 20.0 less 15.5 giving 4.5, may need rounding before display.
         */
        private double groupPrice;
        private double originalPrice;
        private double headDiscountAmount;
        private double discountTotal;
        private int status;
        private int laveNum;
        /**
         * leftGroupTime is a long with no unit given here; unlike the group list's string
         * leftTime, it needs no parsing.
         */
        private long leftGroupTime;

        public String getOrderNo() {
            return orderNo;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getHeadId() {
            return headId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getDescription() {
            return description;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getImagePath() {
            return imagePath;
        }

        public double getGroupPrice() {
            return groupPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getHeadDiscountAmount() {
            return headDiscountAmount;
        }

        public double getDiscountTotal() {
            return discountTotal;
        }

        public int getStatus() {
            return status;
        }

        public int getLaveNum() {
            return laveNum;
        }

        public long getLeftGroupTime() {
            return leftGroupTime;
        }
    }
}
