package com.pelbetra.huiaj.ui.main.login.wechat;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;

/**
 * 和微信登录业务相关的操作
 */
public interface WeChatLoginService {
    /**
     * 唤起微信登录
     *
     * @param context 上下文
     */
    void openWeChatLogin(Context context);

    /**
     * 解绑当前用户手机号和UnionId对应的微信账号
     *
     * @param context  上下文
     * @param callback 回调
     */
    void unbindWechat(Context context, ResponseCallbackWithData<String> callback);

    /**
     * 绑定手机和微信
     *
     * @param context  上下文
     * @param mobile   手机号（请求中使用当前用户的手机号）
     * @param unionid  微信unionID
     * @param callback 回调
     */
    void bindWechat(Context context, String mobile, String unionid, ResponseCallbackWithData<String> callback);
}
