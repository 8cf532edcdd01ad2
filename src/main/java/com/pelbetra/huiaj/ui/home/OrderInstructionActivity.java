/*
 * Shows an ordering-notes web page in a WebView under a toolbar, with a state view that switches
 * to an error layout on network or load failures and retries the load. onCreate binds the views
 * and calls initViews, which sets up the toolbar, state view and WebView settings, then loads the
 * page. The toolbar back button and the back key both open the same dialog, and both of its
 * buttons close the activity. One button simply closes it; the other first sets the notice-banner
 * flag in AppSettings and posts an EmptyModel event.
 */
package com.pelbetra.huiaj.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.event.EmptyModel;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 订购指引页面
 */
public class OrderInstructionActivity extends BaseActivity {
    @BindView(R.id.wv_receive_instruction)
    ObservableWebView wvReceiveInstruction;
    @BindView(R.id.ll_order_instruction)
    LinearLayout llOrderInstruction;

    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_instruction);
        ButterKnife.bind(this);
        // initViews sets up the toolbar, state view and web view, then loads the page.
        initViews();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    private void initViews() {
        // The title is fixed here rather than read from the intent.
        mTvToolbarMiddle.setText("订购须知");
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Toolbar back does not finish directly; the dialog decides.
                showExitDialog();
            }
        });

        // The state view is drawn over llOrderInstruction, and retry runs loadInstructionPage
        // again, including its network check.
        getViewDelegate().bindStateView(llOrderInstruction);
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadInstructionPage();
            }
        });

        // With no cache, every load, including a retry, fetches the page from the network.
        wvReceiveInstruction.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        wvReceiveInstruction.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置js支持
        wvReceiveInstruction.getSettings().setJavaScriptEnabled(true);
        // 将图片调整到适合webView的大小
        wvReceiveInstruction.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, this scales the page out to fit the screen width.
        wvReceiveInstruction.getSettings().setLoadWithOverviewMode(true);
        wvReceiveInstruction.getSettings().setDomStorageEnabled(true);
        // 允许加载网络图片
        wvReceiveInstruction.getSettings().setBlockNetworkImage(false);
        /**设置是否支持缩放*/
        wvReceiveInstruction.getSettings().setDisplayZoomControls(false);
        wvReceiveInstruction.getSettings().setBuiltInZoomControls(false);
        wvReceiveInstruction.getSettings().setSupportZoom(false);

        // Text size stays at 100 percent of the page's own size.
        wvReceiveInstruction.getSettings().setTextZoom(100);
        //允许HTTPS页面加载HTTP资源
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = wvReceiveInstruction.getSettings();
            // Mixed-content mode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //页面的编码方式
        wvReceiveInstruction.getSettings().setDefaultTextEncodingName("UTF-8");

        //屏蔽长按事件
        wvReceiveInstruction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView opens no selection or
                // context menu.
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
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                getViewDelegate().showError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error responses do not change the state view.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load, so the page stays unloaded
                // and the error state is shown.
                super.onReceivedSslError(view, handler, error);
                getViewDelegate().showError();
            }
        });

        loadInstructionPage();
        // Sets the same consuming long-press listener again, replacing the one set above.
        wvReceiveInstruction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    private void showExitDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setMessage("是否继续提示");
        // Left button: close the dialog and the activity without changing any setting.
        builder.setLeftButton("下次再说", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finish();
            }
        });
        // Right button: set the banner flag to true and post an EmptyModel event before finishing,
        // so subscribers can react to the change.
        builder.setRightButton("不再提示", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                AppSettings.setShowHomeNoticBanner(true);
                EventBusUtils.postEvent(new EmptyModel());
                finish();
            }
        });
        NormalDialog dialog = builder.create();
        // Dialog instances are shown through VdsAgent.showDialog; anything else is shown directly.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * 加载订购指引网页
     */
    private void loadInstructionPage() {
        // Without a network the error state is shown at once and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!(wvReceiveInstruction instanceof View)) {
                wvReceiveInstruction.loadUrl("https://www.shop.example/appH5/notesToBuyApp.html");
            } else {
                VdsAgent.loadUrl((View) wvReceiveInstruction, "https://www.shop.example/appH5/notesToBuyApp.html");
            }
            // Content is shown as soon as loading starts; if the WebView later reports an error,
            // the error state replaces it.
            getViewDelegate().showContent();
        } else {
            getViewDelegate().showError();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same dialog as the toolbar button; super.onKeyDown is not called
        // for any key, and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
