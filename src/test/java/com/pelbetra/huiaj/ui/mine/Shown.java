package com.pelbetra.huiaj.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

/** What the user does in the mine screens' tests: a tap. */
public final class Shown {

    private Shown() {
    }

    /** A tap, then the main looper runs so the next tap is taken (ButterKnife debounces). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
