package com.pelbetra.huiaj.entity.coupon;

/**
 * One kind of coupon in a coupon package.
 */
public class MiddleListBean {

    private String couponName;
    private String remark;
    private int couponNumber;

    public String getCouponName() {
        return couponName;
    }

    public String getRemark() {
        return remark;
    }

    public int getCouponNumber() {
        return couponNumber;
    }
}
