package com.pelbetra.huiaj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.event.RefreshEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.login.BindingThirdPartyActivity;
import com.pelbetra.huiaj.ui.main.login.wechat.WeChatLoginManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONObject;

/**
 * 微信登录的回调页面：WeChat hands the reply to the auth request of WeChatLoginManager here. The
 * reply's code is exchanged at WeChat's sign-in service for the unionid, which is then bound to the
 * logged-in user (from the settings page) or handed to BindingThirdPartyActivity (from the login
 * page).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** NeedCallBack of the login screen that started WeChat's login, for the binding screen. */
    public static boolean needCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * Only an accepted login of this app's own request (state "wechat_sdk_app") goes on; a
     * cancelled or denied one just closes.
     */
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.logJson("微信回调", resp.errCode + "");
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "wechat_sdk_app".equals(((SendAuth.Resp) resp).state)) {
            requestUnionid(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * 用code换取unionid
     */
    private void requestUnionid(String code) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        HttpManager.getInstance().getAsync(this, "https://api.weixin.qq.com/sns/oauth2/access_token", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.logJson("微信授权", (String) response);
                String unionid = "";
                try {
                    unionid = new JSONObject((String) response).optString("unionid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (unionid.isEmpty()) {
                    ToastUtils.getInstance().show("微信授权失败");
                    finish();
                } else if (UserSession.isLogin()) {
                    bindWechat(unionid);
                } else {
                    // NeedCallBack as the login page was started: true, it reads the user and closes
                    // once bound; false, the binding opens the main page.
                    Intent intent = new Intent(WXEntryActivity.this, BindingThirdPartyActivity.class);
                    intent.putExtra("unionid", unionid);
                    intent.putExtra(LoginActivity.needCallBackKey, needCallBack);
                    intent.putExtra(LoginActivity.advancePageKey, "");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.getInstance().show("网络异常");
                finish();
            }
        });
    }

    /**
     * 已登录时绑定微信，成功后通知设置页刷新
     */
    private void bindWechat(final String unionid) {
        WeChatLoginManager.getInstance().bindWechat(this, UserSession.getMobilePhone(), unionid, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                UserSession.setUnionid(unionid);
                EventBusUtils.postEvent(new RefreshEvent(""));
                ToastUtils.getInstance().show("绑定成功");
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.getInstance().show(msg);
                finish();
            }
        });
    }
}
