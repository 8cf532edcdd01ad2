/*
 * Each order-related server request here is one asynchronous GET through the shared HttpManager,
 * with its query parameters built in an ArrayMap and its raw String response turned into calls on
 * a ResponseCallbackWithData. Every handler first runs ResultParser.parse to get an error code and
 * message and branches on the code. The list and count endpoints then also branch on whether the
 * message is "成功" or "为空" before parsing the whole body with GsonUtils into an entity bean. No
 * fields are shared between calls; the only outside state read is AppState.outTradeNo and the user
 * id from UserSession.
 */
package com.pelbetra.huiaj.api2;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api.GroupOrderApi;
import com.pelbetra.huiaj.entity.DeliveryOrderBean;
import com.pelbetra.huiaj.entity.HistoryOrderBean;
import com.pelbetra.huiaj.entity.MyGroupOrderListBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.order.GroupOrderInfoBean;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.List;

/**
 * Singleton implementation of GroupOrderApi. Each method sends one asynchronous GET and answers
 * through callback.onSuccess or onFailure with a string code. "-1" marks a transport failure, except in
 * getGroupOrderInfo.
 */
public class OrderRepository implements GroupOrderApi {

    /**
     * InstanceHolder is loaded only on the first call here, so the instance is created lazily, and
     * JVM class initialization guarantees it is built once even under concurrent first calls.
     */
    public static OrderRepository getInstance () {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private static OrderRepository INSTANCE = new OrderRepository();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private OrderRepository(){}


    @Override
    public void queryPayResult(Context context, final ResponseCallbackWithData<String> callback) {
        String url = "https://pay.example:8443/hajRecharge/getRechargeStatus.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        // The trade number is read from AppState.outTradeNo at call time, so it must be set
        // before this query runs.
        params.put("out_trade_no", AppState.outTradeNo);
        // The anonymous StringResultCallback defines its own handleResponse, which only its
        // onSuccess calls; every request method below follows this same shape.
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The callback's result is cast to String. A non-String result would throw
                // ClassCastException before any callback call.
                handleResponse((String) obj);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络异常");
            }

            // Code "0" reports success with an empty string as data. Code "5" is the only case
            // that also shows a toast, built from the application context rather than the context
            // passed in. Every other code is forwarded unchanged with the server message.
            public void handleResponse(String response) {
                LogUtil.logJson("微信支付后台结果", response);
                ResultBean result = ResultParser.parse(response);
                // Switching on a String throws NullPointerException if getError() returns null,
                // and the same holds for every switch on getError() or getMsg() below.
                switch (result.getError()){
                    case "0":
                        callback.onSuccess("0", "支付成功", "");
                        break;
                    case "5":
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "支付失败");
                        callback.onFailure("5", "支付失败");
                        break;
                    default:
                        callback.onFailure(result.getError(), result.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void payOrderByBalance(Context context, String orderNo, final ResponseCallbackWithData<String> callback) {
        String url = "https://www.shop.example/hajOrder/updateOrderStatus.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("orderNo", orderNo);

        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((String) obj);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络请求失败，请重试");
            }

            public void handleResponse(String response) {
                LogUtil.logJson("确认支付成功", response);
                ResultBean result = ResultParser.parse(response);
                // Codes 3, 4 and 5 end the same way as the default branch: each forwards the
                // server code with the server message.
                switch (result.getError()) {
                    case "0":
                        callback.onSuccess("0", "支付成功", "");
                        break;
                    case "3":
                        callback.onFailure("3", result.getMsg());
                        break;
                    case "4":
                        callback.onFailure("4", result.getMsg());
                        break;
                    case "5":
                        callback.onFailure("5", result.getMsg());
                        break;
                    default:
                        callback.onFailure(result.getError(), result.getMsg());
                }
            }
        });
    }

    @Override
    public void listHistoryOrderTimes(Context context, int flag, int orderType, int currentPage, int pageBy, final ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>> callback) {
        final String url = "https://www.shop.example/hajOrder/getOrderTime.action";
        // Initial capacity 16 leaves room for the at most five parameters this method adds without
        // the map resizing.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("userId", UserSession.getUserId());

        // A flag of 0 leaves the status parameter out of the request entirely; any other value is
        // sent as text, e.g. flag 2 gives status="2".
        if (flag != 0) {
            params.put("status", "" + flag);
        }
        params.put("orderType", "" + orderType);
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "" + pageBy);
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((String) obj);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络错误");
            }

            public void handleResponse(String response) {
                LogUtil.logInfo("历史普通订单", response);
                ResultBean result = ResultParser.parse(response);
                switch (result.getError()){
                    case "0":
                        String message = result.getMsg();
                        int action = -1;
                        // Any message other than the two listed leaves action at -1, which falls
                        // to the default branch below and is reported as a failure with code "0"
                        // and that message.
                        switch (message) {
                            case "成功":
                                action = 0;
                                break;
                            case "为空":
                                action = 1;
                                break;
                        }
                        switch (action) {
                            case 0:
                                try {
                                    HistoryOrderBean historyOrderBean = GsonUtils.fromJson(response, HistoryOrderBean.class);
                                    List<HistoryOrderBean.HajOrderTimeBean> orderTimeBean = historyOrderBean.getHajOrderTime();
                                    // A null or empty list is reported through onFailure with code
                                    // "0", so for callers a failure code of "0" here means the
                                    // data has run out, not that the transport failed.
                                    if (orderTimeBean == null || orderTimeBean.size() == 0) {
                                        callback.onFailure("0", "没有数据了");
                                    } else {
                                        callback.onSuccess("0", "成功", orderTimeBean);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "没有数据了");
                                }
                                break;
                            case 1:
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                callback.onFailure("0", result.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(result.getError(), result.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void listOrderTimes(Context context, int flag, int orderType, int currentPage, final ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>> callback) {
        // Delegates with a fixed page size of 20, so this call and listHistoryOrderTimes(..., 20,
        // callback) send identical requests.
        listHistoryOrderTimes(context, flag, orderType, currentPage, 20, callback);
    }

    @Override
    public void countPendingDeliveryOrders(Context context, final ResponseCallbackWithData<Integer> callback) {
        final String url = "https://www.shop.example/hajOrder/getPayOrderByStatus.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("currentPage", "1");
        // Only page 1 with pageSize 20 is requested, so the count is the size of that single
        // page's list, not a total across pages.
        params.put("pageSize", "20");

        HttpManager.getInstance().getAsync(AppHelper.getAppContext(), url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((String) obj);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络异常");
            }

            public void handleResponse(String response) {
                LogUtil.logJson("待配送订单", response);

                ResultBean result = ResultParser.parse(response);
                switch (result.getError()) {
                    case "0":
                        int action = -1;
                        switch (result.getMsg()) {
                            case "成功":
                                action = 0;
                                break;
                            case "为空":
                                action = 1;
                                break;
                        }
                        switch (action) {
                            case 0:
                                try {
                                    DeliveryOrderBean deliveryOrder = GsonUtils.fromJson(response, DeliveryOrderBean.class);
                                    List<DeliveryOrderBean.HajPayOrderBean> AddBeanList = deliveryOrder.getHajPayOrder();//获取AddBeanList
                                    // A missing list in the body counts as 0 rather than as an
                                    // error.
                                    if (AddBeanList != null) {
                                        callback.onSuccess("0", result.getMsg(), AddBeanList.size());
                                    } else {
                                        callback.onSuccess("0", result.getMsg(), 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onSuccess("0", result.getMsg(), 0);
                                }
                                break;
                            case 1:
                                callback.onSuccess("0", result.getMsg(), 0);
                                break;
                            default:
                                callback.onSuccess("0", result.getMsg(), 0);
                                break;
                        }
                        break;
                    default:
                        // A non-zero server code is also reported as success with count 0, so a
                        // count of 0 can mean either no pending orders or a server-side error.
                        callback.onSuccess("0", result.getMsg(), 0);
                        break;
                }
            }
        });
    }

    @Override
    public void listRapidGroupOrders(Context context, String url, int page, final ResponseCallbackWithData<List<MyGroupOrderListBean.RapidListBean>> callback) {
        // Unlike the other list calls, no pageSize is sent; only userId and the page number go
        // with the caller's URL.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        // String.valueOf(page) turns e.g. page 2 into "2".
        params.put("currentPage", String.valueOf(page));
        // url is the full request URL, supplied by the caller.
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((String) obj);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络错误");
            }

            public void handleResponse(String response) {
                ResultBean result = ResultParser.parse(response);
                switch (result.getError()) {
                    case "0":
                        String message = result.getMsg();
                        int action = -1;
                        switch (message) {
                            case "成功":
                                action = 0;
                                break;
                            case "为空":
                                action = 1;
                                break;
                        }
                        switch (action) {
                            case 0:
                                try {
                                    MyGroupOrderListBean myGroupOrderList = GsonUtils.fromJson(response, MyGroupOrderListBean.class);
                                    List<MyGroupOrderListBean.RapidListBean> list = myGroupOrderList.getRapidList();
                                    // Success needs both a non-null and a non-empty list; an empty
                                    // list is reported as a failure with code "0" and "数据为空".
                                    if (list != null && list.size() > 0) {
                                        callback.onSuccess("0", result.getMsg(), list);
                                    } else {
                                        callback.onFailure("0", "数据为空");
                                    }
                                } catch (Exception e) {
                                    // The exception text is logged through LogUtil instead of a
                                    // stack trace, and the server message is forwarded with code
                                    // "0".
                                    LogUtil.logJson("e", e.toString());
                                    callback.onFailure("0", result.getMsg());
                                }
                                break;
                            case 1:
                                callback.onFailure("0", result.getMsg());
                                break;
                            default:
                                callback.onFailure("0", result.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(result.getError(), result.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void getGroupOrderInfo(Context context, String orderNo, final ResponseCallbackWithData<GroupOrderInfoBean> callback) {
        final String url = "https://www.shop.example/hajOrder/getGroupOrderInfo.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("orderNo", orderNo);
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((String) obj);
            }

            @Override
            public void onFailure(String error) {
                // A transport failure is reported with code "0" and the raw error text from
                // HttpManager, not with a fixed message.
                callback.onFailure("0", error);
            }

            public void handleResponse(String response) {
                ResultBean result = ResultParser.parse(response);
                switch (result.getError()) {
                    case "0":
                        // If Gson throws, the exception is only logged and orderInfoBean stays
                        // null, yet onSuccess is still called below, so callers must null-check
                        // the data even on success.
                        GroupOrderInfoBean orderInfoBean = null;
                        try {
                            orderInfoBean = GsonUtils.fromJson(response, GroupOrderInfoBean.class);
                        } catch (Exception e) {
                            LogUtil.logJson("Exception", e.toString());
                        }
                        callback.onSuccess("0", result.getMsg(), orderInfoBean);
                        break;
                    default:
                        // Every non-zero server code is collapsed into "0" here, so callers get
                        // only the server message, never the original code.
                        callback.onFailure("0", result.getMsg());
                        break;
                }
            }
        });
    }
}
