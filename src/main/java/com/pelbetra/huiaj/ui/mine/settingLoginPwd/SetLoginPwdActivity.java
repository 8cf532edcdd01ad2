/*
 * Screen where the user types a new login password, with a clear icon, a show/hide eye toggle and
 * a submit button. ButterKnife fills the view fields in onCreate, and a text watcher then keeps
 * the clear icon and the submit button's style in step with the text length. A valid submit (6–16
 * characters, and not rejected by ClickUtils.isFastClick) posts the user's stored phone number and
 * the new password. An error code of "0" finishes this screen and also passes
 * LoginPwdVerifyActivity to AppManager; any other code toasts the server message.
 */
package com.pelbetra.huiaj.ui.mine.settingLoginPwd;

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
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;

import dravalin.com.commonlibrary.log.LogUtil;

/**
 * 设置登录密码
 */

public class SetLoginPwdActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    //登录密码
    @BindView(R.id.et_password)
    EditText etPassword;
    //删除清空
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    //登录密码可见点击按钮
    @BindView(R.id.show_passsword)
    ImageView showPasssword;
    @BindView(R.id.tv_login_in)
    TextView tvLoginIn;
    /**
     * initViews starts the field unmasked, so the first eye click masks the text and flips this
     * flag to false; true means the next click will mask.
     */
    private boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_set_login_pwd);
        // Binding must come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvToolbarMiddle.setText("设置登录密码");
        viewToolbarLine.setVisibility(View.GONE);

        //显示密码方式
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        //监听密码
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows from 6 characters up with no upper limit, while the orange
                // style below also needs at most 16. For example, 17 characters shows the icon
                // with the grey style, and 5 characters hides the icon and greys the button.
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


    @OnClick({R.id.ll_toolbar_left, R.id.show_passsword, R.id.iv_delete_pass, R.id.tv_login_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left://左侧返回栏
                finish();
                break;
            case R.id.iv_delete_pass://删除登录密码
                // Clearing the text fires afterTextChanged with length 0, which hides this icon
                // and switches the button to the grey style.
                etPassword.setText("");
                break;
            case R.id.show_passsword://眼睛点击
                // Trace: with passwordHidden true, the else branch masks the text and shows the
                // closed eye, then the flag flips to false. The next click unmasks the text and
                // shows the open eye.
                if (!passwordHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasssword.setBackgroundResource(R.mipmap.icon_open_eye);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasssword.setBackgroundResource(R.mipmap.icon_close_eye);
                }

                passwordHidden = !passwordHidden;
                etPassword.postInvalidate();
                // Moving the selection to the end keeps the caret after the last character once
                // the transformation has been swapped.
                CharSequence text = etPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.tv_login_in:
                // The background style alone does not block taps, so the same 6–16 range is
                // checked again here together with ClickUtils.isFastClick.
                if (!ClickUtils.isFastClick() && 6 <= etPassword.length() && etPassword.length() <= 16) {
                    updateLoginPassword(UserSession.getMobilePhone(), etPassword.getText().toString());//提交新的登录密码
                }
                break;
        }
    }

    //提交新的登录密码
    private void updateLoginPassword(String mobilePhone, String pass) {
        // Only the phone number and the new password are sent, and the phone number comes from
        // UserSession rather than from this screen.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("phone", mobilePhone);
        params.put("passWord", pass);
        HttpManager.getInstance().postAsync(this, "https://www.app-service.example/hajFrontUser/updatePassWord.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String result = (String) response;
                LogUtil.logJson("设置登录密码", result);
                ResultBean resultBean = ResultParser.parse(result);
                // An error code of "0" is success. Any other code shows the server's message and
                // leaves the screen open for another try.
                switch (resultBean.getError()) {
                    case "0":
                        ToastUtils.getInstance().show("密码设置成功！");
                        finish();
                        // This runs after finish() on this screen and also passes
                        // LoginPwdVerifyActivity to AppManager.finishActivitiesByClass.
                        AppManager.getInstance().finishActivitiesByClass(LoginPwdVerifyActivity.class);
                        break;
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                        break;
                }
            }


            @Override
            public void onFailure(String errMsg) {
                // errMsg is not shown; only a fixed failure toast appears.
                ToastUtils.getInstance().show("登录密码设置失败");
            }
        });

    }

}
