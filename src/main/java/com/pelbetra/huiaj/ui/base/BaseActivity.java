/*
 * Base activity for the app's screens. Each instance locks itself to portrait, joins AppManager on
 * create and leaves it on destroy, and sets up left-edge swipe-back. It reports page start, page
 * end and session time to Umeng around resume and pause. onCreate creates swipeBackHelper before
 * anything can call onBackPressed, which dereferences it. Permission helpers let subclasses check
 * and request permissions; results are routed by request codes 1 to 4 to empty hooks that
 * subclasses may override.
 */
package com.pelbetra.huiaj.ui.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * As the swipe-back delegate, this class answers the helper's callbacks below; swiping is always
 * supported.
 */
public class BaseActivity extends AppCompatActivity implements cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.Delegate {
    /**
     * This is static and shared by all BaseActivity subclasses. Each onCreate overwrites it with
     * the simple name of the most recently created activity.
     */
    protected static String pageName = null;
    /**
     * Created in onCreate through getViewDelegate, so it is non-null for the rest of the
     * activity's life.
     */
    protected ViewDelegate viewDelegate;
    protected cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = this.getClass().getSimpleName();
        //横竖屏幕切换时禁止自动旋转屏幕
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().addActivity(this);
        initSwipeBack();
        getViewDelegate();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng gets the runtime class name directly rather than the static pageName, which
        // another activity may have overwritten.
        MobclickAgent.onPageStart(getClass().getSimpleName());//统计页面
        MobclickAgent.onResume(this);   //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 检查权限
     *
     * @param permissions 需要的权限
     * @return 全部已授权时返回 true
     */
    public boolean hasPermissions(String... permissions) {
        // Returns false at the first denied permission; an empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppHelper.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限请求
     *
     * @param code        请求码
     * @param permissions 请求的权限
     */
    public void askPermissions(int code, String... permissions) {
        // Asynchronous; the answer arrives later in onRequestPermissionsResult with the same code.
        ActivityCompat.requestPermissions(this, permissions, code);
    }

    /**
     * 授权结果回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 回传结果 0: 成功 -1: 失败
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 1 to 4 reach a hook, and any other code is ignored. Hooks get no arguments
        // and run whatever grantResults holds, so a hook that needs the outcome can call
        // hasPermissions again. For example, askPermissions(2, ...) later calls onRequestCode2
        // whether the user allowed or refused.
        switch (requestCode) {
            case 1:
                onRequestCode1();
                break;
            case 2:
                onRequestCode2();
                break;
            case 3:
                onRequestCode3();
                break;
            case 4:
                onRequestCode4();
                break;
        }
    }

    public void onRequestCode1() {
    }

    public void onRequestCode2() {
    }

    public void onRequestCode3() {
    }

    public void onRequestCode4() {
    }

    /**
     * Called from onCreate; tracks only swipes that start at the left edge, draws a shadow that
     * fades during the swipe, and uses a swipe threshold of 0.3f.
     */
    private void initSwipeBack() {
        // 配置滑动返回
        swipeBackHelper = new cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper(this, this);
        swipeBackHelper.setSwipeBackEnable(true);
        swipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        swipeBackHelper.setIsWeChatStyle(true);
        swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        swipeBackHelper.setIsNeedShowShadow(true);
        swipeBackHelper.setIsShadowAlphaGradient(true);
        swipeBackHelper.setSwipeBackThreshold(0.3f);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Reached when a swipe completes; the helper then performs the backward navigation.
        swipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when swipeBackHelper.isSliding() returns false.
        if (!swipeBackHelper.isSliding()) {
            super.onBackPressed();
        }
    }

    /**
     * Creates the delegate on the first call and returns the same instance afterwards.
     */
    public ViewDelegate getViewDelegate() {
        if (viewDelegate == null) {
            viewDelegate = ViewDelegateImpl.create(this);
        }
        return viewDelegate;
    }

}
