/*
 * Runs a login screen that uses a phone number and a verification code. The phone field is
 * formatted as the user types, the watchers on both fields recolour the get-code and login
 * buttons, and every click arrives through onViewClicked. Requesting a code, by text message or by
 * voice call, clears canRequestCode and runs a 60-second VerifyCodeTimer, whose onFinish restores
 * the flag and the button. Every code-request failure path cancels the timer and calls onFinish
 * directly. Login sends the phone and code to UserRepository and locks both fields while the
 * request runs. On success it either opens the main screen or performs the action chosen by the
 * fragment arguments, then posts a LoginEvent.
 */
package com.pelbetra.huiaj.ui.main.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CardNumberFormatter;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.ui.home.status.HomeNoActiveAndFullFragment;
import com.pelbetra.huiaj.ui.mine.UserFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VertifyLoginFragment extends BaseFragment {
    @BindView(R.id.mCancelIV)
    ImageView mCancelIV;
    @BindView(R.id.mUsernameET)
    EditText mUsernameET;
    @BindView(R.id.mGetVetifyBtn)
    TextView mGetVetifyBtn;
    @BindView(R.id.mVetifyET)
    EditText mVetifyET;
    @BindView(R.id.tv_loginactivity_login)
    TextView tvEnsureLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    /**
     * This is false from the start of any code request until VerifyCodeTimer.onFinish runs, either
     * by timeout or because a failure path calls it. While it is false, the get-code and
     * voice-code clicks refuse to send.
     */
    private boolean canRequestCode = true;
    private boolean usernameEdited = false;
    /**
     * advancePage and needCallBack are read from the fragment arguments in onCreate and decide
     * what a successful login does.
     */
    private String advancePage;
    private boolean needCallBack;
    private VerifyCodeTimer countDownTimer;
    private View rootView7;
    /**
     * This is set when the phone text changes during a countdown. onFinish then shows the plain
     * get-code label instead of the reget string resource.
     */
    private boolean showRegetText;

    /**
     * On each phone edit this toggles the clear icon, recolours the login button and decides
     * whether the get-code button can be offered.
     */
    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            usernameEdited = true;
            // The clear icon uses INVISIBLE rather than GONE, so hiding it keeps its layout space.
            if (s.toString().length() != 0) {
                mCancelIV.setVisibility(View.VISIBLE);
            } else {
                mCancelIV.setVisibility(View.INVISIBLE);
            }
            // The login button turns orange only when the code field holds exactly 4 characters
            // and the stripped phone is valid. Anything else greys it.
            if (mVetifyET.getText().length() == 4 && CodeValidator.isValidMobile(getPhone())) {
                tvEnsureLogin.setBackgroundResource(R.drawable.btn_able_orange);
            } else {
                tvEnsureLogin.setBackgroundResource(R.drawable.orange_btn_cannot_click);
            }
            // While a countdown runs, the tick text must stay on the button, so the change is
            // remembered for onFinish instead of resetting the label.
            if (canRequestCode) {
                mGetVetifyBtn.setText("获取验证码");
                showRegetText = false;
            } else {
                showRegetText = true;
            }
            // 13 is the raw field length, including any spaces the formatting inserted, not the
            // digit count that getPhone returns.
            if (s.length() == 13) {
                LogUtil.logDebug("userPhoneNumber", getPhone());
                if (canRequestCode) {
                    if (CodeValidator.isValidMobile(getPhone())) {
                        mGetVetifyBtn.setEnabled(true);
                        mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.orange_7800));
                        mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_orange);
                    } else {
                        // A 13-character entry that fails validation produces a toast and leaves
                        // the button state unchanged.
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您输入的手机号码错误");
                    }
                }
            } else {
                mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
                mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, because getArguments() is dereferenced here. A
        // missing needCallBack key reads as false, and advancePage falls back to an empty string,
        // so the equals calls in login never meet null.
        needCallBack = getArguments().getBoolean(LoginActivity.needCallBackKey);
        advancePage=getArguments().getString(LoginActivity.advancePageKey,"");
        LogUtil.logVerbose("登录回调参数", needCallBack + advancePage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and reused on later calls. initListeners also
        // runs only once, together with the inflation.
        if (null == rootView7) {
            rootView7 = inflater.inflate(R.layout.fragment_vetify_login, container, false);
            ButterKnife.bind(this, rootView7);
            initListeners();
        }
        return rootView7;
    }

    private void initListeners() {
        // getPhone removes spaces, so any spacing this formatting adds never reaches validation or
        // the requests.
        CardNumberFormatter.addCardNumberFormatting(mUsernameET);
        mUsernameET.addTextChangedListener(usernameWatcher);
        mVetifyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 4 characters the code and phone are checked. isVerifyCodeValid may
                // show a toast while the user types, and a failed check leaves the login
                // background as it was.
                if (mVetifyET.getText().toString().length() == 4) {
                    if (isVerifyCodeValid() && CodeValidator.isValidMobile(getPhone())) {
                        tvEnsureLogin.setBackgroundResource(R.drawable.btn_able_orange);
                        KeyboardUtils.showSoftInput(mVetifyET, getActivity());
                    }
                } else {
                    tvEnsureLogin.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
        // 60,000 ms with 1,000 ms ticks gives a 60-second countdown. The timer exists only after
        // the first onCreateView, and onDestroyView and the request callbacks rely on that.
        countDownTimer = new VerifyCodeTimer(60000, 1000);
    }

    @Override
    public void onDestroyView() {
        // CountDownTimer.cancel does not invoke onFinish, so it is called explicitly to restore
        // canRequestCode and the button. Because the cached view is reused, it then starts with
        // requests allowed.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        super.onDestroyView();
    }

    @OnClick({R.id.ll_get_voice_code, R.id.tv_loginactivity_login, R.id.mGetVetifyBtn, R.id.mCancelIV, R.id.ll_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the text triggers the phone watcher, which hides this icon and greys both
            // buttons.
            case R.id.mCancelIV:
                mUsernameET.setText("");
                break;
            case R.id.mGetVetifyBtn:
                // Both request paths and login check connectivity first and only show a toast when
                // it is missing.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else {
                    if (canRequestCode) {
                        if (CodeValidator.isValidMobile(getPhone())) {
                            // requestVerifyCode clears canRequestCode before sending, and the
                            // countdown starts at once without waiting for the response. A failed
                            // response cancels it again.
                            requestVerifyCode("" + getPhone());
                            countDownTimer.start();
                        } else {
                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                        }
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                    }
                }
                break;
            case R.id.tv_loginactivity_login:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else {
                    if (CodeValidator.isValidMobile(getPhone())) {
                        if (isVerifyCodeValid()) {
                            // When the code is invalid, isVerifyCodeValid has already shown its
                            // own toast, so nothing more is shown here.
                            login(getPhone(), "" + mVetifyET.getText(), "");
                        }
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                            }
                        });

                    }
                }
                break;
            case R.id.ll_get_voice_code:
                //语音获取验证码
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else {
                    if (canRequestCode) {
                        if (CodeValidator.isValidMobile(getPhone())) {
                            // The voice request is sent only after the user confirms the dialog.
                            // Unlike the text-message path, no countdown starts here;
                            // requestVoiceCode starts it only when the server replies.
                            NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
                            builder.setMessage("我们将以电话的形式告知验证码,电话可能是外地电话，请留意并接听");
                            builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setRightButton("现在接听", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestVoiceCode(getPhone());
                                    dialog.dismiss();
                                }
                            });
                            NormalDialog dialog = builder.create();dialog.show();

                        } else {
                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                        }
                    } else {
                        ToastUtils.getInstance().show("请等待验证码！");
                    }
                }
                break;
            // Tapping the surrounding layout logs an analytics event and hides the soft keyboard.
            case R.id.ll_login:
                //隐藏键盘
                MobclickAgent.onEvent(getActivity(), "login_ensure_login_btn");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(llLogin.getWindowToken(), 0);
                break;
        }
    }

    //手机号
    public String getPhone() {
        // Strips outer whitespace and every space, e.g. "123 4567 8901" becomes "12345678901". All
        // validation and every request use this value.
        return mUsernameET.getText().toString().trim().replace(" ", "");
    }

    //验证码
    public String getVerifyCode() {
        return mVetifyET.getText().toString().trim();
    }


    /**
     * Returns true only for non-empty text that CodeValidator accepts. Otherwise it shows a toast,
     * so callers such as the code watcher can produce toasts as a side effect.
     */
    public boolean isVerifyCodeValid() {
        //  验证码
        boolean verifyCode = false;
        String verifyCode_str = mVetifyET.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(verifyCode_str)) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");

        } else if (!CodeValidator.isValidVerifyCode(mVetifyET.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
        } else {
            verifyCode = true;

        }
        return verifyCode;
    }

    /**
     * Sends the login code by text message. onSuccess reads "status" from the body as a string.
     * "true" keeps the countdown running and disables the button, and "false" stops it with a
     * generic message. Any other value, including the empty string optString returns for a missing
     * key, stops it and becomes the toast text. Unparseable bodies and transport failures also
     * stop the countdown.
     */
    private void requestVerifyCode(String username) {
        // The flag is cleared before the call so a second tap during the request is refused.
        canRequestCode = false;
        SmsCodeManager.getInstance().sendLoginCode(getActivity(), username, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String status, String message, String body) {
                LogUtil.logDebug("获取验证码结果", body);
                try {
                    JSONObject json = new JSONObject(body);
                    String data = json.optString("status");
                    if ("true".equals(data)) {
                        mGetVetifyBtn.setEnabled(false);
                    } else if ("false".equals(data)) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), data);

                    }
                } catch (JSONException e) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                }

            }

            @Override
            public void onFailure(String status, String message) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                countDownTimer.cancel();
                countDownTimer.onFinish();
                LogUtil.logDebug("获取验证码失败", message);
            }
        });
    }

    /**
     * Shows a loading dialog and locks both fields for the request. onFailure hides the dialog and
     * unlocks the fields so the user can retry.
     */
    private void login(String username, String pswd, String twoCode) {
        getViewDelegate().showLoadingDialog("正在登录");
        mUsernameET.setEnabled(false);
        mVetifyET.setEnabled(false);
        UserRepository.getInstance().login(getActivity(), username, pswd, twoCode, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String status, String message, String data) {
                getViewDelegate().hideLoading();
                ZhugeSDK.getInstance().track(getContext(), "登录成功");
                // With a callback requested, the screen does not navigate. LoginEvent is
                // posted in every case, after any page-specific action or the main page.
                if (needCallBack) {
                    //某些页面需要登录成功后的回调
                    if (advancePage.equals(HomeNoActiveAndFullFragment.ADD_XIAO_ER_PAGE)){
                        CustomerServiceLauncher.openCustomerService(getActivity());
                    }
                    if (advancePage.equals(UserFragment.FROM_USER_INFO)){
                        EventBusUtils.postEvent(new UserInfoEvent(""));
                    }

                } else {
                    //正常情况下，登录完成后跳转到主页
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("result", "loginSuccess");
                    startActivity(intent);
                }
                EventBusUtils.postEvent(new LoginEvent(""));

            }

            @Override
            public void onFailure(String status, String message) {
                // The failure reason is sent to analytics under a single key. A JSONException from
                // put is ignored, leaving the object empty.
                JSONObject zhugeInfo = new JSONObject();
                try {
                    zhugeInfo.put("失败原因", message);
                } catch (JSONException e) {
                }
                ZhugeSDK.getInstance().track(context, "登录失败", zhugeInfo);
                getViewDelegate().hideLoading();
                // Input is re-enabled so the user can correct the code and try again.
                mUsernameET.setEnabled(true);
                mVetifyET.setEnabled(true);
                getViewDelegate().showToast(message);
            }
        });
    }

    /**
     * Sends the code by voice call after checking the number again. The countdown starts only when
     * the server answers. A false "status", an unparseable body or a transport failure then
     * cancels it and calls onFinish.
     */
    private void requestVoiceCode(String username) {
        if (CodeValidator.isValidMobile(username)) {
            // The flag is cleared before sending, so both the text-message and voice buttons
            // refuse new requests until onFinish restores it.
            canRequestCode = false;
            SmsCodeManager.getInstance().sendVoiceCode(getActivity(), username, new ResponseCallbackWithData<String>() {
                @Override
                public void onSuccess(String status, String message, String data) {
                    countDownTimer.start();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getBoolean throws when "status" is missing or not boolean. That case
                        // ends the countdown and shows the failure toast.
                        boolean status1 = (Boolean) jsonObject.getBoolean("status");
                        if (status1) {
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
                public void onFailure(String status, String message) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                }
            });

        }
    }

    /**
     * 获取验证码倒计时的计时器
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs at timeout and is also called directly by the failure paths and onDestroyView. It
         * re-enables the get-code button only when the stripped phone has exactly 11 characters:
         * "123 4567 8901" gives 11, so the button is enabled. Any other length leaves it disabled
         * and grey.
         */
        @Override
        public void onFinish() {
            canRequestCode = true;
            if (showRegetText) {
                mGetVetifyBtn.setText("获取验证码");

            } else {
                // The reget label is the default after a countdown. The plain label is used only
                // if the phone changed in the meantime.
                mGetVetifyBtn.setText(R.string.regiest_reget_indentfycode);

            }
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

        /**
         * Shows the whole seconds left using integer division, e.g. 42,300 ms left gives "42/s",
         * and keeps the button grey while counting.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mGetVetifyBtn.setText(millisUntilFinished / 1000 + "" + "/s");
            mGetVetifyBtn.setTextColor(AppHelper.getColor(R.color.gray_9494));
            mGetVetifyBtn.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
        }
    }
}
