/*
 * Links the app account to WeChat: it asks the user before sending the WeChat authorization
 * request, and calls the server to bind or unbind a WeChat unionid for the phone number stored in
 * UserSession. One lazily created shared instance serves callers. The authorization request is
 * sent only from the dialog's "允许" button, and its result is not handled here. bind and unbind
 * each make a GET through HttpManager, run ResultParser on the reply, treat error "0" as success
 * and report everything else through callback.onFailure.
 */
package com.pelbetra.huiaj.ui.main.login.wechat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.utils.ResultParser;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONObject;

/**
 * 关于微信登录的业务管理类
 */
public class WeChatLoginManager implements WeChatLoginService {
    /**
     * volatile pairs with the locked second check in getInstance so other threads see a fully
     * created instance.
     */
    private volatile static WeChatLoginManager instance = null;

    public static WeChatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WeChatLoginManager.class) {
                if (instance == null) {
                    instance = new WeChatLoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void openWeChatLogin(Context context) {
        // The left button only dismisses, so nothing reaches WeChat unless the user taps the right
        // button.
        NormalDialog dialog = new NormalDialog.Builder(context).setMessage("是否允许示例应用打开微信？").setLeftButton("不允许", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }).setRightButton("允许", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // registerApp runs on each tap right before sendReq, so the shared wxApi is
                // registered with the app ID before the request goes out.
                BaseApplication.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                // The scope snsapi_userinfo requests access to the user's profile; state is echoed
                // back with the authorization response, so the receiver can match the reply to
                // this request.
                SendAuth.Req req = new SendAuth.Req();
                //授权读取用户信息
                req.scope = "snsapi_userinfo";
                //自定义信息
                req.state = "wechat_sdk_app";
                //向微信发送请求
                BaseApplication.wxApi.sendReq(req);
                LogUtil.logJson("sendReq", "sendReq");
                dialog.dismiss();
            }
        }).create();
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    @Override
    public void unbindWechat(final Context context, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Both values come from UserSession, so the unbind always applies to the stored phone and
        // unionid of the logged-in user; the method takes no account parameters.
        map.put("mobile", UserSession.getMobilePhone());
        map.put("unionid", UserSession.getUnionid());
        HttpManager.getInstance().getAsync(context, "https://app.example/unionLogin/app/unbindWechat.action", map, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            @Override
            public void onFailure(String e) {
                // Transport failures reach the callback with code "-1" and a fixed network-error
                // text.
                callback.onFailure("-1", "网络异常");
            }

            private void parseResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0"://成功
                        try {
                            // The JSONObject only confirms the body is valid JSON; a parse error
                            // turns the success into onFailure with code "0" and the server
                            // message.
                            JSONObject jsonObject = new JSONObject(response);
                            if (callback != null) {
                                // The success message is a fixed "解绑成功" rather than the server's
                                // msg.
                                callback.onSuccess("0", "解绑成功", response);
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

        });
    }

    /**
     * 绑定手机和微信
     *
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void bindWechat(Context context, String mobile, String unionid, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The request carries the session's phone number, not the mobile argument, together with
        // the given unionid.
        map.put("mobile", UserSession.getMobilePhone());
        map.put("unionid", unionid);

        HttpManager.getInstance().getAsync(context, "https://app.example/unionLogin/app/bindWechat.action", map, new StringResultCallback() {

            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            private void parseResponse(String response) {
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0"://正常
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (callback != null) {
                                // Unlike unbindWechat, the server's own message is passed on with
                                // the success.
                                callback.onSuccess("0", bean.getMsg(), response);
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
                // Here the transport error text is passed through unchanged as the message.
                callback.onFailure("-1", e);
            }
        });
    }
}
