/*
 * Hosts the app's four-tab main screen in a FragmentTabHost, and sends incoming intents, EventBus
 * events and push-SDK setup to it. onCreate builds the tab indicator views before the tab host,
 * because setupTabHost and its tab-change listener read tabViews and the icon arrays by tab
 * position. The "result" extra is kept in pendingAction by onCreate and onNewIntent. onResume then
 * uses it to switch tabs or open a screen, and resets it to an empty string. The shop-cart badge
 * is always redrawn from AppSettings.getCartCount(), whichever path triggers it.
 */
package com.pelbetra.huiaj.ui.main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.event.CouponExpiryEvent;
import com.pelbetra.huiaj.event.NewCouponEvent;
import com.pelbetra.huiaj.event.PushMessageEvent;
import com.pelbetra.huiaj.event.RefreshDataEvent;
import com.pelbetra.huiaj.event.RefundNoticeEvent;
import com.pelbetra.huiaj.event.SwitchTabEvent;
import com.pelbetra.huiaj.service.HuiajIntentService;
import com.pelbetra.huiaj.service.HuiajPushService;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.goods.ClassifyFragment;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.h5.WebviewActivty;
import com.pelbetra.huiaj.ui.home.status.HomeManagerFragmentNew;
import com.pelbetra.huiaj.ui.mine.UserFragment;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartFragmentNew;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.NotificationBuilder;
import com.pelbetra.huiaj.utils.PermissionUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private FragmentTabHost tabHost;
    /**
     * Indicator views for tabs 0 to 3, in the same order as fragmentClasses; the tab-change
     * listener restyles them in place.
     */
    private View[] tabViews;
    /**
     * Parallel icon arrays indexed by tab position; the listener swaps between them when the
     * selection moves.
     */
    private int[] tabIconsNormal, tabIconsSelected;
    private String[] tabTitles;
    /**
     * This order fixes the tab positions: 0 home, 1 classify, 2 shop cart, 3 user; the numbers
     * passed to selectTab and carried by SwitchTabEvent index into it.
     */
    private Class[] fragmentClasses = {HomeManagerFragmentNew.class, ClassifyFragment.class, ShopCartFragmentNew.class, UserFragment.class};
    /**
     * Position whose indicator currently has the selected style; the listener reverts this one to
     * normal before overwriting it. It starts at 0 because initTabViews styles tab 0 as selected.
     */
    public int selectedTab = 0;
    private int lastTabIndex = 0;

    /**
     * Badge inside the tab 2 indicator, assigned in initTabViews; updateShopCartBadge dereferences
     * it, so it must not run before that.
     */
    private TextView shopCartBadge;

    //权限申请请求码
    private static final int REQUEST_PERMISSIONS = 0;

    //通知消息action
    public String pendingAction = "";

    /**
     * Both service classes are handed to PushManager on every push-initialization path.
     */
    private Class pushServiceClass = HuiajPushService.class;
    private Class intentServiceClass = HuiajIntentService.class;
    public LinearLayout rootLayout;


    /**
     * setIntent makes later getIntent() calls in onResume read "sharedUrl", "commodityId" and
     * "areaCode" from this new intent; onResume runs after this and handles the stored action.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            pendingAction = intent.getStringExtra("result");
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_main);
        // Read before any tab is built; onResume acts on it later.
        pendingAction = getIntent().getStringExtra("result");
        EventBusUtils.registerEventBus(this);
        setupStatusBar();
        // Either initializes push now, or requests permissions and leaves the initialization to
        // onRequestPermissionsResult.
        initPushIfPermitted();
        // Must come before setupTabHost, which uses tabViews as tab indicators.
        initTabViews();
        setupTabHost();
        initData();
        //友盟统计
        if ("https://www.shop.example/".equals("https://www.shop.example/")) {
            //友盟统计
            MobclickAgent.setCatchUncaughtExceptions(true);
        } else {
            //友盟统计
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Runs on every return to the screen: it reloads order data and the cart badge, then handles
     * any pending action.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        ServiceConfigImpl.getInstance().loadUserOrderCount(this);
        updateShopCartBadge();

        // 处理通知消息.
        if (pendingAction != null) {
            // The checks are separate ifs rather than else-ifs, but each branch resets
            // pendingAction to "", so at most one branch matches. "Notification" opens tab 3,
            // "shoppingCart_food" tab 1 and "orderPaySuccess" tab 2.
            if (pendingAction.equals("Notification")) {
                selectTab(3);
                pendingAction = "";
            }
            if (pendingAction.equals("shoppingCart_food")) {
                selectTab(1);
                pendingAction = "";
            }
            if (pendingAction.equals("orderPaySuccess")) {
                selectTab(2);
                pendingAction = "";
            }
            // After the new-user choice, a login or a community report the home page shows.
            if (pendingAction.equals("appstart") || pendingAction.equals("loginSuccess")
                    || pendingAction.equals("ReportSuccess")) {
                selectTab(0);
                pendingAction = "";
            }

            // The URL comes from the current intent, which onNewIntent may have replaced.
            if (pendingAction.equals("openWebView")) {
                String detailUrl = getIntent().getStringExtra("sharedUrl");
                Intent intent = new Intent(this, WebviewActivty.class);
                intent.putExtra("detailUrl", detailUrl);
                intent.putExtra("listtitle", "");
                startActivity(intent);

                pendingAction = "";
            }

            if (pendingAction.equals("commodityDetail")) {
                // "commodityId" must arrive as a numeric string; Integer.valueOf throws on a
                // missing or non-numeric value.
                int commodityId = Integer.valueOf(getIntent().getStringExtra("commodityId"));
                String areaCode = getIntent().getStringExtra("areaCode");
                // The area check applies only to a logged-in user whose community id is not "0";
                // everyone else goes straight to the detail screen.
                if (UserSession.isLogin() && !"0".equals(UserSession.getCommunityId())) {
                    // If the item's area code differs from the user's, a dialog with one dismiss
                    // button is shown instead of the detail screen.
                    if (UserSession.getAreaCode().equals(areaCode)) {
                        Intent intent = new Intent(this, GoodDetailActivity.class);
                        intent.putExtra("commodityId", commodityId);
                        startActivity(intent);
                    } else {
                        NormalDialog.Builder builder = new NormalDialog.Builder(this);
                        builder.setMessage("由于配送范围，您无法购买该商品");
                        builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        });
                        NormalDialog textColorDialog = builder.create();
                        // A Dialog instance is shown through VdsAgent.showDialog so the analytics
                        // agent sees it; any other type is shown directly.
                        if (!(textColorDialog instanceof Dialog)) {
                            textColorDialog.show();
                        } else {
                            VdsAgent.showDialog((Dialog) textColorDialog);
                        }
                    }
                } else {
                    Intent intent = new Intent(this, GoodDetailActivity.class);
                    intent.putExtra("commodityId", commodityId);
                    startActivity(intent);
                }
                pendingAction = "";
            }
        }
    }

    /**
     * 初始化个推,已知获取权限，避免再次初始化，如果没有会要求用户打开权限
     */
    private void initPushIfPermitted() {
        // Both permissions are checked through PackageManager. Storage is required only from
        // Android M, when runtime permissions start, while phone state is required on every
        // version; one missing permission triggers a request for both.
        PackageManager packageManager = getPackageManager();
        // 检查权限
        boolean hasWRPermission = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean hasPSPermission = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasWRPermission) || !hasPSPermission) {
            requestRequiredPermissions();
        } else {
            // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
            PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), intentServiceClass);
        }
    }

    private void requestRequiredPermissions() {
        // Both permissions are requested together, so the result arrays normally hold two entries.
        String[] params = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };
        // 申请权限
        ActivityCompat.requestPermissions(this, params, REQUEST_PERMISSIONS);
    }

    /**
     * Push is initialized on both branches; the grant outcome only decides whether a warning is
     * logged. An empty result array, as from a cancelled request, falls into the else branch and
     * still initializes push.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            if ((grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
                PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
                PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), intentServiceClass);
            } else {
                LogUtil.logVerbose("MainActivity", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                                + "functions will not work");

                PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
                PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), intentServiceClass);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initData() {
        loadShopCartData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result on to the tab fragment that started the request.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化TabItem视图
     */
    private void initTabViews() {
        // The normal and large heap memory classes are only logged; nothing else reads them.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int heapSize = activityManager.getMemoryClass();
        LogUtil.logJson("heapSize", heapSize + "");
        int maxHeapSize = activityManager.getLargeMemoryClass();
        LogUtil.logJson("maxHeapSize", maxHeapSize + "");
        rootLayout = (LinearLayout) findViewById(R.id.root);
        // Four indicators, one for each entry in fragmentClasses.
        tabViews = new View[4];
        tabIconsNormal = new int[]{R.mipmap.nav_home_normal, R.mipmap.nav_all_normal, R.mipmap.nav_car_normal, R.mipmap.nav_mine_normal};
        tabIconsSelected = new int[]{R.mipmap.nav_home_selected, R.mipmap.nav_all_selected, R.mipmap.nav_car_selected, R.mipmap.nav_min_selected};
        tabTitles = new String[]{"首页", "全部商品", "购物车", "我的"};
        for (int i = 0; i < tabViews.length; i++) {
            View view = View.inflate(this, R.layout.tab_indicator, null);
            ImageView icon = (ImageView) view.findViewById(R.id.tab_indicator_icon);
            TextView hint = (TextView) view.findViewById(R.id.tab_indicator_hint);
            // Tab 0 gets the selected icon and red text, to match the starting value of
            // selectedTab.
            if (i == 0) {
                icon.setImageResource(tabIconsSelected[i]);
                hint.setTextColor(getResources().getColor(R.color.red_E74C3C));
            } else {
                icon.setImageResource(tabIconsNormal[i]);
                hint.setTextColor(getResources().getColor(R.color.black_999999));
            }
            //初始化购物车图标badge
            if (i == 2) {
                shopCartBadge = (TextView) view.findViewById(R.id.bv_shopCart_numb);
                updateShopCartBadge();
            }
            hint.setText(tabTitles[i]);
            tabViews[i] = view;
        }
    }

    /**
     * Returns the cart tab's icon view; it is usable only after initTabViews has filled tabViews.
     */
    public View getCartTabIcon() {
        return tabViews[2].findViewById(R.id.tab_indicator_icon);
    }

    /**
     * 初始化TabHost
     */
    private void setupTabHost() {
        // Fragments for all tabs are placed in R.id.content; tab tags are the strings "0" to "3",
        // and each tab gets an empty argument Bundle.
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.content);
        for (int i = 0; i < tabViews.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("" + i);
            tabSpec.setIndicator(tabViews[i]);
            Bundle bundle = new Bundle();
            tabHost.addTab(tabSpec, fragmentClasses[i], bundle);
        }
        // 0 turns off the dividers between the tab indicators.
        tabHost.getTabWidget().setShowDividers(0);
        //监听鉴别中间tab
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                handleTabClick(tabHost.getCurrentTab());
                selectTab(1);
            }
        });
        // The new tab is highlighted first and the old one (selectedTab) reverted after. Example:
        // moving from 0 to 2 makes tab 2 red with its selected icon, tab 0 grey with its normal
        // icon, then selectedTab becomes 2.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int pos = tabHost.getCurrentTab();
                //选中状态
                ImageView selectedIcon = (ImageView) tabViews[pos].findViewById(R.id.tab_indicator_icon);
                TextView selectedHint = (TextView) tabViews[pos].findViewById(R.id.tab_indicator_hint);
                selectedIcon.setImageResource(tabIconsSelected[pos]);
                selectedHint.setTextColor(getResources().getColor(R.color.red_E74C3C));
                //非选中状态,默认为0
                ImageView normalIcon = (ImageView) tabViews[selectedTab].findViewById(R.id.tab_indicator_icon);
                TextView normalHint = (TextView) tabViews[selectedTab].findViewById(R.id.tab_indicator_hint);
                normalIcon.setImageResource(tabIconsNormal[selectedTab]);
                normalHint.setTextColor(getResources().getColor(R.color.black_999999));
                selectedTab = pos;
                //友盟统计
                switch (selectedTab) {
                    case 0:
                        MobclickAgent.onEvent(MainActivity.this, "tab_home_page");
                        break;
                    case 1:
                        MobclickAgent.onEvent(MainActivity.this, "tab_goods");
                        break;
                    case 2:
                        MobclickAgent.onEvent(MainActivity.this, "tab_shopcart");
                        break;
                    case 3:
                        MobclickAgent.onEvent(MainActivity.this, "tab_mine");
                        break;
                }
            }
        });
    }

    /**
     * 点击中间tab时的处理
     */
    private void handleTabClick(int pos) {
        if (selectedTab == pos) {
        }
    }

    /**
     * 返回键按下的处理
     */
    long lastBackPressTime;

    /**
     * A second back press within 2000 ms exits. lastBackPressTime starts at 0, so the first press
     * always shows the toast. Example: a press at t and another at t+1500 exits, while t+2500
     * shows the toast again and restarts the window. On exit, the ad and system-coupon flags in
     * AppSettings are also cleared.
     */
    private void handleBackExit() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            MobclickAgent.onKillProcess(this);
            AppManager.getInstance().restartApp(this);
            AppSettings.setAdFlag(false);
            AppSettings.setSystemCouponHasGet(false);
        }
    }

    /**
     * onSuccess ignores the returned bean and redraws the badge from AppSettings. On failure the
     * badge is hidden, whereas refreshData leaves it as it is.
     */
    private void loadShopCartData() {
        ShopcartRepository.getInstance().getCart(this, new ResponseCallbackWithData<ShopcartBean>() {
            @Override
            public void onSuccess(String code, String message, ShopcartBean shopcartBean) {
                updateShopCartBadge();
            }

            @Override
            public void onFailure(String code, String message) {
                shopCartBadge.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Single-digit counts are padded with spaces, so 3 shows as " 3 " and 12 as "12". A zero or
     * negative count hides the badge.
     */
    public void updateShopCartBadge() {
        LogUtil.logJson("shopcart_num", AppSettings.getCartCount() + "");
        if (AppSettings.getCartCount() > 0) {
            if (AppSettings.getCartCount() < 10) {
                shopCartBadge.setVisibility(View.VISIBLE);
                shopCartBadge.setText(" " + AppSettings.getCartCount() + " ");
            } else {
                shopCartBadge.setVisibility(View.VISIBLE);
                shopCartBadge.setText(AppSettings.getCartCount() + "");
            }
        } else {
            shopCartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every onResume and on each RefreshDataEvent; a failed cart request changes nothing
     * on screen.
     */
    public void refreshData() {
        ServiceConfigImpl.getInstance().loadOrderDownTime(this);
        ServiceConfigImpl.getInstance().loadTodayOrderNumber(this);
        ShopcartRepository.getInstance().getCart(this, new ResponseCallbackWithData<ShopcartBean>() {
            @Override
            public void onSuccess(String code, String message, ShopcartBean shopcartBean) {
                updateShopCartBadge();
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBackExit();
    }

    /**
     * GONE removes the tab bar from the layout instead of leaving empty space.
     */
    public void setTabBarHidden(boolean hide) {
        if (hide) {
            tabHost.setVisibility(View.GONE);
        } else {
            tabHost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One subscriber receives every posted object on the main thread; each event type is tested
     * with its own if. Refund and new-coupon events both end in onFailure, with different titles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshDataEvent) {
            refreshData();
        }
        if (event instanceof SwitchTabEvent) {
            selectTab(((SwitchTabEvent) event).getPosition());
        }
        if (event instanceof RefundNoticeEvent) {
            onFailure("退款通知", ((RefundNoticeEvent) event).getMessage());
        }
        if (event instanceof NewCouponEvent) {
            notifyNewCoupon("有新的优惠券", ((NewCouponEvent) event).getMessage());
        }
        if (event instanceof CouponExpiryEvent) {
            showCouponExpiryNotification(((CouponExpiryEvent) event).getMessage());
        }
        if (event instanceof PushMessageEvent) {
            showPushNotification(((PushMessageEvent) event).getUrl(), ((PushMessageEvent) event).getTitle(), ((PushMessageEvent) event).getContent());
        }
    }

    /**
     * 切换tab
     *
     * @param pos
     */
    private void selectTab(int pos) {
        tabHost.setCurrentTab(pos);
    }

    /**
     * Posts a notification. If the app is in the background, tapping it launches the main-activity
     * action with its URI; otherwise the PendingIntent wraps an empty Intent and the user info is
     * refreshed instead. The uptime-based request code makes each PendingIntent distinct, so
     * FLAG_UPDATE_CURRENT does not overwrite an earlier one.
     */
    private void onFailure(String title, String message) {
        Intent intent;
        Uri uri = Uri.parse("dravalin://uri.dravalin.main?action=1");
        intent = new Intent("android.dravalin.main.activity");
        intent.setData(uri);
        PendingIntent piFirst = null;
        if (PermissionUtils.isAppInBackground(this)) {//应用不在前台
            piFirst = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            piFirst = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            UserRepository.getInstance().refreshUserInfo(this, null);

        }
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, 1000);
        notificationBuilder.showNotification(title, title, message, R.mipmap.ic_launcher, piFirst, true, true, true);
    }

    private void notifyNewCoupon(String title, String message) {
        onFailure(title, message);
    }

    /**
     * Same pattern as onFailure, but the tap always targets the coupon action, whether or not the
     * app is in the foreground.
     */
    private void showCouponExpiryNotification(String message) {
        Intent intent;
        Uri uri = Uri.parse("dravalin://uri.dravalin.coupon?action=1");
        intent = new Intent("android.dravalin.coupon.activity");
        intent.setData(uri);
        PendingIntent piCoupon = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder notificationBuilder = new NotificationBuilder(this, 1000);
        notificationBuilder.showNotification("有优惠券过期将过期", "有优惠券过期将过期", message, R.mipmap.ic_launcher, piCoupon, true, true, true);
    }

    /**
     * A logged-in user is sent to the pushed URL and anyone else to the main activity. The request
     * code is the current time in whole seconds.
     */
    private void showPushNotification(String pushUrl, String title, String content) {
        Uri uri;
        if (UserSession.isLogin()) {
            uri = Uri.parse(pushUrl);
        } else {
            uri = Uri.parse("dravalin://uri.dravalin.main?action=1");
        }
        int requestCode = (int) (System.currentTimeMillis() / 1000);
        Intent intent = new Intent();
        intent.setData(uri);
        PendingIntent pi = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder notificationBuilder = new NotificationBuilder(this, 1000);
        notificationBuilder.showNotification(title, title, content, R.mipmap.ic_launcher, pi, true, true, true);
    }

    /**
     * Makes the status bar translucent; with null as the view, no view is offset below it.
     */
    public void setupStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
    }

}
