/*
 * Wraps the pay-password endpoints as a lazily created singleton that implements StatusApi. Each
 * method fills an ArrayMap with request parameters, taking the user id or phone number from
 * UserSession at call time. It sends the map through the shared HttpManager with an anonymous
 * StringResultCallback. That callback turns the raw string response into calls on the caller's
 * ResponseCallbackWithData<String>. Transport failures are reported with code "-1", so they stay
 * apart from the codes the server sends back.
 */
package com.pelbetra.huiaj.api2;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api.StatusApi;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.utils.ResultParser;
import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordImpl implements StatusApi {
    /**
     * 确认支付密码
     */
    @Override
    public void verifyPayPwd(Context context, String payPwd, final ResponseCallbackWithData<String> callback) {
        // 16 is only the initial capacity of the map; each request here puts at most three entries
        // in it.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("payPwd", payPwd);
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().postAsync(context, "https://www.shop-service.example/hajFrontUser/getPayPwd.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            // ResultParser decides the outcome: only error code "0" counts as success, and the
            // server message is passed as both msg and data, so data carries no separate payload.
            public void handleResponse(String result) {
                LogUtil.logInfo("确认支付密码", result);
                ResultBean bean = ResultParser.parse(result);
                if ("0".equals(bean.getError())) {
                    callback.onSuccess(bean.getError(), bean.getMsg(), bean.getMsg());
                } else {
                    callback.onFailure(bean.getError(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(String response) {
                // Code "-1" marks a transport failure, and the transport's own message is passed
                // through unchanged.
                if (callback != null) {
                    callback.onFailure("-1", response);
                }
            }
        });
    }

    /**
     * 获取支付密码状态
     */
    @Override
    public void getPayPwdStatus(Context context, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(context, "https://www.shop-service.example/hajFrontUser/getUserPayPwd.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                LogUtil.logInfo("获取支付密码", result);
                ResultBean bean = ResultParser.parse(result);
                if ("0".equals(bean.getError())) {
                    callback.onSuccess(bean.getError(), bean.getMsg(), bean.getMsg());
                } else {
                    callback.onFailure(bean.getError(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onFailure("-1", errorMsg);
                }
            }
        });
    }

    /**
     * 修改支付密码及其状态
     */
    @Override
    public void updatePayPwd(Context context, String payPwd, String payPwdStatus, final ResponseCallbackWithData<String> callback) {
        // payPwd and payPwdStatus travel in the same POST, so one call changes the password and
        // switches its status together.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("payPwd", payPwd);
        params.put("payPwdStatus", payPwdStatus);
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().postAsync(context, "https://www.shop-service.example/hajFrontUser/updatePayPwd.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                LogUtil.logInfo("修改支付密码", result);
                ResultBean bean = ResultParser.parse(result);
                if ("0".equals(bean.getError())) {
                    callback.onSuccess(bean.getError(), bean.getMsg(), bean.getMsg());
                } else {
                    callback.onFailure(bean.getError(), bean.getMsg());
                }
            }

            // Unlike verifyPayPwd, this method drops the transport message and always reports the
            // fixed text "网络异常".
            @Override
            public void onFailure(String response) {
                if (callback != null) {
                    callback.onFailure("-1", "网络异常");
                }
            }
        });
    }

    /**
     * 校验设置或关闭支付密码的验证码
     */
    @Override
    public void checkPayPwdCode(Context context, String code, boolean closePwd, final ResponseCallbackWithData<String> callback) {
        // The code is checked against the phone number stored in UserSession, not against the user
        // id.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("code", code);
        params.put("phone", UserSession.getMobilePhone());
        String url;
        // closePwd picks the close endpoint or the set endpoint; both get the same two parameters.
        if (closePwd) {
            url = "https://www.shop-service.example/hajFrontUser/getClosePayPwdValidateCode.action";
        } else {
            url = "https://www.shop-service.example/hajFrontUser/getPayPwdValidateCode.action";
        }
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                // The log label follows the same closePwd choice, so the set and close flows can
                // be told apart in logs.
                LogUtil.logInfo(closePwd ? "验证关闭支付密码验证码" : "验证设置支付密码验证码", result);
                ResultBean bean = ResultParser.parse(result);
                if ("0".equals(bean.getError())) {
                    callback.onSuccess(bean.getError(), bean.getMsg(), bean.getMsg());
                } else {
                    callback.onFailure(bean.getError(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(String response) {
                if (callback != null) {
                    callback.onFailure("-1", "网络异常");
                }
            }
        });
    }

    /**
     * 请求发送设置或关闭支付密码的短信验证码
     */
    @Override
    public void sendPayPwdCode(Context context, boolean closePwd, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>(16);
        // The SMS code goes to the phone number held in UserSession; no user id is sent.
        params.put("phone", UserSession.getMobilePhone());
        String url;
        if (closePwd) {
            url = "https://api.shop-service.example:8443/hajSMSPush/getColsePayPwdCode.action";
        } else {
            url = "https://api.shop-service.example:8443/hajSMSPush/getPayPwdCode.action";
        }
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                LogUtil.logInfo(closePwd ? "获取关闭支付密码验证码" : "获取设置支付密码验证码", result);

                // Unlike the other methods, this one ignores ResultParser and reads "status" from
                // the JSON itself; optString yields "" when the field is absent. For example,
                // {"status":"true"} gives onSuccess with msg "验证码发送成功" and empty data.
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String status = resultObj.optString("status");
                    if ("true".equals(status)) {
                        callback.onSuccess("", "验证码发送成功", "");
                    } else {
                        // A status other than true or false is the server's reason, shown as is.
                        callback.onFailure("", "false".equals(status) || "".equals(status) ? "验证码发送失败" : status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON is reported with code "-1", the same code as a
                    // transport failure, under a fixed message.
                    callback.onFailure("-1", "验证码发送失败");
                }
            }

            @Override
            public void onFailure(String response) {
                if (callback != null) {
                    callback.onFailure("-1", response);
                }
            }
        });
    }

    /**
     * The private constructor forces callers to go through getInstance.
     */
    private PayPasswordImpl() {
    }

    /**
     * The first call loads PayPasswordHolder, and the JVM's class initialisation creates INSTANCE
     * exactly once, even if several threads call at the same time.
     */
    public static PayPasswordImpl getInstance() {
        return PayPasswordImpl.PayPasswordHolder.INSTANCE;
    }

    private static class PayPasswordHolder {
        private static PayPasswordImpl INSTANCE = new PayPasswordImpl();
    }
}
