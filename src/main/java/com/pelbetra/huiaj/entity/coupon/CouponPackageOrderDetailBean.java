/*
 * Pairs a bought coupon package's order with the kinds of coupons it contains. PackageOrderBean
 * inherits the package fields of CouponPackageInfoBean.TicketPackageBean and adds an order code,
 * creation and payment time strings, the amount paid and an int pay type; middleList has one
 * MiddleListBean per coupon kind with its name, remark and number.
 */
package com.pelbetra.huiaj.entity.coupon;

import java.util.List;

/**
 * 特惠券包订单详情
 */
public class CouponPackageOrderDetailBean {

    private PackageOrderBean packageOrder;
    private List<MiddleListBean> middleList;

    public PackageOrderBean getPackageOrder() {
        return packageOrder;
    }

    public List<MiddleListBean> getMiddleList() {
        return middleList;
    }

    /**
     * The package as bought: its order number, price paid and payment.
     */
    public static class PackageOrderBean extends CouponPackageInfoBean.TicketPackageBean {
        private String packageCode;
        private String createTime;
        private double payMoney;
        private int payType;
        private String payTime;

        public String getPackageCode() {
            return packageCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
