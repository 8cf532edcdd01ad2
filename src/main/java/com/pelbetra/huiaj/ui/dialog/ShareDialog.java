/*
 * Offers a link share to WeChat chat, WeChat Moments or QQ through the share library, then closes.
 * The title, thumbnail and base strings are fixed fields. Each time the view is built,
 * onCreateView reads the saved residential preference, puts it in front of the description and
 * appends its URL-encoded form to the link, so onClick uses the values as they were when the view
 * was created. Each share button checks that the target app is installed, builds a web card from
 * those fields and starts the share. Each of the four handled views dismisses the popup. Outcomes
 * come back through shareListener as toasts.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppInstallUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * One thumbnail serves every shared card; it is built from the application context when the
     * instance is created, so it does not depend on the host activity.
     */
    UMImage image = new UMImage(AppHelper.getAppContext(), "http://203.0.113.10/logo_118x118.png");
    String title = "港菜天天一元购，一年劲省两万多";
    String description = "业主都在一元购，剩余名额有限，立即加入！";
    String shareUrl = "http://www.promo.example:8080/promotion.action?community=";
    /**
     * These fixed copies of the starting description and link are what onCreateView rebuilds from,
     * so building the view again does not stack the prefix. For example, residential "A" gives "A"
     * plus the base text on the first build and the same result on the second, never "AA".
     */
    private final String baseDescription = description;
    private final String baseShareUrl = shareUrl;

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // The constant name is compared as a string; both toasts begin with the platform's
            // toString.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.getInstance().show(platform + " 收藏成功啦");
            } else {
                ToastUtils.getInstance().show(platform + " 分享成功啦");
            }

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t  错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The Throwable is not shown or logged; the user only sees a failure toast naming the
            // platform.
            ToastUtils.getInstance().show(platform + " 分享失败啦");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.getInstance().show(platform + " 分享取消了");
        }
    };

    @Override
    public void onStart() {
        super.onStart();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉标题栏并设为透明背景
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_share, container);

        view.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_share_wfriend).setOnClickListener(this);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);


        // The name is read on every view creation, so a changed preference shows up the next time
        // the dialog opens.
        String residential = SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "residential");
        description = residential + baseDescription;
        try {
            // URLEncoder makes the name safe as a query value; for example, a space becomes "+"
            // and non-ASCII characters become percent-encoded UTF-8 bytes. If the charset were
            // rejected, shareUrl would keep its previous value.
            shareUrl = baseShareUrl + URLEncoder.encode(residential, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        // 点击任意处关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches handled by the clickable share views do not reach this listener. A touch
                // anywhere else on the root dismisses on its first event, and returning false
                // leaves that event unconsumed.
                ShareDialog.this.dismiss();
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before the switch acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                // A missing app produces a toast instead of a share attempt; dismiss below runs in
                // both branches.
                if (!AppInstallUtils.isWeChatInstalled()) {
                    ToastUtils.getInstance().show("您暂未安装微信");
                } else {
                    // The card is rebuilt on each tap from the title, thumbnail, description and
                    // link set during onCreateView.
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(description);
                    // The share starts from getActivity() while the fragment is still attached,
                    // because dismiss only comes after it.
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                            .withMedia(web).share();
                }
                dismiss();
                break;
            case R.id.ll_share_wfriend:
                if (!AppInstallUtils.isWeChatInstalled()) {
                    ToastUtils.getInstance().show("您暂未安装微信");
                } else {
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(description);
                    // This builds the same card as the chat branch, sent to Moments instead.
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                            .withMedia(web).share();
                }
                dismiss();
                break;
            case R.id.ll_share_qq:
                // QQ has its own install check, separate from the WeChat one.
                if (!AppInstallUtils.isQQInstalled()) {
                    ToastUtils.getInstance().show("您暂未安装QQ");
                } else {
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(description);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                            .withMedia(web).share();
                }
                dismiss();
                break;
            case R.id.iv_close_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Same guard as other dialogs: a call after the host has saved its state is dropped
            // without showing anything.
            super.show(manager,tag);
        } catch (IllegalStateException e) {
            //ignore 在已经退出当前activity后，仍然调用show（）
        }
    }
}
