/*
 * Holds the coupon list reply; each entry mixes fields from the reply (money, rule, dates, state
 * flags, the commodities it covers) with two flags, apply and bgGray, that only local code sets.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 优惠券列表
 */
public class Coupon {

    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean {
        /**
         * Both getUserCouponId and getId return this field, so either name gives the same value.
         */
        private int id;
        /** Ids -1 and -2 mark the header rows of the valid and the unusable coupons. */
        private int couponId;
        private String name;
        /**
         * couponMoney is the amount the coupon carries and rule the threshold the apply flag is
         * judged against; both are doubles, so an order total sitting exactly on the rule should
         * be compared with rounding in mind.
         */
        private double couponMoney;
        private double rule;
        private String condition;
        private String remark;
        private String reason;
        private String beginTime;
        private String endTime;
        /**
         * type, category and sendType are int codes kept as received; nothing in this class maps
         * them to meanings.
         */
        private int type;
        private int category;
        private int sendType;
        /**
         * isUsed, isValidate and isRead are int flags rather than booleans, so test them against a
         * number.
         */
        private int isUsed;
        private int isValidate;
        private int isRead;
        /**
         * Lists the commodities the coupon names, each entry keeping only an id.
         */
        private List<CommodityListBean> commodityList;
        /** Set locally when the order reaches the coupon's rule. */
        private boolean apply;
        /** Set locally on the coupons that cannot be used. */
        private boolean bgGray;

        /** The id of this user coupon, the one a selection is marked with and handed back. */
        public int getUserCouponId() {
            return id;
        }

        public int getId() {
            return id;
        }

        public int getCouponId() {
            return couponId;
        }

        /**
         * With this setter, local code can put the -1 or -2 header marker on a row it builds
         * itself rather than one read from the reply.
         */
        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getName() {
            return name;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public double getRule() {
            return rule;
        }

        public String getCondition() {
            return condition;
        }

        public String getRemark() {
            return remark;
        }

        public String getReason() {
            return reason;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }

        public int getCategory() {
            return category;
        }

        public int getSendType() {
            return sendType;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public int getIsValidate() {
            return isValidate;
        }

        public int getIsRead() {
            return isRead;
        }

        public List<CommodityListBean> getCommodityList() {
            return commodityList;
        }

        /**
         * setApply and setBgGray, with setCouponId, are the only setters here, the hooks local
         * code uses to mark a coupon before it is listed.
         */
        public void setApply(boolean apply) {
            this.apply = apply;
        }

        public boolean isBgGray() {
            return bgGray;
        }

        public void setBgGray(boolean bgGray) {
            this.bgGray = bgGray;
        }

        public static class CommodityListBean {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
