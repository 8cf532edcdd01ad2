/*
 * Collects the totals and extras of one order as doubles and strings, the cart items as
 * ShopcartBean.ListCartCommodityBean entries, and a CouponByCartBean that splits coupons into
 * total, invalid and valid lists. Each accessor only stores or returns its field, so no amount
 * here is recalculated from the items. totalPrice, total, postFee and discountTotal simply hold
 * whatever was last set.
 */
package com.pelbetra.huiaj.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail {

    /**
     * The money amounts sit side by side with no rule tying them, so total is not forced to equal
     * totalPrice plus postFee minus discountTotal, and callers must keep them consistent.
     */
    private double totalPrice;
    private String msg;
    private String reward;
    /**
     * Read and written through getCouponByCart and setCouponByCart, so binding by field name and
     * binding by accessor name see different names for the same object.
     */
    private CouponByCartBean couponMap;
    private String deliveryTime;
    private String error;
    private double total;
    private double postFee;
    private double discountTotal;
    /**
     * Stored independently of commodityList, so it can differ from commodityList.size().
     */
    private int count;
    private List<ShopcartBean.ListCartCommodityBean> commodityList;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public CouponByCartBean getCouponByCart() {
        return couponMap;
    }

    public void setCouponByCart(CouponByCartBean couponMap) {
        this.couponMap = couponMap;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getError() {
        return error;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPostFee() {
        return postFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ShopcartBean.ListCartCommodityBean> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<ShopcartBean.ListCartCommodityBean> commodityList) {
        this.commodityList = commodityList;
    }

    public static class CouponByCartBean {

        /**
         * Starts as an empty ArrayList, so getTotalCouponList returns non-null until
         * setTotalCouponList is given null; the invalid and valid lists start null and need a null
         * check.
         */
        private List<Coupon.CouponListBean> totalCouponList = new ArrayList<>();
        private List<Coupon.CouponListBean> invalidCouponList;
        private List<Coupon.CouponListBean> validCouponList;

        public List<Coupon.CouponListBean> getTotalCouponList() {
            return totalCouponList;
        }

        public void setTotalCouponList(List<Coupon.CouponListBean> totalCouponList) {
            this.totalCouponList = totalCouponList;
        }

        public List<Coupon.CouponListBean> getInvalidCouponList() {
            return invalidCouponList;
        }

        public void setInvalidCouponList(List<Coupon.CouponListBean> invalidCouponList) {
            this.invalidCouponList = invalidCouponList;
        }

        public List<Coupon.CouponListBean> getValidCouponList() {
            return validCouponList;
        }

        public void setValidCouponList(List<Coupon.CouponListBean> validCouponList) {
            this.validCouponList = validCouponList;
        }
    }
}
