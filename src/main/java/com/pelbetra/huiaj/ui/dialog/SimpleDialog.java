/*
 * Builds a titled message dialog. The Builder stores the title, the message, two button texts with
 * their listeners and a centering flag; create inflates the layout, binds both buttons and returns
 * the dialog without showing it. A null text hides its button, and the divider shows only when
 * both texts are set.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

/**
 * 带标题的提示对话框：标题、提示文字，positive 按钮在左，right 按钮在右
 */
public class SimpleDialog extends BaseDialog {

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * positive 按钮回调 BUTTON_POSITIVE，right 按钮回调 BUTTON_NEGATIVE；没有监听的按钮点击后直接关闭
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String rightText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener rightListener;
        /**
         * Defaults to false, so the message is start-aligned unless the caller asks for centering.
         */
        private boolean messageCentered;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setMessageCentered(boolean messageCentered) {
            this.messageCentered = messageCentered;
            return this;
        }

        public SimpleDialog create() {
            final SimpleDialog dialog = new SimpleDialog(context, R.style.Dialog);
            // With a null parent, the inflater ignores the layout params on the root view.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
            ((TextView) layout.findViewById(R.id.tv_simple_dialog_title)).setText(title);
            TextView messageView = (TextView) layout.findViewById(R.id.tv_simple_dialog_message);
            messageView.setText(message);
            // START follows the layout direction, so in right-to-left locales the text aligns
            // right.
            messageView.setGravity(messageCentered ? Gravity.CENTER : Gravity.START);
            bindButton(dialog, (TextView) layout.findViewById(R.id.tv_simple_dialog_left), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.tv_simple_dialog_right), rightText,
                    rightListener, DialogInterface.BUTTON_NEGATIVE);
            // With only one text set, a single button shows and no divider.
            if (positiveText == null || rightText == null) {
                layout.findViewById(R.id.v_simple_dialog_divider).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final SimpleDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Null text hides the button and attaches no handler. An empty string still shows it.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener must dismiss the dialog itself, because this branch does not
                    // call dismiss.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
