/*
 * Shows a full-screen notice with two buttons that both close it. One first records the "never
 * show" choice through AppSettings; the other only closes. A DiscountDismissListener can be stored
 * through setDismissListener.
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
import com.pelbetra.huiaj.prefs.AppSettings;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class OverDiscountDialog extends DialogFragment {

    private DiscountDismissListener listener;

    /**
     * 设置Dialog被销毁时的监听
     */
    public void setDismissListener(DiscountDismissListener listener) {
        this.listener = listener;
    }

    public static OverDiscountDialog newInstance() {
        return new OverDiscountDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses a full-screen theme without a title bar. setStyle has to run in onCreate, before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        View view = inflater.inflate(R.layout.dialog_over_discount, container);
        view.findViewById(R.id.tv_never_show).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Writes the never-show flag before closing. Only this button writes it in this
                // file, so closing with the back key or with the other button leaves the setting
                // as it was.
                AppSettings.setOverDiscountDialog(true);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_i_known).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes without touching AppSettings.
                dismiss();
            }
        });
        return view;
    }

    public interface DiscountDismissListener {
        /**
         * dialog被销毁时回调
         */
        void onDismissed();
    }

    /**
     * Dialog被销毁时只调用父类实现，Back 关闭时也移除本 Fragment
     *
     * @param dialog 被销毁的Dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
