/*
 * Screen that sends a text or voice code to the signed-in user's phone, checks the four-digit code
 * typed in, and then either opens the payment password setup screen or turns the payment password
 * off, depending on the operation-type extra. onCreate binds views, registers for events, wires
 * every listener in initViews and shows the formatted phone. The mCanRequestCode flag and the
 * 60-second CodeCountDownTimer together gate code requests: a request clears the flag and starts
 * the timer, and the timer's onFinish, reached either on expiry or called directly after a
 * failure, sets it again. Turning the password off chains checkPayPwdCode, updatePayPwd and a
 * CLOSE_PAY_PWD event.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.PayPasswordImpl;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.event.MessageEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BalancePwdCodeVerifyActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View mViewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.et_balance_pwd_verification_code)
    EditText mEtBalancePwdVerificationCode;
    @BindView(R.id.iv_balance_pwd_verification_clear)
    ImageView mIvBalancePwdVerificationClear;
    @BindView(R.id.tv_balance_pwd_verification_get_text_code)
    TextView mTvBalancePwdVerificationGetTextCode;
    @BindView(R.id.tv_balance_pwd_verification_get_voice_code)
    TextView mTvBalancePwdVerificationGetVoiceCode;
    @BindView(R.id.tv_balance_pwd_verification_next)
    TextView mTvBalancePwdVerificationNext;
    @BindView(R.id.tv_balance_pwd_verification_phone)
    TextView mTvBalancePwdVerificationPhone;

    /**
     * 60,000 ms in 1,000 ms ticks; onTick divides by 1000 with integer truncation, so 42,300 ms
     * left shows "42/s".
     */
    final CodeCountDownTimer mCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000);

    public static final String EXTRA_OPERATION_TYPE = "TODO";
    //操作类型：开启支付密码
    public static final String OPEN_PAY_PWD = "开启支付密码";
    //操作类型：关闭支付密码
    public static final String CLOSE_PAY_PWD = "关闭支付密码";

    /**
     * False from the moment a text, voice or submit request is sent until the timer's onFinish
     * runs.
     */
    private boolean mCanRequestCode = true;
    private String mOperationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pwd_code_verify);
        ButterKnife.bind(this);
        // Registration is needed before any event arrives so onEventMainThread can close this
        // screen.
        EventBusUtils.registerEventBus(this);
        initViews();
        showFormattedPhone();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops further ticks from writing to views of a destroyed activity.
        mCountDownTimer.cancel();
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Accepts any posted object, but only a MessageEvent whose message equals OPEN_PAY_PWD
     * finishes the screen; the CLOSE_PAY_PWD event this class posts itself is ignored here.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof MessageEvent) {
            String state = ((MessageEvent) event).getMessage();
            if (OPEN_PAY_PWD.equals(state)) {
                finish();
            }
        }
    }

    /**
     * Splits the number into 3-4-4 groups, e.g. "12345678901" becomes "123-4567-8901"; a number
     * shorter than 11 characters makes substring throw StringIndexOutOfBoundsException.
     */
    private void showFormattedPhone() {
        String mobilePhone = UserSession.getMobilePhone();
        String phone1 = mobilePhone.substring(0, 3);
        String phone2 = mobilePhone.substring(3, 7);
        String phone3 = mobilePhone.substring(7, 11);
        mTvBalancePwdVerificationPhone.setText(phone1 + "-" + phone2 + "-" + phone3);
    }

    private void initViews() {
        // Read once and compared with equals in several listeners, so the launching intent must
        // carry this extra or those calls throw NullPointerException.
        mOperationType = getIntent().getStringExtra(EXTRA_OPERATION_TYPE);
        mTvToolbarMiddle.setText("安全验证");
        mViewToolbarLine.setVisibility(View.GONE);
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvBalancePwdVerificationGetTextCode.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mCanRequestCode) {
                    // True selects the close-password flow on the server request.
                    sendTextCode(mOperationType.equals(CLOSE_PAY_PWD));
                    // The countdown starts at once, before any response; the failure callbacks
                    // undo it through cancel and onFinish.
                    mCountDownTimer.start();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
            }
        });

        mEtBalancePwdVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = mEtBalancePwdVerificationCode.getText().toString();
                if (!code.equals("")) {
                    mIvBalancePwdVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mIvBalancePwdVerificationClear.setVisibility(View.GONE);
                }

                // Only the background changes with the length; the button stays clickable and
                // submitCode checks the length again.
                if (code.length() != 4) {
                    mTvBalancePwdVerificationNext.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                } else {
                    mTvBalancePwdVerificationNext.setBackgroundResource(R.drawable.orange_btn_bg);
                }
            }
        });

        mIvBalancePwdVerificationClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mEtBalancePwdVerificationCode.setText("");
            }
        });

        mTvBalancePwdVerificationNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                submitCode(mOperationType.equals(CLOSE_PAY_PWD));
            }
        });

        mTvBalancePwdVerificationNext.setText(mOperationType.equals(CLOSE_PAY_PWD) ? "确认关闭" : "下一步");

        mTvBalancePwdVerificationGetVoiceCode.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mCanRequestCode) {
                    // The voice code goes straight to the stored phone number, while the text code
                    // goes through PayPasswordImpl with the close flag.
                    requestVoiceCode(UserSession.getMobilePhone());
                    mCountDownTimer.start();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendTextCode(boolean closePayPwd) {
        // Cleared before the asynchronous call so a second tap before any response only shows the
        // wait toast.
        mCanRequestCode = false;
        PayPasswordImpl.getInstance().sendPayPwdCode(this, closePayPwd, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String requestTag, String msg, String response) {
                // The button stays disabled until the timer's onFinish enables it again.
                mTvBalancePwdVerificationGetTextCode.setEnabled(false);
                getViewDelegate().showToast(msg);
            }

            @Override
            public void onFailure(String requestTag, String exceptionMsg) {
                getViewDelegate().showToast(exceptionMsg);
                // CountDownTimer.cancel does not invoke onFinish, so it is called directly to
                // restore the flag, the button state and its text.
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        });
    }

    /**
     * 提交验证码
     */
    private void submitCode(boolean closePayPwd) {
        String code = mEtBalancePwdVerificationCode.getText().toString();
        // Anything other than exactly four characters returns silently, with no request and no
        // message.
        if (code.length() != 4) {
            return;
        }
        mCanRequestCode = false;
        if (mOperationType.equals(CLOSE_PAY_PWD)) {
            //关闭支付密码
            getViewDelegate().showLoadingDialog(CLOSE_PAY_PWD);
        } else {
            getViewDelegate().showLoading();
        }
        PayPasswordImpl.getInstance().checkPayPwdCode(this, code, closePayPwd, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String requestTag, String msg, String response) {

                // The open flow navigates to the setup screen without finishing; this screen
                // closes later when an OPEN_PAY_PWD event arrives.
                if (mOperationType.equals(OPEN_PAY_PWD)) {
                    getViewDelegate().hideLoading();
                    getViewDelegate().startActivity(BalancePwdSettingActivity.class);
                }

                // The loading dialog stays visible here; closePayPwd hides it once the update call
                // returns.
                if (mOperationType.equals(CLOSE_PAY_PWD)) {
                    closePayPwd("2");
                }

            }

            @Override
            public void onFailure(String requestTag, String exceptionMsg) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(exceptionMsg);
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        });
    }

    /**
     * 关闭支付密码
     *
     * @param status = 2 关闭
     */
    private void closePayPwd(String status) {
        // Sends an empty password along with the status; this class only ever passes "2".
        PayPasswordImpl.getInstance().updatePayPwd(this, "", status, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String requestTag, String msg, String response) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(msg);
                // Posted before finishing so other subscribers learn that the password was turned
                // off.
                EventBus.getDefault().post(new MessageEvent(CLOSE_PAY_PWD));
                finish();
            }

            @Override
            public void onFailure(String requestTag, String exceptionMsg) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(exceptionMsg);
            }
        });
    }


    private void requestVoiceCode(String phone) {
        mCanRequestCode = false;
        SmsCodeManager.getInstance().sendVoiceCode(this, phone, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String requestTag, String msg, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A false "status" is treated like a network error, and the countdown is
                    // reset. A malformed body is treated the same way.
                    boolean status = object.getBoolean("status");
                    // A successful voice request also disables the text-code button, because both
                    // buttons share one timer and one flag.
                    if (status) {
                        mTvBalancePwdVerificationGetTextCode.setEnabled(false);
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码将会以来电的方式告知您请注意接听");
                    } else {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                }
            }

            @Override
            public void onFailure(String requestTag, String exceptionMsg) {
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
            }
        });
    }

    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvBalancePwdVerificationGetTextCode.setText(millisUntilFinished / 1000 + "/s");
            // The grey colour set on each tick is not reset in onFinish.
            mTvBalancePwdVerificationGetTextCode.setTextColor(
                    AppHelper.getColor(R.color.gray_9494));
        }

        @Override
        public void onFinish() {
            // Reached on natural expiry and also by the direct calls in the failure paths, so it
            // is the single place the request gate reopens.
            mCanRequestCode = true;
            mTvBalancePwdVerificationGetTextCode.setEnabled(true);
            mTvBalancePwdVerificationGetTextCode.setText(R.string.regiest_reget_indentfycode);
        }
    }
}
