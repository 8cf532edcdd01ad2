/*
 * Shows one group-buy order, fetched by the order number passed in the intent, and lets the user
 * cancel it, copy its number, share the group or reach customer service. onCreate binds the views,
 * puts the page into a loading state and calls loadOrderDetail. Its success callback stores the
 * order in orderInfo and fills every section from it, including a group header with two countdown
 * timers and member avatars. Clicks from the five listener views arrive in onViewClicked, and the
 * copy, share and cancel branches read orderInfo. Cancelling runs showCancelConfirm,
 * requestCancelOrder and postCancelOrder in that order, and the cancel button stays disabled while
 * a request is pending.
 */
package com.pelbetra.huiaj.ui.order;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.order.GroupOrderInfoBean;
import com.pelbetra.huiaj.event.OrderStatusEvent;
import com.pelbetra.huiaj.event.RefreshEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareWayDialog;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.view.PileLayout;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.ui.view.TimerTextView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

/**
 * @description: 我的订单详情
 */
public class MyGroupOrderDetailsActivity extends BaseActivity {


    /**
     * Order number taken from the intent extra of the same name. It stays null when the extra is
     * missing, and loadOrderDetail passes it on as it is.
     */
    String orderNo;

    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.ll_discounts)
    LinearLayout llDiscount;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;

    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.ll_group_detail)
    LinearLayout llGroupDetail;

    @BindView(R.id.tv_cancel_group_order)
    TextView tvCancelGroupOrder;
    @BindView(R.id.ensure_order_postFee)
    TextView ensureOrderPostFee;
    @BindView(R.id.ll_postfee)
    LinearLayout llPostfee;
    @BindView(R.id.tv_tip_text)
    TextView tvTipText;
    @BindView(R.id.tv_counponMoney)
    TextView tvCounponMoney;
    @BindView(R.id.ll_counponMoney)
    LinearLayout llCounponMoney;
    @BindView(R.id.ensure_order_integral)
    TextView ensureOrderIntegral;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;


    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy_order_num)
    TextView tvCopyOrderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.tv_order_detail_refund)
    TextView tvOrderDetailRefund;
    @BindView(R.id.ll_order_detail_refund)
    LinearLayout llOrderDetailRefund;
    @BindView(R.id.tv_order_paytype)
    TextView tvOrderPaytype;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_good_price_money)
    TextView tvGoodPriceMoney;
    @BindView(R.id.tv_good_price_decimal)
    TextView tvGoodPriceDecimal;
    @BindView(R.id.tv_order_discount)
    TextView tvOrderDiscount;
    @BindView(R.id.tv_price_money_b)
    TextView tvPriceMoneyB;
    @BindView(R.id.tv_price_decimal_b)
    TextView tvPriceDecimalB;
    @BindView(R.id.ll_share_number_group)
    LinearLayout llShareNumberGroup;
    @BindView(R.id.ll_stop_time)
    LinearLayout llStopTime;
    /**
     * Header countdown. It and tvTimerBottom are started with the same remaining time and are
     * given identical stop handling.
     */
    @BindView(R.id.tv_timer)
    TimerTextView tvTimer;
    @BindView(R.id.ll_short_num)
    LinearLayout llShortNum;
    @BindView(R.id.tv_short_num)
    TextView tvShortNum;
    @BindView(R.id.tv_timer_bottom)
    TimerTextView tvTimerBottom;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.ci_commander_img)
    CircleImageView ciCommanderImg;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.ll_head_info)
    LinearLayout llHeadInfo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Assigned only in loadOrderDetail's success callback and never cleared. The copy, share and
     * cancel paths dereference it.
     */
    private GroupOrderInfoBean orderInfo;


    /**
     * Binding must run after setContentView and before initViews, which uses the bound toolbar
     * views and llGroupDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order_detail_layout);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("orderNo") != null) {
            orderNo = getIntent().getStringExtra("orderNo");
        }

        // initViews has to run before loadOrderDetail: the state view must be bound and showing
        // its loading state before either callback switches it to content or to the error view.
        initViews();
        loadOrderDetail();

    }

    /**
     * Wraps the detail layout in the state view, which starts in the loading state. The retry button
     * reloads the order, and a successful load switches to the content.
     */
    private void initViews() {
        getViewDelegate().bindStateView(llGroupDetail);
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadOrderDetail();
            }
        });
        // The right toolbar text is made visible here; taps land on ll_toolbar_right, which opens
        // customer service in onViewClicked.
        tvToolbarMiddle.setText("拼团详情");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("联系客服");
    }



    /**
     * Fetches the order through OrderRepository with this activity as context. On success it fills
     * the page in a fixed order: group header, status label, receiver and goods, money rows, order
     * times, tip and payment type. On failure it shows the error view, whose retry button calls
     * this method again.
     */
    private void loadOrderDetail() {
        OrderRepository.getInstance().getGroupOrderInfo(this, orderNo, new ResponseCallbackWithData<GroupOrderInfoBean>() {
            @Override
            public void onSuccess(String code, String msg, GroupOrderInfoBean orderInfoBean) {
                // Stored first so that the click handlers act on the same order that the page is
                // about to show.
                orderInfo = orderInfoBean;
                //显示加载完成
                getViewDelegate().showContent();
                // Only group type 2 fills and shows the header block. Type 1 and any other value
                // just hide it and leave the countdown, avatar and share views untouched.
                switch (orderInfoBean.getGroupType()) {
                    case 1:
                        llHeadInfo.setVisibility(View.GONE);
                        break;
                    case 2:/*拼团*/
                        llHeadInfo.setVisibility(View.VISIBLE);
                        tvPersonNum.setText(orderInfoBean.getUserNum() + "人团");
                        // The countdown runs only for status 11 with time left. For example,
                        // getLeftTime 300 starts both timers at 300 and shows getLeftUserNum as
                        // the missing count. Status 11 with a left time of 0, or any other status,
                        // hides the countdown, missing-count and share rows instead.
                        if (orderInfoBean.getStatus()== 11 && orderInfoBean.getLeftTime()>0) {/*待拼成*/
                            tvTimer.setTimes(orderInfoBean.getLeftTime());
                            tvTimer.startTimer();
                            tvShortNum.setText(String.valueOf(orderInfoBean.getLeftUserNum()));
                            // When this countdown ends, the page switches to the failed-group look
                            // without reloading: the countdown, missing-count and share rows are
                            // hidden, and the status label gets the grey background and grey text.
                            tvTimer.setTimeStopListener(new TimerTextView.OnTimeStopListener() {
                                @Override
                                public void onTimeStop() {
                                    llStopTime.setVisibility(View.GONE);
                                    llShortNum.setVisibility(View.GONE);
                                    llShareNumberGroup.setVisibility(View.GONE);
                                    tvOrderStatus.setText("未拼成");
                                    tvOrderStatus.setBackgroundResource(R.drawable.text_bg_cccccc);
                                    tvOrderStatus.setTextColor(Color.parseColor("#CCCCCC"));

                                }
                            });
                            // The share row is made visible only on this branch, so sharing is
                            // offered only while a group order is still counting down.
                            llShareNumberGroup.setVisibility(View.VISIBLE);
                            tvTimerBottom.setTimes(orderInfoBean.getLeftTime());
                            tvTimerBottom.startTimer();
                            // The bottom timer gets the same listener as the top one. Whichever
                            // timer stops first applies the failed-group look, and the second
                            // simply applies the same settings again.
                            tvTimerBottom.setTimeStopListener(new TimerTextView.OnTimeStopListener() {
                                @Override
                                public void onTimeStop() {
                                    llStopTime.setVisibility(View.GONE);
                                    llShortNum.setVisibility(View.GONE);
                                    llShareNumberGroup.setVisibility(View.GONE);
                                    tvOrderStatus.setText("未拼成");
                                    tvOrderStatus.setBackgroundResource(R.drawable.text_bg_cccccc);
                                    tvOrderStatus.setTextColor(Color.parseColor("#CCCCCC"));

                                }
                            });
                        } else {
                            llStopTime.setVisibility(View.GONE);
                            llShortNum.setVisibility(View.GONE);
                            llShareNumberGroup.setVisibility(View.GONE);
                        }


                        // The leader's avatar is requested from a fixed image base address
                        // followed by getUserHead(). The bitmap is placed on ciCommanderImg only
                        // in onLoadSuccess.
                        ImageLoader2.with(MyGroupOrderDetailsActivity.this)
                                .placeholder(R.drawable.zhan_head2).error(R.drawable.zhan_head2)
                                .load("https://www.shop.example/images/" + orderInfoBean.getUserHead())
                                .setCallback(new ImageRequest.LoadListener() {
                                    @Override
                                    public void onLoadStarted() {

                                    }

                                    @Override
                                    public void onLoadSuccess(Bitmap bitmap) {
                                        ciCommanderImg.setImageBitmap(bitmap);
                                    }


                                });

                        // 最多显示8个头像；共9个时补上第9个，超过9个时显示已参团人数
                        if (orderInfoBean.getUserHeads().size() > 0) {
                            // The loop bound is the smaller of the list size and 8: 5 heads add 5
                            // avatars, and 12 heads add 8.
                            for (int i = 0; i < (orderInfoBean.getUserHeads().size() > 8 ? 8 : orderInfoBean.getUserHeads().size()); i++) {
                                // Inflated with pileLayout as the parent but not attached, so the
                                // view gets pileLayout's layout params and is added exactly once
                                // by addView below. headView is final because the load callback
                                // uses it after this iteration ends.
                                final CircleImageView headView = (CircleImageView) LayoutInflater.from(MyGroupOrderDetailsActivity.this).inflate(R.layout.item_circleimageview, pileLayout, false);
                                ImageLoader2.with(MyGroupOrderDetailsActivity.this)
                                        .placeholder(R.drawable.zhan_head2).error(R.drawable.zhan_head2)
                                        .load("https://www.shop.example/images/" + orderInfoBean.getUserHeads().get(i))
                                        .setCallback(new ImageRequest.LoadListener() {
                                            @Override
                                            public void onLoadStarted() {

                                            }

                                            @Override
                                            public void onLoadSuccess(Bitmap bitmap) {
                                                headView.setImageBitmap(bitmap);
                                            }
                                        });
                                pileLayout.addView(headView);
                            }

                            // Exactly 9 heads adds the ninth head, at index 8, for 9 avatars in
                            // all. More than 9 adds a count bubble instead. For example, 12 heads
                            // with getUserNum 15 and getLeftUserNum 3 shows 8 avatars and then 12.
                            if (orderInfoBean.getUserHeads().size() == 9) {
                                final CircleImageView headView = (CircleImageView) LayoutInflater.from(MyGroupOrderDetailsActivity.this).inflate(R.layout.item_circleimageview, pileLayout, false);
                                ImageLoader2.with(MyGroupOrderDetailsActivity.this)
                                        .placeholder(R.drawable.zhan_head2).error(R.drawable.zhan_head2)
                                        .load("https://www.shop.example/images/" + orderInfoBean.getUserHeads().get(8))
                                        .setCallback(new ImageRequest.LoadListener() {
                                            @Override
                                            public void onLoadStarted() {

                                            }

                                            @Override
                                            public void onLoadSuccess(Bitmap bitmap) {
                                                headView.setImageBitmap(bitmap);
                                            }
                                        });
                                pileLayout.addView(headView);
                            } else if (orderInfoBean.getUserHeads().size() > 9) {
                                RelativeLayout view = (RelativeLayout) LayoutInflater.from(MyGroupOrderDetailsActivity.this).inflate(R.layout.item_circle_num, pileLayout, false);
                                TextView tvNum = (TextView) view.findViewById(R.id.tv_last_num);
                                // The bubble shows the joined count as group size minus members
                                // still missing, not the length of the heads list.
                                tvNum.setText(String.valueOf(orderInfoBean.getUserNum() -orderInfoBean.getLeftUserNum()));
                                pileLayout.addView(view);

                            }

                        }
                        break;
                    default:
                        llHeadInfo.setVisibility(View.GONE);
                        break;
                }

                // Statuses 2, 3, 4, 6, 11, 12, 13 and 14 restyle the label. Statuses 1, 5, 7, 8, 9
                // and 10 change only its text and keep the style from the layout, and an unknown
                // status leaves the label unchanged.
                switch (orderInfoBean.getStatus()) {
                    case 1:/*"等待付款"*/
                        tvOrderStatus.setText("等待付款");
                        break;
                    case 2:/*"等待配送"*/
                        tvOrderStatus.setText("等待配送");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_e74c3c);
                        tvOrderStatus.setTextColor(Color.parseColor("#D1AB11"));
                        break;
                    case 3:/*"已发货"*/
                        tvOrderStatus.setText("已发货");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_e74c3c);
                        tvOrderStatus.setTextColor(Color.parseColor("#D1AB11"));
                        break;
                    case 4:/*"已完成"*/
                        tvOrderStatus.setText("已完成");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_2ecc71);
                        tvOrderStatus.setTextColor(Color.parseColor("#2ECC71"));
                        break;
                    case 5:/*"待退款"*/
                        tvOrderStatus.setText("待退款");
                        break;
                    case 6:/*"已取消"*/
                        tvOrderStatus.setText("已取消");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_e74c3c);
                        tvOrderStatus.setTextColor(Color.parseColor("#E74C3C"));
                        break;
                    case 7:/*"退款完成"*/
                        tvOrderStatus.setText("退款完成");
                        break;
                    case 8:/*"补单"*/
                        tvOrderStatus.setText("补单");
                        break;
                    case 9:/*"系统取消"*/
                        tvOrderStatus.setText("系统取消");
                        break;
                    case 10:/*"接龙中"*/
                        tvOrderStatus.setText("接龙中");
                        break;
                    case 11:/*"待拼成"*/
                        tvOrderStatus.setText("待拼成");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_e74c3c);
                        tvOrderStatus.setTextColor(Color.parseColor("#E74C3C"));
                        // Status 11 is the only value that reveals the cancel button, and it does
                        // so even when the countdown has already reached zero and its rows were
                        // hidden above.
                        tvCancelGroupOrder.setVisibility(View.VISIBLE);
                        break;
                    case 12:/*"已拼成"*/
                        tvOrderStatus.setText("已拼成");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_2ecc71);
                        tvOrderStatus.setTextColor(Color.parseColor("#2ECC71"));
                        break;
                    case 13:/*"未拼成"*/
                        tvOrderStatus.setText("未拼成");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_cccccc);
                        tvOrderStatus.setTextColor(Color.parseColor("#CCCCCC"));
                        break;
                    case 14:/*"准备发货"*/
                        tvOrderStatus.setText("准备发货");
                        tvOrderStatus.setBackgroundResource(R.drawable.text_bg_f1c40f);
                        tvOrderStatus.setTextColor(Color.parseColor("#D1AB11"));
                        break;
                    default:
                        break;
                }


                tvReceiver.setText(orderInfoBean.getReceiver());
                // The residential part and the street address are joined with no separator between
                // them.
                tvAddress.setText(orderInfoBean.getResidential() + orderInfoBean.getAddress());
                tvDeliverTime.setText(orderInfoBean.getDeliveryTime());


                tvGoodsName.setText(orderInfoBean.getCommodityName());
                tvSpec.setText(orderInfoBean.getWeight());
                // The quantity feeds three views: this one, the piece count below and the
                // multiplier in both line-total calculations.
                tvNum.setText("x" + orderInfoBean.getNumber());
                // The line total is list price times quantity through StringUtils.multiplyPrecise. The same value
                // is computed again below for the bottom bar.
                tvPrice.setText("¥" + StringUtils.formatPrice(StringUtils.multiplyPrecise(orderInfoBean.getCommodityListPrice(), orderInfoBean.getNumber())));

                tvGoodsNum.setText(orderInfoBean.getNumber() + "件");

                String total_money = StringUtils.formatPrice(StringUtils.multiplyPrecise(orderInfoBean.getCommodityListPrice(), orderInfoBean.getNumber()));
                // splitDecimal runs once for each view on the same formatted string, and element 0
                // and element 1 go to the two bottom price views.
                tvPriceMoneyB.setText(StringUtils.splitDecimal(total_money)[0]);
                tvPriceDecimalB.setText(StringUtils.splitDecimal(total_money)[1]);

                // getDiscountTotal controls two places, this row and the summary text further
                // down. A value of 0 or less hides both, and a positive value is shown with a
                // minus sign here.
                if (orderInfoBean.getDiscountTotal() > 0) {
                    tvOrderDiscount.setText("-¥" + StringUtils.formatPrice(orderInfoBean.getDiscountTotal()));
                } else {
                    llDiscount.setVisibility(View.GONE);
                }

                //优惠券减免
                if (orderInfoBean.getCounponMoney() > 0) {
                    // The coupon row follows the same rule: a positive amount is shown with a
                    // minus sign, and 0 or less hides the row.
                    tvCounponMoney.setText("-¥" + StringUtils.formatPrice(orderInfoBean.getCounponMoney()));
                } else {
                    llCounponMoney.setVisibility(View.GONE);
                }

                //积分
                ensureOrderIntegral.setText(orderInfoBean.getPoints() + "");

                //已优惠
                if (orderInfoBean.getDiscountTotal() > 0) {
                    tvDiscounts.setText("已优惠¥" + StringUtils.formatPrice(orderInfoBean.getDiscountTotal()));
                } else {
                    tvDiscounts.setVisibility(View.GONE);
                }

                //商品总额
                String formatPrice = StringUtils.formatPrice(orderInfoBean.getTotalOrder());
                // The goods total views take getTotalOrder, not the list price times quantity used
                // for the line total and the bottom bar.
                tvGoodPriceMoney.setText(StringUtils.splitDecimal(formatPrice)[0]);
                tvGoodPriceDecimal.setText(StringUtils.splitDecimal(formatPrice)[1]);
                tvOrderNo.setText(orderInfoBean.getOrderNo());
                orderTime.setText(orderInfoBean.getCreateTime());
                tvOrderPayTime.setText(orderInfoBean.getPaymentTime());

                // The tip row is shown only for a positive amount; otherwise llTip is hidden.
                if (orderInfoBean.getDispensingTip() > 0) {
                    tvTipText.setText("¥" + StringUtils.formatPrice(orderInfoBean.getDispensingTip()));
                } else {
                    llTip.setVisibility(View.GONE);
                }


                // Payment way 0 and any unknown value both show the balance label; only 1 and 2
                // show something else.
                switch (orderInfoBean.getPaymentWay()) {
                    case 0://"余额支付"
                        tvOrderPaytype.setText("余额");
                        break;
                    case 1:// "微信"
                        tvOrderPaytype.setText("微信");
                        break;
                    case 2:// "支付宝"
                        tvOrderPaytype.setText("支付宝");
                        break;
                    default:// "余额支付"
                        tvOrderPaytype.setText("余额");
                        break;
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                // The error view replaces the content and its retry button calls loadOrderDetail
                // again; the server message is also shown as a toast.
                getViewDelegate().showError();
                getViewDelegate().showToast(msg);
            }
        });
    }


    @OnClick({R.id.ll_toolbar_right
            , R.id.ll_toolbar_left
            , R.id.tv_cancel_group_order
            , R.id.tv_copy_order_num
            , R.id.ll_share_number_group})
    public void onViewClicked(View view) {
        // Ids are matched one at a time. The left toolbar view closes the screen, and the right
        // one hands off to CustomerServiceLauncher.
        switch (view.getId()) {
            case R.id.ll_toolbar_right://客服组件
                CustomerServiceLauncher.openCustomerService(this);
                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.tv_cancel_group_order://取消订单
                showCancelConfirm();
                break;
            case R.id.tv_copy_order_num://复制订单号
                // Copies the number from the loaded order rather than from the intent's orderNo.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(orderInfo.getOrderNo());
                getViewDelegate().showToast("复制成功");
                break;

            case R.id.ll_share_number_group://分享好友团
                // The share path is collageShareDetailPath followed by the groupBuyingId and
                // headId pairs, and the second argument joins the two ids with an underscore. For
                // example, groupId 42 and headId 7 give "groupBuyingId=42&headId=7" and "42_7".
                GroupShareWayDialog dialog = GroupShareWayDialog.newInstance(this, GroupShareWayDialog.collageShareDetailPath + "groupBuyingId=" + orderInfo.getGroupId() + "&headId="+orderInfo.getHeadId(),
                        orderInfo.getGroupId() + "_" + orderInfo.getHeadId(),
                        GroupShareWayDialog.collageDetailPathBase, orderInfo.getSmallPic(),
                        orderInfo.getGroupName(),orderInfo.getGroupPrice(),orderInfo.getDescription(),orderInfo.getOriginalPrice());
                // With cancelable set to false, back presses and outside touches do not close the
                // share dialog.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "");

                break;

            default:
                break;
        }
    }

    private void showCancelConfirm() {
        // Returns without building a dialog once the activity is finishing, so no window is opened
        // on a closing screen.
        if (MyGroupOrderDetailsActivity.this == null || MyGroupOrderDetailsActivity.this.isFinishing())
            return;

        NormalDialog dialog = new NormalDialog.Builder(MyGroupOrderDetailsActivity.this)
                .setMessage("是否取消订单？\n确认取消后，订单金额将在1-3个工作日原路返还")
                .setRightButton("确认取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The button is disabled before any request starts, so a second tap cannot
                        // send another cancel. Every failure branch later re-enables it, while
                        // success leaves it disabled because the page then closes.
                        tvCancelGroupOrder.setEnabled(false);
                        getViewDelegate().showLoadingDialog("正在取消");
                        // Passes the loaded order's number, so this path relies on orderInfo being
                        // set.
                        requestCancelOrder(orderInfo.getOrderNo());
                    }
                }).setLeftButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Cancelling goes on only after loadTomorrowWeather succeeds, and its data is not read. On failure the
     * loading dialog closes and the button comes back, with no message shown.
     */
    private void requestCancelOrder(final String cancelOrderNo) {
        ServiceConfigImpl.getInstance().loadTomorrowWeather(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                postCancelOrder(cancelOrderNo);
            }

            @Override
            public void onFailure(String code, String msg) {
                getViewDelegate().hideLoading();
                tvCancelGroupOrder.setEnabled(true);
            }
        });
    }

    /**
     * Sends the order number as the only parameter through HttpManager.getAsync to the cancel
     * endpoint, and handles the raw string response in handleCancelResult.
     */
    private void postCancelOrder(String orderNo) {
        //去取消订单
        final ArrayMap<String, String> param = new ArrayMap<>();
        param.put("orderNo", orderNo);

        HttpManager.getInstance().getAsync(this, "https://www.shop.example:8443/shopOrder/cancleOrder.action", param, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleCancelResult((String) o);
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure shows a generic retry message, then undoes the pending state
                // by re-enabling the button and closing the loader.
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "取消失败，请重试");
                tvCancelGroupOrder.setEnabled(true);
                getViewDelegate().hideLoading();
            }


            // Branches on the error field of the parsed result. "0" means success. "1" and any
            // other value are handled the same way: the loader closes, the server message is shown
            // and the button is re-enabled.
            public void handleCancelResult(String response) {
                ResultBean resultBean = ResultParser.parse(response);
                switch (resultBean.getError()) {
                    case "0":
                        // Both events are posted through EventBusUtils before the dialog appears,
                        // so subscribers hear of the cancel even if the user never taps the dialog
                        // button.
                        EventBusUtils.postEvent(new OrderStatusEvent("cancelorder"));
                        EventBusUtils.postEvent(new RefreshEvent(""));
                        NormalDialog.Builder builder = new NormalDialog.Builder(MyGroupOrderDetailsActivity.this);
                        builder.setMessage("取消订单成功，订单金额将会在1-3个工作日内原路返还");
                        builder.setRightButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        Dialog dialog = builder.create();
                        // Back presses and outside touches cannot close the success dialog, so its
                        // single button, which calls finish, is the only way out.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        getViewDelegate().hideLoading();
                        break;

                    case "1":
                        getViewDelegate().hideLoading();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        tvCancelGroupOrder.setEnabled(true);

                        break;

                    default:
                        getViewDelegate().hideLoading();
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        tvCancelGroupOrder.setEnabled(true);
                        break;

                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are stopped even if they were never started, as for a non-group order. This
        // ends countdowns whose stop listeners change this activity's views.
        tvTimer.stopTimer();
        tvTimerBottom.stopTimer();
    }
}
