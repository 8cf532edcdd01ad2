/*
 * Shows a product detail web page in a WebView under a title bar that starts transparent, with
 * share, back and cart buttons. The bar's background, title text and divider fade in as the page
 * scrolls. The intent supplies the page URL, name and share data. As each page starts loading, the
 * stored area code and community ID are written into its localStorage. The page adds goods through
 * a JavaScript bridge, which writes to the cart store and posts a message so the main-thread
 * handler plays a fly-to-cart animation. A Realm change listener registered in onResume keeps the
 * cart badge in step.
 */
package com.pelbetra.huiaj.ui.h5;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.ToatalCate.ShopCartGoods;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareDialog;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShoppingCartHelper;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.FlyAnimUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 嵌入H5的详情页
public class H5DetailActivity extends BaseActivity {

    @BindView((R.id.textview))
    TextView textview;
    @BindView((R.id.tvCount))
    TextView tvCount;

    @BindView(R.id.rl_title_shared)
    RelativeLayout rlTitleShared;
    @BindView(R.id.rl_title_left)
    RelativeLayout rlTitleLeft;
    @BindView(R.id.rl_title_cart)
    RelativeLayout rlTitleCart;
    @BindView(R.id.view_undertext)
    View viewUndertext;
    @BindView((R.id.detail_webview))
    ObservableWebView detailWebview;
    @BindView(R.id.rl_titleinfo)
    RelativeLayout rlTitleinfo;

    @BindView(R.id.iv_h5detail_shopcart)
    ImageView ivH5detailShopcart;

    @BindView(R.id.title_bg)
    ImageView titleBg;
    /**
     * Scroll offset at which the title bar becomes fully opaque; it stays 0 until the first layout
     * pass sets it.
     */
    private int titleThreshold;
    private String detailUrl;
    private String detailName;
    /**
     * Created when the activity is constructed on the main thread, so its messages are handled
     * there even when sent from the bridge thread.
     */
    ActivityHandler handler = new ActivityHandler(this);
    private String shareUrl;
    private String shareTitle;
    private CategoryDetails.HajCommodityBean commodity;
    private ArrayList<CategoryDetails.HajCommodityBean> commodityList;
    private ShopCartDao cartManager;
    private RealmResults<ShopCartGoods> cartGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature has to be requested before setContentView, or the request
        // fails.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_h5detail);
        ButterKnife.bind(this);

        detailUrl = getIntent().getStringExtra("detailUrl");
        LogUtil.logJson("url", detailUrl);
        detailName = getIntent().getStringExtra("detailName");
        // The value stored under this key is used as the share thumbnail in showShareDialog.
        shareUrl = getIntent().getStringExtra("shraedUrl");
        shareTitle = getIntent().getStringExtra("sharedTitle");

        initViews();
        measureTitleHeight();
        //动画的初始坐标
        pixelOffsets = new int[2];
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The fly animation starts from a point near the top centre of the screen: on a 1080x1920
        // display this gives x 540 and y 349, since 1920 / 5.5 = 349.09.
        pixelOffsets[0] = screenWidth / 2;
        pixelOffsets[1] = (int) (screenHeight / 5.5);
    }

    public int[] pixelOffsets;
    @Override
    protected void onResume() {
        super.onResume();
        //这里监听realm里数据的变化
        GoodsDao.getRealm();
        // The old listener is removed before re-querying so that repeated resumes do not stack
        // several listeners on the cart results.
        if (cartGoods != null) {
            cartGoods.removeChangeListener(cartChangeListener);
        }
        cartManager = GoodsDao.getShopCartDao();
        cartGoods = cartManager.queryAll();
        if (cartGoods != null) {
            cartGoods.addChangeListener(cartChangeListener);
        }
        updateCartCount();
    }
  /**
   * Runs whenever the cart results change. Non-empty grouped goods are passed to the DAO's
   * moveCommodity, and only the empty case refreshes the badge here.
   */
  private   RealmChangeListener cartChangeListener = new RealmChangeListener() {
        @Override
        public void onChange() {
            List<CategoryDetails.HajCommodityBean> beanList = ShoppingCartHelper
                    .groupGoods(cartGoods, commodityList);
            if (beanList.size() != 0) {
                LogUtil.logVerbose("beanList", "beanList:" + beanList.size());
                cartManager.moveCommodity(beanList);
            } else {
                //空购物车
                updateCartCount();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so cart changes are not observed while the
        // activity is stopped.
        cartGoods.removeChangeListener(cartChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoodsDao.closeRealm();
        // The Realm is closed before the WebView is destroyed, after the framework teardown in
        // super.onDestroy.
        detailWebview.destroy();
    }

    private void initViews() {
        // The title background starts fully transparent; the scroll callback below raises its
        // alpha.
        titleBg.getBackground().setAlpha(0);
        viewUndertext.setBackgroundColor(AppHelper.getColor(R.color.intervalgray));
        getViewDelegate().bindStateView(findViewById(R.id.fl_detail_webview));

        // The error state's retry button reruns the whole load, including the connectivity check.
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadDetailPage();
            }
        });
        String ua = detailWebview.getSettings().getUserAgentString();

        // The token is appended to the WebView's existing agent string rather than replacing it.
        detailWebview.getSettings().setUserAgentString(ua + " dravalin");
        detailWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        detailWebview.getSettings().setJavaScriptEnabled(true);//可以使用JavaScript
        detailWebview.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        detailWebview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        detailWebview.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        detailWebview.getSettings().setBlockNetworkImage(false); //解决图片不显示
        detailWebview.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮
        detailWebview.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        detailWebview.getSettings().setTextZoom(100);//防止字体变大
        // Exposes CartJsBridge to page scripts as the global object detailmethods; only its
        // @JavascriptInterface method can be called from JavaScript.
        detailWebview.addJavascriptInterface(new CartJsBridge(), "detailmethods");

        detailWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //每次到页面给前端传输一下,areaCode
                final String areaCode = SharedPrefsHelper.getStringDefault
                        (AppHelper.getAppContext(), "areaCode");
                String js = "javascript:localStorage.setItem( 'areaCode','"
                        + areaCode
                        + "');";
                // A WebView is always a View, so a non-null view always takes the VdsAgent.loadUrl
                // branch.
                if (!(view instanceof View)) {
                    view.loadUrl(js);
                } else {
                    VdsAgent.loadUrl((View) view, js);
                }
                // When no community ID is stored, 0 is written into localStorage.
                int communityId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityId", 0);
                String key = "javascript:localStorage.setItem('communityId','" + communityId + "');";
                if (!(view instanceof View)) {
                    view.loadUrl(key);
                } else {
                    VdsAgent.loadUrl((View) view, key);
                }
            }
        });
        loadDetailPage();
        detailWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // does not run.
                return true;
            }
        });
        //监听滚动条的变化 做渐变动画
        detailWebview.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Near the top (20 px or less) the title text, divider and background are all
                // fully transparent.
                if (t <= 20) {
                    textview.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    textview.setTextColor(Color.argb(0, 0, 0, 0));
                    viewUndertext.setBackgroundColor(AppHelper.getColor(R.color.transparent));
                    titleBg.getBackground().setAlpha(0);
                } else if (t > 20 && t <= titleThreshold) {//这个是一个缓冲区域
                    // Alpha grows linearly up to the threshold: with the threshold at 600, a
                    // scroll of 300 gives 300 / 600 * 255 = 127.5, cast to 127.
                    float scale = (float) t / titleThreshold * 255;
                    textview.setTextColor(Color.argb((int) scale, 0, 0, 0));
                    viewUndertext.setBackgroundColor(Color.argb((int) scale, 214, 215, 220));
                    titleBg.getBackground().setAlpha((int) scale);

                } else {
                    titleBg.getBackground().setAlpha(255);
                    textview.setTextColor(Color.argb((int) 255, 0, 0, 0));
                }
            }
        });
    }

    /**
     * Reads the cart count saved in shared preferences, not the Realm results.
     */
    private void updateCartCount() {
        int count = SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0);
        // Zero or a negative count hides the badge.
        if (count < 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            // Single digits are padded with a space on each side, so 5 shows as " 5 " and 12 shows
            // as "12".
            if (count < 10) {
                tvCount.setText(" " + count + " ");
            } else {
                tvCount.setText(count + "");
            }
        }
    }


    /**
     * Sets the fade threshold once, after the first layout pass, and then removes its own listener
     * so later layouts do not run it again.
     */
    private void measureTitleHeight() {
        ViewTreeObserver observer = textview.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleThreshold = 600;
            }
        });
    }

    private void loadDetailPage() {
        //清除缓存
        ObservableWebView webView = detailWebview;
        // Both keys are removed before each load; onPageStarted writes the current values back.
        String js = "javascript:localStorage.removeItem('areaCode');";
        if (!(webView instanceof View)) {
            webView.loadUrl(js);
        } else {
            VdsAgent.loadUrl((View) webView, js);
        }
        ObservableWebView webviewClick = detailWebview;
        String js1 = "javascript:localStorage.removeItem('communityId');";
        if (!(webviewClick instanceof View)) {
            webviewClick.loadUrl(js1);
        } else {
            VdsAgent.loadUrl((View) webviewClick, js1);
        }
        // With no network, the error state view is shown and the URL is not loaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            getViewDelegate().showError();
        } else {
            ObservableWebView webview = detailWebview;
            String url = detailUrl;
            if (!(webview instanceof View)) {
                webview.loadUrl(url);
            } else {
                VdsAgent.loadUrl((View) webview, url);
            }
        }
    }


    @Instrumented
    @OnClick({R.id.rl_title_shared, R.id.rl_title_left, R.id.rl_title_cart})
    public void onClick(View view) {
        // VdsAgent records the click before the ID switch runs.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Sharing needs a network connection; without one, only a toast is shown.
            case R.id.rl_title_shared:
                //分享
                if (NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    showShareDialog();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                }
                break;
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.rl_title_cart:
                startActivity(new Intent(this, ShopCartActivity.class));
                break;
        }
    }

    private void showShareDialog() {
        LogUtil.logJson("连接地址", detailUrl);
        //  start a dialog Fragment
        GroupShareDialog dialog = new GroupShareDialog();
        // The intent's share URL extra is used as the thumbnail, and the detail page URL is what
        // gets shared.
        dialog.thumbUrl = shareUrl;
        dialog.shareUrl = detailUrl;
        dialog.shareDescription = detailName;
        dialog.shareTitle = shareTitle;
        dialog.setCancelable(true);
        FragmentManager fm = getFragmentManager();
        android.app.DialogFragment dialogFragment = dialog;
        // GroupShareDialog is assigned to a DialogFragment variable, so this check is false and
        // the dialog is always shown through VdsAgent.
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fm, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fm, "");
        }

    }

    //starting animation
    private void playCartAnimation() {
        //动画
        FlyAnimUtils.startFlyAnimAt(this, pixelOffsets, ivH5detailShopcart);
        // Both animation callbacks are empty, so nothing happens when the animation starts or
        // ends.
        FlyAnimUtils.setOnEndAnimListener(new FlyAnimUtils.OnAnimEndListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * 该类是js与安卓交互的方法
     */
    private final class CartJsBridge {
        /**
         * Fetched again from GoodsDao on every call; it is separate from the activity's own
         * cartManager field.
         */
        ShopCartDao cartManager;

        @JavascriptInterface
        public void addcommity(String cartStr) {
            // Without a network connection the item is not added; the user only sees a toast.
            if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                return;
            }
            GoodsDao.getRealm();
            cartManager = GoodsDao.getShopCartDao();
            LogUtil.logJson("H5详情页添加购物车", cartStr);
            boolean loginBol = AppHelper.checkLogin(H5DetailActivity.this);
            //已经登录
            if (loginBol) {
                try {
                    JSONObject object = new JSONObject(cartStr);
                    // totalNum arrives as a JSON string and is parsed to an int. A missing key or
                    // a non-numeric value throws, so nothing is added; the error is only logged.
                    int countH5 = Integer.parseInt(object.getString("totalNum"));
                    // The same JSON text is mapped onto the commodity bean, and its count is then
                    // set from totalNum.
                    commodity = GsonUtils.fromJson(cartStr, CategoryDetails.HajCommodityBean.class);
                    LogUtil.logJson("item.getName()", commodity.getName());
                    commodity.setCount(countH5);
                    cartManager.addCommodityWithCount(commodity);
                    // Message code 1 is the only code ActivityHandler acts on; it starts the cart
                    // animation.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    LogUtil.logJson("H5", e.getMessage());
                }
            }
        }
    }

    public class ActivityHandler extends Handler {
        /**
         * The weak reference means the handler alone does not keep a finished activity alive.
         */
        private WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // If the activity has been collected, the message is dropped without playing the
            // animation.
            if (activity != null) {
                switch (msg.what) {
                    //动画
                    case 1:
                        playCartAnimation();
                        break;
                }
            }
        }
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        // The window's view tree, WebView included, is removed before the normal finish.
        super.finish();

    }
}
