/*
 * Shows the payment-success page for a coupon package and handles its three tap targets in one
 * method. onCreate sets the layout and then binds the views.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.main.MainActivity;

/**
 * Description: 优惠套餐支付成功页
 */

public class CouponPackagePaySuccessActivity extends BaseActivity {

    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_package_pay_success);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; tvToolbarMiddle is set only after this call.
        ButterKnife.bind(this);
        tvToolbarMiddle.setText("支付成功");
    }

    /**
     * One handler routes by view id. The purchase-record link opens the record screen on top of
     * this one. Shopping starts MainActivity and closes this page. The toolbar back button only
     * closes it.
     */
    @OnClick({R.id.tv_package_record, R.id.tv_shopping, R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_package_record:
                getViewDelegate().startActivity(CouponPackageBuyRecordActivity.class);
                break;
            case R.id.tv_shopping:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
