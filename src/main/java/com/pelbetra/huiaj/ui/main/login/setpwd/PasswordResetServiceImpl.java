/*
 * Sends password-reset requests to the server through HttpManager and reports each outcome to a
 * ResponseCallbackWithData, using one lazily created shared instance. Both methods build a small
 * parameter map, start an asynchronous call and hand the reply to an anonymous
 * StringResultCallback. modifyLoginPwd posts and checks the parsed error field; sendModifyPwdCode
 * issues a GET and forwards any reply as success without inspecting it. Transport failures reach
 * callback.onFailure with code "-1".
 */
package com.pelbetra.huiaj.ui.main.login.setpwd;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.utils.ResultParser;

import org.json.JSONObject;

/**
 * 密码重置实现类
 */
public class PasswordResetServiceImpl implements PasswordResetService {
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unlocked first check.
     */
    private volatile static PasswordResetServiceImpl instance = null;

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both passed the outer test from each creating one.
     */
    public static PasswordResetServiceImpl getInstance() {
        if (instance == null) {
            synchronized (PasswordResetServiceImpl.class) {
                if (instance == null) {
                    instance = new PasswordResetServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void modifyLoginPwd(Context context, String mobile, String code, String password, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("pwd", password);
        map.put("code", code);

        HttpManager.getInstance().postAsync(context, "https://app.example/frontUser/modifyLoginPwd.action", map, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            /**
             * json解析
             * @param response
             */
            private void parseResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                // Only error "0" counts as success; any other value goes to onFailure with the
                // server's error and message.
                switch (bean.getError()) {
                    case "0"://成功
                        try {
                            // The JSONObject only confirms the response is valid JSON; if it
                            // throws, the catch reports failure with code "0" and the server
                            // message instead of success.
                            JSONObject jsonObject = new JSONObject(response);
                            if (callback != null) {
                                callback.onSuccess("0", "", response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("0", bean.getMsg());
                        }
                        break;
                    default:
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String e) {
                // The transport error text e is replaced by a fixed network-error message.
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    @Override
    public void sendModifyPwdCode(Context context, String mobile, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        HttpManager.getInstance().getAsync(context, "https://app.example/smsPush/getModifyPwdTTS.action", map, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            private void parseResponse(String response) {
                // Success here means only that a response arrived; the caller must read the body's
                // status itself.
                if (callback != null) {
                    callback.onSuccess("0", "", response);
                }
            }

            @Override
            public void onFailure(String e) {
                callback.onFailure("-1", e);
            }
        });
    }
}
