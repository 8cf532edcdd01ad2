/*
 * Popup with a code field plus OK and cancel buttons. OK hands the typed text to a submit
 * listener, and cancel dismisses. onCreateView inflates the layout and looks up the three views
 * before bindEvents wires them, so that order must stay. The popup never closes itself on OK; what
 * happens after a submit is left to the listener. Like the other popups here, it closes if the
 * framework recreates it.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CouponExchangeDialog extends DialogFragment {

    private CodeSubmitListener submitListener;

    /**
     * These views are set in onCreateView and stay null until then.
     */
    EditText codeEdit;
    TextView cancelView;
    TextView okView;

    public void setSubmitListener(CodeSubmitListener submitListener) {
        this.submitListener = submitListener;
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
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_coupon_exchange, container);
        codeEdit = (EditText) view.findViewById(R.id.et_coupon_exchange_code);
        cancelView = (TextView) view.findViewById(R.id.tv_coupon_exchange_cancel);
        okView = (TextView) view.findViewById(R.id.tv_coupon_exchange_ok);
        // Runs after the three lookups because it attaches listeners to all of them.
        bindEvents();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void bindEvents() {
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The OK button turns gray when the field is empty and orange otherwise. This is
                // only visual: OK still delivers "" from an empty field.
                if (codeEdit.getText().toString().equals(""))
                    okView.setBackgroundResource(R.drawable.btn_bg_fill_g);
                else
                    okView.setBackgroundResource(R.drawable.btn_bg_fill_o);
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With no listener the tap does nothing. With one, the raw untrimmed text is
                // passed on and the popup stays open.
                if (submitListener != null) {
                    submitListener.onSubmit(codeEdit.getText().toString());
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                CouponExchangeDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the field's text exactly as typed, which can be empty.
     */
    public interface CodeSubmitListener {
        void onSubmit(String code);
    }
}
