/*
 * Shows a title and one edit field filled with the given text. OK passes the trimmed input to the
 * listener and then dismisses; cancel only dismisses. The title, text and listener are fixed at
 * construction and bound in onCreate.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

/**
 * 输入对话框：标题、一行输入框，确定时把输入内容交给 ConfirmListener
 */
public class InputDialog extends BaseDialog {
    private final String title;
    private final String text;
    private final ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm(String text);
    }

    public InputDialog(Context context, String title, String text, ConfirmListener listener) {
        super(context, R.style.Dialog);
        this.title = title;
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.tv_input_dialog_title)).setText(title);
        final EditText input = (EditText) findViewById(R.id.et_input_dialog);
        input.setText(text);
        // Puts the cursor after the prefilled text. This is skipped for null, where length() would
        // throw.
        if (text != null) input.setSelection(text.length());
        findViewById(R.id.tv_input_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_input_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still lets OK close the dialog. As an example, input "  ab "
                // reaches the listener as "ab".
                if (listener != null) listener.onConfirm(input.getText().toString().trim());
                dismiss();
            }
        });
    }
}
