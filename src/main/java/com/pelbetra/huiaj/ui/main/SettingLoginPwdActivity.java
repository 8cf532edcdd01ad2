/*
 * Screen where a user enters a login password for a phone number passed in by the previous screen.
 * The user then either logs in directly or first updates the stored password and logs in once the
 * server accepts it. onCreate reads the mobile and isNewUser extras before initViews wires up
 * length checks on the field. onViewClicked dispatches the four bound clicks, and the login button
 * chooses between login and requestPasswordUpdate. Both paths end in login, which opens
 * MainActivity on success.
 */
package com.pelbetra.huiaj.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;

/**
 * scene:注册登录页面
 */


public class SettingLoginPwdActivity extends BaseActivity {

    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.show_passsword)
    ImageView showPassword;

    /**
     * Read only by the eye toggle. It starts true while the field starts unmasked, so the first
     * tap masks the text, and each tap flips it.
     */
    private boolean passwordHidden = true;
    @BindView(R.id.tv_login_in)
    TextView tvLoginIn;
    private String mobile;
    private boolean isNewUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_login_pwd);
        ButterKnife.bind(this);
        // Both extras are read only when mobile is present. Without it, mobile stays null and
        // isNewUser keeps its field default of false, so the login button takes the
        // update-password path. When mobile is present but isNewUser is absent, the default of
        // true sends the user straight to login.
        if (getIntent().getStringExtra("mobile") != null) {
            mobile = getIntent().getStringExtra("mobile");
            isNewUser = getIntent().getBooleanExtra("isNewUser",true);
        }
        initViews();
    }

    private void initViews() {
        tvToolbarMiddle.setText("设置登录密码");
        viewToolbarLine.setVisibility(View.GONE);
        // The field starts with returns hidden but characters shown, that is, unmasked.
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
                // The clear icon appears from six characters up with no upper bound, while the
                // button background changes only for 6 to 16. For example, 17 characters show the
                // clear icon with the inactive button style, and 5 characters hide the icon and
                // keep the inactive style.
                if (s.length() >= 6) {
                    ivDeletePass.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePass.setVisibility(View.GONE);
                }
                if (6 <= s.length() && s.length() <= 16) {
                    tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                } else {
                    tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
    }


    @OnClick({R.id.ll_toolbar_left, R.id.iv_delete_pass, R.id.show_passsword, R.id.tv_login_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.iv_delete_pass:
                // Emptying the field triggers afterTextChanged, which hides the clear icon and
                // restores the inactive button style.
                etPassword.setText("");
                break;
            case R.id.show_passsword:
                if (!passwordHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPassword.setBackgroundResource(R.mipmap.icon_open_eye);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPassword.setBackgroundResource(R.mipmap.icon_close_eye);
                }
                passwordHidden = !passwordHidden;
                etPassword.postInvalidate();
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                CharSequence text = etPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.tv_login_in:
                // The background only signals the 6 to 16 rule, so the length is checked again
                // here. A fast repeat tap, as judged by ClickUtils, is also dropped.
                if (!ClickUtils.isFastClick() && 6 <= etPassword.getText().length() && etPassword.getText().length() <= 16){
                    if(isNewUser){
                        login(mobile, etPassword.getText().toString());
                    } else {
                        requestPasswordUpdate(mobile, etPassword.getText().toString());
                    }

                }
                break;
        }
    }

    /**
     * Sends the phone and the new password. An error code of "0" leads straight into login with
     * the same credentials, and any other code shows the server's message. A request failure shows
     * a fixed toast.
     */
    private void requestPasswordUpdate(String mobile, String password){
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("phone", mobile);
        params.put("passWord", password);
        HttpManager.getInstance().postAsync(this, "https://www.shop.example/frontUser/updatePassWord.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((String) result);
            }

            public void handleResult(String result) {
                LogUtil.logJson("设置登录密码", result);
                ResultBean bean = ResultParser.parse(result);
                switch (bean.getError()) {
                    case "0":
                        login(mobile,password);
                        break;
                    default:
                        ToastUtils.getInstance().show(bean.getMsg());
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
     * Shows a loading dialog and disables the field until either callback arrives; both callbacks
     * hide the dialog and re-enable the field. On success, MainActivity is opened with result
     * loginSuccess and this screen is not finished. On failure, the returned message is shown as a
     * toast.
     */
    private void login(String account, String pass) {

        getViewDelegate().showLoadingDialog("正在登录");
        etPassword.setEnabled(false);
        UserRepository.getInstance().login(this, account, "", pass, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String token, String expire, String mius) {
                getViewDelegate().hideLoading();
                etPassword.setEnabled(true);
                Intent intent = new Intent(SettingLoginPwdActivity.this, MainActivity.class);
                intent.putExtra("result", "loginSuccess");
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String msg) {
                getViewDelegate().hideLoading();
                etPassword.setEnabled(true);
                getViewDelegate().showToast(msg);
            }
        });
    }
}
