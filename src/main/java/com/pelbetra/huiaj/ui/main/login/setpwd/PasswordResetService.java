package com.pelbetra.huiaj.ui.main.login.setpwd;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;

/**
 * 密码重置相关功能接口
 */
public interface PasswordResetService {
    /**
     * 获取修改密码用的语音验证码
     */
    void sendModifyPwdCode(Context context, String phoneNo, ResponseCallbackWithData<String> callback);

    /**
     * 重置登录密码
     *
     * @param context  上下文
     * @param mobile   手机号
     * @param code     验证码
     * @param pwd      新密码
     * @param callback 回调响应
     */
    void modifyLoginPwd(Context context, String mobile, String code, String pwd, ResponseCallbackWithData<String> callback);
}
