/*
 * Shows a location-permission tip with a single OK button that dismisses it; onDismiss then
 * reports the close on the event bus, so the host reacts the same way whatever closed the dialog.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.event.PageEvent;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LocationPermissionTipDialog extends DialogFragment {
    /**
     * Stored by setCallback and kept only on this instance.
     */
    private ConfirmCallback callback;

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What the caller hands in is kept on this instance only: a popup that the framework
        // recreates, as on a rotation, has none of it and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog gets its content, which DialogFragment
        // sets after onCreateView returns; the zero-color drawable makes the window background
        // transparent.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_location_permission_tip, container);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // OK does nothing but dismiss; the event is posted from onDismiss rather than
                // here, so it also fires when back closes the dialog.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        return view;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Every dismissal, by OK or otherwise, posts PageEvent "home" through EventBusUtils.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        EventBusUtils.postEvent(new PageEvent("home"));

    }
}
