/*
 * Keeps a process-wide list of activities so that screens can be closed by instance, by exact
 * class or all at once, for example after logout. It also offers a restart and reads version,
 * device id and model strings. Screens must be registered through addActivity before any finish
 * method is used, because that call creates the shared list.
 */
package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppManager {


    /**
     * Static and shared by the singleton; addActivity creates it lazily, and the finish methods
     * read it without a null check.
     */
    private static CopyOnWriteArrayList<Activity> activities;

    private AppManager() {
    }

    /**
     * 利用静态内部类实现单例模式
     */
    public static AppManager getInstance() {
        // SingletonHolder is initialised on the first call here, and JVM class initialisation
        // creates INSTANCE exactly once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类
     */
    private static class SingletonHolder {

        private static final AppManager INSTANCE = new AppManager();

    }


    public void addActivity(Activity activity) {
        if (activities == null) activities = new CopyOnWriteArrayList<>();
        activities.add(activity);
    }


    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is dropped from the registry before finish(), so it is not finished
            // again by a later bulk call.
            activities.remove(activity);
            activity.finish();
        }
    }


    public void finishActivitiesByClass(Class<?> cls) {
        // CopyOnWriteArrayList iterates a snapshot, so finishActivity may remove entries inside
        // this loop; only the exact class matches, not subclasses.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }


    public void finishActivitiesOfClasses(ArrayList<Class> cls) {
        for (Activity activity : activities) {
            // A null list finishes nothing; contains also matches exact classes only.
            if (cls != null && cls.contains(activity.getClass())) {
                finishActivity(activity);
            }
        }
    }


    public void finishAllActivities() {
        // Each live entry is finished without per-item removal, and the whole list is emptied
        // afterwards.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }


    public void restartApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // After closing tracked screens, the process asks ActivityManager to restart the
            // package and then exits with System.exit(0); any exception is only printed.
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersionLabel() {
        String labName = "";
        try {
            PackageInfo pi = AppHelper.getAppContext().getPackageManager().getPackageInfo(AppHelper.getAppContext().getPackageName(), 0);
            // The label has the form "安卓版本：" followed by versionName, with a fixed fallback text
            // if the package lookup fails.
            labName = "安卓版本：" + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            labName = "安卓没找到版本号";
        }
        return labName;
    }


    public static String getVersionName() {
        String versionName = "";
        try {
            // Returns an empty string when the package info cannot be found.
            versionName = AppHelper.getAppContext().getPackageManager().getPackageInfo(AppHelper.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getDeviceId() {
        LogUtil.logJson("设备唯一标识符", DeviceUtils.getUniqueId(AppHelper.getAppContext()));
        // DeviceUtils.getUniqueId is called twice, once for the log and once for the return value.
        return DeviceUtils.getUniqueId(AppHelper.getAppContext());
    }

    public static String getDeviceModel() {
        // Gives "manufacturer:model", for example "Acme:X1" when MANUFACTURER is Acme and MODEL is
        // X1.
        return Build.MANUFACTURER + ":" + Build.MODEL;
    }
}
