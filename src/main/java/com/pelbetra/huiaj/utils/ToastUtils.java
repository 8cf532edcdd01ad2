package com.pelbetra.huiaj.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示Toast的工具类
 */
public class ToastUtils {

    private Toast toast;
    private View toastView;

    /** Singleton. */
    private ToastUtils() {
    }

    /**
     * Returns the unique instance of this class.
     *
     * @return    the unique instance.
     */
    public static ToastUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holds unique instance of ToastUtils.
     */
    private static class InstanceHolder {

        /** The unique instance. */
        private static ToastUtils INSTANCE = new ToastUtils();

    }

    /**
     * 显示Toast（纯文本）
     * @param context
     * @param msg
     */
    public void show(Context context,String msg) {
        show(context, null, msg);
    }
    public void show(String msg) {
        Context context= AppHelper.getAppContext();
        show(context, null, msg);
    }

    /**
     * 显示Toast（可指定父布局）
     * @param context
     * @param root
     * @param msg
     */
    public void show(final Context context, ViewGroup root, final String msg) {
        // The view is inflated only once, with the application context. When root is non-null,
        // it only supplies layout params; the view is not attached to it.
        if (toastView == null) {
            toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_haj, root, false);
        }
        TextView TxtViewMsg = (TextView) toastView.findViewById(R.id.text);
        TxtViewMsg.setText(msg);

        // The Toast is built with the application context. Later calls reuse it, whatever
        // context they supply.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
        } else {
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        Toast shownToast = toast;
        // The instanceof check holds for any non-null Toast, so VdsAgent.showToast is the path
        // taken.
        if (shownToast instanceof Toast) {
            VdsAgent.showToast(shownToast);
        } else {
            shownToast.show();
        }
    }

    /**
     * 不推荐：谨慎使用超过3.5s或者没有必要
     * 显示更长时间的Toast
     * @param toast
     * @param duration 自定义可以超过3.5s
     */
    public void showForDuration(final Toast toast, int duration){

        final Timer timer = new Timer();
        final Timer stopTimer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run(){
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            }
        }, 0, 3000); //定时设置为小于toast最大的持续时间

        stopTimer.schedule(new TimerTask() {
            @Override
            public void run(){
                toast.cancel();
                timer.cancel();
                stopTimer.cancel();
            }
        }, duration); //设置自定义持续时间
    }


}
