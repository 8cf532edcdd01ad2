package com.pelbetra.huiaj.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbetra.huiaj.R;

import org.robolectric.shadows.ShadowToast;

/** What the user sees and does in the mine screens' tests: the toast's text, a tap. */
public final class Shown {

    private Shown() {
    }

    /** The text of the last toast: ToastUtils shows its own view, whose R.id.text holds it. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** A tap, then the main looper runs so the next tap is taken (ButterKnife debounces). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
