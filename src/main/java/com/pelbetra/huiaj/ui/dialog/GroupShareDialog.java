/*
 * Offers sharing a web link to QQ, to a WeChat chat or to WeChat Moments, plus a close icon. The
 * caller sets the public fields thumbUrl, shareTitle, shareUrl and shareDescription directly
 * before showing; onClick reads them at tap time, builds a UMWeb and starts a ShareAction whose
 * outcome shareListener reports as a toast. Every option closes the popup, whether the share was
 * started or the app was found missing, and a touch on an empty part of the root view closes it
 * too.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.AppInstallUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class GroupShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Starts empty, so the QQ branch sends no thumbnail unless the caller sets one.
     */
    public String thumbUrl = "";
    /**
     * Default title, used unless the caller replaces it.
     */
    public String shareTitle = "优选拼拼团，更新优惠";
    public String shareUrl;
    public String shareDescription;
    private UMImage thumbImage;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What the caller hands in is kept on this instance only: a popup that the framework
        // recreates, as on a rotation, has none of it and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_share, container);
        inflate.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_wfriend).setOnClickListener(this);
        inflate.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        // Fires only for touches that no child consumes, such as on the area around the option
        // buttons, and asks for dismissal on the first such event.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return false;
            }
        });
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Built on every tap, the close icon included, from whatever thumbUrl holds at that
        // moment.
        thumbImage = new UMImage(getActivity(), thumbUrl);
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.ll_share_qq:
                if (AppInstallUtils.isQQInstalled()) {
                    UMWeb web = new UMWeb(shareUrl);
                    // The QQ branch sets title, thumbnail and description only when they are
                    // non-empty; the two WeChat branches set all three unconditionally.
                    if (!shareTitle.isEmpty()) {
                        web.setTitle(shareTitle);
                    }
                    if (!thumbUrl.isEmpty()) {
                        web.setThumb(thumbImage);
                    }
                    if (!shareDescription.isEmpty()) {
                        web.setDescription(shareDescription);
                    }
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                } else {
                    ToastUtils.getInstance().show("您暂未安装QQ");
                }
                // Dismiss runs whether or not the share was started, so a missing app closes the
                // popup right after its toast.
                dismiss();
                break;
            case R.id.ll_share_wechat:
                if (AppInstallUtils.isWeChatInstalled()) {
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);
                    web.setThumb(thumbImage);
                    web.setDescription(shareDescription);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                } else {
                    ToastUtils.getInstance().show("您暂未安装微信");
                }
                dismiss();
                break;
            case R.id.ll_share_wfriend:
                if (AppInstallUtils.isWeChatInstalled()) {
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);
                    web.setThumb(thumbImage);
                    web.setDescription(shareDescription);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                } else {
                    ToastUtils.getInstance().show("您暂未安装微信");
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the outcome of each ShareAction started in onClick and shows one toast per outcome:
     * success, failure or cancel; onStart does nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.getInstance().show("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.getInstance().show("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.getInstance().show("分享取消了");

        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing, as when the host's state is already saved, is
        // swallowed, and the popup then does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }
}
