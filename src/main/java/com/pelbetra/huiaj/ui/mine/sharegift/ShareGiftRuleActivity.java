/*
 * Shows the invitation rules as a web page in a toolbar screen with a back button. onCreate binds
 * the views, then initViews sets the title and ties the state delegate to the web container with a
 * retry that reloads. It also configures the WebView and starts the first load through
 * loadRuleUrl. loadRuleUrl shows content when the network is available and the error state
 * otherwise, and the WebViewClient switches to the error state if the main page later fails.
 */
package com.pelbetra.huiaj.ui.mine.sharegift;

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
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;

public class ShareGiftRuleActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.wv_share_rule)
    ObservableWebView wvShareRule;
    @BindView(R.id.ll_share_rule_wv)
    LinearLayout llShareRuleWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_rule);
        // Binding must run after setContentView so the ids resolve, and before initViews, which
        // uses every bound field.
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {
        tvToolbarMiddle.setText("邀请规则");
        getViewDelegate().bindStateView(llShareRuleWv);

        // Retry calls loadRuleUrl again, which checks the network first. A retry while still
        // offline leaves the delegate in its retry state.
        getViewDelegate().setDefaultRetryListener(false,new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadRuleUrl();
            }
        });

        // Caching is off, so every load, including each retry, fetches the page from the network.
        wvShareRule.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvShareRule.getSettings().setJavaScriptEnabled(true);
        wvShareRule.getSettings().setUseWideViewPort(true);
        wvShareRule.getSettings().setLoadWithOverviewMode(true);
        wvShareRule.getSettings().setDomStorageEnabled(true);
        wvShareRule.getSettings().setBlockNetworkImage(false);
        wvShareRule.getSettings().setDefaultTextEncodingName("UTF-8");

        wvShareRule.getSettings().setSupportZoom(false);
        // This false overrides the true set a few lines above; the last call is the one in effect.
        wvShareRule.getSettings().setUseWideViewPort(false);
        wvShareRule.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // A fixed 100 percent text zoom keeps the page's font size independent of the system font
        // scale setting.
        wvShareRule.getSettings().setTextZoom(100);

        wvShareRule.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This fires for any failed resource request, not only the main page. Only a
                // main-frame failure moves the delegate away from content.
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }
        });

        loadRuleUrl();
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, does not start.
        wvShareRule.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @OnClick(R.id.ll_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back row is registered for this handler, and tapping it closes the screen.
            case R.id.ll_toolbar_left:
                finish();
                break;
        }
    }
    //  加载H5页面
    private void loadRuleUrl() {
        // Offline, no request is made and the delegate stays in its retry state until retry is
        // tapped.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ObservableWebView webView = this.wvShareRule;
            if (!(webView instanceof View)) {
                webView.loadUrl("https://www.shop.example/invitesCourtesy/invitingRules.html");
            } else {
                VdsAgent.loadUrl((View) webView, "https://www.shop.example/invitesCourtesy/invitingRules.html");
            }
            // Content is shown as soon as the load is started, not when the page finishes; a later
            // main-frame error replaces it with the error state.
            getViewDelegate().showContent();
        } else {
            getViewDelegate().showError();
        }


    }
}
