/*
 * Lets the user choose balance, WeChat or Alipay to pay for a coupon package, then creates the
 * package order and pays it. onCreate reads payPrice and packageId, then loadBalance fetches the
 * balance and preselects balance payment. Row clicks set type, and the pay button submits the
 * order through applyCouponPackage, whose packageCode goes to payByMode to be dispatched by type.
 * The balance path may first verify a pay password before payCouponPackageByBalance. The other two
 * paths hand off to PaymentHelper, and a PayTypeEvent of "4" makes the next onResume poll
 * queryPayResult, retrying every 2 seconds. Every successful path ends in navigateToPaySuccess.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.api2.PayPasswordImpl;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.event.PayResultEvent;
import com.pelbetra.huiaj.event.PayTypeEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.PayPwdInputDialog;
import com.pelbetra.huiaj.ui.goods.GroupGoodsListActivity;
import com.pelbetra.huiaj.ui.mine.RechargeActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdCodeVerifyActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.PaymentHelper;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 */
public class CouponPackagePayModesActivity extends BaseActivity {
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;

    @BindView(R.id.ll_select)
    LinearLayout tvSelect;
    @BindView(R.id.tv_ensure_pay)
    TextView tvEnsurePay;

    @BindView(R.id.logo_balance)
    ImageView logoBalance;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.logo_alipay)
    ImageView logoAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;

    /**
     * Read once from the intent and defaulted to 0; it is used both for the balance comparison
     * and, scaled by 100, as the third-party amount.
     */
    private double payPrice;//需要支付的金额
    /**
     * Stays 0 until loadBalance succeeds, so before that any price above 0 counts as unaffordable
     * by balance.
     */
    private double balance;//余额
    private String packageId;
    /**
     * These values are also the indexes of the image array in selectPayMode and of payNames.
     */
    private int type = -1;//选择支付方式 -1：未选择 0：余额支付     1: 微信支付    2: 支付宝支付
    private String packageCode;

    /**
     * Indexed by type to build the loading text, so its order must match the type values.
     */
    private String[] payNames = new String[]{"余额支付", "微信支付", "支付宝支付"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_way);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // events only while this activity exists.
        EventBusUtils.registerEventBus(this);
        payPrice = getIntent().getDoubleExtra("payPrice", 0);
        // When the extra is missing, packageId stays null and is passed as null to
        // applyCouponPackage.
        if (getIntent().getStringExtra("packageId") != null) {
            packageId = getIntent().getStringExtra("packageId");
        }
        initView();
    }

    private void initView() {
        tvToolbarMiddle.setText("选择支付方式");
        //去支付 ¥
        tvEnsurePay.setText("去支付 ¥" + StringUtils.formatPrice(payPrice));
        // Loading, error and content states are switched over the ll_select layout, and the retry
        // button of the error state loads the balance again.
        getViewDelegate().bindStateView(tvSelect);
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadBalance();
            }
        });
        //加载余额前显示加载状态
        getViewDelegate().showLoadingView();
        loadBalance();
    }

    /**
     * 获取可用余额
     */
    public void loadBalance() {
        // On success this shows the content, stores the balance, renders it and preselects the
        // balance row, which resets type to 0 after every successful load. On failure it shows the
        // error view, whose retry comes back here.
        UserRepository.getInstance().getBalance(this,
                new ResponseCallbackWithData<Double>() {
                    @Override
                    public void onSuccess(String tag, String message, Double aDouble) {
                        getViewDelegate().showContent();
                        balance = aDouble;
                        tvUserBalance.setText("¥" + StringUtils.formatPrice(balance) + "可用");
                        selectPayMode(ivBalance);
                    }

                    @Override
                    public void onFailure(String tag, String message) {
                        getViewDelegate().showError();
                    }
                });
    }

    @OnClick({R.id.ll_toolbar_left, R.id.rl_wechat, R.id.rl_alipay, R.id.rl_balance,
            R.id.tv_ensure_pay})
    public void onViewClicked(View view) {
        // Every bound click arrives here and is told apart by view id.
        switch (view.getId()) {
            case R.id.ll_toolbar_left://确认是否放弃购买
                // Back asks for confirmation first: the right button only dismisses the dialog,
                // and the left button dismisses it and finishes the activity.
                NormalDialog leftDialog = new NormalDialog.Builder(this)
                        .setMessage("是否放弃优惠券包")
                        .setRightButton("我再想想", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // Reports the click to the analytics agent before the dialog is
                                // handled.
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        })
                        .setLeftButton("放弃", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                finish();
                            }
                        }).create();
                if (!(leftDialog instanceof Dialog)) {
                    leftDialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) leftDialog);
                }
                break;
            case R.id.rl_wechat://微信支付
                selectPayMode(ivWechat);
                break;
            case R.id.rl_alipay://支付宝支付
                selectPayMode(ivAlipay);
                break;
            case R.id.rl_balance://余额支付
                selectPayMode(ivBalance);
                break;
            case R.id.tv_ensure_pay:
                // With no network, the user gets a toast and nothing is submitted.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else {
                    // Balance payment is refused before any request is made. For example, with
                    // balance 5.00 and payPrice 9.90 and the balance row selected, the dialog
                    // opens; with WeChat selected, the order goes ahead.
                    if (balance < payPrice && type == 0) {
                        showInsufficientBalanceDialog();
                    } else {
                        submitOrder();
                    }
                }
                break;
        }
    }

    /**
     * Sets type to the position of ivType in the array {balance, wechat, alipay} and marks only
     * that image as selected. An image not in the array leaves type unchanged and clears all
     * three.
     */
    private void selectPayMode(ImageView ivType) {
        ImageView[] ivs = new ImageView[]{ivBalance, ivWechat, ivAlipay};
        for (int i = 0; i < ivs.length; i++) {
            if (ivs[i] == ivType) {
                type = i;
                ivs[i].setSelected(true);
            } else {
                ivs[i].setSelected(false);
            }
        }
        // The gray background only signals an unaffordable balance choice; the button stays
        // clickable, and the click handler shows the insufficient-balance dialog instead.
        if (ivType == ivBalance && balance < payPrice) {
            tvEnsurePay.setBackgroundResource(R.drawable.bg_buy_button_gray);
        } else {
            tvEnsurePay.setBackgroundResource(R.drawable.bg_buy_button_orange);
        }
    }

    private void submitOrder() {
        //提交订单
        getViewDelegate().showLoading();
        CouponRepository.getInstance().applyCouponPackage(this,
                packageId, UserSession.getUserId(), new ResponseCallbackWithData<String>() {
                    @Override
                    public void onSuccess(String tag, String message, String s) {
                        getViewDelegate().hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The body is read as JSON. An "error" of "0" with a non-empty
                            // "packageCode" goes on to payment, "0" without a code shows an order
                            // error, and any other value shows the server's "msg".
                            switch (jsonObject.optString("error")) {
                                case "0":
                                    if (!jsonObject.optString("packageCode").isEmpty()) {
                                        payByMode(jsonObject.optString("packageCode"));
                                    } else {
                                        getViewDelegate().showToast("订单异常");
                                    }
                                    break;
                                default:
                                    getViewDelegate().showToast(jsonObject.optString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onFailure(String tag, String message) {
                        getViewDelegate().hideLoading();
                        getViewDelegate().showToast(message);
                    }
                });
    }

    /**
     * The code is stored for later use, and the payment route is picked by type.
     */
    public void payByMode(String packageCode) {
        this.packageCode = packageCode;
        switch (type) {
            case 0:
                payByBalance(packageCode);
                break;
            case 1:
                payByWechat(payPrice, packageCode);
                break;
            case 2:
                payByAlipay(payPrice, packageCode);
                break;
        }
    }

    private void payByBalance(String packageCode) {
        // Checked again here as well as in the click handler, because this method is reached only
        // after the order exists.
        if (balance < payPrice) {
            showInsufficientBalanceDialog();
        } else {
            //已开启支付密码则先校验密码，否则直接支付
            if (UserSession.isPayPwdOpen()) {
                // The loading indicator is removed so the password dialog can be used.
                getViewDelegate().hideLoading();
                showPayPasswordDialog(packageCode);
            } else {
                submitPayment(packageCode, "余额支付中");
            }
        }
    }

    /**
     * 余额支付
     */
    public void submitPayment(String packageCode, String payMode) {
        // Shows a loading dialog labelled with payMode and pays the package from the balance. A
        // parsed error of "0" leads to the success screen; anything else shows the parsed message.
        this.packageCode = packageCode;
        getViewDelegate().showLoadingDialog(payMode);
        CouponRepository.getInstance().payCouponPackageByBalance(this,
                packageCode,
                UserSession.getUserId(), new ResponseCallbackWithData<String>() {
                    @Override
                    public void onSuccess(String tag, String message, String s) {
                        getViewDelegate().hideLoading();
                        ResultBean resultBean = ResultParser.parse(s);
                        switch (resultBean.getError()) {
                            case "0":
                                navigateToPaySuccess();
                                break;
                            default:
                                ToastUtils.getInstance().show(resultBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String tag, String message) {
                        getViewDelegate().hideLoading();
                        getViewDelegate().showToast(message);
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param money
     */
    private void payByWechat(double money, String packageCode) {
        getViewDelegate().showLoadingDialog("微信支付中");
        // The amount is sent in hundredths: multiplyPrecise scales payPrice by 100 and the int
        // cast drops any fraction left over, so 19.99 becomes 1999 when the product is exact. The
        // second argument is 1 here and 2 for Alipay, matching type.
        PaymentHelper.getInstance().payWithDefaults(4, 1, (int) StringUtils.multiplyPrecise(money, 100d), packageCode, this);
    }

    /**
     * 支付宝支付
     *
     * @param money
     */
    private void payByAlipay(double money, String packageCode) {
        getViewDelegate().showLoadingDialog("支付宝支付中");
        PaymentHelper.getInstance().payWithDefaults(4, 2, (int) StringUtils.multiplyPrecise(money, 100d), packageCode, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before polling, so one PayTypeEvent causes exactly one round of
        // queries.
        if (pagStatus) {
            pagStatus = false;
            //微信订单结果查询
            queryWechatPayResult();
        }
        // Runs on every return to this screen and clears any loading dialog left up by the
        // third-party payment calls.
        getViewDelegate().hideLoading();
    }

    /**
     * 余额不足对话框
     */
    private void showInsufficientBalanceDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setMessage("余额不足");
        // Going to recharge leaves this screen open, so the user can come back and pay once the
        // balance is reloaded.
        builder.setRightButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                Intent intent = new Intent(CouponPackagePayModesActivity.this, RechargeActivity.class);
                startActivity(intent);
            }
        });
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        NormalDialog balanceDialog = builder.create();
        if (!(balanceDialog instanceof Dialog)) {
            balanceDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) balanceDialog);
        }
        // This dialog can be reached while a loading indicator is showing, so it clears that
        // indicator itself.
        getViewDelegate().hideLoading();
    }

    /**
     * 输入支付密码
     */
    private void showPayPasswordDialog(final String packageCode) {
        final PayPwdInputDialog dialog = new PayPwdInputDialog();
        dialog.setInputListener(new PayPwdInputDialog.PwdInputListener() {
            @Override
            public void onPwdInput(String psw) {
                //校验支付密码
                getViewDelegate().showLoadingDialog(payNames[type] + "中");
                PayPasswordImpl.getInstance().verifyPayPwd(CouponPackagePayModesActivity.this, psw,
                        new ResponseCallbackWithData<String>() {
                            @Override
                            public void onSuccess(String tag, String message, String s) {
                                // A correct password starts the balance payment and then closes
                                // the password dialog. A wrong one hides loading, shows the
                                // message and leaves the dialog open for another try.
                                submitPayment(packageCode, "余额支付");
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String tag, String message) {
                                getViewDelegate().hideLoading();
                                getViewDelegate().showToast(message);
                            }
                        });
            }

        });
        dialog.setForgetPwdListener(new PayPwdInputDialog.ForgetPwdListener() {
            @Override
            public void onForgetPwd() {
                Bundle bundle = new Bundle();
                // Password recovery opens the verification screen with the OPEN_PAY_PWD operation
                // type.
                bundle.putString(BalancePwdCodeVerifyActivity.EXTRA_OPERATION_TYPE, BalancePwdCodeVerifyActivity.OPEN_PAY_PWD);
                getViewDelegate().startActivityWithExtras(bundle, BalancePwdCodeVerifyActivity.class);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fragmentManager, "PayPwdInputDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "PayPwdInputDialog");
        }
    }

    /**
     * 跳转到支付成功
     */
    private void navigateToPaySuccess() {
        // Finishing this screen and then the detail and group-goods list screens removes the
        // purchase flow from the back stack, so Back from the success screen does not return into
        // it.
        getViewDelegate().startActivity(CouponPackagePaySuccessActivity.class);
        finish();
        //关闭优惠券包购买流程中的页面
        AppManager.getInstance().finishActivitiesByClass(CouponPackageDetailActivity.class);
        AppManager.getInstance().finishActivitiesByClass(GroupGoodsListActivity.class);
    }

    @Subscribe
    public void onEventMainThread(PayResultEvent holder) {
        // Reacts only while AppState.payType is 4.
        switch (AppState.payType) {
            case 4:
                String message = holder.getMessage();
                switch (message) {
                    // queryWechatPayResult posts this message and then navigates by itself, so
                    // ignoring it here keeps this activity, which is subscribed, from opening the
                    // success screen twice. Any other message navigates.
                    case "weChatPaySuccess":
                        break;
                    default:
                        navigateToPaySuccess();
                        break;
                }

                break;
        }
    }


    /**
     * 查看第三方支付结果，不实时等微信回调
     *
     * @param holder
     */
    @Subscribe
    public void onEventMainThread(PayTypeEvent holder) {
        // Only records the type; the query waits until the user returns and onResume runs.
        if ("4".equals(holder.getType())) {
            pagStatus = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any retry still waiting from running after destruction.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        EventBusUtils.unregisterEventBus(this);
    }

    private boolean pagStatus;//返回页面时是否查询支付结果
    /**
     * Counts the retries scheduled since the last reset; it is set back to 0 only when the retry
     * dialog appears.
     */
    private int num = 0;
    /**
     * Created on first use and reused, so all retries share one timer thread.
     */
    private Timer retryTimer;

    /***
     * 微信订单结果查询
     */
    private void queryWechatPayResult() {

        // Each query shows loading, and onFailure hides it again, so no indicator is left up
        // during the 2-second wait between retries.
        getViewDelegate().showLoading();
        OrderRepository.getInstance().queryPayResult(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String tag, String message, String data) {
                EventBusUtils.postEvent(new PayResultEvent("weChatPaySuccess"));
                navigateToPaySuccess();
            }

            @Override
            public void onFailure(String tag, String message) {
                getViewDelegate().hideLoading();
                //返回-1时稍后重新查询
                if ("-1".equals(tag)) {
                    retryQueryResult();
                } else {
                    getViewDelegate().showToast(message);
                }
            }
        });
    }


    /**
     * 每隔2秒重新调用“微信支付查询”，最多7次；
     * 仍失败则提示用户是否重试
     */
    private void retryQueryResult() {
        LogUtil.logJson("num", num + "");
        // A query still running when the page closes ends here: retryTimer is cancelled in
        // onDestroy and cannot schedule again.
        if (isFinishing()) {
            return;
        }
        //未超过7次则2秒后再次查询并计数
        if (num < 7) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the query, which updates views,
                    // is posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            //此方法会再度调用微信支付结果查询并计数
                            queryWechatPayResult();
                        }
                    });
                }
            };
            if (retryTimer == null) {
                retryTimer = new Timer();
            }
            retryTimer.schedule(task, 2000);
            //数值+1
            num++;

        } else {
            //超过7次仍失败，计数清零并弹出重试对话框
            num = 0;
            String msg = "网络出了点小问题，请重试";
            NormalDialog.Builder builder = new NormalDialog.Builder(this);
            builder.setMessage(msg);
            builder.setRightButton("重试", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    // Because num was already reset, a retry here starts a new full round of up to
                    // seven automatic retries.
                    queryWechatPayResult();
                    dialog.dismiss();
                }
            });
            Dialog d = builder.create();
            // The dialog cannot be dismissed by touching outside it, so the user must press retry
            // to continue.
            d.setCanceledOnTouchOutside(false);
            if (!(d instanceof Dialog)) {
                d.show();
            } else {
                VdsAgent.showDialog((Dialog) d);
            }
            getViewDelegate().hideLoading();
        }
    }
}
