/*
 * Static helpers built on the BaseApplication instance: resource lookup, dp/px conversion, posting
 * work to the main handler, and the app's NormalDialog prompts. They also cover the login gate,
 * view snapshots and HTTP status checks. Login state for checkLogin and checkMemberStatus comes
 * from the "islogin" flag in SharedPrefsHelper. Both buttons of the logout dialog wipe the user
 * session and the local cart through clearUserData. They then start a new screen and close every
 * activity tracked by AppManager.
 */
package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.event.ShoppingCartEvent;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.community.CompleteAddressActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.OrderDownTimeDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShoppingCartHelper;
import com.pelbetra.huiaj.ui.mine.UserFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import dravalin.com.commonlibrary.log.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class AppHelper {
    /**
     * 获取上下文
     */
    public static Context getAppContext() {
        // Most helpers below resolve resources and inflate layouts through this application
        // instance, so they need no activity but carry no activity theme.
        return BaseApplication.getInstance();
    }

    /**
     * 获取主线程
     */
    public static Thread getMainThread() {
        return BaseApplication.getMainThread();
    }

    /**
     * 获取主线程ID
     */
    public static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * 把密度转换成像素
     */
    public static int dp2px(float dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input: with
        // density 1.5, 10dp gives 15.0 + 0.5 = 15.5, which becomes 15; with density 2.0, 10.5dp
        // gives 21.5, which becomes 21.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 把像素转换成密度
     */
    public static int px2dp(int px) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 25px at density 2.0 gives 12.5 + 0.5 = 13.0, which
        // becomes 13dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取handler
     */
    public static Handler getMainHandler() {
        return BaseApplication.getMainHandler();
    }

    /**
     * 在主线程延时执行任务
     */
    public static boolean postDelayed(Runnable r, long delayMillis) {
        // The Runnable runs on the main handler's looper after the delay; the return is false when
        // the message could not be queued.
        return getMainHandler().postDelayed(r, delayMillis);
    }

    /**
     * 在主线程执行任务
     */
    public static boolean post(Runnable r) {
        return getMainHandler().post(r);
    }

    /**
     * 移除执行回调
     */
    public static void removeCallbacks(Runnable r) {
        // Only pending posts of this exact Runnable instance are dropped; a run already in
        // progress is not stopped.
        getMainHandler().removeCallbacks(r);
    }

    /**
     * 返回一个布局文件对象
     */
    public static View inflateLayout(int resId) {
        // With a null root the inflated view gets no layout params from its XML layout_*
        // attributes until it is added to a parent.
        return LayoutInflater.from(BaseApplication.getInstance()).inflate(resId, null);
    }

    /**
     * 返回一个布局文件对象, 需要上下文对象
     */
    public static View inflateLayout(Context context, int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    public static View inflateLayout(Context context, int layoutId, ViewGroup parent, boolean attach) {
        // Given a parent, the root's layout_* attributes are resolved against it; with attach true
        // the view is added to the parent and the parent is what gets returned.
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }

    /**
     * 获取resource
     */
    public static Resources getResources() {
        return getAppContext().getResources();
    }

    /**
     * 获取字符串
     */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * 获取字符串数组
     */
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * 获取尺寸
     */
    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * 获取图片
     */
    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * 获取颜色列表
     */
    public static ColorStateList getColorStateList(int id) {
        return getResources().getColorStateList(id);
    }

    /**
     * 判断当前是否在主线程运行
     */
    public static boolean isMainThread() {
        // 当前线程的id
        int curThreadId = Process.myTid();
        // Compares the calling thread's kernel thread id with the main thread id kept by
        // BaseApplication.
        if (curThreadId == getMainThreadId()) {
            return true;
        }
        return false;
    }

    /**
     * 执行安全的任务，这个任务可能执行在子线程，也可能执行在主线程
     */
    public static void runOnMainThread(Runnable r) {

        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is only queued, so the caller cannot assume it has run yet.
        if (isMainThread()) {
            // 执行主线程的任务
            r.run();
        } else {
            post(r);
        }
    }


    public static void showConfirmDialog(Activity context, String message, boolean cancelable, boolean outsidecancle, DialogInterface.OnClickListener onclicklistener) {
        // A single-button alert whose button label is fixed to "确定".
        showAlertDialog(context, message, "确定", cancelable, outsidecancle, onclicklistener);
    }

    public static void showAlertDialog(final Activity context, String message, String lbutton, boolean cancelable, boolean outsidecancle, DialogInterface.OnClickListener onclick) {
        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        ///设置提示信息
        builder.setMessage(message);
        // Only a left button is set; the given listener decides what a click does.
        builder.setLeftButton(lbutton, onclick);
        NormalDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsidecancle);
        // The instance is shown through the GrowingIO VdsAgent when it is a Dialog, and through a
        // plain show() otherwise; every dialog in this class follows the same pattern.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }


    /**
     * 显示未填写地址dialog
     */
    public static void showIncompleteAddressDialog(final Activity activity) {
        final NormalDialog.Builder builder = new NormalDialog.Builder(activity);
        ///设置提示信息
        builder.setMessage("您未完善配送信息，请完善");
        // "取消" only dismisses, leaving the delivery address incomplete.
        builder.setLeftButton("取消", new
                DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });

        builder.setRightButton("去完善", new
                DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The dialog is dismissed before CompleteAddressActivity starts, so it is
                        // not left over the activity that opened it.
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, CompleteAddressActivity.class));
                    }
                });
        builder.setRightTextColor(R.color.Text_Color);
        NormalDialog dialog = builder.create();
        // Neither touching outside nor back closes this prompt, so the user must pick one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is skipped when the activity is finishing, so no window is attached to a
        // screen that is going away.
        if (!activity.isFinishing()) {
            LogUtil.logJson("activcity is alive");
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    /**
     * 显示完善信息的dilaog
     */
    public static void showCompleteInfoDialog(final Activity activity) {
        final NormalDialog.Builder builder = new NormalDialog.Builder(activity);
        ///设置提示信息
        builder.setMessage("您未完善配送信息，请完善");
        builder.setLeftButton("立即完善", new
                DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, CompleteAddressActivity.class));
                    }
                });
        // No cancel flags and no finishing check are applied here, so the dialog keeps whatever
        // defaults NormalDialog.Builder gives.
        final NormalDialog dialog = builder.create();
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * 显示送货时间
     */
    public static void showOrderDownTimeDialog(Activity activity) {
        LogUtil.logJson("getOrderDownTime", AppSettings.getOrderDownTime());
        // The stored order cut-off time from AppSettings is formatted by
        // TimeUtils.formatHourMinute for display; the dismiss callback does nothing.
        OrderDownTimeDialog orderDownTimeDialog = OrderDownTimeDialog.newInstance(TimeUtils.formatHourMinute(AppSettings.getOrderDownTime()), new OrderDownTimeDialog.DownTimeDismissListener() {
            @Override
            public void onDismissed() {
            }
        });
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (!(orderDownTimeDialog instanceof DialogFragment)) {
            orderDownTimeDialog.show(fragmentManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) orderDownTimeDialog, fragmentManager, "");
        }
    }


    /**
     * 显示账号异常
     */

    public static void showLogoutDialog(String message, final Activity activity) {
        final NormalDialog.Builder builder = new NormalDialog.Builder(activity);
        //设置提示信息
        builder.setMessage(message);
        builder.setLeftButton("退出账号", new
                DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        ///退出账号清除缓存数据
                        dialog.dismiss();
                        // The order is: the session is cleared, then the local cart, then
                        // MainActivity starts. startActivity returns before the new screen is
                        // created, so the finishAllActivities call that follows closes the
                        // existing screens.
                        UserSession.clearUserData();
                        clearUserData();
                        Intent mainAcitvity = new Intent(activity, MainActivity.class);
                        mainAcitvity.putExtra("result", "");
                        activity.startActivity(mainAcitvity);
                        AppManager.getInstance().finishAllActivities();
                    }
                });

        builder.setRightButton("重新登录", new
                DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        UserSession.clearUserData();
                        // Same cleanup as "退出账号", but the user is sent to LoginActivity instead of
                        // MainActivity.
                        clearUserData();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        AppManager.getInstance().finishAllActivities();
                    }
                });
        final NormalDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled, so the user must either log out or log in again.
        dialog.setCancelable(false);
        if (!activity.isFinishing()) {
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    /**
     * 清除相关数据
     */
    private static void clearUserData() {
        // Cart rows are cleared between getRealm and closeRealm. The cart state and the stored
        // order count (reset to 0) come next. The clear_shopping_cart event is posted last, after
        // the data is gone, so listeners refresh from an empty cart.
        GoodsDao.getRealm();
        GoodsDao.getShopCartDao().clearAll();
        ShoppingCartHelper.resetCartState();
        SharedPrefsHelper.putInt(getAppContext(), AppState.orderNumbKey, 0);
        GoodsDao.closeRealm();
        EventBusUtils.postEvent(new ShoppingCartEvent("clear_shopping_cart"));

    }

    /**
     * 这个方法执行时，直接判断是否已经登录，如果没有登录则提示要求登录
     */
    public static boolean checkLogin(Context context) {
        return checkLogin(context, true);
    }

    /**
     * 这个方法执行时，直接判断是否已经登录，如果没有登录则提示要求登录
     */
    public static boolean checkLogin(Context context, boolean needCallBack) {
        boolean result = true;
        // When not logged in, LoginActivity is started from the given context and false is
        // returned, so the caller should stop its own action; logged-in users get true with no
        // side effect.
        if (!SharedPrefsHelper.getBooleanDefault(getAppContext(), "islogin")) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (needCallBack) {
                // With needCallBack, the login screen is told to return afterwards and that the
                // request came from UserFragment.FROM_USER_INFO.
                intent.putExtra(LoginActivity.needCallBackKey, true);
                intent.putExtra(LoginActivity.advancePageKey, UserFragment.FROM_USER_INFO);
            }
            context.startActivity(intent);
            result = false;
        }
        return result;
    }

    /**
     * 截图
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);

        // getDrawingCache can return null, for example for a view with zero size, and then this
        // method returns null.
        view.buildDrawingCache(true);
        Bitmap b = view.getDrawingCache();
        Bitmap bmp = null;
        if (b != null) {
            // The cache is copied, so the returned bitmap stays valid after the drawing cache is
            // disabled on the next line.
            bmp = Bitmap.createBitmap(b);
            view.setDrawingCacheEnabled(false);
        }
        return bmp;
    }


    /**
     * 获取地址的http状态码
     *
     * @param url url
     * @return int status code
     */
    public static int getHttpStatusCode(String url) {
        // The result stays -1 when the request throws an IOException, so callers can tell a
        // failure apart from a real status code.
        int statusCode = -1;
        HttpResponse httpResponse;
        HttpClient client = new DefaultHttpClient();
        try {
            // A HEAD request fetches only the status line and headers; it blocks the calling
            // thread until the server answers.
            HttpHead request = new HttpHead(url);
            httpResponse = client.execute(request);
            statusCode = httpResponse.getStatusLine().getStatusCode();
        } catch (IOException ioe) {
        } finally {
            // The connection manager is shut down in finally, so connections are released on both
            // the success path and the failure path.
            client.getConnectionManager().shutdown();
        }
        return statusCode;
    }

    /**
     * 检查账号状态
     */

    public static int checkMemberStatus(Context activity) {
        // A logged-out user always gets 0 and sees no dialog.
        if (SharedPrefsHelper.getBooleanDefault(getAppContext(), "islogin")) {
            // The stored "ismember" code is mapped as follows: 1 shows the suspended-account
            // notice and returns 1, 2 returns 2 with no UI, and anything else (default 0) returns
            // 0.
            switch (SharedPrefsHelper.getInt(getAppContext(), "ismember", 0)) {
                case 1:
                    NormalDialog.Builder builder = new NormalDialog.Builder(activity);
                    ///设置提示信息
                    builder.setMessage("您的帐号已暂停使用");
                    builder.setLeftButton("好的", new
                            DialogInterface.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            });
                    NormalDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    // Here the Context is cast to Activity, so callers must pass an Activity for
                    // the suspended case.
                    if (!((Activity) activity).isFinishing()) {
                        if (!(dialog instanceof Dialog)) {
                            dialog.show();
                        } else {
                            VdsAgent.showDialog((Dialog) dialog);
                        }
                    }
                    return 1;

                case 2:
                    return 2;
                default:
                    return 0;
            }
        }
        return 0;
    }

}
