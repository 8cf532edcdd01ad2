/*
 * Offers to share a web link to WeChat chat or WeChat moments through the UMeng share SDK. The
 * title, description, link and a thumbnail loaded from imageUrl all come from newInstance. It
 * extends the framework android.app.DialogFragment and takes an android.app.FragmentManager, not
 * the support classes the other dialogs use. onClick serves all three buttons. For either share
 * target it checks that WeChat is installed, builds a UMWeb and starts a ShareAction whose outcome
 * goes to shareCallback, then closes the dialog at once without waiting for that outcome.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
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

public class PaySuccessSharedDialog extends DialogFragment implements View.OnClickListener{

    public static PaySuccessSharedDialog newInstance(String shareUrl,String imageUrl,String shareTitle,String shareDescription){
        PaySuccessSharedDialog dialog=new PaySuccessSharedDialog();
        dialog.shareUrl=shareUrl;
        dialog.imageUrl=imageUrl;
        dialog.shareTitle=shareTitle;
        dialog.shareDescription=shareDescription;
        return dialog;
    }

    private UMImage shareImage;
    /**
     * Public fields filled by newInstance and read by onClick at tap time, so a change made before
     * a tap changes what is shared.
     */
    public String imageUrl,shareDescription,shareTitle,shareUrl;
    private ShareSuccessListener shareListener;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What the caller hands in is kept on this instance only: a popup that the framework
        // recreates, as on a rotation, has none of it and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view=inflater.inflate(R.layout.dialog_after_pay_share,container);
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_share_wfriend).setOnClickListener(this);
        view.findViewById(R.id.tv_close_dialog).setOnClickListener(this);
        // Touches that no child view consumes reach this listener and close the dialog. It returns
        // false, so the touch is not marked as handled.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        return view;
    }

    /**
     * 监听Dialog被销毁时
     * @param dialog 被销毁的Dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A new UMImage is built from the current imageUrl on every click, including the close
        // button.
        shareImage = new UMImage(getActivity(), imageUrl);
        switch (v.getId()){
            case R.id.ll_share_wfriend:
                if(AppInstallUtils.isWeChatInstalled()){
                    UMWeb circlewe =new UMWeb(shareUrl);
                    circlewe.setTitle(shareTitle);//标题
                    circlewe.setThumb(shareImage);  //缩略图
                    circlewe.setDescription(shareDescription);//描述
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(circlewe).setCallback(shareCallback).share();
                }else {
                    ToastUtils.getInstance().show("您暂未安装微信");
                }
                // Closes right after share() is started; the close does not wait for
                // shareCallback.
                dismiss();
                break;
            case R.id.ll_share_wechat:
                if(AppInstallUtils.isWeChatInstalled()){
                    UMWeb umWeb=new UMWeb(shareUrl);
                    umWeb.setTitle(shareTitle);//标题
                    umWeb.setThumb(shareImage);  //缩略图
                    umWeb.setDescription(shareDescription);//描述
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(umWeb).setCallback(shareCallback).share();
                }else {
                    ToastUtils.getInstance().show("您暂未安装微信");
                }
                dismiss();
                break;
            // The close button only dismisses; nothing is shared.
            case R.id.tv_close_dialog:dismiss();break;
        }
    }

    /**
     * 捕获显示Dialog时的IllegalStateException
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a transaction, which throws IllegalStateException once the host has
        // saved its state. The exception is swallowed, so the dialog is just not shown.
        try {
            super.show(manager, tag);
        }catch (IllegalStateException e){
        }
    }

    public interface ShareSuccessListener{
        /**
         * 分享成功时回调
         */
        void onShared();
    }

    public void setShareListener(ShareSuccessListener listener){
        this.shareListener=listener;
    }

    /**
     * onResult shows a toast and then calls shareListener without a null check, so callers set it
     * through setShareListener before sharing. onError and onCancel only show a toast, and onStart
     * does nothing.
     */
    public UMShareListener shareCallback=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.getInstance().show("分享成功啦");
            shareListener.onShared();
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

}
