/*
 * Lists past coupon-package purchases, each a package name, order code, creation time string and
 * amount paid. These rows carry the same code, time and amount fields as PackageOrderBean in
 * CouponPackageOrderDetailBean, but not its pay type or pay time.
 */
package com.pelbetra.huiaj.entity.coupon;

import java.util.List;

/**
 * 特惠券包购买记录
 */
public class CouponPackageRecordBean {

    private List<SaleListBean> saleList;

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public static class SaleListBean {
        private String ticketPackageName;
        private String packageCode;
        private String createTime;
        private double payMoney;

        public String getTicketPackageName() {
            return ticketPackageName;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPayMoney() {
            return payMoney;
        }
    }
}
