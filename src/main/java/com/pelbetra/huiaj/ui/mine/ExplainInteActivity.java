/*
 * Shows the points explanation web page in a container that switches between the page and a retry
 * view. onCreate binds views, then initViews sets up the web view, installs an error callback and
 * starts the load, and bindListeners lets the back row close the screen. loadIntegralPage shows
 * content first, then either requests the page or, when offline, switches to retry. Main-frame
 * load errors reported later also switch to retry.
 */
package com.pelbetra.huiaj.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The activity is its own click listener, and bindListeners attaches it to the back row.
 */
public class ExplainInteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webview)
    ObservableWebView webview;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_integral);
        ButterKnife.bind(this);

        // initViews() already starts the page load. bindListeners() comes after it, so the
        // back button is wired only once setup has finished.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        getViewDelegate().bindStateView(findViewById(R.id.rl_about_integral));
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reruns the load. That first shows content and then falls back to the
                // retry view if still offline.
                loadIntegralPage();
            }
        });
        //缓存模式
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //启动JS
        webview.getSettings().setJavaScriptEnabled(true);
        //设置缩放模式
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
        //默认编码
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setSupportZoom(false);

        // This overrides the setUseWideViewPort(true) call a few lines above, so the page ends up
        // laid out without a wide viewport.
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // A text zoom of 100 percent keeps page text at its own size whatever the system font
        // scale is.
        webview.getSettings().setTextZoom(100);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //加载错误
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }
        });
        //加载页面
        loadIntegralPage();
        //屏蔽长按
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

    }

    private void bindListeners() {
        llToolbarLeft.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // The click is reported to the VdsAgent tracker before the quick-repeat check, so dropped
        // taps are still recorded.
        VdsAgent.onClick(this, v);
        //防止重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs once from initViews and again on each retry tap.
     */
    private void loadIntegralPage() {
        //显示内容
        getViewDelegate().showContent();
        if (NetworkUtils.isNetworkAvailable(ExplainInteActivity.this)) {
            String url = "https://www.mall.example/h5app_n/integralDeclaration/integral.html";
            VdsAgent.loadUrl(webview, url);
        } else {
            getViewDelegate().showError();
        }
    }

}
