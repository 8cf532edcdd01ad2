/*
 * Popup that shows a failure message given to newInstance and reports its dismissal to an optional
 * listener. newInstance also stores a LayoutInflater from the given context, but onCreateView
 * inflates with the inflater the framework passes in. show swallows IllegalStateException, so a
 * show that the fragment manager refuses is dropped without any report. A retry listener can also
 * be stored on the instance.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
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

public class CouponsExchangeFaileDialog extends DialogFragment {


    private DismissListener dismissListener;
    private ActionListener actionListener;
    private LayoutInflater inflater;
    private String message;


    public static CouponsExchangeFaileDialog newInstance(Context context, String message) {
        CouponsExchangeFaileDialog dialog = new CouponsExchangeFaileDialog();
        dialog.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.message = message;
        return dialog;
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

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.coupon_exchangce_failure_dialog, container);
        TextView messageView = (TextView) view.findViewById(R.id.tv_coupon_exchange_failure_sorry);
        // The message is read from the instance field, which newInstance set; a recreated popup
        // has none, but it dismisses in onCreate.
        messageView.setText(message);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the fragment manager throws IllegalStateException, for example after the host has
        // saved its state, the popup simply does not appear and the caller is not told.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismiss handling, whatever closed the popup.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onRetry();
    }

    public interface DismissListener {
        void onDismissed();
    }
}
