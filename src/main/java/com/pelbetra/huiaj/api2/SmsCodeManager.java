/*
 * Sends requests for SMS and voice verification codes and checks entered codes, each as one
 * asynchronous GET through the shared HttpManager with a small ArrayMap of query parameters. Every
 * method with a body follows the same path: build the parameter map, hand it to getAsync, then
 * translate the StringResultCallback outcome into the caller's ResponseCallbackWithData. Success
 * always reports result code "0", an empty message and the raw response string. Failure reports
 * "-1" with either the transport's error text or the fixed "网络异常" text, depending on the method.
 * No state is kept between calls apart from the singleton itself.
 */
package com.pelbetra.huiaj.api2;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.api.ConfigApi;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;

/**
 * 发送短信验证码接口
 */

public class SmsCodeManager implements ConfigApi {

    /**
     * Declared volatile so that a thread reading a non-null reference outside the lock also sees a
     * fully constructed object. The field is public, so code outside getInstance can also replace
     * it or set it to null.
     */
    public static volatile SmsCodeManager instance;

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static SmsCodeManager getInstance() {
        if (instance == null) {
            synchronized (SmsCodeManager.class) {
                if (instance == null) {
                    instance = new SmsCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests a login code, sending phone under "mobile". A null callback does not stop the
     * request from going out; only its result is dropped.
     */
    @Override
    public void sendLoginCodeWithTransportError(Context context,
                                 String phone,
                                 final ResponseCallbackWithData<String> callback) {
        String url = "https://push.example:8443/smsPush/getLoginVerificationCode.action";

        // A fresh map is built on each call, so concurrent requests do not share parameters.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", phone);
        // The anonymous callback captures the final callback parameter, and the result arrives
        // later, after this method has returned.
        HttpManager.getInstance().getAsync(context, url, map, new StringResultCallback() {

            @Override
            public void onSuccess(Object o) {
                // The cast assumes StringResultCallback hands over a String; any other object type
                // would throw ClassCastException here.
                handleSuccess((String) o);
            }

            // Maps a raw response to the caller's success shape: result code "0", an empty message
            // and the response body as data, with no parsing of the body's content.
            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (callback != null) {
                    callback.onFailure("-1", error_msg);
                }
            }
        });
    }

    /**
     * Sends phone and the user-entered code together for checking on the server. Any reply that
     * reaches onSuccess is reported as "0", so whether the code matched is left inside the
     * response body.
     */
    @Override
    public void checkLoginCode(Context context,
                                  String phone,
                                  String code,
                                  final ResponseCallbackWithData<String> callback) {
        String url = "https://www.shop.example/frontUser/getLoginValidateCode.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("phone", phone);
        requestParams.put("code", code);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                // The transport's error_msg is discarded here, and the caller always receives the
                // fixed "网络异常" text.
                if (callback != null) {
                    callback.onFailure("-1", "网络异常");
                }
            }
        });
    }

    @Override
    public void sendChangePhoneCode(Context context,
                            String phone,
                            final ResponseCallbackWithData<String> callback) {
        // Uses the key "phone", unlike the "mobile" key sent by sendLoginCodeWithTransportError,
        // sendVoiceCode and sendLoginCode.
        String url = "https://push.example:8443/smsPush/getUpdatePhoneCode.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("phone", phone);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (callback != null) {
                    callback.onFailure("-1", error_msg);
                }
            }
        });
    }

    @Override
    public void checkChangePhoneCode(Context context,
                             String phone,
                             String code,
                             final ResponseCallbackWithData<String> callback) {

        // Same shape as checkLoginCode, but passes the transport's error text through on
        // failure.
        String url = "https://www.shop.example/frontUser/getPhoneValidateCode.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("phone", phone);
        requestParams.put("code", code);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (callback != null) {
                    callback.onFailure("-1", error_msg);
                }
            }
        });
    }

    @Override
    public void sendChangePwdCode(Context context,
                              String phone,
                              final ResponseCallbackWithData<String> callback) {
        // Same request shape as sendChangePhoneCode, against a different endpoint.
        String url = "https://push.example:8443/smsPush/getUpdatePwdCode.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("phone", phone);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (callback != null) {
                    callback.onFailure("-1", error_msg);
                }
            }
        });
    }

    /**
     * Sends "code" and "phone" as checkLoginCode does, but passes error_msg through on failure
     * instead of the fixed text.
     */
    @Override
    public void checkChangePwdCode(Context context,
                               String phone,
                               String code,
                               final ResponseCallbackWithData<String> callback) {
        String url = "https://www.shop.example/frontUser/getPwdValidateCode.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("code", code);
        requestParams.put("phone", phone);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (callback != null) {
                    callback.onFailure("-1", error_msg);
                }
            }
        });
    }

    @Override
    public void fetchAgreement(Context context,
                               String phone,
                               final ResponseCallbackWithData<String> callback) {
    }

    @Override
    public void submitAgreement(Context context,
                                String phone,
                                String code,
                                final ResponseCallbackWithData<String> callback) {

    }

    /**
     * Uses the "mobile" key, as the login requests do, against its own endpoint. Results are
     * reported as in sendChangePwdCode, with error_msg passed through on failure.
     */
    @Override
    public void sendVoiceCode(Context context,
                          String phone,
                          final ResponseCallbackWithData<String> callback) {
        String url = "https://push.example:8443/smsPush/getLoginCodeTTS.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("mobile", phone);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (callback != null) {
                    callback.onFailure("-1", error_msg);
                }
            }
        });
    }

    @Override
    public void sendLoginCode(Context context, String phone, final ResponseCallbackWithData<String> callback) {
        // Same URL and parameter key as sendLoginCodeWithTransportError. The only difference is that
        // failures report the fixed "网络异常" text instead of error_msg.
        String url = "https://push.example:8443/smsPush/getLoginVerificationCode.action";
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("mobile", phone);
        HttpManager.getInstance().getAsync(context, url, requestParams, new StringResultCallback() {

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("0", "", s);
                }
            }

            @Override
            public void onFailure(String error_msg) {
                if (null != callback) {
                    callback.onFailure("-1", "网络异常");
                }
            }
        });
    }
}
