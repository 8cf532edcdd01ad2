package com.pelbetra.huiaj.wxapi;

import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.requestCode;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.tap;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.login.BindingThirdPartyActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;
import stubserver.StubServer;

/** WeChat's login reply: logged out it leads to binding a phone, logged in it binds the account. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void loggedOutTheReplyLeadsToBindingAPhoneThatLogsIn() throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply("c0de1")).setup().get();
        ServerRule.await(entry::isFinishing);
        Intent binding = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindingThirdPartyActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("unionid-c0de1", binding.getStringExtra("unionid"));

        BindingThirdPartyActivity bind = Robolectric.buildActivity(BindingThirdPartyActivity.class, binding).setup().get();
        String code = requestCode(bind, "13800138000", R.id.et_mobile_number, R.id.tv_get_vetify);
        type(bind, R.id.et_vetify, code);
        tap(bind.findViewById(R.id.tv_binding));
        ServerRule.await(bind::isFinishing);
        assertTrue(UserSession.isLogin());
        assertEquals("1", UserSession.getUserId());
        assertEquals("unionid-c0de1", StubServer.user("1").get("unionid").getAsString());
    }

    @Test
    public void loggedInTheReplyBindsTheAccount() throws Exception {
        ServerRule.signIn(1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply("c0de2")).setup().get();
        ServerRule.await(entry::isFinishing);
        assertEquals("unionid-c0de2", UserSession.getUnionid());
        assertEquals("unionid-c0de2", StubServer.user("1").get("unionid").getAsString());
    }

    /** The intent WeChat sends back after the user allowed the login (the OpenSDK's message channel). */
    private static Intent wechatReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_app";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
