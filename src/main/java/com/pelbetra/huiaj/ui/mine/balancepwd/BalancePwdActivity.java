/*
 * Shows whether the balance payment password is on as a switch image, and routes a tap on its row
 * by the same UserSession flag. When the password is off, the tap opens
 * BalancePwdCodeVerifyActivity marked with the open operation. When it is on, PayPwdCloseDialog
 * offers a choice that opens BalancePwdViewActivity or BalancePwdPwdVerifyActivity. onResume draws
 * the cached flag at once and draws it again after a successful user info refresh.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.PayPwdCloseDialog;

/**
 * 余额支付密码：显示是否已开启。未开启时点开关去验证手机后设置密码；已开启时选择查看修改或关闭。
 */
public class BalancePwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pwd);
        ((TextView) findViewById(R.id.tv_toolbar_middle)).setText("余额支付密码");
        switchView = (ImageView) findViewById(R.id.iv_balance_pwd_switch);
        findViewById(R.id.ll_toolbar_left).setOnClickListener(this);
        findViewById(R.id.rl_balance_pwd).setOnClickListener(this);
    }

    /**
     * The other screens of this flow change the status on the server, so it is read again on
     * every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached flag right away, so the switch has an image while the request runs.
        showStatus();
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                // Reads UserSession again once the refresh succeeds, so the image can change a
                // moment after the screen appears.
                showStatus();
            }

            // On failure the image keeps the cached state.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    private void showStatus() {
        switchView.setImageResource(UserSession.isPayPwdOpen() ? R.drawable.setting_push_open : R.drawable.setting_push_close);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button and the rl_balance_pwd row have this listener, so any other
        // id is the row.
        if (v.getId() == R.id.ll_toolbar_left) {
            finish();
        } else if (UserSession.isPayPwdOpen()) {
            PayPwdCloseDialog dialog = new PayPwdCloseDialog();
            dialog.setCloseListener(new PayPwdCloseDialog.CloseChoiceListener() {
                @Override
                public void onChoice(int choice) {
                    // Choice 0 opens the view screen; any other value opens the password verify
                    // screen.
                    getViewDelegate().startActivity(choice == 0 ? BalancePwdViewActivity.class : BalancePwdPwdVerifyActivity.class);
                }
            });
            dialog.show(getSupportFragmentManager(), "PayPwdCloseDialog");
        } else {
            Bundle bundle = new Bundle();
            // The operation type tells the verify screen that this flow is opening the password.
            bundle.putString(BalancePwdCodeVerifyActivity.EXTRA_OPERATION_TYPE, BalancePwdCodeVerifyActivity.OPEN_PAY_PWD);
            getViewDelegate().startActivityWithExtras(bundle, BalancePwdCodeVerifyActivity.class);
        }
    }
}
