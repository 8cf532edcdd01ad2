/*
 * Offers two choices, reports the tapped one as an int code to a CloseChoiceListener, and closes
 * in both cases. The listener comes from setCloseListener; with none set, both buttons only close
 * the dialog. No full-screen style is set here: only the title is removed and the window
 * background made transparent.
 */
package com.pelbetra.huiaj.ui.dialog;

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

public class PayPwdCloseDialog extends DialogFragment {

    private CloseChoiceListener listener;

    public void setCloseListener(CloseChoiceListener listener){
        this.listener=listener;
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
        View view=inflater.inflate(R.layout.dialog_pay_pwd_close,container);
        // Sends 0 and then closes. The listener runs before dismiss, while the dialog is still
        // attached.
        view.findViewById(R.id.tv_pay_pwd_dialog_view_and_change).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener!=null){
                    listener.onChoice(0);
                }
                dismiss();
            }
        });
        // Sends 1 for this button, again before dismissing.
        view.findViewById(R.id.tv_pay_pwd_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener!=null){
                    listener.onChoice(1);
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * This dialog sends only 0 or 1, and exactly one call per tap.
     */
    public interface CloseChoiceListener{

        /**
         * 0：查看并修改 1：关闭
         */
        void onChoice(int choice);

    }

}
