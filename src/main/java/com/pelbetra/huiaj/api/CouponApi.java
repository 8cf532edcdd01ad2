/*
 * Declares the coupon and coupon-package calls: listing, reading and exchanging coupons, matching
 * coupons to commodities, and querying, applying for, paying for and tracking packages. Results
 * come through callbacks typed per call, and markCouponsRead, applyCouponPackage and
 * payCouponPackageByBalance deliver only a String.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.coupon.CouponPackageInfoBean;
import com.pelbetra.huiaj.entity.coupon.CouponPackageOrderDetailBean;
import com.pelbetra.huiaj.entity.coupon.CouponPackageRecordBean;

import java.util.List;

public interface CouponApi {

    void listCoupons(Context context, ResponseCallbackWithData<List<Coupon.CouponListBean>> callback);

    void listNewUserCoupons(Context context, ResponseCallbackWithData<List<Coupon.CouponListBean>> callback);

    void markCouponsRead(Context context, ResponseCallbackWithData<String> callback);

    void exchangeCoupon(Context context, String couponNo, ResponseCallbackWithData<CouponInfo.CouponInfoBean> callback);

    /**
     * Takes a list of CategoryDetails.HajCommodityBean, the element type that CategoryApi's
     * listCategoryHajCommodities delivers, so that list can be passed straight in.
     */
    void listCouponsByCommodity(Context context, List<CategoryDetails.HajCommodityBean> commodityList, ResponseCallbackWithData<List<Coupon.CouponListBean>> callback);

    /**
     * The result is a list of lists, so the caller must handle empty inner lists as well as an
     * empty outer one.
     */
    void listCouponGroups(Context context, ResponseCallbackWithData<List<List<Coupon.CouponListBean>>> callback);

    /**
     * page is an int, while every id here is a String.
     */
    void listCouponCommodities(Context context, String couponId, int page, ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>> callback);

    /**
     * getCouponPackageInfo and applyCouponPackage take a packageId, while payment and order detail
     * take a packageCode. The two identifiers must not be mixed.
     */
    void getCouponPackageInfo(Context context, String packageId, ResponseCallbackWithData<CouponPackageInfoBean> callback);

    void applyCouponPackage(Context context, String packageId, String userId, ResponseCallbackWithData<String> callback);

    void listCouponPackageRecords(Context context, String userId, ResponseCallbackWithData<List<CouponPackageRecordBean.SaleListBean>> callback);

    void payCouponPackageByBalance(Context context, String packageCode, String userId, ResponseCallbackWithData<String> callback);

    /**
     * Takes packageCode before userId, as payCouponPackageByBalance does. Both are Strings, so
     * swapped arguments still compile.
     */
    void getCouponPackageOrderDetail(Context context, String packageCode, String userId, ResponseCallbackWithData<CouponPackageOrderDetailBean> callback);

}
