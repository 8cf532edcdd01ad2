// Stand-in for Tencent Bugly's Beta upgrade module (see Bugly.java for why Bugly is not used): holds the
// settings the app gives; there is no upgrade server, so no upgrade is ever known and a check finds none.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Upgrade settings and checks. */
public class Beta {

    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    private static int checks;

    /** The upgrade known from the last check: none. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    public static synchronized void checkUpgrade(boolean isManual, boolean isSilence) {
        checks++;
    }

    /** How many upgrade checks were made. */
    public static synchronized int getCheckCount() {
        return checks;
    }
}
