/*
 * Invite-a-friend screen that shows a web page in a WebView plus a separately fetched invite code,
 * which the page's share action needs. onCreate binds the views, sets up the WebView (which also
 * starts the page load) and then requests the invite code; the state view's retry button runs both
 * loads again. The page calls back through a JavaScript bridge named "methods". Its inviteUrl
 * builds a share link from the page's values and the stored inviteCode and opens a share dialog,
 * and its ContactService opens customer service. A page-load failure, missing network, or a failed
 * or "-1" code request switches the state view to its error display.
 */
package com.pelbetra.huiaj.ui.mine.sharegift;

import android.Manifest;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.InviteCodeBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareDialog;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;

public class ShareGiftActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.wv_share_gift)
    ObservableWebView wvShareGift;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.ll_share_wv)
    LinearLayout llShareWv;
    /**
     * Filled asynchronously by loadInviteCode and null until a successful response arrives;
     * JsBridge.inviteUrl refuses to share while it is null or empty.
     */
    String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gift);
        ButterKnife.bind(this);
        initViews();
        initWebView();
        // Runs after initWebView, so the page load and the code request are in flight together,
        // and the page can call inviteUrl before inviteCode has arrived.
        loadInviteCode();
    }

    private void initViews() {
        tvToolbarMiddle.setText("邀请有礼");
        tvToolbarRight.setText("邀请规则");
        tvToolbarRight.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        // llShareWv becomes the area that the state view switches between content and error.
        getViewDelegate().bindStateView(llShareWv);
        // Retry repeats both loads, because either one could be the one that failed.
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadInvitePage();
                loadInviteCode();
            }
        });
        // With no cache, every load fetches the page again.
        wvShareGift.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvShareGift.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvShareGift.getSettings().setJavaScriptEnabled(true);//支持js
        wvShareGift.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        wvShareGift.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wvShareGift.getSettings().setDomStorageEnabled(true);//打开本地缓存提供JS调用
        wvShareGift.getSettings().setBlockNetworkImage(false);//不阻止网络图片加载
        wvShareGift.getSettings().setDisplayZoomControls(false); //隐藏webView缩放按钮
        wvShareGift.getSettings().setBuiltInZoomControls(false);    //设置是否可对Webview进行缩放，默认true::支持缩放
        wvShareGift.getSettings().setSupportZoom(false); //是否支持变焦
        wvShareGift.getSettings().setTextZoom(100);
        // Page scripts reach JsBridge's @JavascriptInterface methods through the global object
        // named methods.
        wvShareGift.addJavascriptInterface(new JsBridge(), "methods");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvShareGift.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//关闭严格模式
        }
        wvShareGift.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        wvShareGift.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        wvShareGift.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // On every page start, writes the current user id into the page's localStorage
                // under 'userId'; a user id of 42 gives the script
                // javascript:localStorage.setItem( 'userId','42');
                String js = "javascript:localStorage.setItem( 'userId','"
                        + UserSession.getUserId() + "');";
                // WebView is a View, so this test always passes and the script goes through
                // VdsAgent.loadUrl.
                if (view instanceof View) {
                    VdsAgent.loadUrl((View) view, js);
                } else {
                    view.loadUrl(js);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                getViewDelegate().showError();
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Newer error callback: subresource failures are ignored, and only a main-frame
                // failure replaces the page with the error state.
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses get only the base handling and do not switch to the error
                // state.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load on a certificate error, and the error
                // state is then shown in its place.
                super.onReceivedSslError(view, handler, error);
                getViewDelegate().showError();
            }
        });
        loadInvitePage();
        // Same consuming long-press listener as above, set again after loadInvitePage has been
        // called.
        wvShareGift.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void loadInviteCode() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the stored user id is sent, under the key as spelled here.
        params.put("meberId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(this, "https://www.app-service.example/app/invite/queryInviteCode.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((String) response);
            }

            public void handleResult(String result) {
                ResultBean resultBean = ResultParser.parse(result);
                // "0" shows the content and reads the code, and "-1" shows the error state. Any
                // other code only toasts the server's message and leaves the state view as it was.
                switch (resultBean.getError()) {
                    case "0":
                        getViewDelegate().showContent();
                        // A parse failure or a missing data object is caught and printed, leaving
                        // inviteCode unchanged (null on the first load), so a later share attempt
                        // shows the unknown-error toast.
                        try {
                            InviteCodeBean inviteCodeBean = GsonUtils.fromJson(result, InviteCodeBean.class);
                            InviteCodeBean.DataBean dataBean = inviteCodeBean.getData();
                            inviteCode = dataBean.getInviteCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "-1":
                        getViewDelegate().showError();
                        break;
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String errMsg) {
                getViewDelegate().showError();
            }
        });
    }

    @OnClick({R.id.ll_toolbar_right, R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_right://邀请规则
                startActivity(new Intent(this, ShareGiftRuleActivity.class));
                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
        }
    }


    private final class JsBridge {
        @JavascriptInterface
        public void inviteUrl(String shareUrl, String imgUrl, String title, String des) {
            MobclickAgent.onEvent(ShareGiftActivity.this, "share_gift_invite_btn");
            // Stops sharing when the code request has not yet succeeded or returned an empty code.
            if (inviteCode == null || inviteCode.isEmpty()) {
                ToastUtils.getInstance().show("未知异常！");
            } else {
                // On API 23 and up, asks for these permissions under request code 0x7B. The dialog
                // below is shown in the same call without waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(ShareGiftActivity.this, permissions, 0x7B);
                }
                GroupShareDialog groupShareDialog = new GroupShareDialog();
                groupShareDialog.thumbUrl = imgUrl;
                // Appends the code as query parameters: a shareUrl of p/share with code AB12 gives
                // p/share?inviteCode=AB12&flag=1.
                groupShareDialog.shareUrl = shareUrl + "?inviteCode="
                        + inviteCode + "&flag=1";
                groupShareDialog.shareDescription = des;
                groupShareDialog.shareTitle = title;
                groupShareDialog.setCancelable(true);
                FragmentManager fm = getFragmentManager();
                if (groupShareDialog instanceof DialogFragment) {
                    VdsAgent.showDialogFragment((DialogFragment) groupShareDialog, fm, "");
                } else {
                    groupShareDialog.show(fm, "");
                }
            }
        }

        /**
         * Page hook for the contact-service button; it passes this activity as the context.
         */
        @JavascriptInterface
        public void ContactService() {
            //联系客服
            CustomerServiceLauncher.openCustomerService(ShareGiftActivity.this);
        }

    }

    private void loadInvitePage() {
        // Removes any stored userId before loading, and onPageStarted writes the current value
        // back once the new load begins.
        String js = "javascript:localStorage.removeItem('userId');";
        if (wvShareGift instanceof View) {
            VdsAgent.loadUrl((View) wvShareGift, js);
        } else {
            wvShareGift.loadUrl(js);
        }
        // Without a network the page is not requested at all and the error state shows; retry
        // calls this method again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (wvShareGift instanceof View) {
                VdsAgent.loadUrl((View) wvShareGift, "https://www.app-web.example/invitesCourtesy/index.html");
            } else {
                wvShareGift.loadUrl("https://www.app-web.example/invitesCourtesy/index.html");
            }
            // Content is shown as soon as the load is issued, and a later WebViewClient error
            // switches the view back to the error state.
            getViewDelegate().showContent();
        } else {
            getViewDelegate().showError();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity and ends the analytics page under the same
        // name that onResume starts.
        wvShareGift.onPause();
        MobclickAgent.onPageEnd("邀请有礼");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Resumes what onPause paused, and the page name here must match the one passed to
        // onPageEnd.
        super.onResume();
        wvShareGift.onResume();
        MobclickAgent.onPageStart("邀请有礼");
        MobclickAgent.onResume(this);
    }
}
