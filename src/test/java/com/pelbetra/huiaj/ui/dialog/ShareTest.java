/*
 * Drives the share dialogs on Robolectric and reads each share back from ShareAction.shared(), a
 * list of strings of the form platform=… title=… url=… image=…, where the last entry is the share
 * under test. installWeChat registers the package the dialogs look for; one test leaves it out and
 * sees only a toast. Shares start from the mine tab of MainActivity, from an H5 page through its
 * JavaScript bridge, and from the group-buy share-way dialog, whose moments button opens a poster.
 * Each share is followed by a settle() before its toast is read.
 */
package com.pelbetra.huiaj.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.settle;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.h5.WebviewActivty;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ServerRule;

/** Share to WeChat friends, moments and the mini program through the Umeng share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void friendsShareFromTheMineTabIsRecordedAndReported() throws Exception {
        installWeChat();
        ServerRule.signIn(4);
        Fragment mine = mineTab();
        // The banner tap opens a ShareDialog as a child fragment of the mine tab, hence the lookup
        // on getChildFragmentManager.
        mine.getView().findViewById(R.id.ll_user_statue_banner).performClick();
        settle();
        ShareDialog dialog = (ShareDialog) mine.getChildFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.ll_share_wechat).performClick();
        // A friends share is recorded with platform WEIXIN, the promotion title, the
        // community-coded url and the logo image.
        assertEquals("platform=WEIXIN title=港菜天天一元购，一年劲省两万多"
                + " url=http://www.promo.example:8080/promotion.action?community=%E6%B5%B7%E6%99%AF%E5%B0%8F%E5%8C%BA"
                + " image=http://203.0.113.10/logo_118x118.png", lastShare());
        settle();
        assertEquals("WEIXIN 分享成功啦", lastToast());
    }

    @Test
    public void withoutWeChatTheShareOnlyToasts() throws Exception {
        ServerRule.signIn(4);
        // The share count taken before the tap, so the test can prove that no share was added.
        int before = ShareAction.shared().size();
        Fragment mine = mineTab();
        mine.getView().findViewById(R.id.ll_user_statue_banner).performClick();
        settle();
        ((ShareDialog) mine.getChildFragmentManager().getFragments().get(0)).getView()
                .findViewById(R.id.ll_share_wfriend).performClick();
        // Without the package, the tap only toasts and the share list keeps its length.
        assertEquals("您暂未安装微信", lastToast());
        assertEquals(before, ShareAction.shared().size());
    }

    @Test
    public void momentsShareFromAnH5Page() throws Exception {
        installWeChat();
        ServerRule.signIn(1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebviewActivty.class)
                .putExtra("detailUrl", "https://www.shop.example/h5/invite.html").putExtra("listtitle", "邀请有礼");
        WebviewActivty page = Robolectric.buildActivity(WebviewActivty.class, open).setup().get();
        // The bridge object the WebView registered under the name methods, reached through the
        // WebView shadow.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_group_purchase)).getJavascriptInterface("methods");
        // The page's share button calls the bridge.
        java.lang.reflect.Method share = bridge.getClass().getMethod("sharedloadurl", String.class, String.class, String.class, String.class);
        // setAccessible lets reflection call the method even when the bridge class itself is not
        // public.
        share.setAccessible(true);
        share.invoke(bridge, "https://www.shop.example/h5/invite.html?from=app", "https://img.shop.example/invite.png",
                        "邀请邻居一起买菜", "送你10元券");
        settle();
        // The bridge shows a GroupShareDialog with the empty tag on the framework fragment
        // manager.
        GroupShareDialog dialog = (GroupShareDialog) page.getFragmentManager().findFragmentByTag("");
        // In this dialog ll_share_wfriend is recorded as WEIXIN_CIRCLE, with the fourth bridge
        // argument as the title and the first and second as url and image.
        dialog.getView().findViewById(R.id.ll_share_wfriend).performClick();
        assertEquals("platform=WEIXIN_CIRCLE title=送你10元券 url=https://www.shop.example/h5/invite.html?from=app"
                + " image=https://img.shop.example/invite.png", lastShare());
        settle();
        assertEquals("分享成功啦", lastToast());
    }

    @Test
    public void miniProgramShareOfAGroupBuyWithItsCode() throws Exception {
        installWeChat();
        ServerRule.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the group-buy screen's share button opens it for group buy 12.
        GroupShareWayDialog dialog = GroupShareWayDialog.newInstance(main,
                GroupShareWayDialog.collageDetailPathWithQuery + "groupBuyingId=12", "12", GroupShareWayDialog.collageDetailPath,
                "https://img.shop.example/goods/12.png", "阳光玫瑰葡萄", 29.9, "三人成团", 49.9);
        // Shown with the empty tag, so the poster it opens is found by type below, not by tag.
        dialog.show(main.getSupportFragmentManager(), "");
        settle();
        dialog.getView().findViewById(R.id.ll_share_moments).performClick();
        settle();
        // The last ShareMiniProgramDialog among the fragments wins; poster stays null if none
        // opened, and the next line fails.
        ShareMiniProgramDialog poster = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareMiniProgramDialog) poster = (ShareMiniProgramDialog) f;
        }
        assertEquals("阳光玫瑰葡萄", ((TextView) poster.getView().findViewById(R.id.tv_goods_name)).getText().toString());
        poster.getView().findViewById(R.id.tv_screenshot_share).performClick();
        // The screenshot share sends a bitmap with no title or url; the whole share is the assert
        // message, so a mismatch shows what was sent.
        assertTrue(lastShare(), lastShare().startsWith("platform=WEIXIN_CIRCLE title=null url=null image=bitmap "));

        // The same dialog instance is shown again for the friends way.
        dialog.show(main.getSupportFragmentManager(), "");
        settle();
        dialog.getView().findViewById(R.id.ll_share_wechat).performClick();
        // The friends way shares the mini program: its path is the collage detail path with
        // groupBuyingId=12, as passed in.
        assertEquals("platform=WEIXIN title=阳光玫瑰葡萄 url=www.shop.example image=https://img.shop.example/goods/12.png"
                + " path=pages/collage/collageDetailsYs/collageDetails?groupBuyingId=12", lastShare());
        settle();
        assertEquals("分享成功啦", lastToast());
    }

    /** A phone with WeChat: the share dialogs check for its package. */
    private static void installWeChat() {
        // Only a package name is registered with the shadow package manager, which is enough for
        // the dialogs' check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static Fragment mineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's ad popup opens once its picture is in, before the user moves on.
        settle();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("3");
    }

    private static String lastShare() {
        List<String> shared = ShareAction.shared();
        // Fails if nothing has been shared yet; callers read it only after a share.
        return shared.get(shared.size() - 1);
    }

    private static String lastToast() {
        View toast = ShadowToast.getLatestToast().getView();
        return ((TextView) toast.findViewById(R.id.text)).getText().toString();
    }
}
