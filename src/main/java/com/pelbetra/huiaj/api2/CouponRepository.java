/*
 * Wraps the shop's coupon and coupon-package HTTP calls behind one shared CouponApi instance. Each
 * method builds a parameter map, sends an async GET through HttpManager, and handles the reply in
 * an anonymous StringResultCallback. That callback runs the raw JSON through ResultParser to read
 * the error and message fields, then maps the body with GsonUtils into an entity and reports
 * through the caller's ResponseCallbackWithData. For the three list filters, the sorting runs in a
 * CallbackTaskRunner task's run, and the result is delivered from its onFinish. Some methods read
 * the user id from UserSession when called, while the package methods take it as an argument.
 */
package com.pelbetra.huiaj.api2;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api.CouponApi;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.entity.GoodsMore;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.coupon.CouponPackageInfoBean;
import com.pelbetra.huiaj.entity.coupon.CouponPackageOrderDetailBean;
import com.pelbetra.huiaj.entity.coupon.CouponPackageRecordBean;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.MoneyUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import dravalin.com.commonlibrary.httphelper.CallbackTaskRunner;
import dravalin.com.commonlibrary.httphelper.TaskCallback;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷服务API接口具体实现
 */
public class CouponRepository implements CouponApi {

    /**
     * Holder class for lazy creation: the JVM initializes InstanceHolder, and so builds INSTANCE,
     * only when getInstance first touches it, and class initialization is thread-safe.
     */
    private static class InstanceHolder {
        private static CouponRepository INSTANCE = new CouponRepository();
    }


    /**
     * Returns the one shared repository. The class keeps no per-call state in fields, so every
     * caller can share it.
     */
    public static CouponRepository getInstance() {
        return CouponRepository.InstanceHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain a repository.
     */
    private CouponRepository() {

    }

    /**
     * Fetches all coupons of the current session user and splits them into valid, used and expired
     * lists. A null or empty server list is reported through onFailure, not as three empty lists.
     */
    @Override
    public void listCouponGroups(Context context, ResponseCallbackWithData<List<List<Coupon.CouponListBean>>> callback) {
        // Only the userId entry goes in, so an initial capacity of 16 is more than enough.
        ArrayMap<String, String> params = new ArrayMap<String, String>(16);

        // Read at call time, so the request uses whichever user is in the session at that moment.
        String userId = UserSession.getUserId();
        params.put("userId", userId);

        // Returns at once; onSuccess or onFailure below runs later, when the request completes.
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/getCouponByUserId.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The body is cast to String. handleResponse relies on receiving the raw JSON
                // text.
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                // The transport message is dropped, and the caller sees code "-1" with a fixed
                // network-error text.
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                LogUtil.logInfo("优惠券", response);
                // The top-level error and msg decide the path. Error "0" with msg "成功" is the only
                // route to the coupon lists, and any other msg under error "0" becomes a data
                // error.
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        switch (bean.getMsg()) {
                            case "成功":
                                try {
                                    // The same JSON text is parsed a second time, into the full
                                    // Coupon entity. A parse exception lands in the catch below.
                                    Coupon coupon = GsonUtils.fromJson(response, Coupon.class);
                                    // A null entity, a null list or an empty list all end in
                                    // onFailure, so this caller never gets three empty lists.
                                    if (coupon != null && coupon.getCouponList() != null && coupon.getCouponList().size() != 0) {
                                        // These three lists are created outside the task so that
                                        // run can fill them and onFinish can hand the same objects
                                        // to the callback.
                                        List<Coupon.CouponListBean> validList = new ArrayList<>();
                                        List<Coupon.CouponListBean> usedList = new ArrayList<>();
                                        List<Coupon.CouponListBean> expiredList = new ArrayList<>();
                                        // run does the sorting and onFinish delivers the result.
                                        // onFinish reads lists that run has filled, so the result
                                        // is complete only if the runner calls run before
                                        // onFinish.
                                        CallbackTaskRunner.execute(new TaskCallback() {
                                            @Override
                                            public void run() {
                                                for (Coupon.CouponListBean bean : coupon.getCouponList()) {
                                                    // Used status wins over validity. Examples: isUsed=1
                                                    // goes to used whatever isValidate is; isUsed=0 with
                                                    // isValidate=0 goes to valid; isUsed=0 with
                                                    // isValidate=1 goes to expired.
                                                    if (bean.getIsUsed() == 0) {
                                                        if (bean.getIsValidate() == 0) {
                                                            validList.add(bean);
                                                        } else {
                                                            expiredList.add(bean);
                                                        }
                                                    } else {
                                                        usedList.add(bean);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // Position carries the meaning: index 0 is valid, 1
                                                // is used and 2 is expired. Callers must read the
                                                // outer list by that order.
                                                List<List<Coupon.CouponListBean>> couponLists = new ArrayList<>();
                                                couponLists.add(validList);
                                                couponLists.add(usedList);
                                                couponLists.add(expiredList);
                                                callback.onSuccess("0", "", couponLists);
                                            }
                                        });
                                    } else {
                                        // The code is "0" even though this is a failure, so
                                        // callers cannot use the code alone to tell a data problem
                                        // from success.
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception from parsing or sorting setup is reported the
                                    // same way as an empty list.
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        // When the server returns a non-zero error, its message is passed through
                        // with code "-1".
                        callback.onFailure("-1", bean.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void listCouponsByCommodity(Context context, List<CategoryDetails.HajCommodityBean> commodities, ResponseCallbackWithData<List<Coupon.CouponListBean>> callback) {
        // Builds a comma-separated id list and turns negative ids positive. Example: ids 12 and -7
        // give "12,7,", with a trailing comma.
        StringBuilder builder = new StringBuilder();
        for (CategoryDetails.HajCommodityBean bean : commodities) {
            int id = bean.getId();
            if (id < 0) {
                builder.append(id * -1).append(",");
            } else {
                builder.append(id).append(",");
            }
        }
        // The default-capacity map holds two entries here: the session user id and the id string.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        // Every commodity in the list is sent, even those that later fail a coupon's activity
        // rule.
        params.put("commodityNos", builder.toString());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/getCouponByCommodityNos.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                LogUtil.logInfo("订单可用优惠券", response);
                // The parsed error and msg are checked just as in listCouponGroups. Only error "0"
                // with msg "成功" reaches the applicability check.
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        switch (bean.getMsg()) {
                            case "成功":
                                try {
                                    Coupon coupon = GsonUtils.fromJson(response, Coupon.class);
                                    // As in listCouponGroups, a null or empty server list becomes
                                    // onFailure. An empty result after filtering still counts as
                                    // success.
                                    if (coupon != null && coupon.getCouponList() != null && coupon.getCouponList().size() != 0) {
                                        // The copy is taken before the task starts, so the loop in
                                        // run iterates this list and not the entity's own list.
                                        List<Coupon.CouponListBean> couponListBeans = new ArrayList<>();
                                        couponListBeans.addAll(coupon.getCouponList());
                                        // Collects only the coupons that pass the commodity and
                                        // threshold checks. onFinish delivers it.
                                        List<Coupon.CouponListBean> beans = new ArrayList<>();
                                        CallbackTaskRunner.execute(new TaskCallback() {
                                            @Override
                                            public void run() {
                                                // Ends the task early when there is nothing to test.
                                                // onFinish then delivers an empty list.
                                                if (couponListBeans.size() == 0) {
                                                    return;
                                                }
                                                //对每张优惠卷判断是否能用在指定的商品中
                                                for (Coupon.CouponListBean listBean : couponListBeans) {
                                                    // Holds the cart commodities that this coupon
                                                    // covers. It is rebuilt for each coupon, so totals
                                                    // never carry over between coupons.
                                                    List<CategoryDetails.HajCommodityBean> beans1 = new ArrayList<>();
                                                    //优惠卷中的限定商品是否包含指定的商品
                                                    if (listBean.getCommodityList() == null || listBean.getCommodityList().size() == 0) {
                                                        // A coupon that names no commodities is never
                                                        // treated as applicable here.
                                                        continue;
                                                    }
                                                    for (Coupon.CouponListBean.CommodityListBean commodityListBean : listBean.getCommodityList()) {
                                                        // Each commodity the coupon names is compared
                                                        // against every cart commodity: a nested scan of
                                                        // coupon commodities by cart size.
                                                        int commodityId = commodityListBean.getId();
                                                        for (CategoryDetails.HajCommodityBean commodityBean : commodities) {
                                                            // Both signs are matched, because cart ids can be
                                                            // negative. Example: a coupon id of 7 matches cart
                                                            // ids 7 and -7.
                                                            if (commodityId == commodityBean.getId() || commodityId == commodityBean.getId() * -1) {
                                                                // A type 1 coupon accepts any matching commodity.
                                                                // Every other type accepts only commodities whose
                                                                // activityId is 0.
                                                                if (listBean.getType() == 1) {
                                                                    beans1.add(commodityBean);
                                                                } else {
                                                                    if (commodityBean.getActivityId() == 0) {
                                                                        beans1.add(commodityBean);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    //判断beans1是不是为空，如果不为空，判断总金额是否大于等于规则
                                                    if (beans1.size() == 0) {
                                                        // A coupon that covers no cart commodity is skipped
                                                        // without a total being computed.
                                                        continue;
                                                    }
                                                    double total = 0;
                                                    for (CategoryDetails.HajCommodityBean commodityBean : beans1) {
                                                        //计算总价
                                                        double subtotal = StringUtils.multiplyPrecise(commodityBean.getPayPrice(), commodityBean.getCount());
                                                        total = MoneyUtils.add(total, subtotal);
                                                    }
                                                    // The threshold is inclusive. With a rule of 55, a
                                                    // total of exactly 55.0 makes the coupon applicable.
                                                    if (total >= listBean.getRule()) {
                                                        //可用
                                                        listBean.setApply(true);
                                                        beans.add(listBean);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // beans may be empty here, and that still arrives
                                                // through onSuccess. A "data error" message is sent
                                                // only when the server list itself is null or empty.
                                                callback.onSuccess("0", "", beans);
                                            }
                                        });
                                    } else {
                                        // A missing server list is the only case reported this
                                        // way. Filtering that leaves nothing still goes to
                                        // onSuccess.
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        // A non-zero server error is reported with code "0" and a fixed data-error
                        // text; the server's message is not used.
                        callback.onFailure("0", "数据有误");
                        break;
                }
            }
        });
    }

    @Override
    public void listCoupons(Context context, ResponseCallbackWithData<List<Coupon.CouponListBean>> callback) {
        // Sends the same request as listCouponGroups. Only the filtering and the result shape
        // differ.
        ArrayMap<String, String> params = new ArrayMap<String, String>(16);
        params.put("userId", UserSession.getUserId());

        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/getCouponByUserId.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                // Unlike the other list calls, this one logs nothing before parsing.
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        switch (bean.getMsg()) {
                            case "成功":
                                try {
                                    Coupon coupon = GsonUtils.fromJson(response, Coupon.class);
                                    // A null or empty server list gives onFailure here as well,
                                    // while a filtered result that is empty still gives onSuccess.
                                    if (coupon != null && coupon.getCouponList() != null && coupon.getCouponList().size() != 0) {
                                        // Filled by run and read by onFinish, with the same
                                        // ordering need as in listCouponGroups.
                                        List<Coupon.CouponListBean> unreadList = new ArrayList<>();
                                        CallbackTaskRunner.execute(new TaskCallback() {
                                            @Override
                                            public void run() {
                                                for (Coupon.CouponListBean bean : coupon.getCouponList()) {
                                                    //如果没读，而且没有过期
                                                    if (bean.getSendType() == 1 && bean.getIsRead() == 0 && bean.getIsValidate() == 0) {
                                                        unreadList.add(bean);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // Delivered with message "成功" even when no coupon
                                                // passed the filter and the list is empty.
                                                callback.onSuccess("0", "成功", unreadList);
                                            }
                                        });
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        // A non-zero server error passes through with the server's own code and
                        // message.
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * 新用户优惠券
     */
    @Override
    public void listNewUserCoupons(Context context, ResponseCallbackWithData<List<Coupon.CouponListBean>> callback) {
        // Sends only the session user id, read at call time.
        ArrayMap<String, String> params = new ArrayMap<String, String>(16);
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/getNewUserCoupon.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                LogUtil.logInfo("新用户优惠券", response);
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        switch (bean.getMsg()) {
                            case "成功":
                                try {
                                    Coupon coupon = GsonUtils.fromJson(response, Coupon.class);
                                    // No filtering task is used here. The parsed list goes
                                    // straight to the callback on the response path.
                                    if (coupon != null && coupon.getCouponList() != null && coupon.getCouponList().size() != 0) {
                                        callback.onSuccess("0", "成功", coupon.getCouponList());
                                    } else {
                                        // Here an empty result counts as success, but the data is
                                        // null, so callers must check for null before reading it.
                                        callback.onSuccess("0", "没有数据", null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Only an exception while parsing turns into onFailure on this
                                    // path.
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }
        });
    }

    /** 标记优惠券已读 */
    @Override
    public void markCouponsRead(Context context, ResponseCallbackWithData<String> callback) {
        // The only parameter is the session user id. The server decides which coupons to mark.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/updateUserCouponRead.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                // The callback may be null here, since every callback use in this method is
                // guarded.
                if (callback != null) {
                    callback.onFailure("-1", "网络异常");
                }
            }

            public void handleResponse(String response) {
                LogUtil.logInfo("读优惠券", response);
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        if (callback != null) {
                            // On success the server's message text becomes the String data.
                            callback.onSuccess("0", "", bean.getMsg());
                        }
                        break;
                    default:
                        if (callback != null) {
                            // A server error reaches the caller with code "0" and the server's
                            // message, not its error code.
                            callback.onFailure("0", bean.getMsg());
                        }
                        break;
                }
            }
        });
    }

    /** 兑换优惠卷 */
    @Override
    public void exchangeCoupon(Context context, String couponNo, ResponseCallbackWithData<CouponInfo.CouponInfoBean> callback) {
        // Sends the session user id together with the code entered by the caller.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("couponNo", couponNo);
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/saveUserCoupon.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure("-1", "网络异常");
                }
            }

            public void handleResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        try {
                            // A response whose error is "0" but which has no couponInfo object is
                            // reported as a failed exchange.
                            CouponInfo info = GsonUtils.fromJson(response, CouponInfo.class);
                            if (info != null && info.getCouponInfo() != null) {
                                // The success message is fixed client-side. The server's msg is
                                // not shown on this path.
                                callback.onSuccess("0", "兑换成功", info.getCouponInfo());
                            } else {
                                callback.onFailure("0", "兑换失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("0", "兑换失败");
                        }
                        break;
                    default:
                        // On a server error, the server's code and message reach the caller as
                        // they are.
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * The page number goes out as the string parameter currentPage. A missing commodity list
     * arrives through onSuccess with null data and the message "没有更多了", and paging callers can stop
     * on that.
     */
    @Override
    public void listCouponCommodities(Context context, String couponId, int page, ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>> callback) {
        // Raw-typed map; it holds the couponId and the page number.
        ArrayMap<String, String> params = new ArrayMap();
        params.put("couponId", couponId);
        // Example: page 3 is sent as currentPage "3".
        params.put("currentPage", page + "");

        HttpManager.getInstance().getAsync(context, "https://www.shop.example//couponUserApp/listCommodityByCouponId.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                LogUtil.logInfo("获取优惠券商品列表", response);
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        switch (bean.getMsg()) {
                            case "成功":
                                try {
                                    GoodsMore more = GsonUtils.fromJson(response, GoodsMore.class);
                                    // A non-null but empty list still goes to onSuccess with
                                    // message "". Only a null list gives the "没有更多了" message.
                                    if (more != null && more.getCommodityList() != null) {
                                        callback.onSuccess("0", "", more.getCommodityList());
                                    } else {
                                        callback.onSuccess("0", "没有更多了", null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Only an exception while parsing the GoodsMore body ends up
                                    // here.
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            // The server's empty marker is forwarded through onFailure rather than
                            // as an empty list.
                            case "为空":
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                // Any other message under error "0" is passed on through onFailure
                                // with that message as it came.
                                callback.onFailure("0", bean.getMsg());
                                break;
                        }
                        break;
                    default:
                        // A non-zero server error passes through with the server's own code and
                        // message.
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }
        });
    }

    // 获取优惠卷礼包详情
    @Override
    public void getCouponPackageInfo(Context context, String packageId, ResponseCallbackWithData<CouponPackageInfoBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Sends only the package id. No user id is attached to this request.
        params.put("packageId", String.valueOf(packageId));
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/ticketCoupon/ticketPackageDetail.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        // No try/catch and no emptiness check on this path. The bean is passed on
                        // exactly as fromJsonOrNull returns it.
                        CouponPackageInfoBean couponPackageInfoBean = GsonUtils.fromJsonOrNull(response, CouponPackageInfoBean.class);
                        // Success carries the server's msg, not a fixed text.
                        callback.onSuccess("0", bean.getMsg(), couponPackageInfoBean);
                        break;
                    default:
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    // 获取优惠券礼包购买记录
    @Override
    public void listCouponPackageRecords(Context context, String userId, ResponseCallbackWithData<List<CouponPackageRecordBean.SaleListBean>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The user id comes from the caller, not from UserSession, so the caller decides whose
        // records are fetched.
        params.put("userId", userId);
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/ticketCoupon/ticketPackageSaleRecode.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        // Parsed without a try/catch, and the result is checked for null and
                        // emptiness before use.
                        CouponPackageRecordBean couponPackageRecordBean = GsonUtils.fromJsonOrNull(response, CouponPackageRecordBean.class);
                        // An empty sale list is reported through onFailure with the empty marker,
                        // keeping the server's error code.
                        if (couponPackageRecordBean != null && couponPackageRecordBean.getSaleList() != null && couponPackageRecordBean.getSaleList().size() > 0) {
                            // The code passed on is bean.getError(), which is "0" in this branch.
                            callback.onSuccess(bean.getError(), bean.getMsg(), couponPackageRecordBean.getSaleList());
                        } else {
                            callback.onFailure(bean.getError(), "为空");
                        }
                        break;
                    default:
                        // A non-zero server error passes through with the server's own code and
                        // message.
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    // 获取优惠券礼包订单详情
    @Override
    public void getCouponPackageOrderDetail(Context context, String packageCode, String userId, ResponseCallbackWithData<CouponPackageOrderDetailBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Both ids come from the caller, not from the session.
        params.put("userId", userId);
        params.put("packageCode", packageCode);
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/ticketCoupon/ticketPackageOrderDetail.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        // The parsed detail bean goes to onSuccess without any null check.
                        CouponPackageOrderDetailBean couponPackageOrdertDetailBean = GsonUtils.fromJsonOrNull(response, CouponPackageOrderDetailBean.class);
                        callback.onSuccess(bean.getError(), bean.getMsg(), couponPackageOrdertDetailBean);
                        break;
                    default:
                        // A non-zero server error passes through with the server's own code and
                        // message.
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    // 购买优惠券礼包(提交订单)
    @Override
    public void applyCouponPackage(Context context, String packageId, String userId, ResponseCallbackWithData<String> callback) {
        // Both values come from the caller, not from the session.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("packageId", packageId);

        HttpManager.getInstance().getAsync(context, "https://www.shop.example/ticketCoupon/immediatePurchasePackage.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                // Unlike the other methods, this one forwards the transport's own failure message
                // instead of the fixed network-error text.
                callback.onFailure("-1", message);
            }

            public void handleResponse(String response) {
                // The raw response text is handed on without ResultParser, so the caller must read
                // the server's error field itself.
                callback.onSuccess("0", "", response);
            }
        });
    }

    // 更新优惠券礼包订单状态
    @Override
    public void payCouponPackageByBalance(Context context, String packageCode, String userId, ResponseCallbackWithData<String> callback) {
        // Sends the caller's user id and package code.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("packageCode", packageCode);

        HttpManager.getInstance().getAsync(context, "https://www.shop.example/ticketCoupon/updatePackageSaleStatus.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                // As in applyCouponPackage, the caller gets the unparsed body and must check the
                // server result itself.
                callback.onSuccess("0", "", response);
            }
        });
    }

}
