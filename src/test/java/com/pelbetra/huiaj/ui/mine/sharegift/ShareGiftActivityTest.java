/*
 * Checks that ShareGiftActivity puts user 1's invite code from the stub server into the link it
 * shares. The test registers a package named com.tencent.mm and calls the WebView's JavaScript
 * bridge by reflection, as the page would. It then opens the GroupShareDialog, taps WeChat and
 * reads the last entry of ShareAction.shared().
 */
package com.pelbetra.huiaj.ui.mine.sharegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.dialog.GroupShareDialog;
import com.umeng.socialize.ShareAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.Screens;
import stubserver.ServerRule;

/** Share gift: the member's invite code from the server goes into the link shared through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareGiftActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sharesTheInviteLinkWithTheMembersCode() throws Exception {
        ServerRule.signIn(1);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With the com.tencent.mm package installed, the app can find WeChat present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShareGiftActivity activity = Robolectric.buildActivity(ShareGiftActivity.class).setup().get();
        // The code arrives from the server, so the field inviteCode is polled until it holds
        // QH8K2A.
        ServerRule.await(() -> "QH8K2A".equals(activity.inviteCode));

        // The page's invite button calls the bridge the activity hands the WebView.
        WebView page = activity.findViewById(R.id.wv_share_gift);
        Object bridge = shadowOf(page).getJavascriptInterface("methods");
        // The bridge is reached only as Object here, so inviteUrl is found and made accessible by
        // reflection.
        Method inviteUrl = bridge.getClass().getMethod("inviteUrl", String.class, String.class, String.class, String.class);
        inviteUrl.setAccessible(true);
        inviteUrl.invoke(bridge, "https://www.app-web.example/invitesCourtesy/share.html", "https://img.shop.example/images/invite.png", "邀请有礼", "送你新人券");
        // Idling the main looper lets the dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GroupShareDialog dialog = (GroupShareDialog) activity.getFragmentManager().findFragmentByTag("");
        // The shared URL is the page's link with ?inviteCode=QH8K2A&flag=1 appended.
        assertEquals("https://www.app-web.example/invitesCourtesy/share.html?inviteCode=QH8K2A&flag=1", dialog.shareUrl);

        dialog.getView().findViewById(R.id.ll_share_wechat).performClick();
        ServerRule.await(() -> "分享成功啦".equals(Screens.toast()));
        List<String> shared = ShareAction.shared();
        // The last entry is also the failure message, so a mismatch prints what was shared.
        assertTrue(shared.get(shared.size() - 1), shared.get(shared.size() - 1).startsWith("platform=WEIXIN title=邀请有礼 "
                + "url=https://www.app-web.example/invitesCourtesy/share.html?inviteCode=QH8K2A&flag=1"));
    }
}
