/*
 * Shows one text, downTime, with a confirm button that closes the dialog, and tells an optional
 * DownTimeDismissListener whenever the dialog is dismissed. The listener can be given to
 * newInstance or to setDismissListener, and whichever call comes last wins. show swallows
 * IllegalStateException, so a show that the fragment manager refuses is dropped without any
 * callback.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class OrderDownTimeDialog extends DialogFragment{

    private String downTime;
    private DownTimeDismissListener dismissListener;
    public static OrderDownTimeDialog newInstance(String downTime,DownTimeDismissListener dismissListener){
        OrderDownTimeDialog orderDownTimeDialog = new OrderDownTimeDialog();
        // Kept as plain fields rather than fragment arguments; downTime is read only in
        // onCreateView.
        orderDownTimeDialog.downTime = downTime;
        orderDownTimeDialog.dismissListener = dismissListener;
        return orderDownTimeDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // downTime and the listener are kept on this instance only: a dialog that the framework
        // recreates, as on a rotation, has neither and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.orderdown_dialog,container);
        TextView tvOrderDownTime = (TextView) view.findViewById(R.id.tv_order_downtime);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        tvOrderDownTime.setText(downTime);

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // dismiss() ends in onDismiss, so closing with the confirm button also fires the
                // dismiss callback.
                dismiss();
            }
        });
        return view;
    }

    /**
     * 设置Dialog被销毁时的监听
     */
    public void setDismissListener(DownTimeDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    /**
     * 监听Dialog被销毁时
     * @param dialog 被销毁的Dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every close that reaches onDismiss, including the confirm button and the back
        // key. After a recreation the listener field is null, so the close made in onCreate
        // reports nothing.
        if(dismissListener != null){
            dismissListener.onDismissed();
        }
    }

    /**
     * 捕获显示Dialog时的IllegalStateException
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a fragment transaction, and that commit throws IllegalStateException
        // once the host has saved its state. Here the exception is swallowed, so the dialog is
        // simply not shown.
        try {
            super.show(manager, tag);
        }catch (IllegalStateException e){
        }
    }

    public interface DownTimeDismissListener{
        /**
         * dialog被销毁时回调
         */
        void onDismissed();
    }

}
