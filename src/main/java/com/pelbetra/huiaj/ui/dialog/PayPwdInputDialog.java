/*
 * Collects a payment password of exactly six characters and hands it to a PwdInputListener.
 * onCreateView binds the views and then calls initListeners to wire them. A TextWatcher shows the
 * clear button whenever the field is non-empty and restyles OK when the length is exactly six. An
 * eye toggle flips masking through passwordVisible, and OK forwards the text only at length six.
 * Three optional listeners, each with its own setter, cover input, a forgotten password and
 * dismissal. No button here closes the dialog, so the caller decides when to dismiss it.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PayPwdInputDialog extends DialogFragment{

    EditText pwdInput;
    ImageView clearButton,eyeButton;
    View eyeContainer;
    TextView forgetPwdView, okButton;
    private PwdDismissListener dismissListener;
    private ForgetPwdListener forgetListener;
    private PwdInputListener inputListener;
    /**
     * False at the start, to match the masked field and the closed-eye icon that initListeners
     * sets.
     */
    private boolean passwordVisible;


    public void setInputListener(PwdInputListener listener){
        this.inputListener=listener;
    }

    public void setForgetPwdListener(ForgetPwdListener listener){
        this.forgetListener=listener;
    }

    public void setDismissListener(PwdDismissListener dismissListener){
        this.dismissListener=dismissListener;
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
        View view=inflater.inflate(R.layout.dialog_pay_pwd_input,container);
        pwdInput= (EditText) view.findViewById(R.id.et_balance_pwd_input_dialog_pwd);
        clearButton= (ImageView) view.findViewById(R.id.iv_balance_pwd_input_dialog_clear);
        eyeButton= (ImageView) view.findViewById(R.id.tv_balance_pwd_input_dialog_view);
        eyeContainer=view.findViewById(R.id.ll_balance_pwd_input_dialog_view);
        forgetPwdView= (TextView) view.findViewById(R.id.tv_forget_pwd);
        okButton= (TextView) view.findViewById(R.id.tv_balance_pwd_input_dialog_ok);
        // Has to run after every findViewById above, because initListeners dereferences each of
        // these fields.
        initListeners();
        return view;
    }

    /**
     * 监听Dialog被销毁时
     * @param dialog 被销毁的Dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, whether the caller closes the dialog or the user presses back.
        if(dismissListener != null){
            dismissListener.onDismissed();
        }
    }

    private void initListeners(){
        // The field starts masked with the closed-eye icon, which matches passwordVisible being
        // false.
        eyeButton.setImageResource(R.mipmap.icon_close_eye);
        pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
        pwdInput.setSelection(pwdInput.getText().length());//光标移到末尾
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and any other text shows it.
                String s1=pwdInput.getText().toString();
                if (!s1.equals("")){
                    clearButton.setVisibility(View.VISIBLE);
                }else {
                    clearButton.setVisibility(View.GONE);
                }
                // The style depends only on an exact length of 6. "12345" and "1234567" both get
                // btn_bg_border_g with gray_9696, while "123456" gets btn_bg_border_o with
                // orange_FF6225. The watcher runs only on changes, so before any typing the button
                // keeps the look set in the layout.
                if (s1.length()!=6){
                    okButton.setBackgroundResource(R.drawable.btn_bg_border_g);
                    okButton.setTextColor(getResources().getColor(R.color.gray_9696));
                }else {
                    okButton.setBackgroundResource(R.drawable.btn_bg_border_o);
                    okButton.setTextColor(getResources().getColor(R.color.orange_FF6225));
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Setting empty text also fires afterTextChanged, which hides this button and
                // resets the OK style.
                pwdInput.setText("");//清空
            }
        });
        eyeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips between masked and plain text. HideReturnsTransformationMethod shows the
                // characters and hides only carriage returns.
                if(passwordVisible){
                    passwordVisible=false;
                    eyeButton.setImageResource(R.mipmap.icon_close_eye);
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                    pwdInput.setSelection(pwdInput.getText().length());//光标移到末尾
                }else {
                    passwordVisible=true;
                    eyeButton.setImageResource(R.mipmap.icon_open_eye);
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                    pwdInput.setSelection(pwdInput.getText().length());//光标移到末尾
                }

            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (inputListener!=null){
                    // The length is checked again because a tap is delivered whatever the button
                    // looks like. Text of any other length is dropped with no callback, and the
                    // dialog stays open.
                    if (pwdInput.getText().toString().length()==6){
                        inputListener.onPwdInput(pwdInput.getText().toString());
                    }
                }
            }
        });
        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only tells the listener; the dialog stays open.
                if(forgetListener != null){
                    forgetListener.onForgetPwd();
                }
            }
        });
    }

    public interface PwdInputListener{
        void onPwdInput(String pwd);
    }

    public interface ForgetPwdListener{
        /**
         * 点击忘记密码时回调
         */
        void onForgetPwd();
    }

    public interface PwdDismissListener{
        /**
         * dialog被销毁时回调
         */
        void onDismissed();
    }
}
