/*
 * Builds a message dialog with up to two buttons. The Builder collects texts, listeners and an
 * optional right-button color; create then inflates the layout, binds each button and returns the
 * dialog without showing it. A button whose text is null is hidden, and the divider stays only
 * when both texts are set.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

/**
 * 提示对话框：一段提示文字，左右两个按钮；只设置了一个按钮时只显示一个
 */
public class NormalDialog extends BaseDialog {

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 左按钮回调 BUTTON_NEGATIVE，右按钮回调 BUTTON_POSITIVE；没有监听的按钮点击后直接关闭
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String leftText;
        private String rightText;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;
        /**
         * A color resource id. The default 0 means unset, so the layout's own color stays.
         */
        private int rightTextColor;

        /**
         * This context both inflates the layout and resolves the right text color.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setRightTextColor(@ColorRes int colorRes) {
            this.rightTextColor = colorRes;
            return this;
        }

        /**
         * 返回未显示的对话框
         */
        public NormalDialog create() {
            final NormalDialog dialog = new NormalDialog(context, R.style.Dialog);
            // With a null parent, the inflater ignores the layout params on the root view.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
            ((TextView) layout.findViewById(R.id.tv_normal_dialog_message)).setText(message);
            TextView left = (TextView) layout.findViewById(R.id.tv_normal_dialog_left);
            TextView right = (TextView) layout.findViewById(R.id.tv_normal_dialog_right);
            bindButton(dialog, left, leftText, leftListener, DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, right, rightText, rightListener, DialogInterface.BUTTON_POSITIVE);
            if (rightTextColor != 0) {
                right.setTextColor(ContextCompat.getColor(context, rightTextColor));
            }
            // With only the left text set, the right button and the divider are both gone, leaving
            // a single button.
            if (leftText == null || rightText == null) {
                layout.findViewById(R.id.v_normal_dialog_divider).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final NormalDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Null text hides the button and attaches no handler. An empty string still shows the
            // button.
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
