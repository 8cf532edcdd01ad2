/*
 * Screen for choosing a new six-character balance payment password. Typing drives the clear icon
 * and the OK button's background, and the eye area toggles masking. Tapping OK with exactly six
 * characters sends updatePayPwd with type "1". On success, openPasswordPay refreshes the user
 * info, posts a MessageEvent carrying OPEN_PAY_PWD on the default EventBus and finishes. One
 * loading dialog covers both requests and is hidden by whichever callback ends the chain. Unlike
 * the verify screen, this activity only posts to the event bus and never registers on it.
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
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.event.MessageEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 设置余额支付密码
 */
public class BalancePwdSettingActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View mViewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.et_balance_pwd_setting_pwd)
    EditText mEtBalancePwdSettingPwd;
    @BindView(R.id.iv_balance_pwd_setting_clear)
    ImageView mIvBalancePwdSettingClear;
    @BindView(R.id.tv_balance_pwd_setting_view)
    ImageView mIvBalancePwdSettingView;
    @BindView(R.id.ll_balance_pwd_setting_view)
    View mVBalancePwdSettingView;
    @BindView(R.id.tv_balance_pwd_setting_ok)
    TextView mTvBalancePwdSettingOk;

    /**
     * This is false at start, so the first tap on the eye area switches to plain text.
     */
    private boolean passwordVisible;//记录小眼睛的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bind so the required ids can be found in it.
        setContentView(R.layout.activity_balance_pwd_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        //左侧返回箭头
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvToolbarMiddle.setText("设置密码");
        // The toolbar's divider line is hidden on this screen.
        mViewToolbarLine.setVisibility(View.GONE);

        mEtBalancePwdSettingPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is re-evaluated on every edit, including the clear icon's setText(""), so
                // the icon and button track the text.
                String nickName = mEtBalancePwdSettingPwd.getText().toString();
                // Any non-empty text shows the clear icon and empty text hides it.
                if (!nickName.equals("")) {
                    mIvBalancePwdSettingClear.setVisibility(View.VISIBLE);
                } else {
                    mIvBalancePwdSettingClear.setVisibility(View.GONE);
                }
                //密码
                if (nickName.length() != 6) {
                    // Only appearance changes: 3 characters gives the disabled-looking background
                    // and 6 the normal one. Clicks still reach submitPassword, which checks the
                    // length again.
                    mTvBalancePwdSettingOk.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                } else {
                    mTvBalancePwdSettingOk.setBackgroundResource(R.drawable.orange_btn_bg);
                }
            }
        });
        //清空按钮
        mIvBalancePwdSettingClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // This triggers afterTextChanged, which hides the clear icon and greys the OK
                // button.
                mEtBalancePwdSettingPwd.setText("");
            }
        });
        //睁眼闭眼
        mVBalancePwdSettingView.setOnClickListener(new View.OnClickListener() {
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
                    mIvBalancePwdSettingView.setImageResource(R.mipmap.icon_close_eye);
                    //密码框内容隐藏
                    mEtBalancePwdSettingPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // This puts the cursor back at the end of the text after the display mode
                    // changes.
                    mEtBalancePwdSettingPwd.setSelection(mEtBalancePwdSettingPwd.getText().length());
                }else{
                    //显示密码
                    passwordVisible=true;
                    //小眼睛变个颜色
                    mIvBalancePwdSettingView.setImageResource(R.mipmap.icon_open_eye);
                    //密码框内容显示
                    mEtBalancePwdSettingPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtBalancePwdSettingPwd.setSelection(mEtBalancePwdSettingPwd.getText().length());
                }
            }
        });

        mTvBalancePwdSettingOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to the GrowingIO agent before the password is submitted,
                // as in the other listeners.
                VdsAgent.onClick(this, view);
                submitPassword();
            }
        });
    }

    /**
     * 设置密码
     */
    private void submitPassword() {
        String pwd=mEtBalancePwdSettingPwd.getText().toString();
        // Lengths other than 6 return silently, with no request and no message.
        if(pwd.length()==6){
            // The dialog stays open through both updatePayPwd and refreshUserInfo. It closes in
            // either failure callback or after the refresh succeeds.
            getViewDelegate().showLoadingDialog("设置支付密码");
            // This screen sends type "1", against "2" in BalancePwdPwdVerifyActivity's
            // requestVerify.
            PayPasswordImpl.getInstance().updatePayPwd(this, pwd, "1", new ResponseCallbackWithData<String>() {
                @Override
                public void onSuccess(String data, String message, String extra) {
                    getViewDelegate().showToast(message);
                    // Loading is not hidden yet; openPasswordPay hides it once the user-info
                    // refresh ends.
                    openPasswordPay();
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
     * 打开余额支付密码
     */
    private void openPasswordPay(){
        // This runs only after updatePayPwd succeeded, and the screen closes only if this refresh
        // succeeds too.
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String data, String message, String extra) {
                getViewDelegate().hideLoading();
                // The event is posted before finish so any subscriber hears of the completed
                // setup. Its message is OPEN_PAY_PWD, not the CLOSE_PAY_PWD that
                // BalancePwdPwdVerifyActivity listens for.
                EventBus.getDefault().post(new MessageEvent(BalancePwdCodeVerifyActivity.OPEN_PAY_PWD));
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // By this point updatePayPwd has already succeeded, yet the screen stays open and
                // no event is posted.
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(message);
            }
        });
    }
}
