/*
 * Lets the user prove they own the mobile number from UserSession by entering an SMS or voice
 * verification code before moving on to SetLoginPwdActivity. As the user types, the code field
 * drives a clear icon and the next-step button background. The get-code and voice-code actions run
 * only while canRequestCode is true. Each starts the 60-second CodeCountDownTimer and sets
 * canRequestCode to false. The timer's onFinish sets canRequestCode back to true and resets the
 * get-code label, whether it is reached by time or called directly after a failed send. Next step
 * checks the network and the code format locally, then asks SmsCodeManager to check the code on
 * the server.
 */
package com.pelbetra.huiaj.ui.mine.settingLoginPwd;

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
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPwdVerifyActivity extends BaseActivity {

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

    /**
     * This flag gates both the SMS and the voice request buttons. It is cleared when a request
     * starts and restored only in CodeCountDownTimer.onFinish.
     */
    private boolean canRequestCode = true;
    private CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_moble_one);
        ButterKnife.bind(this);
        setupViews();
        // The timer is created after binding because onTick and onFinish write to
        // tvGetVerificationCode. A total of 60000 ms with a 1000 ms step gives one tick per second
        // for one minute.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity;
        // countDownTimer is set in onCreate before this can run.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void setupViews() {
        tvToolbarMiddle.setText("输入验证码");
        viewToolbarLine.setVisibility(View.GONE);
        // The number shown here is the same one later sent to SmsCodeManager, both to send the
        // code and to check it.
        tvUserMobile.setText(UserSession.getMobilePhone());
        etInputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible whenever the field holds at least one character, even
                // if that character is whitespace.
                if (etInputVerificationCode.getText().toString().length() > 0) {
                    ivClearVerificationCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearVerificationCode.setVisibility(View.GONE);
                }
                // Only an exact length of 4 can turn the button orange, and only if
                // checkVerifyCode passes, in which case the keyboard is hidden too. A 4-character
                // code that fails validation shows checkVerifyCode's toast and leaves the
                // background unchanged. Any other length, such as 3 or 5, sets the
                // orange_btn_cannot_click background.
                if (etInputVerificationCode.getText().toString().length() == 4) {
                    if (checkVerifyCode()) {
                        tvNextStep.setBackgroundResource(R.drawable.btn_able_orange);
                        KeyboardUtils.hideKeyboard(etInputVerificationCode, LoginPwdVerifyActivity.this);
                    }
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
    }

    /**
     * 发送短信验证码方法
     */
    private void sendVerificationCode() {
        // The countdown starts and canRequestCode drops before the request goes out, so a second
        // tap during the call gets the wait toast instead of a second send.
        countDownTimer.start();
        canRequestCode = false;
        SmsCodeManager.getInstance().sendChangePwdCode(this, UserSession.getMobilePhone(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");

                    // Only the exact string "true" counts as sent. "false", any other value, a
                    // missing key and unparseable JSON all end the countdown early and show the
                    // failure toast.
                    if ("true".equals(status)) {
                        tvGetVerificationCode.setEnabled(false);
                    } else if ("false".equals(status)) {
                        countDownTimer.cancel();
                        // onFinish is called directly after cancel, so the button and
                        // canRequestCode are reset at once instead of after the remaining time.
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
                // A network-level failure takes the same reset path as a rejected request.
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
    }

    @OnClick({R.id.iv_clear_verification_code, R.id.tv_get_verification_code, R.id.ll_get_voice_code, R.id.tv_next_step, R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        // All five bound click targets arrive here through the generated binder's debouncing
        // listeners.
        switch (view.getId()) {
            case R.id.iv_clear_verification_code:
                etInputVerificationCode.setText("");
                break;
            case R.id.tv_get_verification_code:
                if (canRequestCode) {
                    sendVerificationCode();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.ll_get_voice_code:
                if (canRequestCode) {
                    // Unlike the SMS path, the countdown is started here and sendVoiceCode then
                    // clears canRequestCode, so both request kinds share one timer and one gate.
                    countDownTimer.start();
                    sendVoiceCode();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.tv_next_step:
                // The background set by the text watcher is only visual; the network and the code
                // are checked again on every tap here.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else {
                    if (checkVerifyCode()) {
                        verifyCode();
                    }
                }
                break;
            case R.id.ll_toolbar_left:
                this.finish();
                break;
        }
    }

    private void verifyCode() {
        SmsCodeManager.getInstance().checkChangePwdCode(this, UserSession.getMobilePhone(), etInputVerificationCode.getText().toString(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                ResultBean resultBean = ResultParser.parse(response);
                // Only error "0" from the parsed result opens SetLoginPwdActivity, and finish is
                // not called, so this activity stays on the back stack.
                switch (resultBean.getError()) {
                    case "0":
                        startActivity(new Intent(LoginPwdVerifyActivity.this, SetLoginPwdActivity.class));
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
                ToastUtils.getInstance().show("验证码获取失败");
            }
        });
    }

    private void sendVoiceCode() {
        canRequestCode = false;
        SmsCodeManager.getInstance().sendVoiceCode(this, UserSession.getMobilePhone(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean accepts a boolean or a "true"/"false" string and throws
                    // otherwise. That case ends the countdown and shows the failure toast.
                    boolean status = jsonObject.getBoolean("status");
                    // The SMS get-code text is disabled here as well; onFinish re-enables it when
                    // the shared timer ends.
                    if (status) {
                        tvGetVerificationCode.setEnabled(false);
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码将会以来电的方式告知您请注意接听");
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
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

    /*
       效验数据
     */
    public boolean checkVerifyCode() {
        // Empty or whitespace-only input fails first with its own toast; for example, "   " trims
        // to "". Otherwise the trimmed text must pass CodeValidator.isValidVerifyCode. Both
        // failures show a toast, so the text watcher's call on every 4-character entry can also
        // show one.
        if (StringUtils.isNullOrEmpty(etInputVerificationCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");
            return false;
        } else if (!CodeValidator.isValidVerifyCode(etInputVerificationCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
            return false;
        }
        return true;
    }

    /*
      验证码获取倒计时
     */
    public class CodeCountDownTimer extends CountDownTimer {
        /**
         * This is an inner class, not static, so its callbacks can reach canRequestCode and
         * tvGetVerificationCode of the enclosing activity.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The request callbacks also call this directly after cancel, so this is the only
            // place the gate reopens.
            canRequestCode = true;
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.orange_FF6225));
            tvGetVerificationCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42750 ms left shows "42/s".
            tvGetVerificationCode.setText((millisUntilFinished / 1000) + "/s");
            // The grey colour is reapplied on each tick, and onFinish switches it back to orange.
            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.gray_9494));
        }
    }
}
