/*
 * Screen where the user enters a new phone number and a four-digit code, requests that code by SMS
 * or by voice call, and submits the change. Text watchers on the two fields toggle the clear icons
 * and the confirm button's background. canRequestCode is shared state: it goes false when a
 * request is sent and back to true in the 60-second countdown's onFinish, which each failed
 * request also calls directly. codeSent picks the label shown when the countdown ends. On success
 * the server result saves the number locally and closes both change-number screens.
 */
package com.pelbetra.huiaj.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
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
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.CardNumberFormatter;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileTwoActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    /**
     * Holds the formatted new number, which may contain spaces, so read it through
     * getInputMobile() rather than directly.
     */
    @BindView(R.id.tv_input_mobile)
    EditText tvInputMobile;
    @BindView(R.id.iv_delete_mobile)
    ImageView ivDeleteMobile;
    @BindView(R.id.iv_clear_verification_code)
    ImageView ivClearVerificationCode;
    @BindView(R.id.et_input_verification_code)
    EditText etInputVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    @BindView(R.id.tv_ensure_change)
    TextView tvEnsureChange;
    /**
     * Blocks a new code request from the moment one is sent until the countdown ends or a failure
     * resets it.
     */
    private boolean canRequestCode = true;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private VerifyCodeCountDown countDownTimer;

    /**
     * Written by the number watcher from canRequestCode and read by VerifyCodeCountDown.onFinish
     * to choose its label.
     */
    private boolean codeSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changemobile_steptwo);
        // Views must be bound before the timer and listeners are set up, because setupListeners
        // touches bound fields.
        ButterKnife.bind(this);
        // The timer runs 60,000 ms with a tick every 1,000 ms, so the label counts down in whole
        // seconds.
        countDownTimer = new VerifyCodeCountDown(60 * 1000, 1000);
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }


    private void setupListeners() {
        // The formatter may insert spaces into the field. All validation therefore goes through
        // getInputMobile(), which strips them.
        CardNumberFormatter.addCardNumberFormatting(tvInputMobile);
        tvToolbarMiddle.setText("设置新手机号码");
        viewToolbarLine.setVisibility(View.GONE);
        tvInputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is shown only while the number field is non-empty.
                if (s.length() != 0) {
                    ivDeleteMobile.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteMobile.setVisibility(View.GONE);
                }
                // This only changes how the confirm button looks, and only when the code is
                // exactly 4 characters and the stripped number is valid. A click still runs its
                // own checks.
                if (etInputVerificationCode.getText().length() == 4 && CodeValidator.isValidMobile(getInputMobile())) {
                    tvEnsureChange.setBackgroundResource(R.drawable.btn_able_orange);
                } else {
                    tvEnsureChange.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
                //号码改变时验证码处显示的提示需要改变
                if (canRequestCode) {
                    // With no request pending, the label resets and codeSent becomes false. While
                    // a countdown runs, codeSent is true, which changes the label onFinish shows.
                    tvGetVerificationCode.setText("获取验证码");
                    codeSent = false;
                } else {
                    codeSent = true;
                }
                // The length here counts the spaces the formatter inserted, so 13 is measured on
                // the formatted text and not on getInputMobile().
                if (s.length() == 13) {
                    LogUtil.logJson("userPhoneNumber", getInputMobile());
                    // The number is checked only when no request is pending. An invalid
                    // full-length number shows a toast each time an edit leaves the text at 13
                    // characters.
                    if (canRequestCode)
                        if (CodeValidator.isValidMobile(getInputMobile())) {
                            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.orange_FF6225));
                        } else {
                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "您输入的手机号码错误");
                        }
                } else {
                    // Any other length greys out the request label.
                    tvGetVerificationCode.setTextColor(AppHelper
                            .getColor(R.color.gray_9494));
                }
            }
        });
        etInputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etInputVerificationCode.length() != 0) {
                    ivClearVerificationCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearVerificationCode.setVisibility(View.GONE);
                }
                // At exactly 4 characters, checkVerifyCode may show its own toast. If either check
                // fails, the button background is left as it was.
                if (etInputVerificationCode.getText().toString().length() == 4) {
                    if (checkVerifyCode() && CodeValidator.isValidMobile(getInputMobile())){
                        tvEnsureChange.setBackgroundResource(R.drawable.btn_able_orange);
                        // The keyboard is hidden once a complete, valid code and number are
                        // present.
                        KeyboardUtils.hideKeyboard(etInputVerificationCode, ChangeMobileTwoActivity.this);
                    }
                } else {
                    tvEnsureChange.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
    }

    /**
     * One handler serves all six clickable ids, which the generated binder routes here.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.tv_ensure_change, R.id.iv_clear_verification_code, R.id.tv_get_verification_code, R.id.ll_get_voice_code, R.id.iv_delete_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.iv_delete_mobile:
                tvInputMobile.setText("");
                break;
            case R.id.iv_clear_verification_code:
                etInputVerificationCode.setText("");
                break;
            case R.id.tv_get_verification_code:
                // Each network action checks connectivity first, and the return skips the rest of
                // the switch.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (canRequestCode) {
                    if (CodeValidator.isValidMobile(getInputMobile())) {
                        // requestVerifyCode sets canRequestCode to false synchronously, so a
                        // second tap is refused before any response arrives.
                        requestVerifyCode(getInputMobile() + "");
                        // The countdown starts at once. The failure callbacks cancel it and call
                        // onFinish to allow another request.
                        countDownTimer.start();
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.ll_get_voice_code:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (canRequestCode) {
                    if (CodeValidator.isValidMobile(getInputMobile())) {
                        // Unlike the SMS path, the countdown starts before the request, but both
                        // happen within the same click.
                        countDownTimer.start();
                        requestVoiceCode(getInputMobile());
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                            }
                        });
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.tv_ensure_change:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())){
                    ToastUtils.getInstance().show(AppHelper.getAppContext(),"您的网络不知去向了");
                    return;
                }
                // Submission needs only a valid number and a code accepted by checkVerifyCode,
                // which shows its own reason when it refuses. It does not check whether a code was
                // requested.
                if (CodeValidator.isValidMobile(getInputMobile())) {
                    if (checkVerifyCode()) {
                        submitMobileChange();
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                }
                break;
        }
    }


    /**
     * The gate closes before the network call, so taps made while the request is in flight are
     * refused.
     */
    private void requestVerifyCode(String phoneNumber) {
        canRequestCode = false;
        SmsCodeManager.getInstance().sendChangePhoneCode(this, phoneNumber, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String responseKey, String keyType, String data) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // Status is read as text. "true" keeps the countdown running, "false" shows a
                    // generic failure, and any other value is shown as the toast text.
                    String status = jsonObject.optString("status");

                    if ("true".equals(status)) {
                        // The label is disabled during the countdown, and onFinish enables it
                        // again.
                        tvGetVerificationCode.setEnabled(false);
                    } else if ("false".equals(status)) {
                        // cancel() does not invoke onFinish, so onFinish is called directly to
                        // reopen the gate and restore the label.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), status);

                    }

                } catch (JSONException e) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }
            }

            @Override
            public void onFailure(String responseKey, String data) {
                // A transport failure takes the same reset path and also logs the response body.
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                countDownTimer.cancel();
                countDownTimer.onFinish();
                LogUtil.logJson("获取验证码失败", data);
            }
        });
    }

    /**
     * Voice-call variant of the code request. Its status field is read as a boolean.
     */
    private void requestVoiceCode(String phoneNumber) {
        canRequestCode = false;
        SmsCodeManager.getInstance().sendVoiceCode(this, phoneNumber, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String responseKey, String keyType, String data) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // getBoolean throws if "status" is missing or not a boolean. That case ends the
                    // countdown and shows the failure toast.
                    if (jsonObject.getBoolean("status")) {
                        tvGetVerificationCode.setEnabled(false);
                        // On success the user is told to expect an incoming call.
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
            public void onFailure(String responseKey, String data) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
            }
        });
    }

    /**
     * Trims, then removes every space. For example, " 138 0000 0000" becomes "13800000000".
     */
    public String getInputMobile() {
        return tvInputMobile.getText().toString().trim().replace(" ", "");
    }

    /**
     * Returns false with a toast when the trimmed code is empty or rejected by CodeValidator. The
     * code watcher also calls this, so these toasts can appear while the user is typing.
     */
    public boolean checkVerifyCode() {
        boolean b = true;
        if (StringUtils.isNullOrEmpty(etInputVerificationCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");
            b = false;
        } else if (!CodeValidator.isValidVerifyCode(etInputVerificationCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
            b = false;
        }
        return b;
    }

    /**
     * Sends the session user id, the stripped number and the raw code text. The code is not
     * trimmed here, unlike in checkVerifyCode.
     */
    private void submitMobileChange() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("userId", UserSession.getUserId());
        arrayMap.put("phone", getInputMobile());
        arrayMap.put("code", etInputVerificationCode.getText().toString());
        HttpManager.getInstance().getAsync(ChangeMobileTwoActivity.this, "https://www.shop.example/frontUser/updatePhone.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object tag) {
                // The callback delivers the response body as the tag, which is cast to String.
                handleResult((String) tag);

            }

            public void handleResult(String tag) {
                ResultBean result = ResultParser.parse(tag);
                // The error field is a string code: "0" means success, and every other value shows
                // the server's message.
                switch (result.getError()) {
                    case "0":
                        // The new number is stored locally before the user info refresh is
                        // started.
                        UserSession.setMobilePhone(getInputMobile());
                        // The refresh result is ignored because both callbacks are empty.
                        UserRepository.getInstance().refreshUserInfo(ChangeMobileTwoActivity.this,new ResponseCallbackWithData<String>() {
                            @Override
                            public void onSuccess(String responseKey, String keyType, String data) {
                            }

                            @Override
                            public void onFailure(String responseKey, String data) {
                            }
                        });

                        ToastUtils.getInstance().show("修改成功");
                        // Closes the first step and this screen, leaving whatever screen came
                        // before the flow.
                        AppManager.getInstance().finishActivitiesByClass(ChangeMobileOneActivity.class);
                        AppManager.getInstance().finishActivitiesByClass(ChangeMobileTwoActivity.class);
                        break;
                    case "1":
                        ToastUtils.getInstance().show(result.getMsg());
                        break;
                    default:
                        ToastUtils.getInstance().show(result.getMsg());
                        break;
                }

            }

            @Override
            public void onFailure(String url) {
                // The failed URL is not used, and a generic network error toast is shown.
                ToastUtils.getInstance().show("网络异常");
            }
        });
    }

    /**
     * Non-static, so it can update the activity's views and its canRequestCode flag.
     */
    public class VerifyCodeCountDown extends CountDownTimer {
        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reopens the request gate. Failure paths call this directly as well as the timer
            // calling it at the end.
            canRequestCode = true;
            if (codeSent){
                tvGetVerificationCode.setText("获取验证码");
            }else{
                tvGetVerificationCode.setText(R.string.regiest_reget_indentfycode);
            }
            // The label is re-enabled even when no request had disabled it.
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.orange_FF6225));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, e.g. 45,300 ms gives 45 and the label "45/s".
            tvGetVerificationCode.setText((millisUntilFinished / 1000) + "/s");
            tvGetVerificationCode.setTextColor(AppHelper.getColor(R.color.gray_9494));
        }
    }
}
