/*
 * Shows the screen where the user enters a four-digit code sent to a mobile number received from
 * the previous screen, for one of three flows: login, password reset, or registration. onCreate
 * reads the number and flow flags from the intent. initViews then requests a code and starts a
 * 60-second VetifyTimer, whose ticks show the remaining seconds on the resend button and whose
 * onFinish restores it and sets vetifyReady. Every code request sets vetifyReady to false; every
 * failure path cancels the timer and calls onFinish directly to reset the screen. When next step
 * is tapped with exactly four characters, the code goes to UserRepository.login, or it is checked
 * by SmsCodeManager before moving on to SettingLoginPwdActivity.
 */
package com.pelbetra.huiaj.ui.main;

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
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ClickUtils;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVetifyActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.mGetVetifyBtn)
    TextView mGetVetifyBtn;
    @BindView(R.id.et_vetify)
    EditText etVetify;
    @BindView(R.id.iv_delete_vetify)
    ImageView ivDeleteVetify;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;


    /**
     * Defaults to an empty string, so mobile.length() in VetifyTimer.onFinish works even when no
     * number was passed.
     */
    private String mobile = "";     //接收上一个页面传过来的手机号码
    private VetifyTimer vetifyTimer;  //倒计时
    /**
     * False from the moment a code request is sent until onFinish runs. While false, the
     * voice-code button refuses requests, and the back button resets the countdown.
     */
    private boolean vetifyReady = true;//获取验证码倒计时是否准备好
    /**
     * Only read to forward it to SettingLoginPwdActivity after a successful code check.
     */
    private boolean isNewUser;
    /**
     * In the next-step handler isLogin is tested before isForgetPwd, so if both were set, the
     * login path would win.
     */
    private boolean isLogin;
    private boolean isForgetPwd;
    @BindView(R.id.tv_send_vetify)
    TextView tvSendVetify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_vetify);
        ButterKnife.bind(this);

        // The flags are read only when the mobile extra exists. Without it all flags stay false
        // and the screen follows the registration path with an empty number.
        if (getIntent().getStringExtra("mobile") != null) {
            mobile = getIntent().getStringExtra("mobile");
            //是不是新用户的flag
            isNewUser = getIntent().getBooleanExtra("isNewUser", false);
            isLogin = getIntent().getBooleanExtra("isLogin", false);
            isForgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
        }
        // Must run after ButterKnife.bind, because it writes to the bound views.
        initViews();

    }

    private void initViews() {
        tvToolbarMiddle.setText("输入验证码");
        viewToolbarLine.setVisibility(View.GONE);
        tvMobileNum.setText(mobile);
        if (isLogin) {
            tvNextStep.setText("登录");
        }

        // 60000 ms in total with a tick every 1000 ms, so onTick updates the button roughly once
        // per second for a minute.
        vetifyTimer = new VetifyTimer(60000, 1000);

        etVetify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field has text, so it disappears after
                // iv_delete_vetify empties it.
                if (etVetify.getText().toString().length() > 0) {
                    ivDeleteVetify.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteVetify.setVisibility(View.GONE);
                }
                // Only exactly four characters gives the enabled background and hides the
                // keyboard. For example, 3 or 5 characters fall back to the disabled look. This
                // changes only the appearance; the next-step handler does its own length check.
                if (etVetify.getText().toString().length() == 4) {
                    tvNextStep.setBackgroundResource(R.drawable.btn_able_orange);
                    KeyboardUtils.hideKeyboard(etVetify, LoginVetifyActivity.this);
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });

        // The flow decides which endpoint sends the first code: the password-reset one when
        // isForgetPwd is set, otherwise the login one.
        if (isForgetPwd) {
            requestForgetPwdCode(mobile);
        } else {
            requestVetifyCode(mobile);
        }

        // The countdown starts when the request is sent, not when it answers; the failure
        // callbacks stop and reset it if the send does not succeed.
        vetifyTimer.start();
    }

    @OnClick({R.id.ll_toolbar_left, R.id.mGetVetifyBtn, R.id.iv_delete_vetify, R.id.ll_get_voice_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                // finish() only schedules the activity to close, so the code after it still runs
                // in this call.
                finish();
                // CountDownTimer.cancel does not call onFinish, so it is called by hand to set
                // vetifyReady back to true and restore the button.
                if (!vetifyReady) {  //正在倒计时则停止计时
                    vetifyTimer.cancel();
                    vetifyTimer.onFinish();
                }
                break;
            case R.id.mGetVetifyBtn:
                // Checked before anything else, so with no network no request is sent and the
                // timer is not restarted.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    break;
                }
                // The number is validated again on resend. It came from the intent, and an invalid
                // one only produces a toast, with no request and no countdown.
                if (CodeValidator.isValidMobile(mobile)) {//检查手机号是否合法
                    if (isForgetPwd) {
                        requestForgetPwdCode(mobile);
                    } else {
                        requestVetifyCode(mobile);
                    }
                    vetifyTimer.start();
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                }
                break;
            case R.id.iv_delete_vetify:
                etVetify.setText("");
                break;
            case R.id.ll_get_voice_code:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    break;
                }
                // A voice code is refused while a text-message countdown is still running.
                if (vetifyReady) { //验证码倒计时准备好了
                    requestVoiceCode();
                } else {
                    ToastUtils.getInstance().show("请等待验证码！");
                }
                break;
            case R.id.tv_next_step:
                // ClickUtils.isFastClick filters repeated taps, so one login or check request is
                // sent per intended tap.
                if (ClickUtils.isFastClick()) { //防暴力点击
                    break;
                }
                // With fewer or more than four characters the tap does nothing and gives no
                // feedback.
                if (etVetify.getText().length() == 4) {

                    if (isLogin) {//登录

                        // The loading dialog is hidden in both callbacks, so it cannot stay up
                        // after either outcome.
                        getViewDelegate().showLoadingDialog("登录中。。");

                        UserRepository.getInstance().login(this, mobile, etVetify.getText().toString().trim(), "", new ResponseCallbackWithData<String>() {
                            @Override
                            public void onSuccess(String code, String message, String data) {
                                getViewDelegate().hideLoading();
                                Intent intent = new Intent(LoginVetifyActivity.this, MainActivity.class);
                                intent.putExtra("result", "loginSuccess");
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                getViewDelegate().hideLoading();
                                getViewDelegate().showToast(message);
                            }
                        });

                    } else if (isForgetPwd) {//忘记密码

                        //忘记密码，重新认证手机号码
                        verifyForgetPwd(mobile, etVetify.getText().toString().trim());

                    } else {//注册
                        //先校验验证码,成功后跳转设置密码页面
                        verifyAndProceed(mobile, etVetify.getText().toString().trim());
                    }
                }

                break;
        }
    }

    private void requestVetifyCode(String mobile) {
        // Set before the request goes out, so a voice-code tap made while this request is pending
        // is refused.
        vetifyReady = false;
        // The response body in data is parsed as JSON with a status field; the code and message
        // arguments are not used.
        SmsCodeManager.getInstance().sendLoginCode(this, mobile, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                LogUtil.logJson("获取验证码结果", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.optString("status");
                    // status is compared as a string, so only "true" counts as sent; it disables
                    // the resend button until onFinish re-enables it. "false" and any other value
                    // take the same failure path. A body that is not JSON takes the same failure
                    // path as well.
                    if ("true".equals(status)) {
                        mGetVetifyBtn.setEnabled(false);
                    } else if ("false".equals(status)) {
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    }
                } catch (JSONException e) {
                    vetifyTimer.cancel();
                    vetifyTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }
            }

            // Transport failures get the same reset as a bad status: toast, cancel, then a manual
            // onFinish.
            @Override
            public void onFailure(String errorCode, String error) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                vetifyTimer.cancel();
                vetifyTimer.onFinish();
                LogUtil.logJson("获取验证码失败", error);
            }
        });
    }

    /**
     * Same handling as requestVetifyCode, but the request goes through sendChangePwdCode for the
     * password-reset flow.
     */
    private void requestForgetPwdCode(String mobile) {
        // Set to false before sending, just as in requestVetifyCode.
        vetifyReady = false;
        SmsCodeManager.getInstance().sendChangePwdCode(this, mobile, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                LogUtil.logJson("获取验证码结果", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.optString("status");
                    if ("true".equals(status)) {
                        mGetVetifyBtn.setEnabled(false);
                    } else if ("false".equals(status)) {
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    }
                } catch (JSONException e) {
                    vetifyTimer.cancel();
                    vetifyTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                vetifyTimer.cancel();
                vetifyTimer.onFinish();
                LogUtil.logJson("获取验证码失败", error);
            }
        });
    }

    /**
     * The number is checked first; if it is invalid, no request is sent and vetifyReady is left
     * unchanged.
     */
    private void requestVoiceCode() {
        if (CodeValidator.isValidMobile(mobile)) {
            // vetifyReady stays false until the timer finishes or a failure path calls onFinish.
            vetifyReady = false;
            SmsCodeManager.getInstance().sendVoiceCode(this, mobile, new ResponseCallbackWithData<String>() {
                @Override
                public void onSuccess(String code, String message, String data) {
                    // Unlike the text-message requests, the countdown starts only once a response
                    // arrives. A transport failure therefore calls onFinish without a prior start,
                    // which simply resets the button.
                    vetifyTimer.start();
                    JSONObject object;
                    try {
                        object = new JSONObject(data);
                        // getBoolean throws if status is missing or not a boolean. That lands in
                        // the catch, which resets the countdown and shows a message.
                        boolean status = object.getBoolean("status");
                        if (status) {
                            // The resend button is disabled only on success; onFinish enables it
                            // again when the countdown ends.
                            mGetVetifyBtn.setEnabled(false);
                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码将会以来电的方式告知您请注意接听");
                        } else {
                            vetifyTimer.cancel();
                            vetifyTimer.onFinish();
                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                    }
                }

                @Override
                public void onFailure(String errorCode, String error) {
                    vetifyTimer.cancel();
                    vetifyTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                }
            });
        } else {
            // onViewClicked already runs on the main thread, where runOnUiThread runs the Runnable
            // at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                }
            });
        }

    }

    /**
     * @param mobile
     * @param view
     * @return: void
     * @description: 注册的 校验
     */
    void verifyAndProceed(final String mobile, final String view) {

        // Error "0" means the code was accepted; the flow moves on to SettingLoginPwdActivity with
        // the mobile and the isNewUser flag. Every other error code shows the server message.
        // onFailure shows a toast on a transport failure.
        SmsCodeManager.getInstance().checkLoginCode(this, mobile, view, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                // ResultParser turns the body into a ResultBean whose error code is compared as a
                // string against "0", "1" and "2".
                ResultBean resultBean = ResultParser.parse(data);
                switch (resultBean.getError()) {
                    case "0": //验证码正确
                        Intent intent = new Intent(LoginVetifyActivity.this, SettingLoginPwdActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("isNewUser", isNewUser);
                        startActivity(intent);
                        break;
                    case "1":
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                    case "2":
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码校验失败");
            }
        });


    }

    /**
     * Works like verifyAndProceed but checks the code through checkChangePwdCode. On error "0" it
     * also opens SettingLoginPwdActivity with the mobile number and isNewUser.
     */
    private void verifyForgetPwd(String mobile, final String view) {

        SmsCodeManager.getInstance().checkChangePwdCode(this, mobile, view, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                // Error "1", error "2" and any other value all show the server message; only "0"
                // moves on to the next screen.
                ResultBean resultBean = ResultParser.parse(data);
                switch (resultBean.getError()) {
                    case "0":
                        Intent intent = new Intent(LoginVetifyActivity.this, SettingLoginPwdActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("isNewUser", isNewUser);
                        startActivity(intent);
                        break;
                    case "1":
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                    case "2":
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码校验失败");
            }
        });
    }

    /**
     * Cancelling stops further onTick and onFinish calls from touching this activity's views after
     * it is destroyed; onFinish is not called here.
     */
    @Override
    protected void onDestroy() {
        // Null check in case the activity is destroyed before initViews has created the timer.
        if (vetifyTimer != null) {
            vetifyTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * An inner, non-static class, so its callbacks can read mobile and update vetifyReady and the
     * views. A CountDownTimer delivers its callbacks on the thread that created it, here the main
     * thread from onCreate.
     */
    public class VetifyTimer extends CountDownTimer {//停止时间的最大值   值间间隔

        public VetifyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Setting vetifyReady again lets voice-code requests through and stops the back button
            // from resetting an idle timer.
            vetifyReady = true;
            mGetVetifyBtn.setText(R.string.regiest_reget_indentfycode);
            tvSendVetify.setText("验证码将发送至");
            // The button is re-enabled in orange only for an 11-character number. For example, the
            // empty default number leaves it disabled and gray.
            if (mobile.length() == 11) {
                mGetVetifyBtn.setEnabled(true);
                mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.orange_FF6225));
            } else {
                mGetVetifyBtn.setEnabled(false);
                mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows as "45/s".
            mGetVetifyBtn.setText((millisUntilFinished / 1000) + "/s");
            mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
        }

    }

}
