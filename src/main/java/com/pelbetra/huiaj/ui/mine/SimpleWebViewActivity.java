/*
 * Shows one web page in an ObservableWebView, taking its URL and toolbar title from a deep-link
 * Uri's query parameters or from intent extras. onCreate binds the views, reads those parameters,
 * registers for EventBus events and then sets up the WebView. On each page start the WebView
 * client writes the user, area and community ids into the page's localStorage and switches the
 * state view between loading, content and error. Pages call back into native code through the
 * JsBridge registered as "methods", which opens goods, coupon, detail and nested web pages, shows
 * share dialogs and adds items to the cart. EventBus registration lasts from onCreate until
 * onDestroy.
 */
package com.pelbetra.huiaj.ui.mine;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.event.IdNumEvent;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.coupon.CouponGoodsListActivity;
import com.pelbetra.huiaj.ui.coupon.CouponPackageBuyRecordActivity;
import com.pelbetra.huiaj.ui.coupon.CouponPackageDetailActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareDialog;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.h5.H5DetailActivity;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dravalin.com.commonlibrary.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;

public class SimpleWebViewActivity extends BaseActivity {

    @BindView(R.id.about_haj_webview)
    ObservableWebView mWebView;

    /**
     * readIntentParams replaces both defaults, so url and title can end up null when the Uri or
     * the extras lack the key.
     */
    private String url = "";
    /**
     * These key names are used both as Uri query parameter names and as intent extra keys, and
     * openNewPage uses them to start another instance of this activity.
     */
    public final static String URL_KEY = "url";
    public final static String TITLE_KEY = "title";

    private String title = "";

    @BindView(R.id.tv_toolbar_middle)
    TextView mTitle;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    public int[] location = new int[2];
    public int[] tempLocation = new int[2];

    /**
     * Holds the last commodity parsed by addCommodity, written from the JavaScript bridge call.
     */
    private CategoryDetails.HajCommodityBean selectedCommodity;
    /**
     * The scroll callback keeps this at the WebView's latest vertical offset.
     */
    private int scrollY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_haj);
        ButterKnife.bind(this);

        // Order matters here: views must already be bound, and url and title must be read before
        // initWebView sets the toolbar text and loads the page.
        readIntentParams();

        // Registered before the page loads, so an IdNumEvent posted during loading still reaches
        // onEventMainThread.
        EventBusUtils.registerEventBus(this);

        initWebView();
        initExtras();
        initState();
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A deep-link Uri takes precedence over extras. For a Uri ending in ?url=X&title=Y, any
        // extras are ignored, and a missing query parameter gives null.
        if (data != null) {
            url = data.getQueryParameter(URL_KEY);
            title = data.getQueryParameter(TITLE_KEY);
        } else {
            url = intent.getStringExtra(URL_KEY);
            title = intent.getStringExtra(TITLE_KEY);
        }
    }

    private void initWebView() {
        mTitle.setText(title);
        // Ties the loading, error and content states to the refresh layout. Retry reruns loadPage,
        // which checks the network again, while pull-to-refresh reloads the current page.
        getViewDelegate().bindStateView(swipeRefreshLayout);
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadPage();
            }
        });
        getViewDelegate().setupRefreshLayout(swipeRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mWebView.reload();
            }
        });
        // Any refresh spinner stops and the loading view stays until onPageStarted switches to
        // content.
        getViewDelegate().finishRefresh();
        getViewDelegate().showLoadingView();
        // With no cache and app cache off, every load and reload fetches from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        //设置文字大小
        mWebView.getSettings().setTextZoom(100);
        // With text zoom pinned at 100 and zoom support off, neither pinching nor the system font
        // size resizes the page.
        mWebView.getSettings().setSupportZoom(false);

        // Mixed content mode exists only from Lollipop on, and here it lets HTTPS pages load HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置编码格式
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // This later call overrides the true set above, so the final wide-viewport setting is
        // false.
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        mWebView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                scrollY = t;
            }
        });
        // Page JavaScript reaches JsBridge's annotated methods through the global name "methods".
        // Those methods run on a WebView background thread, not on the UI thread.
        mWebView.addJavascriptInterface(new JsBridge(), "methods");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // At each navigation start the content is shown and refreshing stops. Three
                // javascript: URLs then store the current user id, area code and community id in
                // the page's localStorage for the page to read.
                getViewDelegate().showContent();
                getViewDelegate().finishRefresh();
                String javascript = "javascript:localStorage.setItem( 'userId','" + UserSession.getUserId() + "');";
                if (view instanceof View){
                    VdsAgent.loadUrl((View) view,javascript);
                }else {
                    view.loadUrl(javascript);
                }
                String adcode = "javascript:localStorage.setItem( 'areaCode','" + UserSession.getAreaCode() + "');";
                if (view instanceof View){
                    VdsAgent.loadUrl((View) view,adcode);
                }else {
                    view.loadUrl(adcode);
                }
                String communityId ="javascript:localStorage.setItem('communityId','" + UserSession.getCommunityId() + "');";
                if (view instanceof View){
                    VdsAgent.loadUrl((View) view,communityId);
                }else {
                    view.loadUrl(communityId);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document shows the error view, so failing images or scripts
                // leave the page visible.
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }

        });
        // The page loads only after the client and bridge are set, so the first page start already
        // writes localStorage and its scripts can reach the bridge.
        loadPage();
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling such as text selection does not start.
                return true;
            }
        });
    }

    @Subscribe
    public void onEventMainThread(IdNumEvent event) {
        if (mWebView instanceof View){
            // Passes the event's id and count to the page's idNum JavaScript function. For
            // example, id 12 and count 3 become javascript:idNum(12,3).
            VdsAgent.loadUrl(mWebView,"javascript:idNum(" + event.getId() + "," + event.getCount() + ")");
        }else {
            mWebView.loadUrl("javascript:idNum(" + event.getId() + "," + event.getCount() + ")");
        }
    }

    private final class JsBridge {

        @JavascriptInterface
        public void commodityDetail(int commodityId) {
            // An id of 0 is treated as bad page data and only shows a toast instead of opening the
            // goods detail page.
            if (commodityId != 0) {
                Intent intent = new Intent(SimpleWebViewActivity.this, GoodDetailActivity.class);
                intent.putExtra("commodityId", commodityId);
                startActivity(intent);
            } else {
                ToastUtils.getInstance().show("页面商品数据异常");
            }
        }

        @JavascriptInterface
        public void shareMethod(String shareUrl,String icon,String desc,String content){//页面中可以调起原生分享
            // 可原生捕获webView中调起的分享方法，传入相关参数
            GroupShareDialog shareDialog = new GroupShareDialog();
            // The page's content argument becomes the dialog title and desc becomes its
            // description.
            shareDialog.thumbUrl = icon;
            shareDialog.shareUrl = shareUrl;
            shareDialog.shareDescription = desc;
            shareDialog.shareTitle = content;
            shareDialog.setCancelable(true);
            FragmentManager fm = getFragmentManager();
            if (shareDialog instanceof DialogFragment){
                VdsAgent.showDialogFragment((DialogFragment) shareDialog,fm, "");
            }else {
                shareDialog.show(fm, "");
            }
        }

        @JavascriptInterface
        public void openNewPage(String url) {
            // The single-argument form opens the nested page with an empty title.
            openNewPage(url,"");
        }

        @JavascriptInterface
        public void openNewPage(String url, String title) {
            // The nested page has no Uri data, so its readIntentParams reads url and title back
            // from these extras.
            Intent intent = new Intent(SimpleWebViewActivity.this, SimpleWebViewActivity.class);
            intent.putExtra(URL_KEY, url);
            intent.putExtra(TITLE_KEY, title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void addCommodity(String commodityListString) {
            LogUtil.logDebug("addCommodity", commodityListString);
            try {


                // JSON that fails to parse throws and is caught below, so the bridge call only
                // prints the trace. The parsed commodity stays in selectedCommodity even when the
                // device is offline or the add does not happen.
                selectedCommodity = GsonUtils.fromJson(commodityListString, CategoryDetails.HajCommodityBean.class);

                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                } else if (AppHelper.checkLogin(SimpleWebViewActivity.this)) {
                    addToCart(selectedCommodity.getId());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void sharedloadurl(String shareUrl,String icon,String desc,String content){ //页面中可调起原生分享

            // 可原生捕获webView中调起的分享方法，传入相关参数
            if (shareUrl.contains("community")) {
                // Any share URL containing "community" gets the user's community suffix appended
                // before the dialog receives it, and other URLs pass through unchanged.
                shareUrl += UserSession.getCommunityUrlSuffix();
            }
            GroupShareDialog shareDialog = new GroupShareDialog();
            shareDialog.thumbUrl = icon;
            shareDialog.shareUrl = shareUrl;
            shareDialog.shareDescription = desc;
            shareDialog.shareTitle = content;
            shareDialog.setCancelable(true);
            FragmentManager fm = getFragmentManager();
            if (shareDialog instanceof DialogFragment){
                VdsAgent.showDialogFragment((DialogFragment) shareDialog,fm, "");
            }else {
                shareDialog.show(fm, "");
            }
        }

        @JavascriptInterface
        public void getCommodityList(String identity,String commodityListString) {
        }

        @JavascriptInterface
        public void startDetailAcivity(String detailUrl, String detailName, String shareUrl, String title) {
            if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                return;
            } else if (System.currentTimeMillis() - lastDetailClickTime > 1000) {
                Intent intent = new Intent(SimpleWebViewActivity.this, H5DetailActivity.class);
                intent.putExtra("detailUrl", detailUrl);
                intent.putExtra("detailName", detailName);
                intent.putExtra("shraedUrl", shareUrl);
                intent.putExtra("sharedTitle", title);
                startActivity(intent);
                lastDetailClickTime = System.currentTimeMillis();
            }
        }

        @JavascriptInterface
        public void getPicList(String url) {
        }

        @JavascriptInterface
        public void refreshPage(){
        }

        @JavascriptInterface
        public void buyRecord(){
            // 点击后查看购买记录
            startActivity(new Intent(SimpleWebViewActivity.this, CouponPackageBuyRecordActivity.class));
        }
        @JavascriptInterface
        public void immediateUse(String status,String couponId,String couponName){
            // 立即使用
            if (Integer.valueOf(status) == 1){
                // Status 1 opens the coupon's goods list. Any other number opens MainActivity with
                // result "shoppingCart_food" and closes this page, and a non-numeric status makes
                // Integer.valueOf throw.
                Intent intent = new Intent(SimpleWebViewActivity.this, CouponGoodsListActivity.class);
                intent.putExtra("couponId",String.valueOf(couponId));
                intent.putExtra("couponName",String.valueOf(couponName));
                startActivity(intent);
            }else {
                Intent intent = new Intent(SimpleWebViewActivity.this, MainActivity.class);
                intent.putExtra("result", "shoppingCart_food");
                startActivity(intent);
                finish();
            }

        }
        @JavascriptInterface
        public void immediateBuy(String packageId){
            /*
            点击立即购买按钮，跳到套餐详情页
             */
            Intent intent = new Intent(SimpleWebViewActivity.this, CouponPackageDetailActivity.class);
            intent.putExtra("packageId",packageId);
            startActivity(intent);
        }
    }

    /**
     * Time of the last detail page launch, 0 until the first one, and read only by
     * startDetailAcivity.
     */
    long lastDetailClickTime;

    private void initExtras() {

    }

    private void initState() {
    }

    public void loadPage() {
        // When offline it shows the error view instead of loading, and that view's retry button
        // calls this method again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (mWebView instanceof View){
                VdsAgent.loadUrl(mWebView,url);
            }else {
                mWebView.loadUrl(url);
            }
            return;
        } else {
            getViewDelegate().showError();
        }

    }

    private void addToCart(int commodityId) {
        // The result arrives through the callback: success shows a fixed toast, and failure shows
        // the errorMsg passed to onFailure.
        ShopcartRepository.getInstance().addToCart(this, commodityId, new ResponseCallbackWithData<ShopcartBean>() {

            @Override
            public void onSuccess(String code, String errorMsg, ShopcartBean result) {
                ToastUtils.getInstance().show("已加入购物车");
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                getViewDelegate().showToast(errorMsg);
            }
        });
    }

    @OnClick(R.id.ll_toolbar_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity stops receiving
        // IdNumEvent.
        EventBusUtils.unregisterEventBus(this);

    }

}
