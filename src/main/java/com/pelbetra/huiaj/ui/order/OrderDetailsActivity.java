/*
 * Shows one order's details. It sends the order number from the launching intent and the stored
 * user id to the server, then fills the bound views with status, address, prices, payment method
 * and item list. While it does this, the state view moves between loading, content and error.
 * Cancelling runs as a chain of steps: a groupon order first checks that its commodity is still on
 * shelves, then a confirm dialog, a server-time check that can force a logout, and finally the
 * cancel request. The load response sets orderDetailInfro, hajOrder, orderNo and commodityNo, and
 * the click handlers and the cancel chain read those fields, so they need a successful load first.
 */
package com.pelbetra.huiaj.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.event.ShoppingCartEvent;
import com.pelbetra.huiaj.event.RefreshEvent;
import com.pelbetra.huiaj.event.OrderStatusEvent;
import com.pelbetra.huiaj.entity.OrderDetailInfro;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.listener.DebouncedClickListener;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.OrderDetailAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.shoppingcart.ReceiveInstructionActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShoppingCartHelper;
import com.pelbetra.huiaj.ui.view.Customlistview;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.MoneyUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_delivery_address)
    TextView orderDeliveryAddress;
    @BindView(R.id.order_receiver)
    TextView orderReceiver;

    @BindView(R.id.order_delivery_time)
    TextView orderDeliveryTime;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.tv_shopcart_goods)
    TextView tvShopcartGoods;
    @BindView(R.id.ensure_order_list)
    Customlistview ensureOrderList;
    @BindView(R.id.tv_counponMoney)
    TextView tvCounponMoney;
    @BindView(R.id.ll_counponMoney)
    LinearLayout llCounponMoney;
    @BindView(R.id.ensure_order_postFee)
    TextView ensureOrderPostFee;
    @BindView(R.id.ll_postfee)
    LinearLayout llPostfee;
    @BindView(R.id.ensure_delivery_money)
    TextView ensureDeliveryMoney;
    @BindView(R.id.ensure_total_topay)
    TextView ensureTotalTopay;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ensure_order_integral)
    TextView ensureOrderIntegral;
    @BindView(R.id.order_totalcost)
    TextView orderTotalcost;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_copy_order_num)
    TextView tvCopyOrderNum;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.ll_order_detail_content)
    LinearLayout llOrderDetailContent;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.ll_coupon_price)
    LinearLayout llCouponPrice;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_tip_text)
    TextView tvTipText;
    @BindView(R.id.iv_receive_notice)
    ImageView ivReceiveNotice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.rl_refund_price)
    RelativeLayout rlRefundPrice;
    @BindView(R.id.tv_order_paytype)
    TextView tvOrderPaytype;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Assigned only in clearShoppingCart, after GoodsDao.getRealm has run.
     */
    private ShopCartDao cartManager;
    @BindView(R.id.tv_status_explain)
    TextView tvStatusExplain;
    @BindView(R.id.cancel_order_butt)
    TextView cancelOrderButt;
    /**
     * Assigned inside the item loop, so after a load it holds the last item's commodity number.
     * checkGrouponAndCancel sends that number.
     */
    private String commodityNo;
    /**
     * The parsed response of the last successful load. showCancelOrderDialog reads its cancel
     * status.
     */
    private OrderDetailInfro orderDetailInfro;
    private OrderDetailInfro.HajOrderBean hajOrder;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    /**
     * Taken from the server's response, not from the intent. The confirm dialog passes this value
     * into the cancel chain.
     */
    private String orderNo;
    private String orderDate;
    /**
     * The intent's order number, sent as the lookup key. It is read again on every load, including
     * retries.
     */
    private String orderNoExtra;
    /**
     * Read once when the activity instance is built, from shared prefs with a default of 0. A user
     * id stored later is not seen by this instance.
     */
    private int userId = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_datil);
        ButterKnife.bind(this);

        // Starts the request before the state view is wrapped. The response handler switches the
        // wrapped view to content, so initViews must run in this same call.
        loadOrderDetail();
        initViews();
        initData();

    }

    /**
     * Wraps the content area in the state view and starts it in the loading state. Tapping retry
     * repeats loadOrderDetail, which reads the same intent extras again.
     */
    private void initViews() {
        // Wraps the content container so that later showContent and showError calls switch what
        // appears in its place.
        getViewDelegate().bindStateView(findViewById(R.id.ll_order_detail_content));
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadOrderDetail();
            }
        });
        tvToolbarMiddle.setText("订单详情");
        // The right toolbar text is hidden by default in the layout only as far as this line
        // shows. Here it is made visible and labelled as contact after-sales, and a tap on the
        // surrounding area opens customer service in onClick.
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("联系售后");
        // The cancel button is wired here rather than through the binder. Groupon orders, flagged
        // 1, need the shelves check first. Other orders go to the dialog chosen by cancel status.
        // Both branches read fields that only a successful load sets.
        cancelOrderButt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.onDebouncedClick(v);
                if (hajOrder.getIsGrouponOrder() == 1) {
                    checkGrouponAndCancel();
                } else {
                    showCancelOrderDialog();
                }
            }
        });
    }

    /**
     * 根据订单号查询订单详情
     */
    private void loadOrderDetail() {
        Intent intent = getIntent();
        orderDate = intent.getStringExtra("orderDate");
        orderNoExtra = intent.getStringExtra("orderNo");
        // 16 is only the initial capacity of the map, and two entries are put into it. userId is
        // sent as text, so the default 0 goes out as "0".
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("userId", "" + userId);
        params.put("orderNo", orderNoExtra);

        HttpManager.getInstance().getAsync(OrderDetailsActivity.this, "https://www.store.example/order/getOrderInfo.action", params,
                new StringResultCallback<String>() {
                    @Override
                    public void onSuccess(String string) {
                        LogUtil.logJson("订单详情", string);
                        ResultBean resultBean = ResultParser.parse(string);
                        double totalPrice = 0;
                        int goodsCount = 0;
                        // A two-level check. error must be "0" and msg must be exactly 成功 before
                        // the body is parsed. error "0" with any other msg shows that msg and the
                        // error view. Any other error value does the same in the outer default.
                        switch (resultBean.getError()) {
                            case "0":
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        try {
                                            // The body that ResultParser already read is parsed a
                                            // second time, this time into OrderDetailInfro.
                                            orderDetailInfro = GsonUtils.fromJson(string, OrderDetailInfro.class);
                                            // The button text always receives the cancel deadline.
                                            // Only cancel status 0 hides the button. With other
                                            // statuses it stays visible, and showCancelOrderDialog
                                            // decides what a tap does.
                                            cancelOrderButt.setText(orderDetailInfro.getOrderCancelTime() + "前可取消此订单" + "   ");
                                            switch (orderDetailInfro.getOrderCancelStatus()) {
                                                case 0:
                                                    //已不可以取消
                                                    cancelOrderButt.setVisibility(View.GONE);
                                                    break;
                                            }

                                            hajOrder = orderDetailInfro.getHajOrder();
                                            // Address is shown as the residential area with the
                                            // address joined straight after it, with no separator.
                                            orderDeliveryAddress.setText(hajOrder.getResidential() + hajOrder.getAddress());
                                            orderReceiver.setText(hajOrder.getReceiver());
                                            tvOrderNo.setText(hajOrder.getOrderNo());
                                            orderNo = hajOrder.getOrderNo();
                                            // Status codes 1 to 9 each set a label. Codes 4 to 7
                                            // also change the status image, and codes 5 and 7 show
                                            // the refund row with the refund amount. Any other
                                            // code leaves the layout's own text and image.
                                            switch (hajOrder.getStatus()) {
                                                case 1:
                                                    orderStatus.setText("等待付款");
                                                    break;
                                                case 2:
                                                    orderStatus.setText("等待配送");
                                                    break;
                                                case 3:
                                                    orderStatus.setText("已发货");
                                                    break;
                                                case 4:
                                                    orderStatus.setText("已完成");
                                                    ivOrderStatus.setImageResource(R.mipmap.img_order_compeleted);
                                                    break;
                                                case 5:
                                                    orderStatus.setText("退款中");
                                                    tvStatusExplain.setText("（将在两个工作日内完成）");
                                                    ivOrderStatus.setImageResource(R.mipmap.img_refunding);
                                                    rlRefundPrice.setVisibility(View.VISIBLE);
                                                    tvRefund.setText("退款¥ " + hajOrder.getRefund());

                                                    break;
                                                case 6:
                                                    orderStatus.setText("已取消");
                                                    tvStatusExplain.setText("（订单金额已原路返还）");
                                                    ivOrderStatus.setImageResource(R.mipmap.img_cancel_order);
                                                    break;
                                                case 7:
                                                    orderStatus.setText("退款完成");
                                                    tvStatusExplain.setText("（退款¥ " + hajOrder.getRefund() + "，已原路返还）");
                                                    ivOrderStatus.setImageResource(R.mipmap.img_order_refund);
                                                    rlRefundPrice.setVisibility(View.VISIBLE);
                                                    tvRefund.setText("退款¥ " + hajOrder.getRefund());

                                                    break;
                                                case 8:
                                                    orderStatus.setText("补单");
                                                    break;
                                                case 9:
                                                    orderStatus.setText("支付超时，订单已取消");
                                                    break;
                                            }
                                            // 0 is balance, 1 WeChat and 2 Alipay. Any other value
                                            // leaves the payment type text unchanged.
                                            switch (hajOrder.getPaymentWay()) {
                                                case 0:
                                                    tvOrderPaytype.setText("余额");
                                                    break;
                                                case 1:
                                                    tvOrderPaytype.setText("微信");
                                                    break;
                                                case 2:
                                                    tvOrderPaytype.setText("支付宝");
                                                    break;
                                            }
                                            // The coupon row is always filled and never hidden
                                            // here, even when the coupon amount is 0.
                                            tvCounponMoney.setText("-¥ " + StringUtils.formatPrice(hajOrder.getCounponMoney()));
                                            tvOrderPayTime.setText(hajOrder.getPaymentTime());
                                            // createTime must hold a date and a time separated by
                                            // a space, with the date split by two hyphens. The
                                            // year, month and day parts are joined back with 年, 月
                                            // and 日, and the time part is appended unchanged.
                                            String createTime = hajOrder.getCreateTime();
                                            String[] splitDate = createTime.split(" ");
                                            String yearmonth = splitDate[0];
                                            String[] split = yearmonth.split("-");
                                            String year = split[0];
                                            String month = split[1];
                                            String day = split[2];
                                            String timedate = splitDate[1];
                                            String s = year + "年" + month + "月" + day + "日";
                                            s += timedate;
                                            orderTime.setText(s);
                                            orderDeliveryTime.setText(hajOrder.getDeliveryTime());
                                            // Only a post fee of exactly 0 shows as free shipping.
                                            // Any other value, negative included, goes through
                                            // formatPrice.
                                            if (hajOrder.getPostFee() == 0) {
                                                ensureOrderPostFee.setText("免运费");
                                            } else {
                                                ensureOrderPostFee.setText("¥ " + StringUtils.formatPrice(hajOrder.getPostFee()));
                                            }
                                            //配送员小费
                                            if (hajOrder.getDispensingTip() <= 0) {
                                                // In this branch tvTipText keeps whatever text the
                                                // layout gives it.
                                                ensureDeliveryMoney.setText("未给小费");
                                            } else {
                                                tvTipText.setText("配送员很辛苦，送" + hajOrder.getDispensingTip() + "元茶水钱");
                                                ensureDeliveryMoney.setText("¥ " + hajOrder.getDispensingTip());
                                            }
                                            // Amount paid is the actual payment plus post fee plus
                                            // tip, added as plain doubles before formatting. For
                                            // example, 20 + 5 + 2 passes 27 to formatPrice.
                                            ensureTotalTopay.setText("¥ " + StringUtils.formatPrice(hajOrder.getActualPayment() + hajOrder.getPostFee() + hajOrder.getDispensingTip()));
                                            // Points shown are points plus post fee, truncated
                                            // toward zero by the int cast. For example, 10 points
                                            // and a 2.5 fee show 12个积分.
                                            ensureOrderIntegral.setText((int)(hajOrder.getPoints() + hajOrder.getPostFee()) + "个积分");

                                            // Coupon and discount are added through MoneyUtils,
                                            // e.g. 5 + 3 shows 已优惠8.00.
                                            tvDiscounts.setText("已优惠" + StringUtils.formatPrice(MoneyUtils.add(hajOrder.getCounponMoney(), hajOrder.getDiscountTotal())));
                                            // The discount row is hidden when discountTotal is
                                            // zero or negative. The combined 已优惠 text above is set
                                            // in both cases.
                                            if (hajOrder.getDiscountTotal() > 0) {
                                                tvDiscount.setText("-¥" + StringUtils.formatPrice(hajOrder.getDiscountTotal()));
                                            } else {
                                                llDiscount.setVisibility(View.GONE);
                                            }


                                            // The list must not be null. A null list makes the
                                            // loop throw, and the catch below then shows the error
                                            // view.
                                            List<OrderDetailInfro.HajOrderBean.OrderDetailListBean> orderDetailList = hajOrder.getOrderDetailList();
                                            for (OrderDetailInfro.HajOrderBean.OrderDetailListBean item : orderDetailList) {
                                                // totalPrice sums each item's actual payment through
                                                // MoneyUtils.add, and goodsCount sums the
                                                // quantities. For example, items paying 3.5 and 6
                                                // with quantities 1 and 2 give 9.5 and 3件.
                                                totalPrice = MoneyUtils.add(totalPrice, item.getActualPayment());
                                                goodsCount += item.getNumber();
                                                commodityNo = item.getCommodityNo();
                                            }
                                            // 展示订单详情列表数据
                                            if (orderDetailList.size() != 0) {
                                                orderDetailAdapter = new OrderDetailAdapter(OrderDetailsActivity.this, orderDetailList);
                                                ensureOrderList.setAdapter(orderDetailAdapter);
                                            }

                                            // totalPrice is joined as a raw double without
                                            // formatPrice, so 9.5 shows 共计¥ 9.5 and an empty list
                                            // shows 共计¥ 0.0.
                                            orderTotalcost.setText("共计¥ " + totalPrice);
                                            tvGoodsNum.setText(goodsCount + "件");
                                            // Content appears only after every field above is
                                            // filled. A throw anywhere earlier skips this line.
                                            getViewDelegate().showContent();

                                        } catch (Exception e) {
                                            // Any exception in the block above lands here,
                                            // including a malformed createTime or a missing nested
                                            // object. The state view then shows the error view with retry.
                                            e.printStackTrace();
                                            getViewDelegate().showError();
                                        }
                                        break;
                                    // Reached when error is "0" but msg is anything other than
                                    // exactly 成功.
                                    default:
                                        ToastUtils.getInstance().show(OrderDetailsActivity.this, resultBean.getMsg());
                                        getViewDelegate().showError();
                                        break;
                                }
                                break;
                            default:
                                getViewDelegate().showError();
                                ToastUtils.getInstance().show(OrderDetailsActivity.this, resultBean.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onFailure(String logInfo) {
                        // A transport failure shows no toast, only the error view.
                        LogUtil.logJson("根据时间得到订单失败", logInfo);
                        getViewDelegate().showError();
                    }
                });
    }

    private void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that clearShoppingCart may have opened through GoodsDao.getRealm.
        GoodsDao.closeRealm();
    }

    @OnClick({R.id.ll_toolbar_right, R.id.ll_toolbar_left, R.id.tv_copy_order_num, R.id.iv_receive_notice})
    public void onClick(View view) {
        // A second debounce that runs after the binder's own listener. A tap it rejects does
        // nothing at all.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.ll_toolbar_right:
                //联系小二
                MobclickAgent.onEvent(this, "order_detail_contact_xiaoer");
                CustomerServiceLauncher.openCustomerService(OrderDetailsActivity.this);
                break;
            case R.id.tv_copy_order_num:
                // Copies hajOrder's order number, so a copy tap needs a completed load.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(hajOrder.getOrderNo());
                getViewDelegate().showToast("订单号已复制");
                break;
            case R.id.iv_receive_notice:
                // The analytics event is recorded, then the receive-instructions screen opens on
                // top of this one.
                MobclickAgent.onEvent(this, "order_detail_receive_instruction_btn");
                startActivity(new Intent(OrderDetailsActivity.this, ReceiveInstructionActivity.class));
                break;
        }
    }


    /**
     * Cancel status 1 leads to the confirm dialog. Statuses 2 and 3 show an explanation with a
     * single dismiss button. Status 0 hides the button after load. Any other value does nothing on
     * tap.
     */
    private void showCancelOrderDialog() {
        switch (orderDetailInfro.getOrderCancelStatus()) {
            case 1:
                //可取消
                showConfirmCancelDialog();
                break;
            case 2:
                //备货中
                NormalDialog normalDialog2 = new NormalDialog.Builder(this)
                        .setMessage("订单准备中，不可取消")
                        .setRightButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                normalDialog2.show();
                break;
            case 3:
                //有多个订单
                NormalDialog normalDialog3 = new NormalDialog.Builder(this)
                        .setMessage("您今日有多个订单，请优先取消其他订单。")
                        .setRightButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                normalDialog3.show();
                break;
        }
    }


    /**
     * 取消团购订单需要先验证商品是否下架
     */
    private void checkGrouponAndCancel() {
        // The shelves check needs commodityNo, which is the last item's number from the load.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("commodityNo", commodityNo);
        HttpManager.getInstance().getAsync(this, "https://www.store.example/commodity/getCommoidtyByNo.action", params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String string) {
                LogUtil.logJson("团购商品详情", string);
                ResultBean resultBean = ResultParser.parse(string);
                switch (resultBean.getError()) {
                    case "0":
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing shelves key gives 0 through optInt and so counts as not on
                            // shelves. A body without HajCommodity throws JSONException, which is
                            // only printed, and no dialog or toast follows.
                            int shelves = jsonObject.getJSONObject("HajCommodity").optInt("shelves");
                            // Only shelves equal to 1 continues to the confirm dialog. Any other
                            // value ends the cancel attempt with a toast.
                            if (shelves == 1) {
                                showConfirmCancelDialog();
                            } else {
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "取消失败，该订单已被确认");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        break;

                }
            }

            @Override
            public void onFailure(String logInfo) {
                LogUtil.logJson("团购商品详情", logInfo);
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "网络错误");
            }
        });
    }

    /**
     * Sends the stored phone number, device id, app version and phone model. error "0" continues
     * to cancelOrder with the given order number. error "1" shows the server's msg in a dialog
     * that ends in a logout or a re-login. Any other value only hides the loading dialog.
     */
    private void checkServerTime(final String orderNo) {
        ArrayMap<String, String> serverParams = new ArrayMap<>();
        serverParams.put("mobilePhone", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "mobilePhone"));
        serverParams.put("machineNumber", AppSettings.getDeviceId());
        serverParams.put("appVersion", AppManager.getVersionLabel());
        serverParams.put("phoneModel", AppManager.getDeviceModel());
        HttpManager.getInstance().getAsync(this, "https://www.store.example//frontUser/getServerTime2.action", serverParams, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String string) {
                LogUtil.logJson("服务器时间", string);
                ResultBean resultBean = ResultParser.parse(string);
                switch (resultBean.getError()) {
                    case "0":
                        cancelOrder(orderNo);
                        break;
                    case "1":
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // getString requires msg in the body. If it is absent, JSONException
                            // skips the dialog, and only hideLoading below runs.
                            String msg = jsonObject.getString("msg");
                            NormalDialog.Builder builder = new NormalDialog.Builder(OrderDetailsActivity.this);
                            builder.setMessage(msg);
                            // Log out: clears the user data and the cart, then opens MainActivity
                            // with an empty result extra.
                            builder.setLeftButton("退出账号", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UserSession.clearUserData();
                                    clearShoppingCart();
                                    Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                                    intent.putExtra("result", "");
                                    startActivity(intent);
                                }
                            });
                            // Re-login: clears the same data as the log-out button, then opens
                            // LoginActivity.
                            builder.setRightButton("重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UserSession.clearUserData();
                                    clearShoppingCart();
                                    Intent intent = new Intent(OrderDetailsActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                            NormalDialog normalDialog = builder.create();
                            // Neither the back key nor an outside tap closes this dialog, so one
                            // of its two buttons must be chosen.
                            normalDialog.setCanceledOnTouchOutside(false);
                            normalDialog.setCancelable(false);
                            normalDialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Runs for every error value and ends the 正在取消 loading dialog that the confirm tap
                // opened.
                getViewDelegate().hideLoading();
            }

            @Override
            public void onFailure(String logInfo) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "网络有误");
                // A failure re-enables the button that the confirm tap disabled and closes the
                // loading dialog.
                cancelOrderButt.setEnabled(true);
                getViewDelegate().hideLoading();
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderNo 订单号
     */
    private void cancelOrder(String orderNo) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("orderNo", orderNo);
        HttpManager.getInstance().getAsync(OrderDetailsActivity.this, "https://secure.store.example:8443/order/cancleOrder.action", params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String string) {
                LogUtil.logJson("取消订单回调结果", string);
                ResultBean resultBean = ResultParser.parse(string);
                switch (resultBean.getError()) {
                    case "0":
                        // On success two events tell other screens that the order changed. The
                        // dialog cannot be dismissed, and its single button finishes this
                        // activity.
                        EventBusUtils.postEvent(new OrderStatusEvent("cancelorder"));
                        EventBusUtils.postEvent(new RefreshEvent(""));
                        NormalDialog.Builder cBuilder = new NormalDialog.Builder(OrderDetailsActivity.this);
                        cBuilder.setMessage("取消订单成功，订单金额将会在1-3个工作日内原路返还");
                        cBuilder.setRightButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        NormalDialog cdialog = cBuilder.create();
                        cdialog.setCancelable(false);
                        cdialog.setCanceledOnTouchOutside(false);
                        cdialog.show();
                        break;
                    // error "1" and any other error value act the same: toast the server's msg and
                    // let the user try again.
                    case "1":
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        cancelOrderButt.setEnabled(true);
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        cancelOrderButt.setEnabled(true);
                        break;
                }
                getViewDelegate().hideLoading();
            }

            @Override
            public void onFailure(String logInfo) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "取消失败，请重试");
                cancelOrderButt.setEnabled(true);
                getViewDelegate().hideLoading();
            }
        });

    }

    private void showConfirmCancelDialog() {
        // The isFinishing check stops the dialog from being shown on an activity that is closing,
        // since this method can be reached from a network callback.
        if (null == OrderDetailsActivity.this || isFinishing()) {
            return;
        }
        NormalDialog.Builder builder = new NormalDialog.Builder(OrderDetailsActivity.this);
        builder.setMessage("是否取消订单？\n确认取消后，订单金额将在1-3个工作日原路返还");
        builder.setRightButton("确认取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The button is disabled before any request so that a second tap cannot start
                // another chain. The failure paths in checkServerTime and cancelOrder set it back
                // to enabled.
                cancelOrderButt.setEnabled(false);
                getViewDelegate().showLoadingDialog("正在取消");
                // Passes orderNo from the loaded response, not the intent extra.
                checkServerTime(orderNo);
            }
        });
        builder.setLeftButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        NormalDialog cdialog = builder.create();
        cdialog.show();
    }

    /**
     * 清空购物车
     */
    private void clearShoppingCart() {
        EventBusUtils.postEvent(new ShoppingCartEvent("clear_shopping_cart"));
        GoodsDao.getRealm();
        cartManager = GoodsDao.getShopCartDao();
        cartManager.clearAll();
        ShoppingCartHelper.resetCartState();
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.orderNumbKey, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls mark the start and end
        // of one visit to this page.
        MobclickAgent.onPageStart("订单详情");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume. It must run on every pause so that page time is not
        // counted while the activity is hidden.
        MobclickAgent.onPageEnd("订单详情");
        MobclickAgent.onPause(this);
    }
}
