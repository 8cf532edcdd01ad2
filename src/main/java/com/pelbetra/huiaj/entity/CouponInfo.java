/*
 * Wraps the coupon a redeem call returns: its coupon id, name, money amount, category and its
 * begin and end times, read through getters only.
 */
package com.pelbetra.huiaj.entity;

/**
 * 兑换优惠券的结果
 */
public class CouponInfo {

    private CouponInfoBean couponInfo;

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public static class CouponInfoBean {
        private int couponId;
        private String couponName;
        /**
         * couponMoney is a double as in the coupon list, while beginTime and endTime stay plain
         * strings with no parsing here.
         */
        private double couponMoney;
        private int category;
        private String beginTime;
        private String endTime;

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public int getCategory() {
            return category;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
