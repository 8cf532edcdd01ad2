/*
 * Builds a screen that shows the balance password with a link to change it. onCreate inflates the
 * layout, binds the four views and sets up the toolbar and the change link. Every onResume asks
 * UserRepository to refresh the user info while a loading indicator is shown. Tapping the change
 * text opens BalancePwdSettingActivity, so coming back from it triggers onResume and another
 * refresh.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BalancePwdViewActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.view_toolbar_line)
    View mViewToolbarLine;
    @BindView(R.id.tv_balance_pwd_view_pwd)
    TextView mTvBalancePwdViewPwd;
    @BindView(R.id.tv_balance_pwd_view_change)
    TextView mTvBalancePwdViewChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pwd_view);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout. initViews needs them bound.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each return to the foreground, not only on first start, so the info is
        // refreshed again after the settings screen closes.
        checkPasswordStatus();
    }

    private void initViews() {
        mTvToolbarMiddle.setText("可查或修改密码");
        mViewToolbarLine.setVisibility(View.GONE);
        mTvBalancePwdViewChange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the GrowingIO agent before it is handled.
                VdsAgent.onClick(this, v);
                getViewDelegate().startActivity(BalancePwdSettingActivity.class);
            }
        });
    }

    private void checkPasswordStatus() {
        getViewDelegate().showLoading();
        // Both callbacks only hide the loading indicator and read neither the response nor the
        // message, so success and failure look the same on screen.
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String response) {
                getViewDelegate().hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                getViewDelegate().hideLoading();
            }
        });
    }

}
