/*
 * Declares the verification-code calls for login, phone change, password change and the agreement.
 * Each pairs a step taking only the phone with a matching step taking the phone and code.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;

/**
 * Every value travels as a String through the callback. Each check method takes the phone
 * followed by the code.
 */
public interface ConfigApi {

    /**
     * Has no check method paired with it by name.
     */
    void sendVoiceCode(Context context, String phone, ResponseCallbackWithData<String> callback);

    void sendLoginCode(Context context, String phone, ResponseCallbackWithData<String> callback);

    void sendChangePhoneCode(Context context, String phone, ResponseCallbackWithData<String> callback);

    void fetchAgreement(Context context, String phone, ResponseCallbackWithData<String> callback);

    /**
     * Its signature is identical to sendLoginCode's, so only the method name chooses between them.
     */
    void sendLoginCodeWithTransportError(Context context, String phone, ResponseCallbackWithData<String> callback);

    void sendChangePwdCode(Context context, String phone, ResponseCallbackWithData<String> callback);

    void checkLoginCode(Context context, String phone, String code, ResponseCallbackWithData<String> callback);

    void checkChangePhoneCode(Context context, String phone, String code, ResponseCallbackWithData<String> callback);

    void submitAgreement(Context context, String phone, String code, ResponseCallbackWithData<String> callback);

    void checkChangePwdCode(Context context, String phone, String code, ResponseCallbackWithData<String> callback);
}
