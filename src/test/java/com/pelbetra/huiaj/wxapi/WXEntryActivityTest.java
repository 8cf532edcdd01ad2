/*
 * Drives WeChat login through the app's screens against the server that ServerRule starts. Each
 * test builds the reply intent the WeChat OpenSDK would deliver, starts WXEntryActivity with it
 * and runs the main looper until the activity finishes. It then checks where the app went and what
 * the server's user record holds. When logged out, the reply leads to BindingThirdPartyActivity
 * carrying "unionid-" plus the code, and binding a phone with its SMS code logs in as user 1. When
 * logged in, the reply binds the unionid to the signed-in account directly.
 */
package com.pelbetra.huiaj.wxapi;

import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.assertMainAfterLogin;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.requestCode;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.tap;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.OldOrNewUserActivity;
import com.pelbetra.huiaj.ui.main.login.BindingThirdPartyActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;
import stubserver.StubServer;

/** WeChat's login reply: logged out it leads to binding a phone, logged in it binds the account. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The rule gives each test a fresh server, event bus and click guards, and points the
     * huiaj.server setting at that server.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void loggedOutTheReplyLeadsToBindingAPhoneThatLogsIn() throws Exception {
        // Started by a screen that needs the login back (AppHelper.checkLogin): the login screen closes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("NeedCallBack", true)).setup().get();
        // The login screen was started with NeedCallBack, so a successful bind must close both
        // screens and start nothing more.
        BindingThirdPartyActivity bind = bindAfterWechatLogin(login, "c0de1");
        ServerRule.await(() -> bind.isFinishing() && login.isFinishing());
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertTrue(UserSession.isLogin());
        // Binding the phone logs in as the server's user 1, whose record now holds the unionid
        // derived from this test's code.
        assertEquals("1", UserSession.getUserId());
        assertEquals("unionid-c0de1", StubServer.user("1").get("unionid").getAsString());
    }

    @Test
    public void fromTheLauncherTheBindingOpensTheMainPage() throws Exception {
        OldOrNewUserActivity choice = Robolectric.buildActivity(OldOrNewUserActivity.class).setup().get();
        // Going through the account chooser starts the login screen without NeedCallBack, so a
        // bind leads on to the main page.
        tap(choice.findViewById(R.id.tv_have_account));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        BindingThirdPartyActivity bind = bindAfterWechatLogin(login, "c0de3");
        // Waits for the bind screen to start its next activity, not just to finish.
        ServerRule.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertMainAfterLogin(bind, "1");
        assertEquals("unionid-c0de3", StubServer.user("1").get("unionid").getAsString());
    }

    @Test
    public void loggedInTheReplyBindsTheAccount() throws Exception {
        // The session is signed in before the reply arrives, so the reply binds the account
        // instead of opening the binding screen.
        ServerRule.signIn(1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply("c0de2")).setup().get();
        ServerRule.await(entry::isFinishing);
        // Both the local session and the server's record get the unionid.
        assertEquals("unionid-c0de2", UserSession.getUnionid());
        assertEquals("unionid-c0de2", StubServer.user("1").get("unionid").getAsString());
    }

    /**
     * With WeChat installed, taps its login on the login screen and allows it, hands WXEntryActivity
     * WeChat's reply with code, and binds 13800138000 with its SMS code on the binding screen.
     */
    private static BindingThirdPartyActivity bindAfterWechatLogin(LoginActivity login, String code) throws Exception {
        installWechat();
        // An earlier guarded tap in the same test, such as the chooser's, may still fall within
        // the app's fast-click window; resetting lets this tap through.
        ClickUtils.resetClickTime();
        tap(login.findViewById(R.id.iv_wechat_login));
        // Taps the right-hand button of the confirm dialog to allow the login.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_right));
        // The intent only names WeChat's package and no WeChat screen runs; the reply is built by
        // hand below.
        assertEquals("com.tencent.mm", shadowOf(login).getNextStartedActivity().getComponent().getPackageName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply(code)).setup().get();
        ServerRule.await(entry::isFinishing);
        // The binding intent carries the unionid the server returned for the code.
        Intent binding = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindingThirdPartyActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("unionid-" + code, binding.getStringExtra("unionid"));

        BindingThirdPartyActivity bind = Robolectric.buildActivity(BindingThirdPartyActivity.class, binding).setup().get();
        // requestCode enters the phone number, asks for an SMS code and returns it; that code is
        // typed into the code field before binding.
        type(bind, R.id.et_vetify, requestCode(bind, "13800138000", R.id.et_mobile_number, R.id.tv_get_vetify));
        tap(bind.findViewById(R.id.tv_binding));
        return bind;
    }

    /** WeChat as the OpenSDK finds it: its package with WeChat's signature and the OpenSDK version it serves. */
    private static void installWechat() throws Exception {
        // The signature is read from the SDK's own private field, so the installed package carries
        // exactly the signature the SDK looks for.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The metadata version is the linked SDK's SDK_INT, so the installed package reports the
        // version the SDK itself serves.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The intent WeChat sends back after the user allowed the login (the OpenSDK's message channel). */
    private static Intent wechatReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_app";
        Bundle bundle = new Bundle();
        // toBundle writes the response's code and state into the extras that the entry activity
        // reads.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        // The same content, sdkVersion and package name passed to the last extra's call also go
        // into their own extras; changing one in only one place breaks the pair.
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
