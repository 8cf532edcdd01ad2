/*
 * Lets a user who signed in through a third party enter a phone number and a verification code,
 * then binds that number to the account identified by the intent's union id and logs in. The code
 * arrives by SMS or by voice call through SmsCodeManager. Both paths clear canRequestCode and
 * share the 60-second VerifyCodeTimer, and the timer's onFinish sets the flag back. Two text
 * watchers restyle the bind and get-code buttons as the fields change. The bind click sends the
 * number, code, union id and device details, stores the returned user id and login flag, then
 * either notifies the caller or opens MainActivity.
 */
package com.pelbetra.huiaj.ui.main.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.event.LoginEvent;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.utils.CardNumberFormatter;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.ui.home.status.HomeNoActiveAndFullFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingThirdPartyActivity extends BaseActivity {


    /**
     * Gate for both code buttons. It is cleared when an SMS or voice request starts and set back
     * only in VerifyCodeTimer.onFinish, which runs when the countdown ends or is called directly
     * after a failed request.
     */
    private boolean canRequestCode = true;

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.tv_get_vetify)
    TextView tvGetVetify;
    @BindView(R.id.et_vetify)
    EditText etVetify;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Set by mobileWatcher from canRequestCode, so it is true when the number was edited while a
     * countdown was running. onFinish reads it to choose between the two texts of the get-code
     * button.
     */
    private boolean isCounting;
    private boolean needCallBack;
    /**
     * When needCallBack is true and this equals HomeNoActiveAndFullFragment.ADD_XIAO_ER_PAGE, a
     * successful bind also opens customer service.
     */
    private String advancePage;
    private boolean phoneChanged = false;
    private VerifyCodeTimer verifyTimer;
    String bindingMode = "";
    String unionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdparty_binding);
        ButterKnife.bind(this);
        initViews();
        // Extras are read after initViews, and nothing there depends on them. An absent string
        // extra leaves the field null, and an absent needCallBack leaves it false.
        bindingMode = getIntent().getStringExtra("bindingMode");
        unionId = getIntent().getStringExtra("unionid");
        needCallBack = getIntent().getBooleanExtra(LoginActivity.needCallBackKey, false);
        advancePage = getIntent().getStringExtra(LoginActivity.advancePageKey);
    }

    private void initViews() {
        tvToolbarMiddle.setText("绑定手机号");
        // getMobileNumber removes every space from this field. That is why onFinish compares its
        // result with 11 while mobileWatcher compares the raw text length with 13.
        CardNumberFormatter.addCardNumberFormatting(etMobileNumber);
        etMobileNumber.addTextChangedListener(mobileWatcher);
        etVetify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 4 characters, a code accepted by checkVerifyCode and a valid number are
                // all needed before the bind button looks enabled. This is only a background
                // change; the bind click validates again on its own.
                if (etVetify.getText().toString().length() == 4) {
                    // checkVerifyCode shows a toast when it fails, so a four-character code it
                    // rejects produces a toast while the user is still typing.
                    if (checkVerifyCode()) {
                        if (CodeValidator.isValidMobile(getMobileNumber())) {
                            tvBinding.setBackgroundResource(R.drawable.btn_able_orange);
                            KeyboardUtils.hideKeyboard(etVetify, BindingThirdPartyActivity.this);
                        }
                    }
                } else {
                    // Any length other than 4 greys the button. A four-character code with an
                    // invalid number keeps whatever background the button had before.
                    tvBinding.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
        // 60000 ms in total with a tick every 1000 ms; each tick updates the countdown text on the
        // get-code button.
        verifyTimer = new VerifyCodeTimer(60000, 1000);
    }

    /**
     * Single handler for the five clickable views, chosen by view id. The voice code, SMS code and
     * bind branches each check the network first and return with a toast if it is unavailable.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.ll_get_voice_code, R.id.tv_get_vetify, R.id.iv_cancel, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_get_voice_code:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                // The dialog appears only when no countdown is running and the number is valid.
                // The voice request itself is sent only from the dialog's right button.
                if (canRequestCode) {
                    if (CodeValidator.isValidMobile(getMobileNumber())) {
                        NormalDialog.Builder builder = new NormalDialog.Builder(this);
                        builder.setMessage("我们将以电话的形式告知验证码,电话可能是外地电话，请留意并接听");
                        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        });
                        builder.setRightButton("现在接听", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                requestVoiceCode(getMobileNumber());
                                dialog.dismiss();
                            }
                        });
                        NormalDialog normalDialog = builder.create();
                        // When the built NormalDialog is a Dialog, it is shown through
                        // VdsAgent.showDialog; otherwise its own show is called.
                        if (!(normalDialog instanceof Dialog)) {
                            normalDialog.show();
                        } else {
                            VdsAgent.showDialog((Dialog) normalDialog);
                        }
                    } else {
                        ToastUtils.getInstance().show("请输入正确的手机号！");
                    }
                } else {
                    ToastUtils.getInstance().show("请等待验证码！");
                }

                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.tv_get_vetify:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (canRequestCode) {
                    if (!CodeValidator.isValidMobile(getMobileNumber())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                        return;
                    }
                    // requestVerifyCode starts the countdown and clears canRequestCode before the
                    // request goes out.
                    requestVerifyCode(getMobileNumber() + "");
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }

                break;
            case R.id.iv_cancel:
                // Clearing the field fires mobileWatcher, which hides this cancel icon and greys
                // the bind and get-code buttons.
                etMobileNumber.setText("");
                break;
            case R.id.tv_binding:

                MobclickAgent.onEvent(this, "binding_weixin_btn");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (!CodeValidator.isValidMobile(getMobileNumber())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    return;
                }
                // checkVerifyCode only validates the code field and shows its own
                // toast when it fails.
                if (checkVerifyCode()) {
                    // The code is sent from the raw field text, while checkVerifyCode validated
                    // the trimmed text.
                    bindWithCode(getMobileNumber(), "" + etVetify.getText(), unionId);
                }

                break;
            default:

                break;
        }
    }

    /**
     * Both inputs are disabled while the request is in flight. They are re-enabled when the
     * request ends; success without a callback leaves this screen open.
     */
    private void bindWithCode(String mobile, String code, String unionId) {
        getViewDelegate().showLoadingDialog("正在登录");
        etMobileNumber.setEnabled(false);
        etVetify.setEnabled(false);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("unionid", unionId);
        map.put("machineNumber", AppSettings.getDeviceId());
        // Joins the two Build fields with a colon; for example, maker M and model 5 give M:5.
        map.put("phoneModel", Build.MANUFACTURER + ":" + Build.MODEL);
        map.put("code", code);
        HttpManager.getInstance().getAsync(this, "https://www.app.example/unionLogin/app/bindWechatWithCode.action", map, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String loginInfo = (String) response;
                handleResponse(loginInfo);
            }

            public void handleResponse(String o) {
                LogUtil.logInfo("登录访问成功", o);
                ResultBean result = ResultParser.parse(o);
                // ResultParser supplies the error code. "0" is success; any other value shows the
                // server's message and restores the inputs.
                switch (result.getError()) {
                    case "0":
                        try {
                            // The raw response is parsed again to read userInfo. A missing
                            // userInfo throws before anything is stored, and the catch shows a
                            // failure toast.
                            JSONObject jsonObject = new JSONObject(o);
                            JSONObject userObj = jsonObject.getJSONObject("userInfo");
                            SharedPrefsHelper.putInt(AppHelper.getAppContext(), "userid", userObj.optInt("id"));
                            SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "islogin", true);
                            // In the callback branch a LoginEvent is posted so the screen that
                            // asked for login can react, and this screen closes.
                            if (needCallBack) {
                                if (advancePage.equals(HomeNoActiveAndFullFragment.ADD_XIAO_ER_PAGE)) {
                                    CustomerServiceLauncher.openCustomerService(BindingThirdPartyActivity.this);
                                }
                                EventBusUtils.postEvent(new LoginEvent(""));
                                finish();
                            } else {
                                Intent intent = new Intent(BindingThirdPartyActivity.this, MainActivity.class);
                                intent.putExtra("result", "loginSuccess");
                                startActivity(intent);
                            }
                            // Loading and the inputs are restored on both success branches; in the
                            // callback branch this runs after finish has been requested.
                            getViewDelegate().hideLoading();
                            etMobileNumber.setEnabled(true);
                            etVetify.setEnabled(true);
                        } catch (Exception e) {
                            getViewDelegate().hideLoading();
                            etMobileNumber.setEnabled(true);
                            etVetify.setEnabled(true);
                            getViewDelegate().showToast("登录失败");
                        }
                        break;
                    default:
                        getViewDelegate().showToast(result.getMsg());
                        getViewDelegate().hideLoading();
                        etMobileNumber.setEnabled(true);
                        etVetify.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onFailure(String url) {
                getViewDelegate().hideLoading();
                etMobileNumber.setEnabled(true);
                etVetify.setEnabled(true);
                getViewDelegate().showToast("网络异常");
            }
        });
    }

    /**
     * Returns true only when the trimmed code is non-empty and CodeValidator accepts it. Each
     * failure shows its own toast, so callers show none.
     */
    public boolean checkVerifyCode() {
        boolean isOk = false;

        if (StringUtils.isNullOrEmpty(etVetify.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");
        } else {
            if (!CodeValidator.isValidVerifyCode(etVetify.getText().toString().trim())) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
            } else {
                isOk = true;
            }
        }
        return isOk;
    }


    //获取手机号
    public String getMobileNumber() {
        // Removes every space, not just those at the ends. For example, "123 4567 8901" becomes
        // "12345678901".
        String str = etMobileNumber.getText().toString().trim().replace(" ", "");
        return str;
    }

    private void requestVerifyCode(final String mobile) {

        // The countdown starts and the flag clears before the request is sent, so the button stays
        // locked while the request is pending. Each failure path cancels the timer and calls
        // onFinish directly to unlock at once.
        verifyTimer.start();
        canRequestCode = false;
        SmsCodeManager.getInstance().sendLoginCode(this, mobile, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String url, String tag, String data) {
                LogUtil.logJson("获取验证码结果", data);
                try {
                    JSONObject json = new JSONObject(data);
                    String status = json.optString("status");
                    // status is read as a string. "true" keeps the countdown and disables the
                    // button. "false" ends the countdown with a fixed toast, and any other value
                    // ends it and shows that value as the toast text.
                    if ("true".equals(status)) {
                        tvGetVetify.setEnabled(false);
                    } else if ("false".equals(status)) {
                        verifyTimer.cancel();
                        verifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        verifyTimer.cancel();
                        verifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), status);
                    }
                } catch (JSONException e) {
                    verifyTimer.cancel();
                    verifyTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }
            }

            @Override
            public void onFailure(String url, String data) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                verifyTimer.cancel();
                verifyTimer.onFinish();
                LogUtil.logJson("获取验证码失败", data);
            }
        });

    }

    /**
     * Unlike the SMS path, the flag is cleared at once but the countdown only starts when a
     * response arrives. A missing or non-boolean "status" throws after the timer has started; that
     * case ends the countdown and shows the failure toast.
     */
    private void requestVoiceCode(final String mobile) {

        // The dialog button reads the field again when pressed, so the number is rechecked here.
        if (CodeValidator.isValidMobile(mobile)) {
            canRequestCode = false;
            SmsCodeManager.getInstance().sendVoiceCode(this, mobile, new ResponseCallbackWithData<String>() {

                @Override
                public void onSuccess(String url, String tag, String data) {
                    verifyTimer.start();
                    try {
                        JSONObject json = new JSONObject(data);
                        // JSONObject.getBoolean also accepts the strings "true" and "false", so
                        // either form of status works.
                        boolean status = json.getBoolean("status");
                        if (status) {

                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码将会以来电的方式告知您请注意接听");
                        } else {
                            verifyTimer.cancel();
                            verifyTimer.onFinish();
                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verifyTimer.cancel();
                        verifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                    }
                }

                @Override
                public void onFailure(String url, String data) {
                    // The timer was not started on this path, so onFinish only restores the flag
                    // and the button's text and style.
                    verifyTimer.cancel();
                    verifyTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                }
            });
        }

    }

    /**
     * An inner class, so its callbacks reach the activity's views and flags directly. onFinish is
     * also called by hand after failed requests to end a countdown early.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canRequestCode = true;
            if (isCounting) {
                tvGetVetify.setText("获取验证码");
            } else {
                tvGetVetify.setText(R.string.regiest_reget_indentfycode);
            }
            // The button is re-enabled only when the stripped number has exactly 11 characters;
            // otherwise it stays grey and disabled.
            if (getMobileNumber().length() == 11) {
                tvGetVetify.setEnabled(true);
                tvGetVetify.setTextColor(AppHelper.getColor(R.color.orange_7800));
                tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_orange);
            } else {
                tvGetVetify.setEnabled(false);
                tvGetVetify.setTextColor(AppHelper.getColor(R.color.gray_9494));
                tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 45500 ms left shows "45/s".
            tvGetVetify.setText(millisUntilFinished / 1000 + "/s");
            tvGetVetify.setTextColor(AppHelper.getColor(R.color.gray_9494));
            tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
        }
    }

    /**
     * Runs on every change to the phone field, including the clear triggered by the cancel icon.
     */
    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneChanged = true;
            if (s.toString().length() != 0) {
                ivCancel.setVisibility(View.VISIBLE);

            } else {
                ivCancel.setVisibility(View.INVISIBLE);

            }

            // Checks the raw code length and the number but not checkVerifyCode, so editing the
            // number never shows a code toast.
            if (etVetify.getText().length() == 4 && CodeValidator.isValidMobile(getMobileNumber())) {
                tvBinding.setBackgroundResource(R.drawable.btn_able_orange);

            } else {
                tvBinding.setBackgroundResource(R.drawable.orange_btn_cannot_click);
            }

            // While a countdown runs, the button text is left alone and isCounting records that
            // the number changed mid-countdown.
            if (canRequestCode) {
                tvGetVetify.setText("获取验证码");
                isCounting = false;
            } else {
                isCounting = true;
            }

            // 13 is checked against the raw formatted text. At that length, a valid number enables
            // the get-code button when no countdown is running, and an invalid one shows a toast.
            // Any other length only greys the button's colours and does not change whether it is
            // enabled.
            if (s.length() == 13) {
                LogUtil.logJson("userPhoneNumber", getMobileNumber());
                if (canRequestCode) {
                    if (CodeValidator.isValidMobile(getMobileNumber())) {
                        tvGetVetify.setEnabled(true);
                        tvGetVetify.setTextColor(AppHelper.getColor(R.color.orange_7800));
                        tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_orange);
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您输入的手机号码错误");
                    }
                }


            } else {
                tvGetVetify.setTextColor(AppHelper.getColor(R.color.gray_9494));
                tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_grey);

            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session tracking for analytics, paired with the calls in onPause.
        MobclickAgent.onPageStart("微信登录-绑定手机号");
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("微信登录-绑定手机号");
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops onTick and onFinish from updating views after
        // the activity is destroyed.
        verifyTimer.cancel();
        super.onDestroy();
    }
}
