/*
 * Builds a two-button confirmation dialog from a fixed layout through a fluent Builder. The
 * setters only record text, listeners, an address and an optional custom view. create() then
 * inflates the layout and fills in the title, buttons, message and address, hiding any button
 * whose text was never set. Button listeners receive the created dialog and the standard positive
 * or negative constant. The click handlers here never dismiss the dialog, so callers close it from
 * their own listener.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ConfirmDialog extends BaseDialog {

    /**
     * create() calls this with R.style.Dialog.
     */
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;

        private String messageText;
        private String positiveText;
        private String negativeText;
        private String titleText;
        private String addressText;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Used only when no message is set; it then replaces the children of the content
         * container.
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String text) {
            messageText = text;

            return this;
        }

        public Builder setMessage(int resText) {
            messageText = (String) context.getText(resText);
            return this;
        }

        public Builder setTitle(int resText) {
            titleText = (String) context.getText(resText);

            return this;
        }

        public Builder setTitle(String text) {
            titleText = text;

            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * When an address is set it fills community_address; when it is absent and no message is
         * set, contentView takes the body.
         */
        public ConfirmDialog.Builder setAddress(String address) {
            this.addressText = address;

            return this;
        }

        /**
         * A null text keeps the button hidden; text with a null listener shows a button that does
         * nothing when tapped.
         */
        public ConfirmDialog.Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {

            this.positiveText = positiveButtonText;
            this.positiveListener = listener;

            return this;
        }

        public ConfirmDialog.Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;

            return this;
        }

        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Final so the click handlers below can pass this instance to the listeners.
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_subscribe_layout, null);
            dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.title)).setText(titleText);
            // 设置确认按钮
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // Without a listener the button keeps its text but gets no click handler.
                if (positiveListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The dialog is passed as the DialogInterface, so the listener can
                            // dismiss it itself.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // 设置取消按钮
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.tv_simple_dialog_right)).setText(negativeText);
                // Same rule as the positive button: text without a listener leaves the right
                // button with no click handler.
                if (negativeListener != null) {
                    (layout.findViewById(R.id.tv_simple_dialog_right)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // 如果没有取消按钮，设置消失
                layout.findViewById(R.id.middle_view).setVisibility(View.GONE);
                // Unlike the positive branch, this also hides middle_view together with the
                // button.
                layout.findViewById(R.id.tv_simple_dialog_right).setVisibility(View.GONE);
            }
            // 设置内容主体
            if (messageText != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(messageText);
            }  else {
                // removeAllViews clears whatever the layout placed in R.id.content, then
                // contentView is added to fill it.
                if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog body
                    ((LinearLayout) layout.findViewById(R.id.content))
                            .removeAllViews();
                    ((LinearLayout) layout.findViewById(R.id.content)).addView(
                            contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT));
                }
            }

            // The same contentView insertion as above runs again when neither message nor address
            // is set, so it runs twice in that case. removeAllViews detaches contentView
            // first, so adding it again does not fail with "already has a parent".
            if (addressText != null) {
                ((TextView) layout.findViewById(R.id.community_address)).setText(addressText);
            } else if (contentView != null && messageText == null) {
                // if no address set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));
            }
            // Installs the filled layout as the dialog's content after every branch has run.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
