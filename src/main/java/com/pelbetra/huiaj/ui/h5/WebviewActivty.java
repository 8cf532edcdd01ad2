/*
 * Shows a web page inside an activity and connects that page to native features. The URL and title
 * come either from a scheme Uri's query parameters or from intent extras. initWebView configures
 * the WebView, registers the JsBridge under the name "methods", and loads the page. On every page
 * start and on every load, the user, area and community ids are written into the page's
 * localStorage. Bridge callbacks run off the UI thread. They open other screens, store share data,
 * and add items to the cart; the cart animation is handed to ActivityHandler, which runs it on the
 * main thread. The toolbar badge is refreshed from shared preferences in onResume and when the fly
 * animation ends.
 */
package com.pelbetra.huiaj.ui.h5;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.event.IdNumEvent;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareDialog;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.FlyAnimUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WebviewActivty extends BaseActivity {
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tvCount_toolbar_right)
    TextView tvCountToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    ImageView tvToolbarRight;
    @BindView(R.id.ll_toolbar_shopcart)
    RelativeLayout llToolbarCart;
    @BindView(R.id.rl_flow_two)
    RelativeLayout rlFlowTwo;
    @BindView(R.id.wv_group_purchase)
    ObservableWebView mWebView;
    @BindView(R.id.ll_toolbar_share)
    RelativeLayout llToolbarShare;
    /**
     * Query parameters parsed from detailUrl; its "judge" entry chooses between the cart button
     * and the share button, and it also chooses whether adding to the cart animates.
     */
    private ArrayMap<String, String> urlParams;
    /**
     * Time of the last detail screen launched from the page, used to ignore launches less than
     * 1000 ms apart.
     */
    long lastJsClickTime;
    private String title = "";
    @BindView(R.id.fl_webview_content)
    FrameLayout flWebviewContent;
    private String detailUrl;
    /**
     * Window coordinates where the fly-to-cart animation starts, computed in addCommodity and read
     * in playCartAnimation.
     */
    public int[] cartAnimPosition = new int[2];
    public int[] webViewLocation = new int[2];
    private String shareUrl;
    private String shareTitle;
    private String shareImageUrl;
    private String shareContent;
    /**
     * Latest vertical scroll offset of the WebView, subtracted when page coordinates are turned
     * into window coordinates.
     */
    private int scrollY = 0;
    private CategoryDetails.HajCommodityBean commodity;
    /**
     * Created during field initialisation, so its messages run on the thread that builds the
     * activity, which is the main thread.
     */
    ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause pauses the page's processing while the activity is in the background;
        // onResume undoes this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (mWebView != null) {
                mWebView.onPause();
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        EventBusUtils.registerEventBus(this);
        setTranslucentStatusBar();
        // If a scheme Uri is present, its query parameters "detailurl" and "title" take
        // precedence, and the "detailUrl" and "listtitle" extras are ignored.
        Intent intent = getIntent();
        //如果是scheme协议跳转过来的，就拿到这个scheme，解析出数据
        Uri data = intent.getData();
        if (data != null) {
            LogUtil.logJson(data.toString());
            detailUrl = data.getQueryParameter("detailurl");
            title = data.getQueryParameter("title");
        } else {
            detailUrl = intent.getStringExtra("detailUrl");
            title = intent.getStringExtra("listtitle");
        }
        tvToolbarMiddle.setTextColor(getResources().getColor(R.color.black_2B2B));
        tvToolbarMiddle.setText(title);
        // With no URL the WebView is never set up; the screen stays in its loading state and the
        // retry listener is not installed.
        if (detailUrl != null) {
            initWebView();
        } else {
            getViewDelegate().showLoading();
        }
    }

    private void setTranslucentStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, null);
    }

    private void initWebView() {
        // Possible "judge" values: "cart" shows only the cart button, "share" shows only the share
        // button. Any other value, or no value, leaves both as the layout defines them.
        urlParams = (ArrayMap<String, String>) StringUtils.parseQueryParams(detailUrl);
        if (urlParams != null && urlParams.get("judge") != null) {
            switch (urlParams.get("judge")) {
                case "cart":
                    llToolbarShare.setVisibility(View.GONE);
                    llToolbarCart.setVisibility(View.VISIBLE);
                    break;
                case "share":
                    llToolbarShare.setVisibility(View.VISIBLE);
                    llToolbarCart.setVisibility(View.GONE);
                    break;
            }
        }
        // Error and loading states are drawn over flWebviewContent, and retry reruns loadPageUrls,
        // which checks the network again.
        getViewDelegate().bindStateView(flWebviewContent);
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadPageUrls();
            }
        });
        String default_ua = mWebView.getSettings().getUserAgentString();
        // A token is appended to the default user agent so that the page can recognise it is
        // running inside this app.
        mWebView.getSettings().setUserAgentString(default_ua + " dravalin");
        // LOAD_NO_CACHE fetches every resource from the network; together with the retry path,
        // this means an offline reload shows the error state rather than stale content.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                scrollY = t;
            }
        });
        // JavaScript calls methods.<name>(...) to reach JsBridge; only methods marked
        // @JavascriptInterface are visible to the page.
        mWebView.addJavascriptInterface(new JsBridge(), "methods");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The ids are injected again at each page start, so pages reached by in-page
                // navigation also find them in localStorage, not only the first URL.
                String js1 = "javascript:" + "localStorage.setItem( 'userId','" + UserSession.getUserId() + "');";
                view.loadUrl(js1);
                String js2 = "javascript:" + "localStorage.setItem( 'areaCode','" + UserSession.getAreaCode() + "');";
                view.loadUrl(js2);
                String js3 = "javascript:" + "localStorage.setItem('communityId','" + UserSession.getCommunityId() + "');";
                view.loadUrl(js3);
            }

            //断网或者网络连接超时
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure switches to the error view; failed images or scripts
                // leave the page visible. This overload is called only on API 23 and later.
                if (request.isForMainFrame()) {
                    getViewDelegate().showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }
        });
        loadPageUrls();
        // Returning true consumes long presses, which suppresses the WebView's default long-press
        // handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Methods here are called by the page on a WebView background thread. UI work is therefore
     * done through startActivity, dialogs or the handler, not by touching views directly, except
     * for reading the WebView's window location.
     */
    private final class JsBridge {
        @JavascriptInterface
        public void startDetailAcivity(String detailUrl, String detailName, String shraedUrl, String sharedTitle) {
            if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                com.pelbetra.huiaj.utils.ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
            } else {
                // Taps at 0 ms and 600 ms launch once; a tap at 1200 ms launches again. The
                // timestamp moves only when a launch happens.
                if (System.currentTimeMillis() - lastJsClickTime > 1000) {
                    Intent intent = new Intent(WebviewActivty.this, H5DetailActivity.class);
                    intent.putExtra("detailUrl", detailUrl);
                    intent.putExtra("detailName", detailName);
                    intent.putExtra("shraedUrl", shraedUrl);
                    intent.putExtra("sharedTitle", sharedTitle);
                    startActivity(intent);
                    lastJsClickTime = System.currentTimeMillis();
                }
            }
        }

        //加入购物车
        @JavascriptInterface
        public void addCommodity(final String commodityJson) {
            try {
                // The parsed item is stored in the commodity field before any check, so it is set
                // even when the network or login check stops the add.
                commodity = GsonUtils.fromJson(commodityJson, CategoryDetails.HajCommodityBean.class);
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    com.pelbetra.huiaj.utils.ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (!AppHelper.checkLogin(WebviewActivty.this)) {
                    return;
                }
                // The server request starts before the animation coordinates are parsed. A missing
                // or non-numeric "width3" or "height3" makes parseDouble throw; the catch then
                // skips the animation, but the add request has already been sent.
                addToCart(commodity.getId());
                Message message;
                if (urlParams != null) {
                    if (urlParams.get("judge") != null) {
                        switch (urlParams.get("judge")) {
                            // default is listed first but still acts only as the fallback: "share"
                            // pages show a toast, and every other judge value animates.
                            default:
                                JSONObject jsonObject = new JSONObject(commodityJson);
                                double left = Double.parseDouble(jsonObject.optString("width3"));
                                double top = Double.parseDouble(jsonObject.optString("height3"));
                                mWebView.getLocationInWindow(webViewLocation);
                                cartAnimPosition[0] = AppHelper.dp2px((float) left) + webViewLocation[0];
                                // Page offsets are in dp and are converted to pixels, then moved
                                // by the WebView's window position; the y value also removes the
                                // scroll. If dp2px doubles (density 2), with width3 20, height3
                                // 100, window location (0,150) and scrollY 300: x = 40 + 0 = 40, y
                                // = 200 − 300 + 150 = 50.
                                cartAnimPosition[1] = AppHelper.dp2px((float) top) - scrollY + webViewLocation[1];
                                message = new Message();
                                message.what = 3;
                                // what = 3 makes ActivityHandler call playCartAnimation on the
                                // main thread, because the animation touches views.
                                handler.sendMessage(message);
                                break;
                            case "share":
                                com.pelbetra.huiaj.utils.ToastUtils.getInstance().show("已加入购物车");
                                break;
                        }
                    } else {
                        JSONObject jsonObject = new JSONObject(commodityJson);
                        double left = Double.parseDouble(jsonObject.optString("width3"));
                        double top = Double.parseDouble(jsonObject.optString("height3"));
                        mWebView.getLocationInWindow(webViewLocation);
                        cartAnimPosition[0] = AppHelper.dp2px((float) left) + webViewLocation[0];
                        cartAnimPosition[1] = AppHelper.dp2px((float) top) - scrollY + webViewLocation[1];
                        message = new Message();
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                } else {
                    JSONObject jsonObject = new JSONObject(commodityJson);
                    double left = Double.parseDouble(jsonObject.optString("width3"));
                    double top = Double.parseDouble(jsonObject.optString("height3"));
                    mWebView.getLocationInWindow(webViewLocation);
                    cartAnimPosition[0] = AppHelper.dp2px((float) left) + webViewLocation[0];
                    cartAnimPosition[1] = AppHelper.dp2px((float) top) - scrollY + webViewLocation[1];
                    message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //页面内跳转

        @JavascriptInterface
        public void openNewPage(String url) {
            // Each in-page link opens a new instance of this activity, so back returns to the
            // previous page's activity; the one-argument form passes an empty title.
            Intent intent = new Intent(WebviewActivty.this, WebviewActivty.class);
            intent.putExtra("detailUrl", url);
            intent.putExtra("listtitle", "");
            startActivity(intent);
        }

        @JavascriptInterface
        public void openNewPage(String url, String title) {
            Intent intent = new Intent(WebviewActivty.this, WebviewActivty.class);
            intent.putExtra("detailUrl", url);
            intent.putExtra("listtitle", title);
            startActivity(intent);
        }

        //分享方法
        @JavascriptInterface
        public void shareMethod(String url, String imgUrl, String description, String title) {
            // onClick reads these fields back in the same pairing, so the page's imgUrl becomes
            // the dialog thumbnail, description becomes the description, and title becomes the
            // title.
            shareUrl = url;
            shareTitle = imgUrl;
            shareImageUrl = description;
            shareContent = title;
        }

        //将图片列表发送给native
        @JavascriptInterface
        public void getPicList(String picList) {
        }

        @JavascriptInterface
        public void reduceCommodity(String commodityJson) {
            try {
                // Only the parsed item is stored; no cart request or badge change follows, and a
                // parse failure is logged and ignored.
                commodity = GsonUtils.fromJson(commodityJson, CategoryDetails.HajCommodityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getCommodityList(String word, String type) {
        }

        //跳转到商品详情
        @JavascriptInterface
        public void commodityDetail(int commodityId) {
            // An id of 0 is treated as bad page data; a toast is shown instead of opening the
            // goods detail screen.
            if (commodityId != 0) {
                Intent intent = new Intent(WebviewActivty.this, GoodDetailActivity.class);
                intent.putExtra("commodityId", commodityId);
                startActivity(intent);
            } else {
                com.pelbetra.huiaj.utils.ToastUtils.getInstance().show("页面商品数据异常");
            }
        }

        @JavascriptInterface
        public void sharedloadurl(String url, String sharedImage, String sharedDesciption, String sharedTitle) {
            String val = url;
            // Any URL containing "community" gets the session's community suffix appended before
            // it is shared; other URLs are shared as given.
            if (url.contains("community") == true) {
                val = val + UserSession.getCommunityUrlSuffix();
            }
            GroupShareDialog loadDialog = new GroupShareDialog();
            loadDialog.thumbUrl = sharedImage;
            loadDialog.shareUrl = val;
            loadDialog.shareDescription = sharedDesciption;
            loadDialog.shareTitle = sharedTitle;
            loadDialog.setCancelable(true);
            FragmentManager manager = getFragmentManager();
            loadDialog.show(manager, "");
        }

    }

    @Subscribe
    public void onEventMainThread(IdNumEvent event) {
        // Tells the page an item's new count by calling its global idNum(id, count) function, for
        // example idNum(12,3).
        mWebView.loadUrl("javascript:idNum(" + event.getId() + "," + event.getCount() + ")");
    }

    private void updateCartBadge() {
        // The count comes from shared preferences, with 0 as the default when unset, so a missing
        // value hides the badge.
        int num = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0);
        if (num < 1) {
            tvCountToolbarRight.setVisibility(View.GONE);
            return;
        } else {
            tvCountToolbarRight.setVisibility(View.VISIBLE);
            // Single digits are padded with spaces, for example 5 becomes " 5 " and 12 stays "12",
            // so small counts keep a wider badge.
            if (num < 10) {
                tvCountToolbarRight.setText(" " + num + " ");
            } else {
                tvCountToolbarRight.setText(num + "");
            }
        }
    }

    private void loadPageUrls() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The page load is queued first and the three javascript: URLs follow, so the ids
            // reach localStorage after the load begins; onPageStarted writes them again.
            mWebView.loadUrl(detailUrl);
            String js = "javascript:" + "localStorage.setItem( 'userId','" + UserSession.getUserId() + "');";
            mWebView.loadUrl(js);
            String js2 = "javascript:" + "localStorage.setItem( 'areaCode','" + UserSession.getAreaCode() + "');";
            mWebView.loadUrl(js2);
            String js3 = "javascript:" + "localStorage.setItem('communityId','" + UserSession.getCommunityId() + "');";
            mWebView.loadUrl(js3);
        } else {
            getViewDelegate().showError();
        }
    }

    public class ActivityHandler extends Handler {

        /**
         * A weak reference lets a delayed message be ignored once the activity has been collected.
         */
        private WeakReference<Activity> activityRef;

        public ActivityHandler(Activity act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) return;
            switch (msg.what) {
                // Message 2 expects a Bundle with "id" and "count" and forwards them to the page
                // like onEventMainThread does.
                case 2:
                    Bundle bundle = msg.getData();
                    int id = bundle.getInt("id");
                    int count = bundle.getInt("count");
                    mWebView.loadUrl("javascript:idNum(" + id + "," + count + ")");
                    break;
                case 3:
                    playCartAnimation();
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
        // Pending animation messages are dropped so that none runs after the WebView is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @OnClick({R.id.ll_toolbar_left, R.id.ll_toolbar_shopcart, R.id.ll_toolbar_share, R.id.tv_toolbar_middle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                // The toolbar back button walks WebView history first and closes the activity only
                // when there is no page to return to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }

                break;
            case R.id.ll_toolbar_shopcart:
                startActivity(new Intent(WebviewActivty.this, ShopCartActivity.class));
                break;
            case R.id.ll_toolbar_share:
                // Uses whatever shareMethod last stored; if the page never called it, the dialog
                // gets null values.
                GroupShareDialog dialog = new GroupShareDialog();
                dialog.thumbUrl = shareTitle;
                dialog.shareUrl = shareUrl;
                dialog.shareDescription = shareImageUrl;
                dialog.shareTitle = shareContent;
                dialog.setCancelable(true);

                FragmentManager manager = getFragmentManager();
                dialog.show(manager, "");
                break;
            default:
                break;

        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back key-down is handled here: it goes back in history and consumes the
        // event, or it finishes the activity and still passes the event on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }

        }
        return super.dispatchKeyEvent(event);
    }
    //递归删除早于指定时间的文件，返回删除的个数

    private int deleteOldFiles(File parentFile, long time) {
        int sum = 0;
        if (parentFile == null) return sum;
        if (!parentFile.isDirectory()) return sum;
        try {
            for (File file : parentFile.listFiles()) {
                if (file.isDirectory()) {
                    sum = sum + deleteOldFiles(file, time);
                }
                if (file.lastModified() < time) {
                    if (file.delete()) ++sum;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) mWebView.onResume();
        // The badge is reread on every return to the screen, so cart changes made in other
        // activities show here.
        updateCartBadge();
    }

    private void addToCart(int commodityId) {
        // Success needs no action because the badge is updated by the animation path; failure
        // shows the server's message.
        ShopcartRepository.getInstance().addToCart(this, commodityId, new ResponseCallbackWithData<ShopcartBean>() {
            @Override
            public void onSuccess(String code, String message, ShopcartBean data) {
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showToast(message);

            }
        });
    }

    private void playCartAnimation() {
        // The count is increased before the animation starts, and the badge is redrawn from
        // preferences only when the animation ends.
        AppSettings.setCartCount(AppSettings.getCartCount() + 1);
        FlyAnimUtils.startFlyAnimAt(this, cartAnimPosition, tvToolbarRight);
        FlyAnimUtils.setOnEndAnimListener(new FlyAnimUtils.OnAnimEndListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                updateCartBadge();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag; 
        // Handles back events that reach onKeyDown, such as repeated key-downs that
        // dispatchKeyEvent passes on, by going back in WebView history while history exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
