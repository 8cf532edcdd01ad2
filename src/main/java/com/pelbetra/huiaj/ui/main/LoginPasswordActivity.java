/*
 * Password entry screen for a mobile number received in the launching Intent. onCreate binds the
 * views, reads the number and sets up the toolbar and a text watcher. The watcher shows the clear
 * icon and switches the login button's background according to password length. onViewClicked
 * handles every bound click by view id: code login, back, clearing, toggling masking, forgotten
 * password, and login. Login sends the number and password through UserRepository and opens
 * MainActivity on success.
 */
package com.pelbetra.huiaj.ui.main;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.ToastUtils;

public class LoginPasswordActivity extends BaseActivity{

    /**
     * These fields are filled by LoginPasswordActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate. They are null before that and again after unbinding.
     */
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePwd;
    @BindView(R.id.show_passsword)
    ImageView showPasssword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_in)
    TextView tvLoginIn;

    /**
     * Defaults to an empty string, so the value passed on in Intents and to login is never null
     * when the extra is missing.
     */
    private String mobile = "";
    /**
     * Read and flipped only by the show_passsword click. Because it starts true, the first tap
     * takes the masking branch.
     */
    private boolean passwordHidden = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        // Must run after setContentView so the ids can be found in the inflated layout. initViews
        // below depends on the bound fields.
        ButterKnife.bind(this);
        // Only a non-null extra replaces the empty default.
        if (getIntent().getStringExtra("mobile") != null){
            mobile  = getIntent().getStringExtra("mobile");
        }
        initViews();

    }

    private void initViews() {
        tvToolbarMiddle.setText("输入密码");
        // The right toolbar entry opens code login through the ll_toolbar_right click, and the
        // line under the toolbar is hidden.
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("验证码登录");
        viewToolbarLine.setVisibility(View.GONE);
        // HideReturnsTransformationMethod shows the characters as typed, so the field starts
        // unmasked.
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
                // The message appears each time an edit leaves exactly 16 characters, so it shows
                // on reaching 16 but not at 15 or 17.
                if (etPassword.getText().length() == 16){
                    ToastUtils.getInstance().show("已超过位数限制");
                }
                // The clear icon appears only from 6 characters on, so a shorter entry has no
                // clear button.
                if (s.length() >= 6) {
                    ivDeletePwd.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePwd.setVisibility(View.GONE);
                }

                // Only the background changes and the button stays clickable, so the same 6 to 16
                // range is rechecked in the tv_login_in case. For example, 5 or 17 characters get
                // the cannot-click drawable.
                if (6 <= s.length() && s.length() <= 16) {
                    tvLoginIn.setBackgroundResource(R.drawable.btn_able_orange);
                } else {
                    tvLoginIn.setBackgroundResource(R.drawable.orange_btn_cannot_click);
                }
            }
        });
    }

    @OnClick({R.id.ll_toolbar_right, R.id.view_toolbar_line, R.id.ll_toolbar_left, R.id.iv_delete_pass, R.id.show_passsword, R.id.tv_forget_password, R.id.tv_login_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_right:
                // Opens LoginVetifyActivity for an existing user in login mode, carrying the same
                // mobile number.
                Intent intent = new Intent(LoginPasswordActivity.this,LoginVetifyActivity.class);
                intent.putExtra("mobile",mobile);
                intent.putExtra("isNewUser",false);
                intent.putExtra("isLogin",true);
                startActivity(intent);
                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.iv_delete_pass:
                etPassword.setText("");
                break;
            case R.id.show_passsword:
                // With the initial true value, the first tap applies PasswordTransformationMethod
                // and the closed-eye icon and sets the flag to false. The next tap restores
                // HideReturnsTransformationMethod and the open-eye icon.
                if (!passwordHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置为可见密码
                    showPasssword.setBackgroundResource(R.mipmap.icon_open_eye);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置为隐藏密码
                    showPasssword.setBackgroundResource(R.mipmap.icon_close_eye);
                }
                passwordHidden = !passwordHidden;
                // Redraws the field so the new masking shows.
                etPassword.postInvalidate();
                // Moves the cursor after the last character, for example to position 8 for an
                // 8-character password. The cast is done only when the text is Spannable.
                CharSequence charSequence = etPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.tv_forget_password:
                // Opens the same LoginVetifyActivity as code login, but flagged with isForgetPwd
                // instead of isNewUser and isLogin.
                Intent intentForget = new Intent(LoginPasswordActivity.this,LoginVetifyActivity.class);
                intentForget.putExtra("mobile",mobile);
                intentForget.putExtra("isForgetPwd",true);
                startActivity(intentForget);
                break;
            case R.id.tv_login_in:
                // A length outside 6 to 16 does nothing here and shows no message.
                if (6<= etPassword.getText().length() && etPassword.getText().length() <=16){
                    login(mobile,"",etPassword.getText().toString());
                }
                break;
        }
    }

    /**
     * Locks the field while the request runs and unlocks it when the request ends; success also
     * opens MainActivity and leaves this screen open.
     */
    private  void login(String mobile, String vertifyCode,String password){
        // The tv_login_in case passes an empty string as vertifyCode. The dialog shown here is
        // hidden in both onSuccess and onFailure.
        getViewDelegate().showLoadingDialog("正在登录");
        etPassword.setEnabled(false);
        UserRepository.getInstance().login( this,mobile,vertifyCode,password, new ResponseCallbackWithData<String>(){
            @Override
            public void onSuccess(String mainRes, String subRes, String message) {
                getViewDelegate().hideLoading();
                etPassword.setEnabled(true);
                Intent intent = new Intent(LoginPasswordActivity.this,MainActivity.class);
                // The result extra marks this MainActivity launch as coming from a completed
                // login.
                intent.putExtra("result","loginSuccess");
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                etPassword.setEnabled(true);
                // Shows the message given with the failure, and the code argument is not used.
                getViewDelegate().showToast(message);
            }
        });
    }
}
