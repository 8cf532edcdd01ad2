/*
 * Entry screen where the user chooses between starting as a new user and logging in with an
 * existing account, with a double back press to leave the app. Each click reaches onViewClicked
 * through the bound listeners and is dispatched on the view id. Analytics page timing is opened in
 * onResume and closed in onPause under the same name, so the two strings must match.
 */
package com.pelbetra.huiaj.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * scene:选择新老用户页面
 */


public class OldOrNewUserActivity extends BaseActivity {
    @BindView(R.id.tv_new_user)
    TextView tvNewUser;
    @BindView(R.id.tv_have_account)
    TextView tvHaveAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oldornew_user);
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.tv_new_user, R.id.tv_have_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
                case R.id.tv_new_user:
                    // New users go to MainActivity with result set to appstart, and this screen is
                    // finished so back does not return to it.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("result", "appstart");
                    startActivity(intent);
                    finish();
                    break;
                case R.id.tv_have_account:
                    // This path does not finish, so backing out of LoginActivity lands here again.
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                    break;

        }
    }

    @Override
    public void onBackPressed() {
        exitOnSecondBackPress();
    }

    /**
     * Stays zero until the first press, so the first press always shows the toast. For example,
     * presses at t and t+1500 ms exit, while presses at t and t+2500 ms show the toast again and
     * restart the window.
     */
    long lastBackPressTime;

    // A second back press within two seconds exits the app
    private void exitOnSecondBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            MobclickAgent.onKillProcess(this);
            AppManager.getInstance().restartApp(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页-选择城市");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页-选择城市");
    }

}
