/*
 * Receives WeChat's payment result through the SDK's intent handling and posts its error code as a
 * WeChatPayEvent, closing itself after each response.
 */
package com.pelbetra.huiaj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.event.WeChatPayEvent;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调（类名由微信 SDK 规定），把微信返回的错误码作为 WeChatPayEvent 发出
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent the SDK does not recognize, and the screen then
        // closes at once.
        if (!BaseApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the latest WeChat intent when this activity is reused.
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored. For a payment the code is sent as text, so 0 becomes
        // "0".
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusUtils.postEvent(new WeChatPayEvent(String.valueOf(resp.errCode)));
        }
        finish();
    }
}
