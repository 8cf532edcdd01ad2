/*
 * Shows a web page of receiving instructions in a WebView, inside a state view that switches
 * between the page and an error screen with retry. Each load first removes userId from the page's
 * localStorage, then writes the current user id into it when a page starts. The page closes the
 * screen by calling one of three bridge methods exposed as "methods". Each of them finishes the
 * activity and, when the screen was opened with isPaySuccess set, starts MainActivity with result
 * "orderPaySuccess". doNotShowAgain also stores a true preference flag.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.growingio.android.sdk.agent.VdsAgent;

public class ReceiveInstructionActivity extends BaseActivity{

    @BindView(R.id.wv_receive_instruction)
    ObservableWebView wvReceiveInstruction;
    @BindView(R.id.ll_receive_instruction)
    LinearLayout llReceiveInstruction;

    /**
     * This is read once in onCreate and decides whether every bridge method opens MainActivity
     * after finishing.
     */
    boolean paySuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_instruction);
        ButterKnife.bind(this);
        // It falls back to false when the extra is absent, so by default the bridge methods only
        // finish the activity.
        paySuccess = getIntent().getBooleanExtra("isPaySuccess", false);
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        // The layout is wrapped before any showContent or showError call, since those state
        // switches act on the wrapped view.
        getViewDelegate().bindStateView(llReceiveInstruction);

        // Retry reruns loadReceiptPage, which clears userId again and checks the network again
        // before loading.
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                ReceiveInstructionActivity.this.loadReceiptPage();
            }
        });


        // With no cache, every load and every retry fetches the page from the network.
        wvReceiveInstruction.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvReceiveInstruction.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染优先级
        // JavaScript must be on for the localStorage scripts and for the page's calls into
        // JsBridge.
        wvReceiveInstruction.getSettings().setJavaScriptEnabled(true);
        wvReceiveInstruction.getSettings().setUseWideViewPort(true);
        wvReceiveInstruction.getSettings().setLoadWithOverviewMode(true);
        // DOM storage backs the localStorage that the userId scripts write and clear.
        wvReceiveInstruction.getSettings().setDomStorageEnabled(true);
        wvReceiveInstruction.getSettings().setBlockNetworkImage(false);     // 显示图片
        wvReceiveInstruction.getSettings().setDisplayZoomControls(false);     //隐藏原生的缩放控件
        wvReceiveInstruction.getSettings().setBuiltInZoomControls(false);
        wvReceiveInstruction.getSettings().setSupportZoom(false);
        wvReceiveInstruction.getSettings().setTextZoom(100);
        // Only the @JavascriptInterface methods of JsBridge can be called from the page, as
        // methods.iSee() and so on.
        wvReceiveInstruction.addJavascriptInterface(new JsBridge(), "methods");

        // webview从5.0开始默认不允许混合模式,https当中不能加载http资源,需要设置开启。
        if (Build.VERSION.SDK_INT >= 21) {
            wvReceiveInstruction.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvReceiveInstruction.getSettings().setDefaultTextEncodingName("UTF-8");
        //禁用长按事件
        wvReceiveInstruction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView's own long-press
                // handling does not run.
                return true;
            }
        });
        wvReceiveInstruction.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The id is placed inside single quotes in the script, so the page reads it back
                // as a string.
                String loginScript="javascript:localStorage.setItem( 'userId','" + UserSession.getUserId() + "');";
                // Any non-null WebView is a View, so this call goes through VdsAgent.loadUrl with
                // the view and the script.
                if (!(view instanceof View)){
                    view.loadUrl(loginScript);
                }else {
                    VdsAgent.loadUrl((View) view,loginScript);
                }
            }

            // Older API levels call this overload and API 23+ the one below; both switch to the
            // same state used when there is no network, only when the main page fails.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ReceiveInstructionActivity.this.getViewDelegate().showError();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    ReceiveInstructionActivity.this.getViewDelegate().showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses only reach super, so a page served with an error status
                // stays shown in the content state.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on a certificate error, so
                // the error screen with retry replaces it.
                super.onReceivedSslError(view, handler, error);
                ReceiveInstructionActivity.this.getViewDelegate().showError();
            }
        });


        // The first load runs only after the client and the bridge are set, so its page-start and
        // error callbacks and its bridge calls are all handled.
        loadReceiptPage();


        // This sets the same consuming listener again and replaces the earlier one, so long
        // presses stay blocked.
        wvReceiveInstruction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }


    private final class JsBridge {
        @JavascriptInterface
        public void iSee() {
            // finish only schedules the close, so the activity can still start MainActivity below.
            ReceiveInstructionActivity.this.finish();
            if(paySuccess){
                // This block is repeated in all three bridge methods; changing the result extra
                // means updating all three.
                Intent intent = new Intent(ReceiveInstructionActivity.this, MainActivity.class);
                intent.putExtra("result","orderPaySuccess");
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void doNotShowAgain() {
            ReceiveInstructionActivity.this.finish();
            // The flag is stored under the key exactly as spelled, and other readers must use that
            // same spelling.
            SharedPrefsHelper.putBoolean(AppHelper.getAppContext() , "isReceviceInstruction" , true);
            if(paySuccess){
                Intent intent = new Intent(ReceiveInstructionActivity.this, MainActivity.class);
                intent.putExtra("result","orderPaySuccess");
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void delete() {
            ReceiveInstructionActivity.this.finish();
            if(paySuccess){
                Intent intent = new Intent(ReceiveInstructionActivity.this, MainActivity.class);
                intent.putExtra("result","orderPaySuccess");
                startActivity(intent);
            }
        }
    }


    private void loadReceiptPage(){

        //此H5页面需要登录：先清除userId，页面开始加载时再写入
        if (!(wvReceiveInstruction instanceof View)){
            wvReceiveInstruction.loadUrl("javascript:localStorage.removeItem('userId');");
        }else {
            // The removal runs before the network check, so an old userId is cleared even when the
            // device is offline.
            VdsAgent.loadUrl((View) wvReceiveInstruction,"javascript:localStorage.removeItem('userId');");
        }

        // When offline, nothing is loaded and the error screen appears at once; its retry comes
        // back here.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!(wvReceiveInstruction instanceof View)){
                wvReceiveInstruction.loadUrl("https://www.shop.example/appH5/goodReceiptSee.html");
            }else {
                VdsAgent.loadUrl((View) wvReceiveInstruction,"https://www.shop.example/appH5/goodReceiptSee.html");
            }
            // Content is shown as soon as the load starts, and a later main-frame or certificate
            // error switches it to the error state.
            getViewDelegate().showContent();
        } else {
            getViewDelegate().showError();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy and must not be used after this.
        wvReceiveInstruction.destroy();
    }

}
