/*
 * Starts a payment with WeChat or Alipay. pay records the flow type in AppState, asks the server
 * for payment parameters, stores the returned trade number in AppState and hands the rest to the
 * chosen SDK. The WeChat branch posts a PayTypeEvent once the request is sent; the Alipay branch
 * waits for the result on a worker thread and posts a PayResultEvent on success. Each failure path
 * goes through fail, which hides the loading view and shows a toast.
 */
package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.alipay.sdk.app.PayTask;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.event.PayResultEvent;
import com.pelbetra.huiaj.event.PayTypeEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import dravalin.com.commonlibrary.log.LogUtil;

/**
 * 第三方支付：向服务器取支付参数，交给微信（payWay 1）或支付宝（payWay 2）。
 * 支付结果由各页面在回到前台时按 AppState.outTradeNo 查询。
 */
public class PaymentHelper {
    private static final String PAY_PARAMS_URL = "https://pay.example:8443/hajRecharge/getPayParams.action";

    /**
     * Holder class: the single instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final PaymentHelper INSTANCE = new PaymentHelper();
    }

    public static PaymentHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PaymentHelper() {
    }

    /**
     * 订单（payType 2）、券包（payType 4）支付，无充值套餐
     */
    public void payWithDefaults(int payType, int payWay, int totalFee, String orderNo, Activity activity) {
        pay(payType, payWay, totalFee, orderNo, activity, 0, 0);
    }

    /**
     * @param payType       支付流程：0 充值，2 订单，4 券包
     * @param payWay        1 微信，2 支付宝
     * @param totalFee      金额，单位分
     * @param orderNo       订单号或券包编号，充值时为空
     * @param rechargeId    充值套餐 id，非充值时为 0
     * @param accountAmount 充值到账金额，非充值时为 0
     */
    public void pay(final int payType, final int payWay, int totalFee, String orderNo, final Activity activity,
                    int rechargeId, double accountAmount) {
        // Set before the request, so the shared flow type is in place whatever the outcome.
        AppState.payType = payType;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("payType", String.valueOf(payType));
        params.put("payWay", String.valueOf(payWay));
        params.put("totalFee", String.valueOf(totalFee));
        // A null order number is sent as an empty string.
        params.put("orderNo", orderNo == null ? "" : orderNo);
        params.put("rechargeId", String.valueOf(rechargeId));
        // Sent as double text, e.g. 0 becomes "0.0".
        params.put("accountAmount", String.valueOf(accountAmount));
        HttpManager.getInstance().getAsync(activity, PAY_PARAMS_URL, params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logJson("支付参数", response);
                ResultBean result = ResultParser.parse(response);
                // Any error value other than the text "0", including a missing one, counts as
                // failure and shows the server's message.
                if (!"0".equals(result.getError())) {
                    fail(activity, result.getMsg());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // Stored before either SDK is called, since result lookups later need this
                    // number.
                    AppState.outTradeNo = JsonFieldUtil.getString(json, "out_trade_no");
                    // Any payWay other than 1 takes the Alipay branch.
                    if (payWay == 1) {
                        payByWechat(payType, json, activity);
                    } else {
                        payByAlipay(JsonFieldUtil.getString(json, "orderInfo"), activity);
                    }
                } catch (JSONException e) {
                    // Also reached when payByWechat finds a missing field, since it throws
                    // JSONException into this try.
                    fail(activity, "支付参数错误");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                fail(activity, "网络请求失败，请重试");
            }
        });
    }

    /**
     * 发起成功后发 PayTypeEvent，页面回到前台时查询支付结果
     */
    private void payByWechat(int payType, JSONObject json, Activity activity) throws JSONException {
        PayReq req = new PayReq();
        req.appId = JsonFieldUtil.getString(json, "appid");
        req.partnerId = JsonFieldUtil.getString(json, "partnerid");
        req.prepayId = JsonFieldUtil.getString(json, "prepayid");
        req.packageValue = JsonFieldUtil.getString(json, "package");
        req.nonceStr = JsonFieldUtil.getString(json, "noncestr");
        req.timeStamp = JsonFieldUtil.getString(json, "timestamp");
        req.sign = JsonFieldUtil.getString(json, "sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        // A false return is reported as WeChat not being installed, and no event is posted.
        if (!api.sendReq(req)) {
            fail(activity, "请先安装微信");
            return;
        }
        // The event carries payType as text, e.g. 2 becomes "2".
        EventBusUtils.postEvent(new PayTypeEvent(String.valueOf(payType)));
    }

    /**
     * 支付宝同步返回结果：9000 成功，6001 取消
     */
    private void payByAlipay(final String orderInfo, final Activity activity) {
        // Bound to the main looper so the result is handled on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            EventBusUtils.postEvent(new PayResultEvent("aliPaySuccess"));
                        } else {
                            // Any status other than 9000 is a failure; only 6001 gets the cancel
                            // message.
                            fail(activity, "6001".equals(status) ? "支付已取消" : "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void fail(Activity activity, String msg) {
        // Only BaseActivity pages have a loading view to hide; the toast is shown for any
        // activity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getViewDelegate().hideLoading();
        }
        ToastUtils.getInstance().show(AppHelper.getAppContext(), msg);
    }
}
