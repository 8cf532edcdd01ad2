/*
 * First step of changing the account's phone number. The user enters a verification code sent to
 * the current number stored in UserSession; tapping next opens ChangeMobileTwoActivity once the
 * server accepts the code. A code can be requested as an SMS or as a voice call through
 * SmsCodeManager. Both kinds share canSendCode and one 60-second VerifyCodeTimer, whose onFinish
 * is also called directly when a request fails, so the button resets at once. The code's format is
 * checked while typing and again on tapping next.
 */
package com.pelbetra.huiaj.ui.mine;

import android.content.Intent;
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
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机一
 */
public class ChangeMobileOneActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.iv_clear_verification_code)
    ImageView ivClearVerificationCode;
    @BindView(R.id.et_input_verification_code)
    EditText etInputVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    private VerifyCodeTimer countDownTimer;
    /**
     * Cleared when a code request starts and set back only in VerifyCodeTimer.onFinish, so repeat
     * requests are refused until the countdown ends or a request fails.
     */
    private boolean canSendCode = true;//返回true  可重新生成验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_moble_one);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();

        // A 60 000 ms countdown ticking every 1 000 ms; each tick shows the whole seconds left,
        // and onDestroy expects this timer to exist.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep updating the button after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        tvToolbarMiddle.setText("输入验证码");
        viewToolbarLine.setVisibility(View.GONE);
        tvUserMobile.setText(UserSession.getMobilePhone());
        etInputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows whenever there is text. The next button looks active only at
            // exactly 4 characters that also pass checkVerifyCode; any other length resets it. A
            // failed check here shows a toast while the user is typing.
            @Override
            public void afterTextChanged(Editable s) {
                if (etInputVerificationCode.getText().toString().length() > 0) {
                    ivClearVerificationCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearVerificationCode.setVisibility(View.GONE);
                }
                if (etInputVerificationCode.getText().toString().length() == 4) {
                    if (checkVerifyCode()) {
                        tvNextStep.setBackgroundResource(R.drawable.btn_able_orange);
                        KeyboardUtils.hideKeyboard(etInputVerificationCode, ChangeMobileOneActivity.this);

                    }
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
    }

    @OnClick({R.id.ll_toolbar_left, R.id.iv_clear_verification_code, R.id.tv_get_verification_code, R.id.ll_get_voice_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.iv_clear_verification_code:
                // Setting empty text fires afterTextChanged, which hides this icon and resets the
                // next button's background.
                etInputVerificationCode.setText("");
                break;
            case R.id.tv_get_verification_code:
                if (canSendCode) {
                    requestVerificationCode();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.ll_get_voice_code:
                // Only the voice path checks connectivity before starting; the SMS path relies on
                // its failure callback to reset the countdown.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else if (canSendCode) {
                    // The timer starts before the request here, while requestVerificationCode
                    // starts it itself; either way the countdown runs while the request is in
                    // flight.
                    countDownTimer.start();
                    requestVoiceCode();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.tv_next_step:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else if (checkVerifyCode()) {
                    verifyCodeAndNext();
                }

                break;
            default:
                break;
        }
    }

    private void verifyCodeAndNext() {
        //验证验证码是否正确,如果正确转到下一步
        SmsCodeManager.getInstance().checkChangePhoneCode(this, UserSession.getMobilePhone(), etInputVerificationCode.getText().toString(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                // The reply body is parsed here rather than trusting code: error "0" opens step
                // two, and any other value, "1" included, only shows the server's message.
                ResultBean resultBean = ResultParser.parse(response);
                switch (resultBean.getError()) {
                    case "0":
                        startActivity(new Intent(ChangeMobileOneActivity.this, ChangeMobileTwoActivity.class));
                        break;
                    case "1":
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Any failure of the check request shows a fixed toast and leaves the user on this
                // screen.
                ToastUtils.getInstance().show("验证码获取失败");
            }
        });
    }

    private void requestVoiceCode() {
        // Cleared before the reply arrives, so a second tap during the request is refused.
        canSendCode = false;
        SmsCodeManager.getInstance().sendVoiceCode(this, UserSession.getMobilePhone(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when "status" is missing or not a boolean. That case
                    // ends the countdown and shows the failure toast.
                    boolean status = jsonObject.getBoolean("status");

                    if (!status) {
                        // cancel does not call onFinish, so onFinish is called directly to restore
                        // canSendCode and the button right away.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");

                    } else {
                        // The text button stays disabled until onFinish re-enables it when the
                        // countdown ends.
                        tvGetVerificationCode.setEnabled(false);
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码将会以来电的方式告知您请注意接听");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
            }
        });
    }

    /**
     * 验证表单并提示
     *
     * @return true校验正常，false校验不通过
     */
    public boolean checkVerifyCode() {
        // Empty or whitespace-only input fails first; the trimmed text is then checked by
        // CodeValidator. Each failure shows its own toast, so callers only need the boolean.
        boolean result = false;
        if (StringUtils.isNullOrEmpty(etInputVerificationCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");
        } else if (!CodeValidator.isValidVerifyCode(etInputVerificationCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
        } else {
            result = true;
        }
        return result;
    }

    private void requestVerificationCode() {
        // The timer starts before the request, so canSendCode and the countdown already block
        // repeat taps while the request is pending.
        countDownTimer.start();
        canSendCode = false;
        SmsCodeManager.getInstance().sendChangePhoneCode(this, UserSession.getMobilePhone(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString turns a boolean true into "true", so both a boolean and a string
                    // status are accepted. Any other value ends the countdown early. Unparseable
                    // JSON also ends the countdown early.
                    String status = jsonObject.optString("status");
                    // For example {"status":true} and {"status":"true"} both give "true"; a
                    // missing status gives an empty string and falls into the last branch.
                    if ("true".equals(status)) {
                        tvGetVerificationCode.setEnabled(false);

                    } else if ("false".equals(status)) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    }
                } catch (JSONException e) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The toast comes before the reset here, but the result matches the success path:
                // the countdown stops and the button is re-enabled.
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
    }

    /**
     * 验证码计时器
     */
    public class VerifyCodeTimer extends CountDownTimer {

        /**
         * millisInFuture is the whole countdown and countDownInterval the gap between ticks;
         * onCreate passes 60 000 and 1 000.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Both timer expiry and the direct calls after failed requests reach here, so this is
            // the one place that allows a new request.
            canSendCode = true;
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.orange_FF6225));
            tvGetVerificationCode.setText("重新获取");
        }

        //倒计时期间会调用的方法
        @Override
        public void onTick(long l) {
            // Integer division drops the fraction, so 45 800 ms left shows "45/s"; the gray color
            // marks the countdown and onFinish restores orange.
            tvGetVerificationCode.setText(l / 1000 + "/s");
            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.gray_9494));

        }
    }
}
