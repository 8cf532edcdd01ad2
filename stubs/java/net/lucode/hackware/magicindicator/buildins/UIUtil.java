// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.UIUtil (library not served).
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for the indicator views. */
public final class UIUtil {

    private UIUtil() {
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
