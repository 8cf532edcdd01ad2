/*
 * Wraps the shop server's cart, order, coupon and recommendation requests behind one shared
 * repository that implements ShopcartApi. Each method fills an ArrayMap with values from
 * UserSession, such as userId and areaCode, and sends an asynchronous GET through HttpManager. An
 * anonymous StringResultCallback passes the reply to onResponse, which parses it and reports to
 * the caller's ResponseCallbackWithData. The cart-changing calls share handleCartResponse, which
 * stores the cart count in AppSettings and marks whether any item is off the shelf. bindCartBadge
 * later reads that stored count, so badges reflect the most recent successful cart reply.
 */
package com.pelbetra.huiaj.api2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.api.ShopcartApi;
import com.pelbetra.huiaj.entity.AwardRecordsBean;
import com.pelbetra.huiaj.entity.CheckOrder;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.GuessLike;
import com.pelbetra.huiaj.entity.MakeOrderBean;
import com.pelbetra.huiaj.entity.OrderDetail;
import com.pelbetra.huiaj.entity.Price;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.JsonFieldUtil;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车接口Repository
 */
public class ShopcartRepository implements ShopcartApi {

    /**
     * Lazy holder idiom: the JVM initialises Holder, and so creates INSTANCE, only on the first
     * getInstance call, and the language makes class initialisation thread-safe.
     */
    private static class Holder {
        private static ShopcartRepository INSTANCE = new ShopcartRepository();
    }

    /**
     * Every caller gets the same object. The repository keeps no fields of its own; all shared
     * state lives in UserSession and AppSettings.
     */
    public static ShopcartRepository getInstance() {
        return ShopcartRepository.Holder.INSTANCE;
    }

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private ShopcartRepository() {
    }

    /**
     * 获得商品价格
     */
    @Override
    public void listPrices(Context context, String ids, final ResponseCallbackWithData<List<Price.HajCommodityBean>> callback) {
        // The request carries the comma-free string of ids as given, plus the current community
        // and area from UserSession.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("ids", ids);
        LogUtil.logJson("ids", ids);
        requestParams.put("communityId", UserSession.getCommunityId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        // The reply is handled in two steps: onSuccess forwards the payload to onResponse, and
        // onFailure maps any transport error to code "-1". The same pattern repeats in every
        // request below.
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//hajCommodity/getCommodityPrice.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The payload is cast to String before parsing, as in every callback in this
                // class.
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("更新价格数据", response);
                // The outer switch checks the error code and the inner switch checks the message
                // text. Only error "0" together with the success message leads to parsing the
                // price list.
                ResultBean resultBean = ResultParser.parse(response);
                switch (resultBean.getError()) {
                    case "0":
                        // Three outcomes when error is "0": the success message parses the list,
                        // the empty message reports success with null data, and any other message
                        // reports failure.
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    // Gson parsing sits inside the try, so a malformed body ends
                                    // in onFailure rather than an uncaught exception.
                                    Price price = GsonUtils.fromJson(response, Price.class);
                                    List<Price.HajCommodityBean> hajCommodity = price.getHajCommodity();
                                    // A null list and an empty list are both reported as success
                                    // with null data. Callers must therefore accept null on code
                                    // "0".
                                    if (hajCommodity != null && hajCommodity.size() != 0) {
                                        LogUtil.logJson("pricelist", "" + hajCommodity.size());
                                        //返回列表不为空
                                        callback.onSuccess("0", "列表不为空", hajCommodity);
                                    } else {
                                        //返回列表为空
                                        callback.onSuccess("0", "列表为空", null);
                                    }
                                } catch (Exception e) {
                                    // A parsing exception is printed here and reported to the
                                    // caller through onFailure.
                                    e.printStackTrace();
                                    // The empty code "" marks a local parsing problem, which keeps
                                    // it apart from the server-side "-1" failures.
                                    callback.onFailure("", "数据有误");
                                }
                                break;
                            // The server's empty answer is treated as success, not failure, and
                            // also carries null data.
                            case "为空":
                                callback.onSuccess("0", "返回数据为空", null);
                                break;
                            default:
                                // The server's own error code is not passed on. Every server-side
                                // rejection reaches the caller as "-1" with the server's message.
                                callback.onFailure("-1", resultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure("-1", resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // The transport error text is dropped, and the caller gets a fixed network message
                // instead.
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    /**
     * /cart/app/list.action
     * 查询购物车
     *
     * @param context  上下文
     * @param callback 回调方法
     */
    @Override
    public void getCart(Context context, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Cart lookups are keyed by user and area, so the same user can see a different cart after
        // the area changes.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/list.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                // handleCartResponse updates the stored count and the invalid-item flag before it
                // calls the callback.
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 接口：/cart/app/add.action
     * <p>
     * 描述：添加购物车
     * @param context  上下文
     * @param commodityId 商品id
     * @param callback 回调
     */
    @Override
    public void addToCart(Context context, int commodityId, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Adds one unit of the commodity. The id is sent as its decimal string, for example 42
        // becomes "42".
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        requestParams.put("commodityId", commodityId + "");
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/add.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("添加到购物车", response);
                try {
                    // The parsed ResultBean is not used here. The limit fields are read from a raw
                    // JSONObject built from the same reply.
                    ResultParser.parse(response);
                    // Only JSONException is caught around the toast logic. Whatever happens here,
                    // handleCartResponse below still runs and reports the cart result.
                    JSONObject jsonObject = new JSONObject(response);
                    String error = JsonFieldUtil.getString(jsonObject, "error");
                    switch (error) {
                        case "0":
                            // This uses the same rules as addToCartFromList: a non-zero isLimit, then
                            // isOver 1 or 2, picks the toast. Other values show nothing.
                            if (jsonObject.optInt("isLimit") != 0) {
                                // optInt returns 0 for a missing key, so a reply without isLimit
                                // shows no toast. For example, isLimit 1, isOver 2 and limitNum 3
                                // give the second message with 3 in it.
                                switch (jsonObject.optInt("isOver")) {
                                    case 1:// 超出限购数量按原价结算
                                        ToastUtils.getInstance().show("该商品每人限购" + jsonObject.optInt("limitNum") + "份，超出部分按原价结算");
                                        break;
                                    case 2:// 购物车中商品已超出限购数量
                                        ToastUtils.getInstance().show("该商品每人仅限购" + jsonObject.optInt("limitNum") + "份");
                                        break;
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even when the JSON parse above failed. In that case handleCartResponse
                // hits its own parse error and reports failure with "".
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 接口：/cart/app/addInCart.action
     * <p>
     * 描述：购物车加入列表
     *
     * @param context     上下文
     * @param commodityId 商品id
     * @param callback    回调
     */
    @Override
    public void addToCartFromList(Context context, int commodityId, final ResponseCallbackWithData<String> callback) {
        // Unlike addToCart, this request sends no areaCode. On success it returns an empty string
        // rather than a cart, so the stored cart count is not refreshed here.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("commodityId", commodityId + "");
        HttpManager.getInstance().getAsync(context, "https://www.shop.example//cart/app/addInCart.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                try {
                    // A broad catch covers the JSONObject constructor and the switch on error. Any
                    // exception becomes a "数据有误" failure.
                    ResultBean resultBean = ResultParser.parse(response);
                    JSONObject jsonObject = new JSONObject(response);
                    String error = JsonFieldUtil.getString(jsonObject, "error");
                    JsonFieldUtil.getString(jsonObject, "msg");
                    if (resultBean != null) {
                        switch (error) {
                            case "0":
                                // The limit toasts appear before the success callback, so the
                                // caller's reaction runs after the toast is queued.
                                if (jsonObject.optInt("isLimit") != 0) {
                                    switch (jsonObject.optInt("isOver")) {
                                        case 1:// 超出限购数量按原价结算
                                            ToastUtils.getInstance().show("该商品每人限购" + jsonObject.optInt("limitNum") + "份，超出部分按原价结算");
                                            break;
                                        case 2:// 购物车中商品已超出限购数量
                                            ToastUtils.getInstance().show("该商品每人仅限购" + jsonObject.optInt("limitNum") + "份");
                                            break;
                                    }
                                }
                                // The success callback gets the server's own error and msg, with
                                // "" as data.
                                callback.onSuccess(resultBean.getError(), resultBean.getMsg(), "");
                                break;
                            // For error "5" the user is asked to pick a community and the stored
                            // cart count is reduced by one. Neither onSuccess nor onFailure is
                            // called on this path.
                            case "5":// 在区不一致
                                showCommunityDialog(context);
                                // This is a read-modify-write of the stored counter. For example,
                                // a stored 4 becomes 3.
                                AppSettings.setCartCount(AppSettings.getCartCount() - 1);
                                break;
                            default:
                                callback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                    } else {
                        // A null parse result is reported with the local code "" like the parsing
                        // exceptions.
                        callback.onFailure("", "数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("", "数据有误");
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 提示选择小区
     *
     * @param context
     */
    private void showCommunityDialog(final Context context) {
        // Builds a dialog with a single left button that leads to community selection. Dismissing
        // it any other way only closes it.
        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        builder.setMessage("请选择您的小区");
        builder.setLeftButton("立即选择", new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                // The GrowingIO agent records the click first. The dialog is then dismissed and
                // SelectCommunityActivity starts with both boolean extras set to true.
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                Intent intent = new Intent(context, SelectCommunityActivity.class);
                intent.putExtra("isNeedLocation", true);
                intent.putExtra("isFromUserInfo",true);
                context.startActivity(intent);
            }
        });

        NormalDialog normalDialog = builder.create();
        // When the built dialog is an android Dialog, it is shown through VdsAgent so the
        // analytics SDK can track it; otherwise show() is called directly.
        if (!(normalDialog instanceof Dialog)) {
            normalDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) normalDialog);
        }
    }


    /**
     * /cart/app/subtract.action
     * 购物车减少
     *
     * @param context     上下文
     * @param commodityId 商品id
     * @param callback    回调
     */
    @Override
    public void reduceCartItem(Context context, int commodityId, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Removes one unit of the commodity. This is the only cart request whose failure path
        // checks for a null callback, and handleCartResponse checks as well, so a null callback is
        // tolerated here.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        requestParams.put("commodityId", commodityId + "");
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/subtract.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("购物车减少", response);
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (callback != null) {
                    callback.onFailure("-1", "网络有误");
                }
            }
        });
    }

    /**
     * /cart/app/remove.action
     * 购物车删除
     *
     * @param context     上下文
     * @param commodityId 商品id
     * @param count       数量
     * @param callback    回调
     */
    @Override
    public void removeCartItem(Context context, int commodityId, int count, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Removes the commodity and sends count with it as a decimal string. The server reply then
        // goes through the shared cart handler.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        requestParams.put("commodityId", commodityId + "");
        requestParams.put("count", count + "");
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/remove.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("购物车删除", response);
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * /cart/app/toggleSelect.action
     * 购物车选中、取消
     *
     * @param context     上下文
     * @param commodityId 商品id
     */
    @Override
    public void selectCartItem(Context context, int commodityId, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Toggles the selected state of one commodity. The new state comes back in the refreshed
        // cart, not from this call's arguments.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        requestParams.put("commodityId", commodityId + "");
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/toggleSelect.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("购物车选中、取消", response);
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * /cart/app/toggleSelectAll.action
     * 购物车全选
     *
     * @param context     上下文
     * @param selectOther 是否选中
     * @param callback    回调
     */
    @Override
    public void toggleSelectAll(Context context, int selectOther, final ResponseCallbackWithData<ShopcartBean> callback) {
        // The int argument is sent under the key selectAll as its decimal string, for example 1
        // becomes "1".
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        requestParams.put("selectAll", selectOther + "");
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/toggleSelectAll.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("购物车全选", response);
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * /cart/app/deleteByUserId.action
     * 购物车清空
     *
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void clearCart(Context context, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Empties the user's cart for the current area. The returned cart, usually with count 0,
        // then updates the stored badge count.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/deleteByUserId.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("清空购物车", response);
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * /cart/app/removeInvalidByCart.action
     * 清空购物车中的下架商品
     *
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void clearInvalidItems(Context context, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Removes only the off-shelf items. The refreshed cart recomputes hasInvalid through
        // updateHasInvalid.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/removeInvalidByCart.action", requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("清空下架商品", response);
                handleCartResponse(context, response, callback);
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * /cart/app/checkOrder.action
     * 购物车下单校验
     *
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void checkOrder(Context context, final ResponseCallbackWithData<String> callback) {
        // The map starts with capacity 16, enough for the two keys without resizing.
        ArrayMap<String, String> arrayMap = new ArrayMap<>(16);
        arrayMap.put("userId", UserSession.getUserId());
        arrayMap.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/cart/app/checkOrder.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("购物车下单校验", response);
                try {
                    // Checks the cart before an order is made. Only error "0" counts as success,
                    // and it delivers "" as data.
                    CheckOrder checkOrder = GsonUtils.fromJson(response, CheckOrder.class);
                    if (checkOrder != null) {
                        switch (checkOrder.getError()) {
                            case "0":
                                callback.onSuccess(checkOrder.getError(), checkOrder.getMsg(), "");
                                break;
                            default:
                                // For error "105" the whole raw reply is passed as the message, so
                                // the caller can read extra fields from it. Other codes pass only
                                // msg.
                                if ("105".equals(checkOrder.getError())) {
                                    callback.onFailure(checkOrder.getError(), response);
                                } else {
                                    callback.onFailure(checkOrder.getError(), checkOrder.getMsg());
                                }
                                break;
                        }
                    } else {
                        // GsonUtils returned null, which is reported with the local code "".
                        callback.onFailure("", "数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("", "数据有误");
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 确认订单页数据
     * <p>
     * 团购：/hajOrder/getConfirmGroupOrderInfo.action
     * <p>
     * 普通：/hajOrder/getOrderDetailByCart.action
     *
     * @param context  上下文
     * @param type     订单类型，1为团购
     * @param callback 回调
     */
    @Override
    public void getOrderDetail(Context context, final int type, int groupId, int commodityCount, double headDiscountAmount, final ResponseCallbackWithData<OrderDetail> callback) {
        // Type 1 selects the group-buying endpoint and adds the group fields. Any other type uses
        // the cart endpoint, and groupId, commodityCount and headDiscountAmount are not sent.
        ArrayMap<String, String> arrayMap = new ArrayMap<>(16);
        arrayMap.put("userId", UserSession.getUserId());
        arrayMap.put("areaCode", UserSession.getAreaCode());
        String url;
        if (type == 1) {
            // 团购
            arrayMap.put("groupId", groupId + "");
            arrayMap.put("commodityCount", commodityCount + "");
            // Concatenation uses Double.toString, so 5 is sent as "5.0". submitMakeOrder instead
            // formats its tip through StringUtils.formatPrice.
            arrayMap.put("headDiscountAmount", headDiscountAmount + "");
            url = "https://www.shop.example/hajOrder/getConfirmGroupOrderInfo.action";
        } else {
            url = "https://www.shop.example/hajOrder/getOrderDetailByCart.action";
        }
        HttpManager.getInstance().getAsync(context, url, arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                // The log tag names the order kind, with the group label for type 1 and the normal
                // label otherwise.
                LogUtil.logInfo("确认订单页数据接口" + "-" + (type == 1 ? "团购" : "普通"), response);
                try {
                    OrderDetail orderDetail = GsonUtils.fromJson(response, OrderDetail.class);
                    if (orderDetail != null) {
                        switch (orderDetail.getError()) {
                            case "0":
                                // 有效劵加 组头
                                if (orderDetail.getCouponByCart() != null && orderDetail.getCouponByCart().getValidCouponList() != null && orderDetail.getCouponByCart().getValidCouponList().size() != 0) {
                                    // 有效优惠券组头
                                    Coupon.CouponListBean couponListBean = new Coupon.CouponListBean();
                                    // The id values -1 and -2 serve as header markers inside a
                                    // list that otherwise holds coupons.
                                    couponListBean.setCouponId(-1);// 优惠劵组头标识
                                    // A null totalCouponList would throw at this point. The catch
                                    // below then reports "数据有误".
                                    orderDetail.getCouponByCart().getTotalCouponList().add(couponListBean);
                                    // sortCoupons sorts the valid list in place and returns it, so
                                    // validCouponList itself ends up reordered too.
                                    orderDetail.getCouponByCart().getTotalCouponList().addAll(sortCoupons(orderDetail.getCouponByCart().getValidCouponList()));
                                }
                                // Each header is added only when its group is non-empty, so a cart
                                // with no invalid coupons has no -2 entry.
                                if (orderDetail.getCouponByCart() != null && orderDetail.getCouponByCart().getInvalidCouponList() != null && orderDetail.getCouponByCart().getInvalidCouponList().size() != 0) {
                                    Coupon.CouponListBean couponListBean = new Coupon.CouponListBean();
                                    couponListBean.setCouponId(-2);// 无效优惠劵组头标识
                                    // 无效优惠劵组头
                                    orderDetail.getCouponByCart().getTotalCouponList().add(couponListBean);
                                    for (Coupon.CouponListBean couponListBean1 : orderDetail.getCouponByCart().getInvalidCouponList()) {
                                        // Invalid coupons are flagged grey before sorting. Sorting
                                        // moves the objects, not the flag, so the grey state stays
                                        // with each coupon.
                                        couponListBean1.setBgGray(true);
                                    }
                                    orderDetail.getCouponByCart().getTotalCouponList().addAll(sortCoupons(orderDetail.getCouponByCart().getInvalidCouponList()));
                                }
                                // The mutated OrderDetail is delivered, with the merged coupon
                                // list already in place.
                                callback.onSuccess(orderDetail.getError(), orderDetail.getMsg(), orderDetail);
                                break;
                            default:
                                callback.onFailure(orderDetail.getError(), orderDetail.getMsg());
                                break;
                        }
                    } else {
                        callback.onFailure("", "数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("", "数据有误");
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 提交订单
     * <p>
     * 团购：/hajOrder/saveGroupBuyingOrder.action
     * <p>
     * 普通：/hajOrder/saveOrderByCart.action
     *
     * @param context          上下文
     * @param money            支付金额
     * @param couponId         优惠券ID
     * @param dispensingTip    小费
     * @param type             订单类型，1为团购
     * @param commodityId
     * @param commodityCount
     * @param groupBuyingId
     * @param headId
     * @param callback
     */
    @Override
    public void submitMakeOrder(Context context, double money, int couponId, double dispensingTip, int type, int commodityId, int commodityCount, int groupBuyingId, int headId, final ResponseCallbackWithData<MakeOrderBean> callback) {
        // couponId, tip and money are sent for both order kinds. money uses Double.toString, for
        // example 12.5 becomes "12.5".
        ArrayMap<String, String> arrayMap = new ArrayMap<>(16);
        arrayMap.put("userId", UserSession.getUserId());
        arrayMap.put("areaCode", UserSession.getAreaCode());
        arrayMap.put("couponId", couponId + "");
        arrayMap.put("dispensingTip", StringUtils.formatPrice(dispensingTip));
        arrayMap.put("money", money + "");
        String url;
        // Type 1 adds the commodity, count, group and head ids and posts to the group-buying
        // endpoint. Other types rely on the server-side cart.
        if (type == 1) {
            // 团购
            arrayMap.put("commodityId", commodityId + "");
            arrayMap.put("commodityCount", commodityCount + "");
            arrayMap.put("groupBuyingId", groupBuyingId + "");
            arrayMap.put("headId", headId + "");
            url = "https://www.shop.example/hajOrder/saveGroupBuyingOrder.action";
        } else {
            url = "https://www.shop.example/hajOrder/saveOrderByCart.action";
        }
        HttpManager.getInstance().getAsync(context, url, arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                // This uses the same log tag as getOrderDetail, so log lines from both requests
                // look alike.
                LogUtil.logInfo("确认订单页数据接口" + "-" + (type == 1 ? "团购" : "普通"), response);
                try {
                    // Error "0" delivers the parsed MakeOrderBean. Other codes pass the server's
                    // error and msg, and parse problems use "".
                    MakeOrderBean makeOrderBean = GsonUtils.fromJson(response, MakeOrderBean.class);
                    if (makeOrderBean != null) {
                        switch (makeOrderBean.getError()) {
                            case "0":
                                callback.onSuccess(makeOrderBean.getError(), makeOrderBean.getMsg(), makeOrderBean);
                                break;
                            default:
                                callback.onFailure(makeOrderBean.getError(), makeOrderBean.getMsg());
                                break;
                        }
                    } else {
                        callback.onFailure("", "数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("", "数据有误");
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * /commodityCommend/app/list.action
     * 获取猜你喜欢
     *
     * @param context
     * @param callback
     */
    @Override
    public void getGuessLike(Context context, final ResponseCallbackWithData<GuessLike> callback) {
        // Recommendations depend only on the area; no user id is sent.
        ArrayMap<String, String> arrayMap = new ArrayMap<>(16);
        arrayMap.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/commodityCommend/app/list.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                LogUtil.logInfo("猜你喜欢", response);
                try {
                    GuessLike guessLike = GsonUtils.fromJson(response, GuessLike.class);
                    if (guessLike != null) {
                        switch (guessLike.getError()) {
                            case "0":
                                // Even with error "0", a reply without a list is reported as
                                // failure "数据有误".
                                if (guessLike.getList() != null) {
                                    callback.onSuccess("0", "", guessLike);
                                } else {
                                    callback.onFailure("", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure(guessLike.getError(), guessLike.getMsg());
                                break;
                        }
                    } else {
                        callback.onFailure("", "数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("", "数据有误");
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * Shows the badge from the count stored by handleCartResponse. It makes no request and can be
     * called at any time.
     */
    @Override
    public void bindCartBadge(TextView tvShopcartNum) {
        // 更新购物车数量
        int shopcart_num = AppSettings.getCartCount();
        LogUtil.logJson("shopcart_num", shopcart_num + "");
        // A zero or negative count hides the badge. A negative value can arise because the error
        // "5" branch of addToCartFromList subtracts one from the stored counter.
        if (shopcart_num > 0) {
            // Single-digit counts are padded with a space on each side, so 7 shows as " 7 " and 12
            // as "12". Both branches make the badge visible.
            if (shopcart_num < 10) {
                tvShopcartNum.setVisibility(View.VISIBLE);
                tvShopcartNum.setText(" " + shopcart_num + " ");
            } else {
                tvShopcartNum.setVisibility(View.VISIBLE);
                tvShopcartNum.setText("" + shopcart_num);
            }
        } else {
            tvShopcartNum.setVisibility(View.GONE);
        }
    }

    /**
     * 内部方法：处理购物车返回
     *
     * @param context
     * @param response
     * @param callback
     */
    private void handleCartResponse(Context context, String response, final ResponseCallbackWithData<ShopcartBean> callback) {
        // Shared by all cart-returning requests. On error "0" it refreshes the stored count and
        // the hasInvalid flag, then calls onSuccess. Every other outcome ends in onFailure.
        try {
            ShopcartBean shopcartBean = GsonUtils.fromJson(response, ShopcartBean.class);
            if (shopcartBean != null) {
                switch (shopcartBean.getError()) {
                    case "0":
                        // The count is stored before the callback runs, so a bindCartBadge call
                        // inside the callback already sees the new value.
                        AppSettings.setCartCount(shopcartBean.getCount());
                        updateHasInvalid(shopcartBean);
                        // Every callback call below is guarded, which lets reduceCartItem pass
                        // null.
                        if (callback != null) {
                            callback.onSuccess(shopcartBean.getError(), shopcartBean
                                    .getMsg(), shopcartBean);
                        }
                        break;
                    default:
                        // The server's own error code and message are passed on here, unlike the
                        // "-1" mapping in listPrices.
                        if (callback != null) {
                            callback.onFailure(shopcartBean.getError(), shopcartBean.getMsg());
                        }
                        break;
                }
            } else {
                if (callback != null) {
                    callback.onFailure("", "数据有误");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("", "数据有误");
            }
        }
    }

    // 优惠券排序，依次按照优惠券面额/有效期排列
    private List<Coupon.CouponListBean> sortCoupons(List<Coupon.CouponListBean> couponListBeans) {
        // Sorts the given list in place and returns that same list. Higher couponMoney comes
        // first; for example amounts 5 and 10 end up as 10, 5. Collections.sort is stable, so
        // coupons equal on amount and end date keep their input order.
        Collections.sort(couponListBeans, new Comparator<Coupon.CouponListBean>() {
            @Override
            public int compare(Coupon.CouponListBean coupon1, Coupon.CouponListBean coupon2) {
                double couponMoney1 = coupon1.getCouponMoney();
                double couponMoney2 = coupon2.getCouponMoney();

                if (couponMoney1 < couponMoney2) {
                    // A positive result places coupon2 ahead, which puts the larger amount first.
                    return 1;
                } else if (couponMoney1 == couponMoney2) {
                    // 判断有效期
                    if (TimeUtils.isAfter(coupon1.getEndTime(), coupon2.getEndTime(), "yyyy-MM-dd")) {
                        // This is reached only for equal amounts. The end dates are compared by
                        // TimeUtils.isAfter with pattern "yyyy-MM-dd". The later end date comes
                        // first; equal dates keep the pair as equal.
                        return -1;
                    } else if (TimeUtils.isAfter(coupon2.getEndTime(), coupon1.getEndTime(), "yyyy-MM-dd")) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    // coupon1 has the larger amount here, so it stays ahead.
                    return -1;
                }
            }
        });
        return couponListBeans;
    }
    /**
     * 根据请多数据，判断是否有下架商品
     *
     * @param shopcartBean 请求数据
     */
    private void updateHasInvalid(ShopcartBean shopcartBean) {

        // The flag starts false, so a null or empty commodity list counts as having no off-shelf
        // items.
        boolean hasInvalid = false;

        if (shopcartBean.getListCartCommodity() != null) {
            for (ShopcartBean.ListCartCommodityBean listCartCommodityBean : shopcartBean.getListCartCommodity()) {
                // A shelves value of 0 marks the item as off the shelf. The loop stops at the
                // first match.
                if (listCartCommodityBean.getShelves() == 0) {
                    hasInvalid = true;
                    break;
                }
            }
        }
        // The result is written onto the bean the caller will receive, replacing any parsed value.
        shopcartBean.setHasInvalid(hasInvalid);
    }
    /**
     * /hajShareCouponApp/getAwardRecords.action
     * 奖励记录
     */
    @Override
    public void getAwardRecords(Context context, ResponseCallbackWithData<AwardRecordsBean> callback) {
        // Award records are fetched by area and user. Any non-zero error and any network failure
        // both reach the caller as "-1" with an empty message.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/hajShareCouponApp/getAwardRecords.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                ResultBean resultBean = ResultParser.parse(response);
                switch (resultBean.getError()) {
                    case "0":
                        // fromJsonOrNull can give null, and even then the call is reported as
                        // success with null data.
                        AwardRecordsBean awardRecordsBean = GsonUtils.fromJsonOrNull(response, AwardRecordsBean.class);
                        callback.onSuccess("0", "", awardRecordsBean);
                        break;
                    default:
                        callback.onFailure("-1", "");
                        break;
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure("-1", "");
            }
        });
    }
    /**
     * /hajShareCouponApp/createGift.action
     * 通过订单号生成分享优惠券
     *
     * @param context
     * @param callback
     */
    @Override
    public void createShareCoupon(Context context, String orderId, String shareReturnInfo, ResponseCallbackWithData<String> callback) {
        // The order id is sent under the key orderCode together with the caller's share info.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("orderCode", orderId);
        params.put("shareReturnInfo", shareReturnInfo);
        HttpManager.getInstance().getAsync(context, "https://www.shop.example/hajShareCouponApp/createGift.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((String) result);
            }

            public void onResponse(String response) {
                // The raw reply is passed as success data with code "0" and is not parsed or
                // checked, so server-side errors also arrive through onSuccess.
                callback.onSuccess("0", "", response);
            }

            @Override
            public void onFailure(String errorInfo) {
                // A transport failure is reported with the empty code "" rather than "-1".
                callback.onFailure("", "加载失败");
            }
        });
    }
}
