/*
 * Reports whether two apps are installed by looking up their package names; the package manager
 * throws NameNotFoundException for a missing package, which becomes false.
 */
package com.pelbetra.huiaj.utils;

import android.content.pm.PackageManager;

/**
 * 第三方应用是否已安装（分享前检查）
 */
public class AppInstallUtils {

    public static boolean isWeChatInstalled() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isQQInstalled() {
        return isInstalled("com.tencent.mobileqq");
    }

    private static boolean isInstalled(String packageName) {
        try {
            AppHelper.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
