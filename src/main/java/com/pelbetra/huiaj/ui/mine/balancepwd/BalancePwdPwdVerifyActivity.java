/*
 * Screen where the user re-enters the current six-character balance payment password to close it.
 * Typing updates the clear icon and the OK button's background, and tapping OK runs submitVerify.
 * submitVerify checks the password with verifyPayPwd and, only on success, calls requestVerify to
 * send updatePayPwd with type "2", which finishes the screen on success. One loading dialog spans
 * both requests and is hidden by whichever callback ends the chain. The activity is on the event
 * bus from onCreate to onDestroy and finishes when a MessageEvent carrying CLOSE_PAY_PWD arrives,
 * the same constant it passes to the forgot-password screen.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.PayPasswordImpl;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.event.MessageEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc   : 余额支付密码-密码验证
 */
public class BalancePwdPwdVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View mViewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.et_balance_pwd_pwd_verify_pwd)
    EditText mEtBalancePwdVerifyPwd;
    @BindView(R.id.iv_balance_pwd_pwd_verify_clear)
    ImageView mIvBalancePwdPwdVerifyClear;
    @BindView(R.id.iv_balance_pwd_pwd_verify_view)
    ImageView mIvBalancePwderifyView;
    @BindView(R.id.ll_balance_pwd_pwd_verify_view)
    View mVBalancePwdVerifyView;
    @BindView(R.id.tv_balance_pwd_pwd_verify_forget)
    TextView mTvBalancePwdVerifyForget;
    @BindView(R.id.tv_balance_pwd_pwd_verify_ok)
    TextView mTvBalancePwdVerifyOk;

    /**
     * This starts false and each tap on the eye area flips it, so the first tap shows the password
     * in plain text.
     */
    private boolean passwordVisible;//记录小眼睛的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it and
        // throws if any required id is absent.
        setContentView(R.layout.activity_balance_pwd_pwd_verify);
        ButterKnife.bind(this);
        // It is registered here and unregistered in onDestroy, so events only arrive while the
        // activity exists.
        EventBusUtils.registerEventBus(this);//绑定事件
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);//取消绑定事件
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread, whatever the method name
     * suggests.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // The parameter is Object, so every posted event lands here; only a MessageEvent whose
        // message equals CLOSE_PAY_PWD closes the screen and any other is ignored.
        if (event instanceof MessageEvent) {
            if (BalancePwdCodeVerifyActivity.CLOSE_PAY_PWD.equals(((MessageEvent) event).getMessage())) {
                finish();
            }
        }
    }

    private void initViews() {
        //左侧返回箭头
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the GrowingIO agent before the screen's own handling;
                // every click listener here does the same.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvToolbarMiddle.setText("安全验证");
        // The toolbar's divider line is hidden on this screen.
        mViewToolbarLine.setVisibility(View.GONE);

        mEtBalancePwdVerifyPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every change, including the clear icon's setText(""), so the
                // icon and button always match the current text.
                String nickName = mEtBalancePwdVerifyPwd.getText().toString();
                // Any non-empty text shows the clear icon and empty text hides it.
                if (!nickName.equals("")) {
                    mIvBalancePwdPwdVerifyClear.setVisibility(View.VISIBLE);
                } else {
                    mIvBalancePwdPwdVerifyClear.setVisibility(View.GONE);
                }
                //密码
                if (nickName.length() != 6) {
                    // Only the background changes: with 5 characters the OK button looks disabled
                    // and with exactly 6 it looks normal. It stays clickable either way, and
                    // submitVerify repeats the length check.
                    mTvBalancePwdVerifyOk.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                } else {
                    mTvBalancePwdVerifyOk.setBackgroundResource(R.drawable.orange_btn_bg);
                }
            }
        });
        //清空按钮
        mIvBalancePwdPwdVerifyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Emptying the text fires afterTextChanged, which then hides this clear icon and
                // greys the OK button.
                mEtBalancePwdVerifyPwd.setText("");
            }
        });
        //睁眼闭眼
        mVBalancePwdVerifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The flag, the eye icon and the transformation method are switched together so
                // they stay in step.
                if(passwordVisible){
                    //隐藏密码
                    passwordVisible=false;
                    //小眼睛变个颜色
                    mIvBalancePwderifyView.setImageResource(R.mipmap.icon_close_eye);
                    //密码框内容隐藏
                    mEtBalancePwdVerifyPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // This puts the cursor back at the end of the text after the display mode
                    // changes.
                    mEtBalancePwdVerifyPwd.setSelection(mEtBalancePwdVerifyPwd.getText().length());
                }else{
                    //显示密码
                    passwordVisible=true;
                    //小眼睛变个颜色
                    mIvBalancePwderifyView.setImageResource(R.mipmap.icon_open_eye);
                    //密码框内容显示
                    mEtBalancePwdVerifyPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtBalancePwdVerifyPwd.setSelection(mEtBalancePwdVerifyPwd.getText().length());
                }
            }
        });
        mTvBalancePwdVerifyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                submitVerify();
            }
        });
        //忘记密码
        mTvBalancePwdVerifyForget.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Bundle bundle = new Bundle();
                // This tells the code-verification screen which operation to run; CLOSE_PAY_PWD is
                // also the message onEventMainThread waits for.
                bundle.putString(BalancePwdCodeVerifyActivity.EXTRA_OPERATION_TYPE, BalancePwdCodeVerifyActivity.CLOSE_PAY_PWD);
                getViewDelegate().startActivityWithExtras(bundle,BalancePwdCodeVerifyActivity.class);
            }
        });
    }

    /**
     * 提交
     */
    private void submitVerify() {
        String pwd=mEtBalancePwdVerifyPwd.getText().toString();
        // Any length other than 6 returns with no request and no message; for example, 5
        // characters does nothing.
        if(pwd.length()==6){
            // The dialog is shown once for both requests. It stays up after verifyPayPwd succeeds
            // and is hidden in each failure callback or after updatePayPwd succeeds.
            getViewDelegate().showLoadingDialog("关闭支付密码");
            PayPasswordImpl.getInstance().verifyPayPwd(this, pwd, new ResponseCallbackWithData<String>() {
                @Override
                public void onSuccess(String data, String message, String extra) {
                    // Verification passed, so the same password goes on with type "2", and the
                    // loading dialog is deliberately not hidden here.
                    requestVerify(pwd,"2");
                }

                @Override
                public void onFailure(String code, String message) {
                    getViewDelegate().hideLoading();
                    getViewDelegate().showToast(message);
                }
            });
        }
    }
    /**
     * 关闭余额支付密码
     * @param pwd
     * @param type
     */
    private void requestVerify(String pwd, String type){
        // The type is passed through unchanged: submitVerify uses "2", while
        // BalancePwdSettingActivity sends "1" for setting a password.
        PayPasswordImpl.getInstance().updatePayPwd(this, pwd, type, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String data, String message, String extra) {
                // The server's message is shown, then the dialog closes and the screen finishes.
                getViewDelegate().showToast(message);
                getViewDelegate().hideLoading();
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the screen stays open with the entered password, so the user can tap
                // OK again.
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(message);
            }
        });
    }
}
