/*
 * Runs a phone-number login screen that shows either a password form or a verification-code form,
 * depending on what the server reports for the entered number. Text watchers on the phone, code
 * and password inputs recolor the login button as the input lengths become valid. When the phone
 * text reaches 13 characters and the number is valid, checkPhoneStatus asks the server about it,
 * and the reply sets passwordMode and codeLogin and swaps the visible rows. The login click
 * re-checks the input and calls loginWithPassword, loginWithCode or setLoginPassword;
 * setLoginPassword goes on to log in with the code once the password is saved. SMS and voice code
 * requests clear codeRequestable and run a 60-second CodeCountDownTimer, whose onFinish sets it
 * back.
 */
package com.pelbetra.huiaj.ui.main.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.event.UserInfoEvent;
import com.pelbetra.huiaj.event.LoginEvent;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.login.setpwd.SetLoginPwdActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CardNumberFormatter;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.ui.home.status.HomeNoActiveAndFullFragment;
import com.pelbetra.huiaj.ui.mine.UserFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdLoginFragment extends BaseFragment {

    @BindView(R.id.mCancelIV)
    ImageView mCancelIV;
    @BindView(R.id.mUsernameET)
    EditText mUsernameET;
    @BindView(R.id.mVetifyET)
    EditText mVetifyET;
    @BindView(R.id.mGetVetifyBtn)
    TextView mGetVetifyBtn;
    @BindView(R.id.rl_vetify)
    LinearLayout rlVetify;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.show_passsword)
    ImageView showPasssword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_in)
    TextView tvLoginIn;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    @BindView(R.id.view_line)
    View viewLine;
    private String advancePage;//登录前所在页面的标记

    /**
     * Starts true while the password is shown unmasked. Each toggle masks the text when this is
     * true and unmasks it when false, then flips the flag.
     */
    private boolean passwordHidden = true;
    /**
     * False from the moment a code is requested until the timer's onFinish runs. Both code buttons
     * refuse to send while it is false.
     */
    private boolean codeRequestable = true;
    /**
     * Read from the arguments. On a successful login, true keeps the user here and acts on
     * advancePage, and false opens MainActivity.
     */
    private boolean needCallBack;
    /**
     * Created in initViews, so it exists only after onCreateView has run.
     */
    private CodeCountDownTimer countDownTimer;
    private boolean codeSent = false;//判断验证码是否已经发送
    private boolean agreementChecked = true;//判断是否同意用户协议
    /**
     * Records whether a countdown was running at the last phone edit; onFinish uses it to choose
     * the button's label.
     */
    private boolean codeTextFlag;
    private boolean userEdited = false;
    /**
     * Set only by showCodeLogin and showPasswordLogin, so until the phone-status reply arrives the
     * screen behaves as code login.
     */
    private boolean passwordMode = false;//密码登录模式
    /**
     * True only for server status "1". In code mode it decides whether a login click logs in with
     * the code or first saves a password.
     */
    private boolean codeLogin;//验证码登录模式


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so whoever creates the fragment has to pass a
        // Bundle.
        needCallBack = getArguments().getBoolean(LoginActivity.needCallBackKey);
        // The empty default keeps advancePage non-null for the equals calls in the login
        // callbacks.
        advancePage = getArguments().getString(LoginActivity.advancePageKey, "");
        LogUtil.logVerbose("登录回调参数", needCallBack + advancePage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_pwd_login, container, false);
        // Binding has to run before initViews, which reads the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The formatter may insert spaces into the phone text, so every phone check goes through
        // getPhone, which strips them.
        CardNumberFormatter.addCardNumberFormatting(mUsernameET);
        mUsernameET.addTextChangedListener(usernameWatcher);
        // The password starts as plain text, which matches passwordHidden starting true.
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns when the text reaches exactly 16 characters, the top of the 6–16 range
                // that the login checks accept.
                if (etPassword.getText().length() == 16) {

                    ToastUtils.getInstance().show("已超过位数限制");
                }
                // The delete icon appears only once the password has 6 or more characters.
                if (s.length() >= 6) {
                    ivDeletePass.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePass.setVisibility(View.GONE);
                }
                // In password mode the button is enabled for a 6–16 character password and an
                // 11-digit phone. Code mode also needs a 4-character code. For example, password
                // "abc123" with an 11-digit phone and code "12" stays disabled.
                if (passwordMode) {
                    if (6 <= s.length() && s.length() <= 16 && getPhone().length() == 11) {
                        tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                    } else {
                        tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                    }
                } else {
                    if (6 <= s.length() && s.length() <= 16 && getPhone().length() == 11 && mVetifyET.getText().length() == 4) {
                        tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                    } else {
                        tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                    }
                }

            }
        });
        mVetifyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher always applies the code-mode rule, whatever passwordMode holds.
                if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16 && getPhone().length() == 11 && mVetifyET.getText().length() == 4) {
                    tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                } else {
                    tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });

        // Sixty seconds with one-second ticks. Each tick shows the remaining whole seconds on the
        // code button.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from touching views after they are destroyed. The flag is reset
        // so a recreated view can request a code again.
        countDownTimer.cancel();
        codeRequestable = true;
        super.onDestroyView();
    }

    @OnClick({R.id.ll_get_voice_code, R.id.iv_delete_pass, R.id.show_passsword, R.id.tv_forget_password, R.id.tv_login_in, R.id.mGetVetifyBtn, R.id.mCancelIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_get_voice_code://语音验证码
                // The network check comes first, so an offline tap neither opens the dialog nor
                // changes codeRequestable.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }

                // While a countdown runs, this shows a wait message instead of offering a voice
                // code.
                if (codeRequestable) {
                    if (CodeValidator.isValidMobile(getPhone())) {
                        final NormalDialog.Builder normalDialog = new NormalDialog.Builder(getActivity());
                        normalDialog.setMessage("我们将以电话的形式告知验证码,电话可能是外地电话，请留意并接听");
                        normalDialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        });
                        normalDialog.setRightButton("现在接听", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The voice request is sent only when the user confirms, and it
                                // re-reads the phone at that moment.
                                requestVoiceCode(getPhone());
                                dialog.dismiss();
                            }
                        });
                        //显示新对话框
                        NormalDialog voiceDialog = normalDialog.create();
                        if (!(voiceDialog instanceof Dialog)) {
                            voiceDialog.show();
                        } else {
                            VdsAgent.showDialog((Dialog) voiceDialog);
                        }

                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.getInstance().show("请等待验证码！");
                }
                break;
            case R.id.iv_delete_pass:
                etPassword.setText("");
                break;
            case R.id.show_passsword:
                if (!passwordHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasssword.setBackgroundResource(R.mipmap.kejian);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasssword.setBackgroundResource(R.mipmap.yincang);
                }
                passwordHidden = !passwordHidden;
                // Swapping the transformation method moves the cursor, so the selection is put
                // back at the end of the text.
                etPassword.postInvalidate();
                CharSequence text = etPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(getActivity(), SetLoginPwdActivity.class));
                break;
            case R.id.tv_login_in://登录
                MobclickAgent.onEvent(getActivity(), "login_ensure_login_btn");
                // In password mode an out-of-range password does nothing, with no message. The
                // phone is not re-validated here.
                if (passwordMode) {
                    if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16) {
                        loginWithPassword(getPhone(), etPassword.getText().toString());
                    }
                } else {
                    // Code mode checks phone, then password length, then agreement, showing a
                    // message at the first failure. The code's length is not checked at this
                    // point.
                    if (CodeValidator.isValidMobile(getPhone())) {
                        if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16) {
                            if (agreementChecked) {
                                if (codeLogin) {
                                    loginWithCode(getPhone(), mVetifyET.getText().toString(), etPassword.getText().toString());
                                } else {
                                    setLoginPassword(getPhone(), etPassword.getText().toString());
                                }
                            } else {
                                ToastUtils.getInstance().show("请同意示例商城用户协议");
                            }
                        } else {
                            ToastUtils.getInstance().show("请正确填写密码");
                        }
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    }
                }
                break;
            case R.id.mGetVetifyBtn:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (codeRequestable) {
                    if (CodeValidator.isValidMobile(getPhone())) {
                        // The timer starts right away, before the reply; the failure paths in
                        // requestVerifyCode end it early.
                        requestVerifyCode(getPhone() + "");
                        countDownTimer.start();
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.mCancelIV:
                // Clearing the text fires usernameWatcher, which hides this icon and greys the
                // buttons.
                mUsernameET.setText("");
                break;
        }
    }

    /**
     * Trims and then removes every space, so "138 0000 0000" becomes "13800000000".
     */
    public String getPhone() {
        return mUsernameET.getText().toString().trim().replace(" ", "");
    }

    private TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            userEdited = true;
            if (s.toString().length() != 0) {
                mCancelIV.setVisibility(View.VISIBLE);
            } else {
                mCancelIV.setVisibility(View.INVISIBLE);
            }
            // First pass at the button state. The 13-character branch below may set it again using
            // the mode-specific rule.
            if (mVetifyET.getText().length() == 4 && CodeValidator.isValidMobile(getPhone()) && agreementChecked) {
                tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
            } else {
                tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
            }
            // With no countdown running the label is reset to its default text. Otherwise only the
            // flag is noted, and onFinish later picks the label.
            if (codeRequestable) {
                mGetVetifyBtn.setText("获取验证码");
                codeTextFlag = false;
            } else {
                codeTextFlag = true;
            }
            // Runs only when the raw text, spaces included, is 13 characters long, such as "138
            // 0000 0000".
            if (s.length() == 13) {
                if (CodeValidator.isValidMobile(getPhone())) {
                    // The status request is sent on every edit that leaves 13 characters and a
                    // valid number, including repeats.
                    checkPhoneStatus(getPhone());
                    if (codeRequestable) {
                        mGetVetifyBtn.setEnabled(true);
                        mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.orange_7800));
                        mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_orange);
                    } else {
                        mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
                        mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
                    }

                    if (passwordMode) {
                        if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16 && getPhone().length() == 11) {
                            tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                        } else {
                            tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                        }
                    } else {
                        if (getPhone().length() == 11 && mVetifyET.getText().length() == 4) {
                            tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                        } else {
                            tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                        }
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您输入的手机号码错误");
                }
            } else {
                // For any other length the button is only greyed; its enabled state is left as it
                // was.
                mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
                mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
            }
        }
    };

    /**
     * Asks the server about the number and switches the form from the reply. Unknown statuses,
     * parse errors and request failures leave the form unchanged.
     */
    void checkPhoneStatus(String phone) {

        ArrayMap<String, String> strings = new ArrayMap<>();
        strings.put("phone", phone);
        HttpManager.getInstance().getAsync(getActivity(), "https://api.shop.example/frontUser/getValidatePhone.action", strings, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // An "error" of "0" means success; any other value shows the server's "msg".
                    if (jsonObject.optString("error").equals("0")) {
                        // Stays -1 for any status other than "1", "2" or "3", which falls to
                        // default and changes nothing.
                        int status = -1;
                        switch (jsonObject.optString("status")) {
                            case "1":

                                status = 0;
                                break;
                            case "2":

                                status = 1;
                                break;
                            case "3":

                                status = 2;
                                break;
                        }
                        switch (status) {
                            // Status "1": the code form, and login uses the code.
                            case 0:
                                codeLogin = true;
                                showCodeLogin();
                                break;
                            // Status "2": the same code form, but login first saves the typed
                            // password through setLoginPassword.
                            case 1:
                                codeLogin = false;
                                showCodeLogin();
                                break;
                            // Status "3": the password form with no code row.
                            case 2:
                                codeLogin = false;
                                showPasswordLogin();
                                break;
                            default:
                                break;

                        }
                    } else {
                        ToastUtils.getInstance().show(jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {

                }
            }


            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Shows the code row, its divider and the voice-code link, hides forgot-password, and relabels
     * the password row.
     */
    private void showCodeLogin() {
        passwordMode = false;
        rlVetify.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        tvForgetPassword.setVisibility(View.GONE);
        llGetVoiceCode.setVisibility(View.VISIBLE);
        tvPwd.setText("设置密码");
    }

    /**
     * The reverse of showCodeLogin: hides the code row, divider and voice link, shows
     * forgot-password, and restores the password label.
     */
    private void showPasswordLogin() {
        passwordMode = true;
        rlVetify.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvForgetPassword.setVisibility(View.VISIBLE);
        llGetVoiceCode.setVisibility(View.GONE);
        tvPwd.setText("密        码");
    }

    //获取短信验证码
    private void requestVerifyCode(String phone) {
        // Cleared before the call, so a second tap while the request is in flight is refused.
        codeRequestable = false;
        SmsCodeManager.getInstance().sendLoginCode(getActivity(), phone, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                LogUtil.logJson("获取验证码结果", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.optString("status");
                    // On "true" the button stays disabled; onFinish re-enables it when the timer
                    // ends.
                    if ("true".equals(status)) {
                        mGetVetifyBtn.setEnabled(false);
                        codeSent = true;
                    } else if ("false".equals(status)) {
                        // Cancelling and then calling onFinish directly ends the countdown at
                        // once, restoring codeRequestable and the button.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        // Any status other than "true" or "false" is shown to the user as the
                        // message itself.
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), status);
                    }
                } catch (JSONException e) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                countDownTimer.cancel();
                countDownTimer.onFinish();
                LogUtil.logJson("获取验证码失败", message);
            }
        });
    }


    /**
     * Logs in with an empty code. The password field stays disabled after success and is
     * re-enabled only on failure.
     */
    private void loginWithPassword(String phone, String password) {
        getViewDelegate().showLoadingDialog("正在登录");
        etPassword.setEnabled(false);
        UserRepository.getInstance().login(getActivity(), phone, "", password, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                // With needCallBack set, only two advancePage values trigger an action, opening
                // customer service or posting a UserInfoEvent; any other page does nothing extra.
                if (needCallBack) {
                    if (advancePage.equals(HomeNoActiveAndFullFragment.ADD_XIAO_ER_PAGE))
                        CustomerServiceLauncher.openCustomerService(getActivity());
                    if (advancePage.equals(UserFragment.FROM_USER_INFO)) {
                        EventBusUtils.postEvent(new UserInfoEvent(""));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("result", "loginSuccess");
                    startActivity(intent);
                }
                // A LoginEvent is posted on every success, whichever branch ran.
                EventBusUtils.postEvent(new LoginEvent(""));
                getViewDelegate().hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                etPassword.setEnabled(true);
                getViewDelegate().showToast(message);
            }
        });
    }


    /**
     * Returns true only for a non-empty code that passes CodeValidator, and shows a message for
     * each failing case.
     */
    public boolean isVerifyCodeValid() {
        if (StringUtils.isNullOrEmpty(mVetifyET.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");
        } else if (!CodeValidator.isValidVerifyCode(mVetifyET.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
        } else {
            return true;
        }
        return false;
    }


    /**
     * Disables the phone and code fields during the request and re-enables them only on failure.
     */
    private void loginWithCode(String phone, String code, String password) {
        getViewDelegate().showLoadingDialog("正在登录");
        mUsernameET.setEnabled(false);
        mVetifyET.setEnabled(false);
        UserRepository.getInstance().login(getActivity(), phone, code, password, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                if (needCallBack) {
                    if (advancePage.equals(HomeNoActiveAndFullFragment.ADD_XIAO_ER_PAGE))
                        CustomerServiceLauncher.openCustomerService(getActivity());
                    if (advancePage.equals(UserFragment.FROM_USER_INFO))
                        EventBusUtils.postEvent(new UserInfoEvent(""));
                } else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("result", "loginSuccess");
                    startActivity(intent);
                }
                EventBusUtils.postEvent(new LoginEvent(""));
                // Records an analytics event for a successful login.
                ZhugeSDK.getInstance().track(getContext(), "登录成功");
                getViewDelegate().hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                mUsernameET.setEnabled(true);
                mVetifyET.setEnabled(true);
                // The failure message goes into the event properties so the failure event carries
                // its reason.
                JSONObject properties = new JSONObject();
                try {
                    properties.put("失败原因", message);
                } catch (JSONException e) {
                }
                ZhugeSDK.getInstance().track(context, "登录失败", properties);
                getViewDelegate().showToast(message);
            }
        });
    }

    /**
     * 保存密码
     */
    private void setLoginPassword(String phone, String password) {
        // Saves the password for the phone. On error "0" it logs in with the entered code and an
        // empty password, and on any other error it shows the server's message.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("phone", phone);
        params.put("passWord", password);
        HttpManager.getInstance().postAsync(getActivity(), "https://api.shop.example/frontUser/updatePassWord.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String result) {
                LogUtil.logJson("设置登录密码", result);
                ResultBean resultBean = ResultParser.parse(result);
                switch (resultBean.getError()) {
                    case "0":
                        loginWithCode(getPhone(), mVetifyET.getText().toString(), "");
                        break;
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.getInstance().show("登录密码设置失败");
            }
        });
    }


    /**
     * Unlike the SMS path, the countdown starts only once the request succeeds, though
     * codeRequestable is cleared right away.
     */
    private void requestVoiceCode(String phone) {
        codeRequestable = false;
        SmsCodeManager.getInstance().sendVoiceCode(getActivity(), phone, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                countDownTimer.start();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getBoolean throws when "status" is missing or not a boolean, and the catch
                    // handles that as a failure.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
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
            public void onFailure(String code, String message) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");

            }
        });
    }

    /**
     * A non-static inner class, because its callbacks read and write the fragment's fields and
     * views.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the minute is up, and also when a failed request calls it directly.
            codeRequestable = true;
            if (codeTextFlag) {
                mGetVetifyBtn.setText("获取验证码");
            } else {
                mGetVetifyBtn.setText(R.string.regiest_reget_indentfycode);
            }
            // The button is enabled again only if the phone currently has 11 digits; otherwise it
            // stays disabled and grey.
            if (getPhone().length() == 11) {
                mGetVetifyBtn.setEnabled(true);
                mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.orange_7800));
                mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_orange);
            } else {
                mGetVetifyBtn.setEnabled(false);
                mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
                mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, so 42000 ms remaining shows as "42/s".
            mGetVetifyBtn.setText((millisUntilFinished / 1000) + "/" + "s");
            mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
            mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
        }
    }
}
