/*
 * Offers four choices for sharing a group-buying item: a WeChat mini-program card, a Moments
 * option that opens ShareMiniProgramDialog, a face-to-face QR dialog, and close. newInstance
 * stores all share data on the instance; onCreateView then inflates the panel and fires
 * requestQrCode, whose callback fills qrCodeUrl or sets qrCodeFailed. The Moments and face-to-face
 * choices need that URL to open their next dialog, so they only work once the request has
 * succeeded. Every choice dismisses this panel, and each dismissal notifies dismissCallback if one
 * is set.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppInstallUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupShareWayDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Static and public, so any class can read or reassign them; collageDetailPath starts equal to
     * the base path, without the trailing '?' that the other two carry.
     */
    public static String collageDetailPathWithQuery = "pages/collage/collageDetailsYs/collageDetails?";
    public static String collageDetailPathBase = "pages/collage/collageDetailsYs/collageDetails";
    public static String collageShareDetailPath = "pages/collage/collageDetailShare/collageDetailShare?";
    public static String collageDetailPath = collageDetailPathBase;
    private Context context;
    /**
     * Page path inside the mini program, sent with the WeChat card.
     */
    private String miniProgramPath;
    /**
     * scene and pathParam are sent with the QR code request as sceneStr and path.
     */
    private String scene;
    private String pathParam;
    private String thumbUrl;
    private String shareTitle;
    /**
     * price and priceValue are not used here, only forwarded to ShareMiniProgramDialog.
     */
    private double price;
    private String shareDescription;
    private double priceValue;
    /**
     * Stays null until a successful response arrives; both QR choices test it.
     */
    private String qrCodeUrl;//二维码
    /**
     * Reset to false at the start of every request and set to true only by onFailure, so the toast
     * can tell a failed request from one still running.
     */
    private boolean qrCodeFailed;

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.select_share_way_dialog, container);
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_share_moments).setOnClickListener(this);
        view.findViewById(R.id.ll_share_face2face).setOnClickListener(this);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        // Each view creation starts a new request, so a panel whose view is rebuilt asks the
        // server again.
        requestQrCode();
        return view;
    }

    /**
     * No arguments bundle is set; context is kept for the HTTP request and for the dialogs opened
     * from the QR choices.
     */
    public static GroupShareWayDialog newInstance(Context context, String miniProgramPath, String scene, String pathParam, String thumbUrl, String shareTitle, double price, String shareDescription, double priceValue) {
        GroupShareWayDialog dialog = new GroupShareWayDialog();
        dialog.context = context;
        dialog.miniProgramPath = miniProgramPath;
        dialog.scene = scene;
        dialog.pathParam = pathParam;
        dialog.thumbUrl = thumbUrl;
        dialog.shareTitle = shareTitle;
        dialog.price = price;
        dialog.shareDescription = shareDescription;
        dialog.priceValue = priceValue;
        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs for every dismissal, including the one each choice in onClick makes, so the
        // callback fires after any choice.
        if (dismissCallback != null) {
            dismissCallback.onSharePanelClosed();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_share_face2face://面对面
                // Example: tapped before the response arrives, qrCodeUrl is null and qrCodeFailed
                // false, so the wait toast shows; after onFailure the failure toast shows instead.
                // Either way the panel closes.
                if (qrCodeUrl != null) {
                    FaceToFaceShareMiniProgramDialog dialog = FaceToFaceShareMiniProgramDialog.newInstance(context, qrCodeUrl);
                    // Not cancelable, so neither back nor an outside tap closes it; only its own
                    // close icon does.
                    dialog.setCancelable(false);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(fm, "");
                    } else {
                        // Shown on the activity's support FragmentManager with an empty tag, so it
                        // stays up after this panel dismisses itself below.
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "");
                    }
                } else {
                    ToastUtils.getInstance().show(qrCodeFailed ? "二维码生成失败,请稍后重试" : "请稍等,正在生成二维码");
                }
                dismiss();
                break;

            case R.id.ll_share_moments://朋友圈
                if (qrCodeUrl != null) {
                    // Passes the QR URL together with the thumbnail, title, prices and description
                    // to the next dialog.
                    ShareMiniProgramDialog dialog = ShareMiniProgramDialog.newInstance(context, qrCodeUrl, thumbUrl, shareTitle, price, shareDescription, priceValue);
                    dialog.setCancelable(false);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(fm, "");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "");
                    }
                } else {
                    ToastUtils.getInstance().show(qrCodeFailed ? "二维码生成失败,请稍后重试" : "请稍等,正在生成二维码");
                }
                dismiss();
                break;
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.ll_share_wechat:
                if (AppInstallUtils.isWeChatInstalled()) {
                    // The card opens miniProgramPath and shows thumbUrl, shareTitle and
                    // shareDescription.
                    UMMin umMin = new UMMin("www.shop.example");
                    UMImage image = new UMImage(AppHelper.getAppContext(), thumbUrl);
                    umMin.setThumb(image);
                    umMin.setTitle(shareTitle);
                    umMin.setDescription(shareDescription);
                    umMin.setPath(miniProgramPath);
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                    new ShareAction(getActivity()).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                } else {
                    ToastUtils.getInstance().show("您暂未安装微信");
                }
                dismiss();
                break;
        }
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Results are told apart by enum name: WEIXIN_FAVORITE gets the saved-to-favorites
            // toast, and any other platform gets the shared toast.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.getInstance().show("收藏成功啦");
            } else {
                ToastUtils.getInstance().show("分享成功啦");
            }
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
    /**
     * Optional; set with setDismissCallback before showing and invoked from onDismiss.
     */
    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }


    public interface DismissCallback {
        void onSharePanelClosed();
    }

    void requestQrCode() {
        qrCodeFailed = false;
        ArrayMap<String, String> args = new ArrayMap<>();
        args.put("sceneStr", scene);
        args.put("path", pathParam);
        // Runs asynchronously, so the panel may already be dismissed when the callback updates the
        // fields.
        HttpManager.getInstance().getAsync(context, "https://www.shop-cn.example/app/groupBuying/QRCode.action", args, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String errno = json.optString("error");
                    // Only an "error" value of "0" stores data.img; any other value leaves
                    // qrCodeUrl null and qrCodeFailed false, so the panel keeps showing the wait
                    // toast.
                    switch (errno) {
                        case "0"://正常

                            // getJSONObject throws when "data" is missing, which lands in the
                            // catch and also leaves qrCodeUrl unchanged.
                            JSONObject data = json.getJSONObject("data");
                            qrCodeUrl = data.optString("img");
                            break;
                        default://失败
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // Only this callback sets the flag; a JSON error or a non-"0" code leaves it
                // false.
                qrCodeFailed = true;
            }
        });
    }

}
