/*
 * Shows a single coupon package order in a scrolling layout that starts in the loading state.
 * onCreate binds the views, reads packageCode and calls initViews, which sets the title, finds the
 * two price blocks and connects the state view. It then calls loadOrderDetail, whose callback
 * either fills every field or switches to the error view. The error view's retry button and the
 * toolbar back button are the only user actions: retry repeats the request and back closes the
 * screen.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.coupon.CouponPackageOrderDetailBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.ui.adapter.CouponPackageInfoAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.ObservableScrollView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.StringUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Shows one coupon package order for the current user, fetched by the "packageCode" intent extra.
 * The screen starts in the loading state and switches to content only when a response with a package
 * order arrives.
 */
public class CouponPackageOrderDetailActicity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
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
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_package_describe)
    TextView tvPackageDescribe;
    @BindView(R.id.erv_coupon_info)
    EasyRecyclerView ervCouponInfo;
    @BindView(R.id.tv_use_demand)
    TextView tvUseDemand;
    @BindView(R.id.tv_purchase_information)
    TextView tvPurchaseInformation;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.tv_order_paytype)
    TextView tvOrderPaytype;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    // 两个 price 布局中的 TextView
    TextView priceMoneyOne,priceDecimalOne;
    TextView priceMoneyTwo,priceDecimalTwo;
    private CouponPackageInfoAdapter infoAdapter;
    /**
     * Stays null when the intent has no "packageCode" extra, and is then passed to the request as
     * null.
     */
    private String packageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_package_order);
        // Must follow setContentView, because binding looks up the ids in the layout that was just
        // inflated.
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("packageCode") != null) packageCode = getIntent().getStringExtra("packageCode");
        initViews();
        // Must run after initViews, because onSuccess writes to the price TextViews looked up
        // there.
        loadOrderDetail();
    }



    private void initViews() {
        tvToolbarMiddle.setText("特惠券包");
        // 获取两个 price 的布局对象
        View layoutPrice1 = findViewById(R.id.price_1);
        // Each TextView is searched for within its own price layout rather than in the whole
        // activity, which is what separates the two copies of tv_price_money_r and
        // tv_price_decimal_r.
        View layoutPrice2 = findViewById(R.id.price_2);
        // 获取两个 price 中的 TextView 对象
        priceMoneyOne = (TextView) layoutPrice1.findViewById(R.id.tv_price_money_r);
        priceDecimalOne = (TextView) layoutPrice1.findViewById(R.id.tv_price_decimal_r);
        priceMoneyTwo = (TextView) layoutPrice2.findViewById(R.id.tv_price_money_r);
        priceDecimalTwo = (TextView) layoutPrice2.findViewById(R.id.tv_price_decimal_r);
        // The state view wraps the scroll view, and the loading view stays up until the callback
        // calls showContent or showError.
        getViewDelegate().bindStateView(scrollView);
        getViewDelegate().showLoadingView();
        // Retry runs the full request again through loadOrderDetail, with the same packageCode and
        // user id.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override public void onRetryClick() {
                loadOrderDetail();
            }
        });
    }

    private void loadOrderDetail(){
        // The request is keyed by packageCode and the current user's id from UserSession, and this
        // activity is passed as the first argument.
        CouponRepository.getInstance().getCouponPackageOrderDetail(this, packageCode, UserSession.getUserId(), new ResponseCallbackWithData<CouponPackageOrderDetailBean>() {
            @Override public void onSuccess(String code, String msg, CouponPackageOrderDetailBean response) {
                // Content is shown before the null check. A response without a package order shows
                // the error view.
                getViewDelegate().showContent();
                if (response.getPackageOrder() != null){
                    tvPackageNameShort.setText(response.getPackageOrder().getTicketPackageName());
                    tvPackageDescribeShort.setText(response.getPackageOrder().getPackageProfile());
                    tvPackageName.setText(response.getPackageOrder().getTicketPackageName());
                    tvPackageDescribe.setText(response.getPackageOrder().getPackageProfile());
                    tvEndTime.setText("活动至："+response.getPackageOrder().getSaleEndTime());
                    // A buyer count such as 12 is shown as "12人购买". A count of zero or less hides
                    // the view entirely.
                    if (response.getPackageOrder().getPurchaseUsers() > 0)
                    tvSaleNum.setText(""+response.getPackageOrder().getPurchaseUsers()+"人购买");
                    else tvSaleNum.setVisibility(View.GONE);

                    // The formatted price is split into two parts, with element 0 going to the
                    // money view and element 1 to the decimal view. The same parts go to both
                    // blocks, so the two price displays always match.
                    String price = StringUtils.formatPrice(response.getPackageOrder().getPayMoney());
                    // 设置两个 price 中的 TextView 文本
                    priceMoneyOne.setText(StringUtils.splitDecimal(price)[0]);
                    priceDecimalOne.setText(StringUtils.splitDecimal(price)[1]);
                    priceMoneyTwo.setText(StringUtils.splitDecimal(price)[0]);
                    priceDecimalTwo.setText(StringUtils.splitDecimal(price)[1]);
                    // 设置特惠券详情
                    infoAdapter = new CouponPackageInfoAdapter(CouponPackageOrderDetailActicity.this);
                    ervCouponInfo.setAdapter(infoAdapter);
                    ervCouponInfo.setLayoutManager(new LinearLayoutManager(CouponPackageOrderDetailActicity.this));
                    infoAdapter.addAll(response.getMiddleList());
                    // 使用须知
                    StringBuffer stringBuilder = new StringBuffer();
                    // Each notice line gets a newline. For notices ["A","B"] the buffer holds
                    // "A\nB\n", and the trailing newline is cut below to give "A\nB". An empty
                    // list yields "".
                    for (String s : response.getPackageOrder().getUseNotice()){
                        stringBuilder.append(s+"\n");
                    }
                    // 去掉最后一个换行符
                    tvUseDemand.setText(stringBuilder.length() > 0 ? stringBuilder.subSequence(0,stringBuilder.length()-1).toString() : "");
                    tvPurchaseInformation.setText(response.getPackageOrder().getPurchaseNotice());
                    tvOrderNo.setText(response.getPackageOrder().getPackageCode());
                    orderTime.setText(response.getPackageOrder().getCreateTime());
                    // Only pay types 1 to 3 set a label. Any other value leaves tvOrderPaytype
                    // with the text it already had.
                    switch (response.getPackageOrder().getPayType()){
                        case 1: // 微信
                            tvOrderPaytype.setText("微信");
                            break;
                        case 2: // 支付宝
                            tvOrderPaytype.setText("支付宝");
                            break;
                        case 3: // 余额
                            tvOrderPaytype.setText("余额");
                            break;
                    }
                    tvOrderPayTime.setText(response.getPackageOrder().getPayTime());
                }else getViewDelegate().showError();
            }
            // On failure the message is shown as a toast and the error view appears, whose retry
            // button calls loadOrderDetail again.
            @Override public void onFailure(String code, String msg) {
                getViewDelegate().showToast(msg);
                getViewDelegate().showError();
            }
        });
    }

    @OnClick({R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        // ll_toolbar_left is the only id wired to this method, and clicking it closes the screen.
        switch (view.getId()) {
            case R.id.ll_toolbar_left: // 返回键
                finish();
                break;
        }
    }
}
