/*
 * Shows one coupon package's details and lets the user go on to pay. The package id comes from the
 * "packageId" intent extra. onCreate binds the views, reads the id, sets up the price views and a
 * state view that starts in loading, and then runs loadPackageInfo, which the error view's retry
 * also calls. On success it fills in the name, description, end time and buyer count, shows the
 * price in two places, and fills the coupon list and the notices. It also keeps the data in
 * packageInfo, which the buy button reads for the price it passes to
 * CouponPackagePayModesActivity.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.coupon.CouponPackageInfoBean;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.ui.adapter.CouponPackageInfoAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * 特惠券包详情页面.
 */

public class CouponPackageDetailActivity extends BaseActivity {
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_package_name_short)
    TextView tvPackageNameShort;
    @BindView(R.id.tv_package_describe_short)
    TextView tvPackageDescribeShort;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.rl_package_info)
    RelativeLayout rlPackageInfo;
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_package_describe)
    TextView tvPackageDescribe;
    @BindView(R.id.tv_use_demand)
    TextView tvUseDemand;
    @BindView(R.id.tv_purchase_information)
    TextView tvPurchaseInformation;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.erv_coupon_info)
    EasyRecyclerView ervCouponInfo;
    @BindView(R.id.ll_coupon_package)
    LinearLayout llCouponPackage;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    String packageId;
    /**
     * The two price blocks use the same child ids, so these views are looked up inside each block
     * in initViews instead of through ButterKnife.
     */
    TextView priceMoney1, priceDecimal1, priceMoney2, priceDecimal2;
    /**
     * Set only in onSuccess. The buy click reads its sale price from here.
     */
    private CouponPackageInfoBean packageInfo;
    private CouponPackageInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_package_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and the id is passed on to the
        // request as it is.
        packageId = getIntent().getStringExtra("packageId");
        initViews();
        loadPackageInfo();
    }

    private void initViews() {
        tvToolbarMiddle.setText("特惠券包");
        // price_1 and price_2 hold copies of the same layout. Searching from each parent picks the
        // right copy of tv_price_money_r and tv_price_decimal_r, which a search from the activity
        // would not tell apart.
        View view1 = findViewById(R.id.price_1);
        View view2 = findViewById(R.id.price_2);
        priceMoney1 = (TextView) view1.findViewById(R.id.tv_price_money_r);
        priceDecimal1 = (TextView) view1.findViewById(R.id.tv_price_decimal_r);
        priceMoney2 = (TextView) view2.findViewById(R.id.tv_price_money_r);
        priceDecimal2 = (TextView) view2.findViewById(R.id.tv_price_decimal_r);
        getViewDelegate().bindStateView(llCouponPackage);
        // The loading view stays up until loadPackageInfo's callback switches to content or error.
        getViewDelegate().showLoadingView();

        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadPackageInfo();
            }
        });
    }

    private void loadPackageInfo() {
        CouponRepository.getInstance().getCouponPackageInfo(this, packageId, new ResponseCallbackWithData<CouponPackageInfoBean>() {
            @Override
            public void onSuccess(String code, String msg, CouponPackageInfoBean data) {
                getViewDelegate().showContent();
                packageInfo = data;
                // The short and full text views show the same name and profile.
                tvPackageNameShort.setText(packageInfo.getTicketPackage().getTicketPackageName());
                tvPackageDescribeShort.setText(packageInfo.getTicketPackage().getPackageProfile());
                tvPackageName.setText(packageInfo.getTicketPackage().getTicketPackageName());
                tvPackageDescribe.setText(packageInfo.getTicketPackage().getPackageProfile());
                tvEndTime.setText("活动至：" + packageInfo.getTicketPackage().getSaleEndTime());
                // The buyer count is shown only when it is above zero. For example, 12 shows
                // "12人购买", and 0 hides the view.
                if (packageInfo.getTicketPackage().getPurchaseUsers() > 0) {
                    tvSaleNum.setText(packageInfo.getTicketPackage().getPurchaseUsers() + "人购买");
                } else {
                    tvSaleNum.setVisibility(View.GONE);
                }

                // The price is formatted once, and both parts of splitDecimal's result fill the
                // money and decimal views of both price blocks.
                String priceStrings = StringUtils.formatPrice(packageInfo.getTicketPackage().getPackageSalePrice());
                priceMoney1.setText(StringUtils.splitDecimal(priceStrings)[0]);
                priceDecimal1.setText(StringUtils.splitDecimal(priceStrings)[1]);
                priceMoney2.setText(StringUtils.splitDecimal(priceStrings)[0]);
                priceDecimal2.setText(StringUtils.splitDecimal(priceStrings)[1]);

                // A new adapter is created on every success, so a reload starts from an empty list
                // instead of adding to old items.
                adapter = new CouponPackageInfoAdapter(CouponPackageDetailActivity.this);
                ervCouponInfo.setAdapter(adapter);
                ervCouponInfo.setLayoutManager(new LinearLayoutManager(CouponPackageDetailActivity.this));
                adapter.addAll(data.getMiddleList());
                // Each notice is followed by a line break. For example, ["A", "B"] builds
                // "A\nB\n", which the next step trims to "A\nB", and an empty list yields "".
                StringBuffer buffer = new StringBuffer();
                for (String usage : data.getTicketPackage().getUseNotice()) {
                    buffer.append(usage + "\n");
                }
                // drop the trailing line break, if any
                tvUseDemand.setText(buffer.length() > 0 ? buffer.subSequence(0, buffer.length() - 1).toString() : "");
                tvPurchaseInformation.setText(data.getTicketPackage().getPurchaseNotice());


            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure msg is toasted and the error view is shown, whose retry calls
                // loadPackageInfo again.
                getViewDelegate().showToast(msg);
                getViewDelegate().showError();

            }
        });
    }

    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.tv_buy_now:
                // With no network the user gets a toast and stays on this screen, and no payment
                // screen opens.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    break;
                }
                Bundle bundle = new Bundle();
                // The sale price and package id are passed to CouponPackagePayModesActivity as the
                // "payPrice" and "packageId" extras.
                bundle.putDouble("payPrice",packageInfo.getTicketPackage().getPackageSalePrice());
                bundle.putString("packageId", packageId);
                getViewDelegate().startActivityWithExtras(bundle, CouponPackagePayModesActivity.class);
                break;
        }
    }
}
