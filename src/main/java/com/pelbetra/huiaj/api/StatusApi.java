/*
 * Declares the payment-password calls (status, verify, update, send and check a code), each
 * reporting a String through its callback.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;

public interface StatusApi {

    void getPayPwdStatus(Context context, ResponseCallbackWithData<String> callback);

    void verifyPayPwd(Context context, String payPwd, ResponseCallbackWithData<String> callback);

    /**
     * payPwdStatus is a String passed after payPwd, so the two must not be swapped.
     */
    void updatePayPwd(Context context, String payPwd, String payPwdStatus, ResponseCallbackWithData<String> callback);

    void checkPayPwdCode(Context context, String code, boolean closePwd, ResponseCallbackWithData<String> callback);

    /**
     * Takes closePwd but no code, unlike checkPayPwdCode, which needs both.
     */
    void sendPayPwdCode(Context context, boolean closePwd, ResponseCallbackWithData<String> callback);
}
