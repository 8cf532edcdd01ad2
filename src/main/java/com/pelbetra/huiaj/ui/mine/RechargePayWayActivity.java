/*
 * Lets the user pick one of two payment options, starts a payment for the amount passed in the
 * intent, and afterwards asks the server whether the recharge succeeded. Taps on the payment rows
 * toggle payWay and the confirm button's background. The confirm button hands payWay, the amount
 * in hundredths, and the intent's recharge id and balance to PaymentHelper. A WeChatPayEvent with
 * code "0" sets payPending, and the next onResume turns that into queryRechargeStatus, which
 * retries failures every two seconds and then falls back to a retry dialog. The handler, the
 * destroyed flag and the event-bus registration tie this async work to the activity's lifetime.
 */
package com.pelbetra.huiaj.ui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.event.PayResultEvent;
import com.pelbetra.huiaj.event.WeChatPayEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.PaymentHelper;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;

public class RechargePayWayActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_wechat)
    ImageView tvWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.logo_alipay)
    ImageView logoAlipay;
    @BindView(R.id.tv_alipay)
    ImageView tvAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_ensure_recharge)
    TextView tvEnsureRecharge;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;

    /**
     * Read from the intent in onCreate; each defaults to 0 when its extra is absent.
     */
    private int rechargeId;
    private double accountAmount;
    private double purchaseAmount;

    //微信支付1；支付宝2；未选择4
    private int payWay = 4;
    /**
     * Set by a successful WeChatPayEvent and consumed by the next onResume, so the status query
     * runs once for each reported payment even if the activity resumes again later.
     */
    private boolean payPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_pay_way);
        // Binding must follow setContentView, since the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        // This pairs with the unregister in onDestroy, so both @Subscribe handlers receive events
        // for the activity's whole life.
        EventBusUtils.registerEventBus(this);
        rechargeId = getIntent().getIntExtra("rechargeId", 0);
        accountAmount = getIntent().getDoubleExtra("accountAmount", 0);
        purchaseAmount = getIntent().getDoubleExtra("purchaseAmount", 0);
        LogUtil.logVerbose("accountAmount_way", accountAmount + "");
        initViews();
    }

    private void initViews() {
        tvToolbarMiddle.setText("选择支付方式");
        viewToolbarLine.setVisibility(View.GONE);
    }

    /**
     * Each payment row toggles. Tapping the selected row clears both marks and sets payWay back to
     * 4 with the inactive button background; tapping the other row selects it and deselects the
     * first. For example, with payWay 1, a tap on the alipay row gives 2, and a second tap on it
     * gives 4.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.rl_wechat, R.id.rl_alipay, R.id.tv_ensure_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                this.finish();
                break;
            case R.id.rl_wechat:
                if (payWay == 1) {
                    tvWechat.setImageResource(R.drawable.icon_selection_normal);
                    tvAlipay.setImageResource(R.drawable.icon_selection_normal);
                    payWay = 4;
                    tvEnsureRecharge.setBackgroundResource(R.mipmap.recharge_not_active);
                } else {
                    tvWechat.setImageResource(R.drawable.icon_selection_selected);
                    tvAlipay.setImageResource(R.drawable.icon_selection_normal);
                    payWay = 1;
                    tvEnsureRecharge.setBackgroundResource(R.mipmap.ensure_recharge_bg);
                }
                break;
            case R.id.rl_alipay:
                if (payWay == 2) {
                    tvWechat.setImageResource(R.drawable.icon_selection_normal);
                    tvAlipay.setImageResource(R.drawable.icon_selection_normal);
                    payWay = 4;
                    tvEnsureRecharge.setBackgroundResource(R.mipmap.recharge_not_active);
                } else {
                    tvWechat.setImageResource(R.drawable.icon_selection_normal);
                    tvAlipay.setImageResource(R.drawable.icon_selection_selected);
                    payWay = 2;
                    tvEnsureRecharge.setBackgroundResource(R.mipmap.ensure_recharge_bg);
                }
                break;
            case R.id.tv_ensure_recharge:
                // Taps that ClickUtils.isFastClick reports as fast are ignored, on top of the
                // binder's own debouncing.
                if (!ClickUtils.isFastClick()) {
                    if (payWay == 4) {
                        ToastUtils.getInstance().show("请选择支付方式");
                        return;
                    }
                    // The loading dialog shown here is hidden by onPause.
                    getViewDelegate().showLoadingDialog("支付中");
                    // The amount is sent as the result of multiplyPrecise, truncated to int by the
                    // cast. If that result is 1234.0 for 12.34, the payment carries 1234.
                    PaymentHelper.getInstance().pay(0, payWay, (int) StringUtils.multiplyPrecise(purchaseAmount, 100), "", this, rechargeId, accountAmount);
                    break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 接收支付回调
     *
     * @param status 微信支付结果
     */
    @Subscribe
    public void onEventMainThread(WeChatPayEvent status) {
        LogUtil.logJson("微信支付。。。");
        // Only code "0" marks the payment as pending. Any other code leaves payPending false, so
        // no status query follows.
        if ("0".equals(status.getCode())) {
            payPending = true;
        }
    }

    @Subscribe
    public void onEventMainThread(PayResultEvent status) {
        // Any message other than the success one closes the screen. The success event that
        // handleResult posts does not, because handleResult calls finish directly.
        if (!status.getMessage().equals("weChatPaySuccess")) {
            finish();
        }
    }


    /**
     * 支付回调后回到页面时查询支付结果  check the result when activity on resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before querying stops a later resume from starting a second query for
        // the same payment.
        if (payPending) {
            payPending = false;
            queryRechargeStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding on pause keeps the loading dialog from staying up while another screen is in
        // front.
        getViewDelegate().hideLoading();
    }

    /**
     * Counts consecutive failed status queries; it is set back to 0 when the retry dialog is
     * shown.
     */
    private int retryCount;//重试次数

    /**
     * 查询充值结果  query the recharge result
     */
    private void queryRechargeStatus() {
        getViewDelegate().showLoading();
        ArrayMap<String, String> arrayMap = new ArrayMap();
        // The order number is read from the shared AppState on every call, so each retry uses
        // whatever value it holds at that moment.
        arrayMap.put("out_trade_no", AppState.outTradeNo);

        HttpManager.getInstance().getAsync(this, "https://www.shop.example:8443/payRecharge/getRechargeStatus.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String result = (String) response;
                handleResult(result);
            }

            public void handleResult(String response) {
                ResultBean bean = ResultParser.parse(response);
                getViewDelegate().hideLoading();
                // Error "0" posts the success event and closes the screen, and "5" shows a fixed
                // failure text. "4" and any other code show the server's message and leave the
                // screen open.
                switch (bean.getError()) {
                    //充值成功
                    case "0":
                        EventBusUtils.postEvent(new PayResultEvent("weChatPaySuccess"));
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "充值成功");
                        finish();
                        break;
                    case "4":
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                        break;
                    //失败
                    case "5":
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "支付失败");
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String response) {
                LogUtil.logJson("num", retryCount + "");
                // After onDestroy, no retry or dialog is started, since the activity can no longer
                // host them.
                if (destroyed) {
                    return;
                }
                //小于7次时2秒后重新查询
                if (retryCount < 7) {
                    // Trace: failures seen with retryCount 0 through 6 each schedule a new query
                    // 2000 ms later and raise the count, giving seven automatic retries. The
                    // eighth failure, seen with count 7, shows the dialog and resets the count to
                    // 0.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            queryRechargeStatus();
                        }
                    }, 2000);

                    retryCount += 1;
                } else {
                    retryCount = 0;
                    //重试状态提示
                    NormalDialog.Builder builder = new NormalDialog.Builder(RechargePayWayActivity.this);
                    builder.setMessage("网络出了点小问题，请重试");
                    builder.setRightButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Retrying from the dialog starts a fresh cycle of up to seven
                            // automatic retries, since the count was reset.
                            queryRechargeStatus();
                            dialog.dismiss();
                        }
                    });
                    Dialog commonDialog = builder.create();
                    // Touches outside the dialog do not close it, so the user has to use its
                    // button.
                    commonDialog.setCanceledOnTouchOutside(false);
                    if (!(commonDialog instanceof Dialog)) {
                        commonDialog.show();
                    } else {
                        VdsAgent.showDialog((Dialog) commonDialog);
                    }
                    // The loading indicator shown by queryRechargeStatus is hidden here because no
                    // further automatic query follows.
                    getViewDelegate().hideLoading();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity. onDestroy clears every message it holds.
     */
    Handler handler = new Handler();

    /**
     * Checked by the query's failure callback, so a failure that arrives after destruction does
     * nothing.
     */
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
        destroyed = true;
        // Removing all callbacks drops any retry still waiting out its 2000 ms delay.
        handler.removeCallbacksAndMessages(null);
    }
}
