/*
 * Shows the order confirmation screen and submits the order. onCreate binds views, reads the order
 * kind and counts from the intent, and sets up the goods strip and a payment fragment. A normal
 * order (groupOrderFlag 0) loads the pickup time and the new-user coupons, whose callback then
 * runs loadOrderDetail; a group order loads the detail directly. The detail's totals, post fee and
 * reward fill fields that refreshPriceDisplay combines with the chosen coupon and delivery tip
 * into payAmount, which it writes to the labels and the payment fragment. The pay button is
 * enabled only after a detail load succeeds, and startPayment then checks for a pay method before
 * submitOrder creates the order and hands it to the fragment.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.MakeOrderBean;
import com.pelbetra.huiaj.entity.OrderDetail;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.EnsureOrderAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.coupon.CouponSelectActivity;
import com.pelbetra.huiaj.ui.dialog.NewUserCouponsDialog;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.MoneyUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.utils.FragmentUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnsureOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the coupon picker; onActivityResult acts only when both this code and the
     * picker's RESULT_CODE_SELECT come back with data.
     */
    public static final int REQUEST_COUPON_SELECT = 1;
    @BindView(R.id.tv_about_freight)
    TextView tvAboutFreight;
    @BindView(R.id.tv_receiver_time)
    TextView tvReceiverTime;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_ensure_count)
    TextView tvEnsureCount;
    @BindView(R.id.tv_order_integral)
    TextView tvOrderIntegral;
    @BindView(R.id.tv_favorable_price)
    TextView tvFavorablePrice;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.lv_family_recommed)
    RecyclerView lvFamilyRecommed;
    @BindView(R.id.ensure_apply_coupon_no)
    TextView ensureApplyCouponNo;
    @BindView(R.id.rl_coupon_tips)
    View viewCouponTips;
    @BindView(R.id.ensure_total_topay)
    TextView ensureTotalTopay;
    @BindView(R.id.ensure_order_pay)
    TextView ensureOrderPay;
    @BindView(R.id.ensure_delivery_money)
    TextView ensureDeliveryMoney;
    @BindView(R.id.ensure_delivery_text)
    TextView ensureDeliveryText;
    @BindView(R.id.ensure_topay_button)
    TextView ensureTopayButton;
    @BindView(R.id.tv_coupon_tips_notification)
    TextView tvCouponTipsNotification;
    @BindView(R.id.ll_ensure_harvest_guidelines)
    ImageView llEnsureHarvestGuidelines;
    @BindView(R.id.sv_ensure_order)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;

    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    @BindView(R.id.iv_ensure_delivery)
    ImageView mIvEnsureDelivery;
    @BindView(R.id.ensure_total_topay_)
    TextView mEnsureTotalTopay;
    @BindView(R.id.iv_ensure_apply_coupon_into)
    ImageView mIvEnsureApplyCouponInto;
    @BindView(R.id.ensure_order_pay_)
    TextView mEnsureOrderPay;
    @BindView(R.id.tv_favorable_price_bottom)
    TextView mTvFavorablePriceBottom;
    @BindView(R.id.ensure_order_pay_bottom)
    TextView mEnsureOrderPayBottom;
    @BindView(R.id.ll_ensure_coupon)
    View viewEnsureCoupon;
    @BindView(R.id.iv_coupon_tips_delete)
    View viewCouponTipsDelete;
    @BindView(R.id.ll_discounts)
    RelativeLayout llDiscounts;
    @BindView(R.id.tv_discount_total)
    TextView tvDiscountTotal;
    /**
     * Starts from the intent's "count" extra and is replaced by the detail's count once
     * loadOrderDetail succeeds.
     */
    private int goodsCount;
    /**
     * Goods total before coupon and tip: the detail's getTotal for normal orders, getTotalPrice
     * for group orders.
     */
    private double orderTotal;
    private double postFee;
    private List<ShopcartBean.ListCartCommodityBean> cartCommodities;
    /**
     * Recomputed by every refreshPriceDisplay call and sent as-is by submitOrder, whose success
     * path treats exactly 0 as a free order.
     */
    private double payAmount;
    private double couponDiscount;
    private OrderDetail orderDetail;

    private int validCouponCount;

    /**
     * 0 means the delivery tip is off; otherwise it holds the detail's reward (see
     * toggleDelivery).
     */
    private double selectedDeliveryFee;
    private EnsureOrderAdapter goodsAdapter;
    private EnsureOrderPayFragment payFragment;
    /**
     * 0 means no coupon chosen and -1 means the picker sent only a new count; any other value is a
     * coupon id, shown as a discount and sent with the order.
     */
    private int userCouponId = 0;


    private int groupId;
    /**
     * -1 when the intent lacks "headId"; passed unchanged to submitOrder.
     */
    private int headId;
    private int groupOrderFlag;//团购订单标记，0=普通订单
    /**
     * Forwarded to both the order detail request and the coupon picker.
     */
    private double headDiscountAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_order);
        // Binding must come before any field use below; readIntentExtras must precede initViews
        // because the payment fragment is created with groupOrderFlag.
        ButterKnife.bind(this);
        readIntentExtras();
        // 诸葛，进入支付页
        ZhugeSDK.getInstance().track(this, "进入支付页");
        initViews();
        initCouponSection();
        bindCouponClicks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the loading indicator here, in onPause and in onDestroy keeps it from staying up
        // when a request is still running as the screen leaves the foreground.
        getViewDelegate().hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned id picks one of three cases. With 0 the coupon is cleared: couponDiscount
        // takes the returned money (0 if the extra is absent) and the label shows the count in
        // orange. With -1 only the count changes, and the label is rewritten only if it shows a
        // count rather than an amount. Any other id is a chosen coupon: say id 57 with money 5, so
        // couponDiscount becomes 5 and the tip banner is hidden. The "¥ " text set here is then
        // overwritten by refreshPriceDisplay with a "- ¥ " prefix, because the id is neither 0 nor
        // -1.
        if (requestCode == REQUEST_COUPON_SELECT && resultCode == CouponSelectActivity.RESULT_CODE_SELECT && data != null) {
            double money = data.getDoubleExtra("coupon_money", 0);
            int userCoupon_id = data.getIntExtra("userCoupon_id", 0);
            int coupon_valid_count = data.getIntExtra("coupon_valid_count", 0);
            if (userCoupon_id == 0) {
                couponDiscount = money;
                userCouponId = userCoupon_id;
                validCouponCount = coupon_valid_count;
                ensureApplyCouponNo.setText(String.valueOf(validCouponCount) + "张可用");
                ensureApplyCouponNo.setTextColor(getResources().getColor(R.color.orange_7800));
                mIvEnsureApplyCouponInto.setImageResource(R.drawable.icon_into_orange);
                viewCouponTips.setVisibility((validCouponCount <= 0) ? View.GONE : View.VISIBLE);
            } else if (userCoupon_id == -1) {
                validCouponCount = coupon_valid_count;
                if (ensureApplyCouponNo.getText().toString().endsWith("可用")) {
                    ensureApplyCouponNo.setText(String.valueOf(validCouponCount) + "张可用");
                }
            } else {
                couponDiscount = money;
                userCouponId = userCoupon_id;
                ensureApplyCouponNo.setText("¥ " + StringUtils.formatPrice(couponDiscount));
                ensureApplyCouponNo.setTextColor(getResources().getColor(R.color.red_FF0101));
                mIvEnsureApplyCouponInto.setImageResource(R.drawable.icon_into_red);
                viewCouponTips.setVisibility(View.GONE);
            }
            refreshPriceDisplay();
        }
    }

    /**
     * Missing extras give an ordinary order: count 0, groupId 0, flag 0 and no head discount.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        goodsCount = intent.getIntExtra("count", 0);
        groupId = intent.getIntExtra("groupId", 0);
        groupOrderFlag = intent.getIntExtra("isGroupOrder", 0);
        headDiscountAmount = intent.getDoubleExtra("headDiscountAmount", 0.0);
        headId = intent.getIntExtra("headId", -1);
    }

    private void initViews() {
        // Kept disabled until loadOrderDetail succeeds, since submitOrder reads the first cart
        // item that the detail provides.
        ensureTopayButton.setEnabled(false);

        // 初始化商品回顾
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The goods show as a horizontal strip, and tapping any item opens the same full goods
        // list as the detail icon.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lvFamilyRecommed.setLayoutManager(layoutManager);
        goodsAdapter = new EnsureOrderAdapter(this);
        goodsAdapter.setClickListener(new EnsureOrderAdapter.OnEnsureClickListener() {
            @Override
            public void onEnsureClick() {
                openGoodsDetail();
            }
        });
        lvFamilyRecommed.setAdapter(goodsAdapter);

        //支付按钮
        payFragment = EnsureOrderPayFragment.newInstance(groupOrderFlag);
        // The fragment later gets the final amount and the goods count from refreshPriceDisplay,
        // and submitOrder hands it the created order to pay.
        FragmentUtils.addFragment(getSupportFragmentManager(), payFragment, R.id.fragment_ensure_pay);

        //标题
        tvToolbarMiddle.setText("确认订单");

        tvReceiverAddress.setText(UserSession.getResidential() + UserSession.getAddress());
        mTvReceiverName.setText(UserSession.getReceiver());

        llEnsureHarvestGuidelines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewDelegate().startActivity(ReceiveInstructionActivity.class);
            }
        });
    }

    /**
     * Every path ends in exactly one loadOrderDetail call: group orders call it here with the
     * coupon row hidden, while normal orders get it from loadNewUserCoupons on success or failure.
     */
    private void initCouponSection() {
        if (groupOrderFlag == 0) {
            viewEnsureCoupon.setVisibility(View.VISIBLE);
            loadPickupTime();
            loadNewUserCoupons();
        } else {
            viewEnsureCoupon.setVisibility(View.GONE);
            loadOrderDetail();
        }
    }

    /**
     * The coupon row and the tip banner both open the picker, and the delete icon only hides the
     * banner.
     */
    private void bindCouponClicks() {
        viewEnsureCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(EnsureOrderActivity.this, "ensure_order_coupon_btn");
                openCouponSelect();
            }
        });
        viewCouponTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(EnsureOrderActivity.this, "ensure_order_coupon_hint_btn");
                openCouponSelect();
            }
        });
        viewCouponTipsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewCouponTips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the first cart item, so it does nothing until a successful loadOrderDetail has filled
     * cartCommodities.
     */
    private void openCouponSelect() {
        if (cartCommodities == null) {
            return;
        }
        Intent intent = new Intent(this, CouponSelectActivity.class);
        intent.putExtra("userCoupon_id", userCouponId);
        intent.putExtra("isGroup", groupOrderFlag);
        intent.putExtra("commodityId", cartCommodities.get(0).getCommodityId());
        intent.putExtra("commodityCount",cartCommodities.get(0).getNum());
        intent.putExtra("groupId", groupId);
        intent.putExtra("headDiscountAmount", headDiscountAmount);
        startActivityForResult(intent, REQUEST_COUPON_SELECT);
    }

    /**
     * Example: with orderTotal 30, coupon 5, tip 2 and postFee 3, payAmount is 30 - 5 + 2 + 3 =
     * 30. If the coupon is 40 against a total of 30, the goods part counts as zero, leaving tip
     * plus postFee = 5. Everything below reads orderDetail, so a detail load must have succeeded
     * first.
     */
    private void refreshPriceDisplay() {
        payAmount = 0;
        if (orderTotal > couponDiscount) {
            payAmount = MoneyUtils.add(MoneyUtils.subtract(orderTotal, couponDiscount), selectedDeliveryFee, postFee);
        } else {
            payAmount = MoneyUtils.add(selectedDeliveryFee, postFee);
        }
        // A zero post fee shows the free-shipping text instead of an amount.
        tvAboutFreight.setText(postFee == 0 ? "免运费" : "¥ " + postFee);

        if (groupOrderFlag == 0) {
            ensureOrderPay.setText("¥ " + StringUtils.formatPrice(payAmount));
            mEnsureOrderPayBottom.setText("¥ " + StringUtils.formatPrice(payAmount));
        } else {
            // Only group orders take the detail's discountTotal off payAmount here, with a floor
            // of 0: for example, 30 minus 8 gives 22, but 30 minus 35 gives 0.
            if (MoneyUtils.subtract(payAmount, orderDetail.getDiscountTotal()) >= 0) {
                payAmount = MoneyUtils.subtract(payAmount, orderDetail.getDiscountTotal());
                ensureOrderPay.setText("¥ " + StringUtils.formatPrice(payAmount));
                mEnsureOrderPayBottom.setText("¥ " + StringUtils.formatPrice(payAmount));

            } else {
                payAmount = 0;
                ensureOrderPay.setText("¥ " + StringUtils.formatPrice(payAmount));
                mEnsureOrderPayBottom.setText("¥ " + StringUtils.formatPrice(payAmount));
            }
        }
        // The points figure is the integer part of the formatted amount, so 22.8 shows as 22.
        tvOrderIntegral.setText((int) Double.parseDouble(StringUtils.formatPrice(payAmount)) + "个积分");

        // The saving shown is the coupon plus the detail's discountTotal; the top and bottom
        // labels both hide when that sum is 0.
        if (MoneyUtils.add(couponDiscount, orderDetail.getDiscountTotal()) > 0) {
            tvFavorablePrice.setText("已优惠¥ " + StringUtils.formatPrice(MoneyUtils.add(couponDiscount, orderDetail.getDiscountTotal())));
            tvFavorablePrice.setVisibility(View.VISIBLE);
        } else {
            tvFavorablePrice.setVisibility(View.GONE);
        }
        if (MoneyUtils.add(couponDiscount, orderDetail.getDiscountTotal()) > 0) {
            mTvFavorablePriceBottom.setText("已优惠¥ " + StringUtils.formatPrice(MoneyUtils.add(couponDiscount, orderDetail.getDiscountTotal())));
            mTvFavorablePriceBottom.setVisibility(View.VISIBLE);
        } else {
            mTvFavorablePriceBottom.setVisibility(View.GONE);
        }

        goodsAdapter.setItems(cartCommodities);

        tvEnsureCount.setText(goodsCount + "件");
        ensureTotalTopay.setText("¥ " + StringUtils.formatPrice(orderTotal));
        // Any real coupon id makes the label show the deduction in red, replacing the text set in
        // onActivityResult.
        if (userCouponId != 0 && userCouponId != -1) {
            ensureApplyCouponNo.setText("- ¥ " + StringUtils.formatPrice(couponDiscount));
            ensureApplyCouponNo.setTextColor(getResources().getColor(R.color.red_FF0101));
            mIvEnsureApplyCouponInto.setImageResource(R.drawable.icon_into_red);
        }

        // The payment fragment always gets the amount computed above and the current goods count.
        if (payFragment != null) {
            payFragment.loadBalance(payAmount);
        }
        if (payFragment != null) {
            payFragment.setGoodsCount(goodsCount);
        }
    }

    /**
     * Only flag value 1 sends groupId and goodsCount; any other flag value sends 0 for both.
     */
    private void loadOrderDetail() {
        int detailGoodCount = 0;
        getViewDelegate().showLoading();
        int detailGroupId;
        if (groupOrderFlag == 1) {
            detailGroupId = groupId;
            detailGoodCount = goodsCount;
        } else {
            detailGroupId = 0;
        }
        ShopcartRepository.getInstance().getOrderDetail(this, groupOrderFlag, detailGroupId, detailGoodCount, headDiscountAmount, new ResponseCallbackWithData<OrderDetail>() {
            @Override
            public void onSuccess(String code, String message, OrderDetail data) {
                orderDetail = data;
                // The usable-coupon count is taken only for normal orders that have a non-empty
                // valid list; otherwise the label reads zero and the banner is hidden.
                if (groupOrderFlag == 0 && orderDetail.getCouponByCart() != null && orderDetail.getCouponByCart().getValidCouponList() != null && orderDetail.getCouponByCart().getValidCouponList().size() != 0) {
                    validCouponCount = orderDetail.getCouponByCart().getValidCouponList().size();
                    ensureApplyCouponNo.setText(validCouponCount + "张可用");
                    viewCouponTips.setVisibility(View.VISIBLE);
                    tvCouponTipsNotification.setText("您有" + validCouponCount + "张优惠券可用");
                } else {
                    ensureApplyCouponNo.setText("0张可用");
                    viewCouponTips.setVisibility(View.GONE);
                }

                // The discount row is hidden only when the total is exactly 0, but its text is set
                // either way.
                if (orderDetail.getDiscountTotal() == 0) {
                    llDiscounts.setVisibility(View.GONE);
                }
                tvDiscountTotal.setText("-¥" + StringUtils.formatPrice(orderDetail.getDiscountTotal()));


                ensureDeliveryMoney.setText("¥ " + data.getReward());
                ensureDeliveryText.setText("配送员很辛苦，送" + data.getReward() + "元茶水钱");

                // A null commodity list keeps cartCommodities as it was, so a first load without a
                // list leaves the coupon picker and pay path without goods.
                if (orderDetail.getCommodityList() != null) {
                    cartCommodities = orderDetail.getCommodityList();
                }

                // Group orders also take their delivery time from the detail, because
                // loadPickupTime runs only for normal orders.
                if (groupOrderFlag == 0) {
                    orderTotal = orderDetail.getTotal();
                } else {
                    orderTotal = orderDetail.getTotalPrice();
                    tvReceiverTime.setText(orderDetail.getDeliveryTime());
                }

                goodsCount = orderDetail.getCount();
                postFee = orderDetail.getPostFee();

                refreshPriceDisplay();
                getViewDelegate().hideLoading();
                // The pay button is enabled only on this success path. On failure it stays
                // disabled and no prices are shown.
                ensureTopayButton.setEnabled(true);
            }

            @Override
            public void onFailure(String code, String message) {
                ensureApplyCouponNo.setText("0张可用");
                viewCouponTips.setVisibility(View.GONE);
                getViewDelegate().hideLoading();
            }
        });
    }

    /**
     * At most three coupons are shown: with five returned, subList gives the first three. The
     * detail load follows whether this request succeeds or fails.
     */
    private void loadNewUserCoupons() {
        CouponRepository.getInstance().listNewUserCoupons(this, new ResponseCallbackWithData<List<Coupon.CouponListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<Coupon.CouponListBean> couponList) {
                if (couponList != null && couponList.size() != 0) {
                    if (couponList.size() > 3) {
                        showNewUserCoupons(couponList.subList(0, 3));
                    } else {
                        showNewUserCoupons(couponList);
                    }
                }
                loadOrderDetail();
            }

            @Override
            public void onFailure(String code, String message) {
                loadOrderDetail();
            }
        });
    }

    /**
     * Confirming the dialog opens the picker, which does nothing until the cart list has loaded.
     * The coupons are marked read as soon as the dialog is shown, with no callback.
     */
    private void showNewUserCoupons(List<Coupon.CouponListBean> couponList) {
        NewUserCouponsDialog dialog = NewUserCouponsDialog.newInstance(EnsureOrderActivity.this, couponList);
        dialog.setOkListener(new NewUserCouponsDialog.OnOkListener() {
            @Override
            public void onConfirm() {
                openCouponSelect();
            }
        });
        VdsAgent.showDialogFragment(dialog, getSupportFragmentManager(), "");
        CouponRepository.getInstance().markCouponsRead(this, null);
    }

    /**
     * The label is set to the day after the returned end time, and only for normal orders. On
     * failure the label is left unchanged.
     */
    void loadPickupTime() {
        ServiceConfigImpl.getInstance().loadServerTime(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String orderEndTime) {
                if (groupOrderFlag == 0) {
                    tvReceiverTime.setText(TimeUtils.getNextDay(orderEndTime) + " 7:00开门即取");
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoodsDao.closeRealm();
        getViewDelegate().hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getViewDelegate().hideLoading();
    }

    @OnClick({R.id.ll_toolbar_left, R.id.iv_detail, R.id.tv_about_freight, R.id.iv_ensure_delivery, R.id.ensure_topay_button})
    @Override
    public void onClick(View v) {
        // This fast-click guard drops a repeat tap before any branch runs, on top of the binder's
        // debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_toolbar_left:
                MobclickAgent.onEvent(this, "ensure_order_back_btn");
                // A normal order asks before leaving; a group order closes at once. onKeyDown
                // applies the same rule to the back key.
                if (groupOrderFlag == 0) {
                    confirmAbandonOrder();
                } else {
                    finish();
                }
                break;
            case R.id.ll_ensure_harvest_guidelines:
                MobclickAgent.onEvent(this, "ensure_order_receive_instruction_btn");
                getViewDelegate().startActivity(ReceiveInstructionActivity.class);
                break;
            case R.id.iv_detail:
                MobclickAgent.onEvent(this, "ensure_order_goods_list");
                openGoodsDetail();
                break;
            case R.id.tv_about_freight:
                MobclickAgent.onEvent(this, "ensure_order_postFee_btn");
                break;
            case R.id.iv_ensure_delivery:
                toggleDelivery();
                break;
            case R.id.ensure_topay_button:
                // The network check runs before startPayment, so the button is never disabled when
                // there is no connection.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                MobclickAgent.onEvent(this, "ensure_order_ensure_pay_btn");
                startPayment();
                break;
        }
    }

    /**
     * A tip of 0 means off, so the tap switches between off and the order detail's reward.
     * Does nothing until orderDetail is loaded.
     */
    private void toggleDelivery() {
        if (orderDetail == null) {
            return;
        }
        if (selectedDeliveryFee == 0) {
            // The reward text is parsed as a number, so a reward of "2" turns the tip on at 2.0;
            // tapping again sets it back to 0.
            selectedDeliveryFee = Double.valueOf(orderDetail.getReward());
            mIvEnsureDelivery.setImageResource(R.drawable.icon_selection_selected);
            ensureDeliveryMoney.setTextColor(getResources().getColor(R.color.black_2626));
        } else {
            selectedDeliveryFee = 0;
            mIvEnsureDelivery.setImageResource(R.drawable.icon_selection_normal);
            ensureDeliveryMoney.setTextColor(getResources().getColor(R.color.gray_9696));
        }
        refreshPriceDisplay();
    }

    private void submitOrder() {
        getViewDelegate().showLoading();
        // The request sends the current payAmount, coupon id, tip and order kind, plus the first
        // cart item's id and count, groupId and headId. Only the first item is sent.
        ShopcartRepository.getInstance().submitMakeOrder(this, payAmount, userCouponId, selectedDeliveryFee, groupOrderFlag, cartCommodities.get(0).getCommodityId(), cartCommodities.get(0).getNum(), groupId, headId, new ResponseCallbackWithData<MakeOrderBean>() {
            @Override
            public void onSuccess(String code, String message, MakeOrderBean data) {
                getViewDelegate().hideLoading();
                // A zero amount goes to payOrder with the new order number. Any other amount is
                // paid through the selected method using the server's returned total.
                if (payAmount == 0) {
                    payFragment.payOrder(data.getOrderNo(), "支付中");
                    ensureTopayButton.setEnabled(true);
                } else {
                    payFragment.payWithSelectedMethod(data.getTotal(), data.getOrderNo());
                    ensureTopayButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(message);
                // After a failure the button stays disabled. Code "117" also closes the screen
                // after 1000 ms, and the failure message is sent as an analytics property whether
                // or not adding it to the JSON succeeds.
                ensureTopayButton.setEnabled(false);
                if (code.equals("117")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }

                // 诸葛，支付失败
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("失败原因", message);
                } catch (JSONException e) {

                }
                ZhugeSDK.getInstance().track(EnsureOrderActivity.this, "支付失败", jsonObject);
            }
        });
    }

    private void startPayment() {
        // Disabling first stops a second tap from starting another submit; each branch that does
        // not submit enables the button again.
        ensureTopayButton.setEnabled(false);
        if (payAmount >= 0) {
            // With no pay method chosen, a dialog asks for one. After it is dismissed, a scroll to
            // the bottom of the page is posted to run once the dismissal has been handled.
            if (payFragment == null || !payFragment.isPayMethodSelected()) {
                ensureTopayButton.setEnabled(true);
                final NormalDialog.Builder builder = new NormalDialog.Builder(this);
                builder.setMessage("请选择支付方式");
                builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                });
                VdsAgent.showDialog(builder.create());
            } else {
                submitOrder();
            }
        } else {
            // A negative payAmount blocks payment and shows a message to leave and try again.
            ensureTopayButton.setEnabled(true);
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "商品价格不正确，请退出重试");
        }
    }

    /**
     * The left button only closes the dialog, and the right button closes the dialog and finishes
     * the screen.
     */
    private void confirmAbandonOrder() {
        final NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setMessage("是否放弃当前订单的结算");
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setRightButton("返回购物车", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        VdsAgent.showDialog(builder.create());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, using the same rule as the toolbar back button. The method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (groupOrderFlag == 0) {
                confirmAbandonOrder();
            } else {
                finish();
            }
        }
        return false;
    }

    private void openGoodsDetail() {
        Intent intent = new Intent(this, EnsureOrderDetailActivity.class);
        // The current cart list is passed to the detail screen as a JSON string under
        // "temp_shopCart".
        intent.putExtra("temp_shopCart", GsonUtils.toJson(cartCommodities));
        startActivity(intent);
    }
}
