/*
 * Runs once when the app process starts: it records the main thread's handler, looper, thread and
 * thread id in static fields, then sets up the third-party SDKs, the Realm database, networking,
 * image loading, swipe-back, location and a few preference flags. The static fields are filled
 * first, so getInstance() already returns this object when initRealm passes it to the Realm
 * builder. wxApi, homeModule and vibrator stay null until onCreate reaches their init steps.
 */
package com.pelbetra.huiaj.app;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.ui.home.LocationHelper;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class BaseApplication extends MultiDexApplication {

    //本类实例
    private static BaseApplication instance = null;
    //主线程handler
    private static Handler mainHandler = null;
    //主线程looper
    private static Looper mainLooper = null;
    //主线程
    private static Thread mainThread = null;
    //主线程ID
    private static int threadId;
    /**
     * Static so it can be reached without a context; it is set in initWeixin and is null before
     * onCreate has run.
     */
    public static IWXAPI wxApi;
    public LocationHelper homeModule;
    public Vibrator vibrator;

    @Override
    public void onCreate() {
        // instance must be set before initRealm, which builds its configuration from
        // getInstance(). The Handler created below binds to the main looper because onCreate runs
        // on the main thread.
        super.onCreate();
        //app入口
        instance = this;
        //主线程handler
        mainHandler = new Handler();
        //主线程looper
        mainLooper = getMainLooper();
        //主线程Thread
        mainThread = Thread.currentThread();
        //主线程Id
        threadId = Process.myTid();
        //微信
        initWeixin();
        //bugly
        initBugly();
        // Registers the WeChat and QQ app keys with the Umeng share library's PlatformConfig.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //初始化Realm
        initRealm();
        //网络框架
        HttpManager.getInstance().init(this);
        // After the network: Glide takes the OkHttp client (with its huiaj.server interceptor) when
        // it is set up.
        //图片库
        initImageLoader();
        //滑动返回
        cn.bingoogolapple.swipebacklayout.BGASwipeBackManager.getInstance().init(this);
        //百度地图定位
        initBaiduMapAndVibrator();
        //清除标记
        initFlags();
        //GrowingIO
        initGrowingIO();
        // 初始化友盟
        initUmeng();
        initEmpty();


    }

    private void initEmpty() {

    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Turns on Umeng log output in every build, since no build check wraps it.
        UMConfigure.setLogEnabled(true);
    }

    /**
     * 初始化growingIO
     */
    private void initGrowingIO() {
        // Starts GrowingIO with id-based tracking and tracking of every fragment, tags data with a
        // fixed channel name and keeps debug mode off.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel("XXX应用商店")
                .setDebugMode(false));
    }

    /**
     * Creates the location helper and vibrator kept in the public fields, then initializes the
     * Baidu map SDK with the application context.
     */
    private void initBaiduMapAndVibrator() {
        homeModule = new LocationHelper(getApplicationContext());
        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Runs on every process start, so both flags are false at launch whatever the last session
     * stored.
     */
    private void initFlags() {
        AppSettings.setSystemCouponHasGet(false);
        AppSettings.setAdFlag(false);
    }

    private void initImageLoader() {
        ImageLoader2.init(getApplicationContext());
    }

    /**
     * Sets the configuration that Realm.getDefaultInstance() opens: a file named huiaj at schema
     * version 2. With deleteRealmIfMigrationNeeded, a stored file whose schema differs is deleted
     * instead of migrated, so the local cart rows are lost on such a change.
     */
    private void initRealm() {
        //realm 初始化
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(getInstance())
                .name("huiaj")
                .schemaVersion(2L)
                .deleteRealmIfMigrationNeeded()
                .build());
    }


    public static BaseApplication getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Named with a 2 because a static getMainLooper() would clash with the inherited instance
     * method Context.getMainLooper(), which Java rejects.
     */
    public static Looper getMainLooper2() {
        return mainLooper;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    /**
     * Holds the Linux thread id from Process.myTid(), not Thread.getId(), so compare it only with
     * other myTid() values.
     */
    public static int getMainThreadId() {
        return threadId;
    }


    /**
     * 初始化微信
     */
    private void initWeixin() {
        // Creates the API object with signature checking turned on (the true argument) and
        // registers the app id with WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化Bugly
     */
    private void initBugly() {
        // 自定义初始化（不自动检查更新）
        com.tencent.bugly.beta.Beta.autoInit = true;
        // Upgrades are not checked automatically at start, and Bugly's own setup waits 1000 ms.
        com.tencent.bugly.beta.Beta.autoCheckUpgrade = false;

        com.tencent.bugly.beta.Beta.initDelay = 1000;
        // 设置大图标
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置小图标
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新图片
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        // 设置sd卡的Download为更新资源保存目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        // The upgrade dialog may appear only while MainActivity is showing.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // Called after all Beta fields are set, because Bugly reads them during init; the false
        // argument keeps debug mode off.
        com.tencent.bugly.Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

}
