package com.pelbetra.huiaj.ui.mine;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 余额说明
 */
public class ExplainBalanceActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.wv_explain_balance)
    ObservableWebView wvExplainBalance;
    @BindView(R.id.ll_explain_balance_wv)
    LinearLayout llExplainBalanceWv;

    /**
     * The views are bound before initViews() because that method reads the bound fields at
     * once and would get nulls otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_balance);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //标题栏
        tvToolbarMiddle.setText("余额说明");
        // The container is wrapped before loadBalancePage() below calls showContent() or
        // showError(), so those calls have a view to switch.
        getViewDelegate().bindStateView(llExplainBalanceWv);
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {

            @Override
            public void onRetryClick() {
                // Retry runs the same load again, so the stored userId is also cleared and written
                // again.
                loadBalancePage();
            }
        });

        //缓存模式
        wvExplainBalance.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //渲染优先级
        wvExplainBalance.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //启动JS
        wvExplainBalance.getSettings().setJavaScriptEnabled(true);
        //设置缩放模式
        wvExplainBalance.getSettings().setUseWideViewPort(true);
        wvExplainBalance.getSettings().setLoadWithOverviewMode(true);
        wvExplainBalance.getSettings().setDomStorageEnabled(true);
        wvExplainBalance.getSettings().setBlockNetworkImage(false);
        //禁用缩放
        wvExplainBalance.getSettings().setDisplayZoomControls(false);
        wvExplainBalance.getSettings().setBuiltInZoomControls(false);
        wvExplainBalance.getSettings().setSupportZoom(false);
        //设置字体大小
        wvExplainBalance.getSettings().setTextZoom(100);
        //在代码中设置Javascript的控制器类，并设置名称
        wvExplainBalance.addJavascriptInterface(new AfterSaleBridge(), "methods");
        //加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvExplainBalance.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //默认编码
        wvExplainBalance.getSettings().setDefaultTextEncodingName("UTF-8");

        wvExplainBalance.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //页面加载回调
        wvExplainBalance.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // This runs at the start of every page load and writes the current user id into the
            // page's localStorage under 'userId'. For example, id 123 gives
            // javascript:localStorage.setItem( 'userId','123');.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                String key = "javascript:localStorage.setItem( 'userId'," + "'" + UserSession.getUserId() + "');";
                VdsAgent.loadUrl(view, key);
            }

            // This older four-argument callback is the one delivered on platforms below API 23.
            // The request-based form below is delivered from API 23 on. Both switch to the retry
            // view when the page itself fails.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //处理网络请求错误
                getViewDelegate().showError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //加载错误
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // The default handling in super cancels the load, and the retry view is then shown
            // in place of the page.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                getViewDelegate().showError();
            }
        });
        //加载页面
        loadBalancePage();
        //屏蔽长按
        wvExplainBalance.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * The stored id is removed before navigating. The value the new page finds is the one
     * onPageStarted writes for this load.
     */
    private void loadBalancePage() {
        //清除页面缓存的userId
        VdsAgent.loadUrl(wvExplainBalance, "javascript:localStorage.removeItem('userId');");
        //网络是否可用
        if (NetworkUtils.isNetworkAvailable(ExplainBalanceActivity.this)) {
            String url = "https://www.mall.example/appH5/balance.html";
            VdsAgent.loadUrl(wvExplainBalance, url);
            // Content is shown as soon as the load is requested, not when it finishes. The error
            // callbacks switch back to the retry view later.
            getViewDelegate().showContent();
        } else {
            // When offline, nothing is requested and the retry view stays up until the retry
            // listener runs.
            getViewDelegate().showError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 售后页面跳转客服
     */
    private final class AfterSaleBridge {

        /**
         * Page script calls this on a WebView background thread, not the UI thread. From API 17
         * on, only methods with this annotation are visible to script.
         */
        @JavascriptInterface
        public void pushToAfterSale() {
            CustomerServiceLauncher.openCustomerService(ExplainBalanceActivity.this);
        }
    }
}
