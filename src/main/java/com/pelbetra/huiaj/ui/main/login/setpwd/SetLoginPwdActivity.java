/*
 * Lets the user reset the login password by phone number: type a mobile number, request an SMS or
 * voice verification code, enter the code and a new password, then submit. Text watchers on the
 * three inputs restyle the submit and get-code buttons as their lengths change, and onViewClicked
 * handles every bound click by view id. The two code requests share the vetifyIdle flag with
 * VetifyTimer: a request sets it false, and only the timer's onFinish sets it true again. That
 * happens either when the countdown runs out or when a failed request calls onFinish directly.
 * Submitting checks the number, the code and the password in turn before calling the reset service
 * and showing a success dialog.
 */
package com.pelbetra.huiaj.ui.main.login.setpwd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.api2.SmsCodeManager;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CardNumberFormatter;
import com.pelbetra.huiaj.utils.CodeValidator;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设登录密码界面
 */
public class SetLoginPwdActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate. They are null before that call, so initView must run
     * after binding.
     */
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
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
    @BindView(R.id.iv_delete_mobile)
    ImageView ivDeleteMobile;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_vetify)
    EditText etVetify;
    @BindView(R.id.tv_get_vetify)
    TextView tvGetVetify;
    @BindView(R.id.rl_vetify)
    LinearLayout rlVetify;
    @BindView(R.id.ll_get_voice_code)
    LinearLayout llGetVoiceCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.show_passsword)
    ImageView showPasssword;
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;

    /**
     * Created once in initView with a 60-second span and 1-second ticks. It is started from the
     * SMS click path or after a voice-code reply, and cancelled in onDestroy.
     */
    private VetifyTimer vetifyTimer;
    /**
     * True while the password shows as plain text. This matches initView, which starts the field
     * unmasked.
     */
    private boolean passwordVisible = true;
    private boolean vetifyIdle = true;//验证码获取的状态 默认是可以获取验证码的
    private boolean vetifySent = false;//验证码是否已经发送
    private boolean mobileEdited = false;
    private boolean mobileVerified = false;
    /**
     * Decides which label VetifyTimer.onFinish restores. mobileWatcher sets it to false when the
     * number is edited while idle, and to true when the number is edited during a request or
     * countdown.
     */
    private boolean useRegetLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_pwd);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        // initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the title, the number formatting and watchers, the initial plain-text password display
     * and the countdown timer. Everything is attached here, so it is live before any user input.
     */
    private void initView() {
        //初始化View
        tvToolbarMiddle.setText("重设密码");
        //设置手机号码的格式
        CardNumberFormatter.addCardNumberFormatting(etMobile);
        //手机号的检测
        etMobile.addTextChangedListener(mobileWatcher);
        //让密码是可见的
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // The submit button turns orange only when all three hold: password 6 to 16 characters,
        // stripped number 11 digits, and code exactly 4 characters. For example, a 5-character
        // password leaves the button grey even with a valid number and code.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit toast fires each time the text becomes exactly 16 characters long,
                // including when the 16th character is typed.
                if (etPassword.getText().length() == 16) {
                    ToastUtils.getInstance().show("已超过位数限制");
                }
                // The clear-password icon appears only from 6 characters on, so a shorter entry
                // has no clear button.
                if (s.length() >= 6) {
                    ivDeletePass.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePass.setVisibility(View.GONE);
                }
                if (6 <= s.length() && s.length() <= 16 && getMobile().length() == 11 && etVetify.getText().length() == 4) {
                    tvSetPwd.setBackgroundResource(R.drawable.btn_able_orange);
                } else {
                    tvSetPwd.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
        // Repeats the password watcher's four-part check, so the button's look follows whichever
        // of the two fields changed last.
        etVetify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16 && getMobile().length() == 11 && etVetify.getText().length() == 4) {
                    tvSetPwd.setBackgroundResource(R.drawable.btn_able_orange);
                } else {
                    tvSetPwd.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
        // 60 * 1000 ms in total with a tick every 1000 ms gives a one-minute countdown shown in
        // seconds.
        vetifyTimer = new VetifyTimer(60 * 1000, 1000);
    }

    /**
     * One handler serves all seven bound clicks. The binder's listeners pass in the clicked view,
     * and its id picks the branch.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.iv_delete_mobile, R.id.tv_get_vetify, R.id.ll_get_voice_code, R.id.iv_delete_pass, R.id.show_passsword, R.id.tv_set_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.iv_delete_mobile:
                etMobile.setText("");
                break;
            case R.id.iv_delete_pass:
                etPassword.setText("");
                break;
            case R.id.show_passsword:
                // Applies the mode opposite to passwordVisible and then flips the flag, so each
                // click alternates between plain and masked text.
                if (! passwordVisible) {
                    //可见的
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasssword.setBackgroundResource(R.mipmap.kejian);
                } else {
                    //不可见的
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasssword.setBackgroundResource(R.mipmap.yincang);
                }
                passwordVisible = ! passwordVisible;
                etPassword.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etPassword.getText();
                // Puts the cursor after the last character, for example at position 8 for an
                // 8-character password. The instanceof check skips this when the text is not
                // spannable.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.tv_get_vetify:
                //判断是否有网络
                if (! NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                // Accepts a request only when no request or countdown is in progress. vetifyIdle
                // stays false from the request until VetifyTimer.onFinish runs.
                if (vetifyIdle) {
                    if (CodeValidator.isValidMobile(getMobile())) {
                        // requestVetifyCode clears vetifyIdle before its network call. The timer
                        // starts here straight away, before any reply, and the request callbacks
                        // cancel and finish it on failure.
                        requestVetifyCode(getMobile() + "");
                        vetifyTimer.start();
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请等待验证码");
                }
                break;
            case R.id.ll_get_voice_code:
                //判断是否有网络
                if (! NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                // Same gate as the SMS branch. The dialog asks for confirmation, and only its
                // right button sends the voice-code request.
                if (vetifyIdle) {
                    if (CodeValidator.isValidMobile(getMobile())) {
                        NormalDialog.Builder builder = new NormalDialog.Builder(SetLoginPwdActivity.this);
                        builder.setMessage("我们将以电话的形式告知验证码,电话可能是外地电话，请留意并接听");
                        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // Analytics hook that records the dialog click before the click's
                                // own action runs.
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        });
                        builder.setRightButton("现在接听", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                //获取语音验证码
                                requestVoiceCode(getMobile());
                                dialog.dismiss();
                            }
                        });
                        NormalDialog normalDialog = builder.create();
                        // When NormalDialog is a Dialog, it goes through the analytics helper's
                        // showDialog instead of a direct show call.
                        if (!(normalDialog instanceof Dialog)) {
                            normalDialog.show();
                        } else {
                            VdsAgent.showDialog((Dialog) normalDialog);
                        }
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.getInstance().show("请等待验证码！");
                }
                break;
            case R.id.tv_set_pwd:
                // The event is logged before any check, so every tap counts, including rejected
                // ones. The checks then run in order (network, number, code, password) and stop at
                // the first failure. checkVetifyCode shows its own toasts, so a bad code gets no
                // extra message here.
                MobclickAgent.onEvent(this, "set_pwd_ensure_btn");
                //判断是否有网络
                if (! NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                //判断手机号是否正确
                if (CodeValidator.isValidMobile(getMobile())) {
                    //判断验证码是否正确
                    if (checkVetifyCode()) {
                        //判断密码是否正确
                        if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16)
                            PasswordResetServiceImpl.getInstance().modifyLoginPwd( this,
                                    getMobile(),
                                    etVetify.getText().toString().trim(),
                                    etPassword.getText().toString().trim(),
                                    new ResponseCallbackWithData<String>() {
                                        // Reached only when the service reports success. The
                                        // dialog's one button finishes this activity and then
                                        // dismisses the dialog.
                                        @Override
                                        public void onSuccess(String data, String message, String result) {
                                            //密码设置成功
                                            NormalDialog.Builder builder = new NormalDialog.Builder(SetLoginPwdActivity.this);
                                            builder.setMessage("密码设置成功");
                                            builder.setLeftButton("立即登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    finish();
                                                    dialog.dismiss();
                                                }
                                            });
                                            NormalDialog normalDialog = builder.create();
                                            if (!(normalDialog instanceof Dialog)) {
                                                normalDialog.show();
                                            } else {
                                                VdsAgent.showDialog((Dialog) normalDialog);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String data, String message) {
                                            // Shows the server's message unchanged. Fields and
                                            // button states are left as they were, so the user can
                                            // correct them and submit again.
                                            ToastUtils.getInstance().show(message);
                                        }
                                    });
                        else ToastUtils.getInstance().show("请正确填写密码");
                    }
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * On every number change, shows or hides the clear icon, restyles the submit button and resets
     * the get-code label. Once the raw field text is 13 characters long, it also validates the
     * number and restyles the get-code button.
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
            //标记手机号输入框已被编辑
            mobileEdited = true;
            //当编辑号码时，展现删除按钮
            if (s.toString().length() != 0) {
                ivDeleteMobile.setVisibility(View.VISIBLE);
            } else {
                ivDeleteMobile.setVisibility(View.INVISIBLE);
            }
            // This first pass at the submit style checks only the code and the number. The
            // 13-character branch below may override it with a check on the password and the
            // number instead.
            if (etVetify.getText().length() == 4 && CodeValidator.isValidMobile(getMobile())) {
                tvSetPwd.setBackgroundResource(R.drawable.btn_able_orange);
            } else {
                tvSetPwd.setBackgroundResource(R.drawable.orange_btn_cannot_click);
            }
            //当更改了手机号的时候，此时需要将“重新获取”变为“获取”
            if (vetifyIdle) {
                // While idle, the label goes back to the first-time text at once. During a
                // countdown only the flag is set, and onFinish picks the label later.
                tvGetVetify.setText("获取验证码");
                useRegetLabel = false;
            } else {
                useRegetLabel = true;
            }
            // This length counts the field text including any formatting spaces, while getMobile
            // strips them.
            if (s.length() == 13) {
                LogUtil.logJson("userPhoneNumber", getMobile());
                // An invalid 13-character number only shows an error toast and leaves both buttons
                // as they were styled above.
                if (CodeValidator.isValidMobile(getMobile())) {
                    // 此时按钮如果是可以获取验证码的状态那么字体就是橙色的，否则是灰色的
                    if (vetifyIdle) {
                        tvGetVetify.setTextColor(AppHelper.getColor(R.color.orange_7800));
                        tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_orange);
                    } else {
                        tvGetVetify.setTextColor(AppHelper.getColor(R.color.gray_9494));
                        tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
                    }
                    //密码与手机号都合格时，确定按钮变为可点击的样式
                    if (6 <= etPassword.getText().length() && etPassword.getText().length() <= 16 && getMobile().length() == 11) {
                        tvSetPwd.setBackgroundResource(R.drawable.btn_able_orange);
                    } else {
                        tvSetPwd.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                    }

                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您输入的手机号码错误");
                }
            } else {
                //此时验证码的获取按钮是不可以使用的 那么就是灰色的状态
                tvGetVetify.setTextColor(AppHelper.getColor(R.color.gray_9494));
                // Any length other than 13 greys the get-code button. Only its look changes here;
                // the click path validates the number itself.
                tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
            }
        }
    };

    /**
     * 返回手机号码没有空格的号码
     *
     * @return 手机号
     */
    public String getMobile() {
        // Trims, then removes every space. For example, "138 0013 8000" gives "13800138000", and
        // an empty field gives an empty string.
        String mobile;
        mobile = etMobile.getText().toString().trim().replace(" ", "");
        return mobile;
    }


    /**
     * 获取验证码
     */
    private void requestVetifyCode(String mobile) {
        // Set before the network call, so a second tap during the request is refused in
        // onViewClicked.
        vetifyIdle = false;
        //密码设置页面获取验证码
        SmsCodeManager.getInstance().sendChangePwdCode(this, mobile,new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String data, String message, String result) {
                LogUtil.logJson("获取验证码结果", result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // status is read as text. "true" keeps the countdown running, "false" stops it
                    // with a fixed message, and any other value is shown to the user as the
                    // message itself.
                    String status = jobj.optString("status");
                    if ("true".equals(status)) {
                        // Disables the button once the code is sent. onFinish enables it again if
                        // the number then has 11 digits.
                        tvGetVetify.setEnabled(false);
                        vetifySent = true;
                    } else if ("false".equals(status)) {
                        // cancel stops further ticks. Calling onFinish directly then restores
                        // vetifyIdle and the button, so a new request is possible immediately.
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                    } else {
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), status);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(String data, String message) {
                // A failed call resets the timer state the same way a "false" status does.
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取验证码失败");
                vetifyTimer.cancel();
                vetifyTimer.onFinish();
                LogUtil.logJson("获取验证码失败", message);
            }
        });
    }

    /**
     * 获取语音验证码
     */
    private void requestVoiceCode(String mobile) {
        // Same lock as the SMS request. The countdown starts when a reply arrives; the failure
        // branches call onFinish.
        vetifyIdle = false;
        PasswordResetServiceImpl.getInstance().sendModifyPwdCode( this, mobile, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String data, String message, String result) {
                vetifyTimer.start();
                try {
                    // getBoolean throws JSONException when status is missing or not a boolean. The
                    // catch only prints the error, so the countdown already started keeps running
                    // and vetifyIdle stays false until it ends.
                    boolean status = new JSONObject(result).getBoolean("status");
                    if (status) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码将会以来电的方式告知您请注意接听");
                    } else {
                        vetifyTimer.cancel();
                        vetifyTimer.onFinish();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data, String message) {
                // The timer may not have started here, but onFinish still runs to restore
                // vetifyIdle, the label and the button.
                vetifyTimer.cancel();
                vetifyTimer.onFinish();
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "获取语音验证码失败");
            }
        });

    }


    /**
     * 检查验证码是否合格
     *
     * @return 验证码是否合格
     */
    public boolean checkVetifyCode() {
        // Returns true only for a non-empty trimmed code that CodeValidator accepts. Each
        // rejection shows its own toast, so callers only need the boolean.
        boolean result = false;
        //判断验证码为空
        if (StringUtils.isNullOrEmpty(etVetify.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "验证码不能为空");
        } else if (! CodeValidator.isValidVerifyCode(etVetify.getText().toString().trim())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), AppHelper.getString(R.string.register_verifycode_error));
        } else result = true;
        return result;
    }


    /**
     * 倒计时间的定时器CountDownTimer
     */
    private class VetifyTimer extends CountDownTimer {

        public VetifyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs both when the minute ends and when a failed request calls it directly, so it must
         * fully restore the idle state.
         */
        @Override
        public void onFinish() {
            vetifyIdle = true;
            // The label choice follows useRegetLabel, as last set by mobileWatcher.
            if (useRegetLabel) {
                tvGetVetify.setText("获取验证码");
            } else {
                tvGetVetify.setText(R.string.regiest_reget_indentfycode);
            }
            //如果手机号有输入
            if (getMobile().length() == 11) {
                // The button is re-enabled only for an 11-digit stripped number. Otherwise it is
                // disabled and grey until the user requests again after editing.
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
            // Shows whole seconds left, using integer division. For example, 42750 ms shows
            // "42/s".
            tvGetVetify.setText((millisUntilFinished / 1000) + "/s");
            //此时这个tvGetVetify是灰色的，不能够点击的状态
            tvGetVetify.setTextColor(AppHelper.getColor(R.color.gray_9494));
            tvGetVetify.setBackgroundResource(R.drawable.tv_verifty_bg_grey);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the matching end and pause calls in onPause, so the analytics library sees
        // this screen's visible span.
        MobclickAgent.onPageStart("登录-重设密码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录-重设密码");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, so the timer no longer updates views after the activity is
        // destroyed. cancel does not call onFinish.
        if (vetifyTimer != null) {
            vetifyTimer.cancel();
        }
        super.onDestroy();
    }
}
