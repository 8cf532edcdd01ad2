/*
 * Shows a transparent, title-less popup from the sign layout that closes itself two seconds after
 * it starts. onStart posts a delayed dismissAllowingStateLoss on a handler owned by the instance.
 * onDismiss clears every pending message on that handler, so no close fires for a dialog that is
 * already gone.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelbetra.huiaj.R;

public class SignDialog extends DialogFragment {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and the
     * delayed close runs on that thread.
     */
    private SignDelayHandler handler = new SignDelayHandler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.toast_sign, container);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            super.onDismiss(dialogInterface);
            // This removal runs only after super.onDismiss succeeds; if super throws
            // IllegalStateException, the removal is skipped.
            handler.removeCallbacksAndMessages(null);
        }catch (IllegalStateException e){
            // 忽略状态异常
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (handler != null){
            // Each onStart posts a new callback, so coming back to the foreground starts a fresh
            // timer alongside any that are still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The app may have gone to the background, its state saved, within the 2000 ms.
                    dismissAllowingStateLoss();
                }
            },2000);
        }
    }

    static class SignDelayHandler extends Handler {}

}
