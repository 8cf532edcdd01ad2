/*
 * Shows a tip with one button. Tapping it tells an optional PermissionConfirmListener and then
 * closes the dialog. Every dismissal, whether from that button or otherwise, also reaches an
 * optional PermissionDismissListener, so after a confirm tap the caller gets onConfirmed first and
 * then onDismissed. No full-screen style is set: only the title is removed and the window
 * background made transparent.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PushRequestDialog extends DialogFragment {
    private PermissionDismissListener dismissListener;
    private PermissionConfirmListener confirmListener;

    public void setConfirmListener(PermissionConfirmListener listener){
        confirmListener=listener;
    }

    public void setDismissListener(PermissionDismissListener listener) {
        this.dismissListener=listener;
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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_push_permission_tip,container);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The confirm callback runs before dismiss, while the dialog is still attached.
                if(confirmListener!=null){
                    confirmListener.onConfirmed();
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also fires when the dialog is closed with the back key, and then onConfirmed is never
        // called. A caller can tell the two cases apart by whether onConfirmed came first.
        if(dismissListener!=null){
            dismissListener.onDismissed();
        }
    }

    public interface PermissionDismissListener{
        void onDismissed();
    }

    public interface PermissionConfirmListener{
        void onConfirmed();
    }

}
