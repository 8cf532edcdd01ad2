/*
 * Reports whether the app's process is in the foreground and whether given runtime permissions are
 * granted. Every method is static and keeps no state, reading live values from ActivityManager or
 * ContextCompat on each call.
 */
package com.pelbetra.huiaj.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class PermissionUtils {

    /**
     * 判断app是否在后台
     * @param context
     * @return
     */
    public static boolean isAppInBackground(Context context){
        // Stays true unless a foreground match is found on either branch below.
        boolean inBackground = true;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, a process counts only when its importance is exactly IMPORTANCE_FOREGROUND
        // and this app's package is in its package list.
        if (android.os.Build.VERSION.SDK_INT > 20) {
            List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            inBackground = false;
                        }
                    }
                }
            }
        } else {
            // Up to API 20, only the most recent task is checked, and its top activity must belong
            // to this package.
            List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                inBackground = false;
            }
        }
        return inBackground;
    }

    public static boolean lacksLocationPermission(Context context) {
        // True only for PERMISSION_DENIED; coarse location is not checked.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Api23以上检测权限，防止Crash
     * @param context
     * @param permissions
     * @return
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        boolean result=true;
        // Below API 23 the loop is skipped and true is returned, because those versions grant
        // permissions at install time. Passing no permissions also gives true, and the first
        // ungranted permission stops the loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    result=false;
                    break;
                }
            }
        }
        return result;
    }


}
