/*
 * Lets the user pick balance, WeChat or Alipay payment for an order and then carries out that
 * payment. Tapping a row sets selectedPayType: 0 for balance, 1 for WeChat, 2 for Alipay.
 * payTypeNames and the switch in payWithSelectedMethod use the same index order. Balance payment
 * checks the loaded balance and, when the pay password is on, verifies the PIN before payOrder;
 * WeChat and Alipay are handed to PaymentHelper. Results come in through EventBus, registered in
 * onCreate and unregistered in onDestroy. A WeChat result is polled from onResume with timed
 * retries, and a confirmed payment opens PaySucceedActivity and finishes the host.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.event.PayResultEvent;
import com.pelbetra.huiaj.event.PayTypeEvent;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.api2.PayPasswordImpl;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.PayPwdInputDialog;
import com.pelbetra.huiaj.ui.dialog.PushRequestDialog;
import com.pelbetra.huiaj.ui.goods.GroupGoodsListActivity;
import com.pelbetra.huiaj.ui.goods.NumberGroupBuyActivity;
import com.pelbetra.huiaj.ui.goods.PresellGroupBuyActivity;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.mine.RechargeActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdCodeVerifyActivity;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.PaymentHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.igexin.sdk.PushManager;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算支付
 */
public class EnsureOrderPayFragment extends BaseFragment {
    /**
     * -1 means no method is chosen yet. Any other value is an index into the balance, WeChat and
     * Alipay order shared with payTypeNames.
     */
    private int selectedPayType = -1;
    private boolean wechatPayPending;//收到微信支付事件后，在onResume中查询支付结果
    @BindView(R.id.tv_payby_wechat)
    ImageView ivPaybyWechat;
    @BindView(R.id.rl_payby_wechat)
    View rlPaybyWechat;
    @BindView(R.id.tv_payby_zhifubao)
    ImageView ivPaybyZhifubao;
    @BindView(R.id.rl_payby_zhifubao)
    View rlPaybyZhifubao;
    @BindView(R.id.tv_payby_balance)
    ImageView ivPaybyBalance;
    @BindView(R.id.rl_payby_balance)
    View rlPaybyBalance;
    @BindView(R.id.current_balance)
    TextView mBalanceText;
    /**
     * This is 0 until loadBalance first succeeds, so payByBalance before then reports an
     * insufficient balance for any positive amount.
     */
    private double balance;
    private String[] payTypeNames = {"余额支付", "微信支付", "支付宝支付"};
    /**
     * Set by loadBalance and payWithSelectedMethod, compared with balance in payByBalance, and
     * sent to the success page as pay_money.
     */
    private double payMoney;
    private int queryRetryCount;//查询微信包计数器
    /**
     * At most one retry is scheduled at a time: each retry replaces this timer, and onDestroy
     * cancels it.
     */
    private Timer retryTimer;
    private int orderType;
    private boolean pendingNavigation;//支付后延迟跳转的标记
    private int goodsCount;//商品数
    private String orderNo;//订单编号

    /**
     * orderType is written straight to the field. It is later sent to the success page under the
     * key isGroupOrder.
     */
    public static EnsureOrderPayFragment newInstance(int orderType) {
        EnsureOrderPayFragment fragment = new EnsureOrderPayFragment();
        fragment.orderType = orderType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterEventBus in onDestroy.
        EventBusUtils.registerEventBus(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ensure_order_pay, container, false);
        // Binding must happen before setupClickListeners and initData, because both use the bound
        // views.
        ButterKnife.bind(this, view);
        setupClickListeners();
        initData();
        return view;
    }

    /**
     * With AppState.payType 0 the balance is reloaded. With 2 it moves on to the success page,
     * except for "weChatPaySuccess": queryWechatPayResult posts that event and then navigates
     * itself, so handling it here would open the page twice. Other counts are ignored. The result
     * must not be null.
     */
    @Subscribe
    public void onEventMainThread(PayResultEvent event) {
        int count = AppState.payType;
        switch (count) {
            case 0:
                loadBalance(payMoney);
                break;
            case 2:
                if (!event.getMessage().equals("weChatPaySuccess")) {
                    navigateToPaySucceed();
                }
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(PayTypeEvent event) {
        // Only type "2" marks a WeChat payment as pending. The actual query waits until the next
        // onResume.
        if ("2".equals(event.getType())) {
            wechatPayPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (wechatPayPending) {//微信支付处理
            // The flag is cleared before querying, so a later resume does not start a second
            // polling chain.
            wechatPayPending = false;
            queryWechatPayResult();
        }

        if (pendingNavigation) {
            navigateAfterPay();
            pendingNavigation = false;
        }

        // Any loading dialog left over from a payment attempt is hidden on every resume.
        getViewDelegate().hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
        // Cancelling stops a scheduled retry from calling queryWechatPayResult after the fragment
        // is destroyed.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        GoodsDao.closeRealm();
        getViewDelegate().hideLoading();
    }

    private void setupClickListeners() {
        // Each whole row is the tap target, and its ImageView shows the selected state.
        rlPaybyBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayMethod(ivPaybyBalance);
            }
        });
        rlPaybyWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayMethod(ivPaybyWechat);
            }
        });
        rlPaybyZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayMethod(ivPaybyZhifubao);
            }
        });
    }

    private void initData() {
        // payMoney is still 0 here unless it was set earlier. This call mainly shows the balance
        // and picks a default method.
        loadBalance(payMoney);
    }

    private void selectPayMethod(ImageView targetImageView) {
        // The array order fixes the index: 0 balance, 1 WeChat, 2 Alipay. Only the matching image
        // ends up selected. A view not in the array would deselect all three and leave
        // selectedPayType unchanged.
        ImageView[] checkBoxes = {ivPaybyBalance, ivPaybyWechat, ivPaybyZhifubao};
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i] == targetImageView) {
                selectedPayType = i;
                checkBoxes[i].setSelected(true);
            } else {
                checkBoxes[i].setSelected(false);
            }
        }
    }

    public boolean isPayMethodSelected() {
        // Check this before payWithSelectedMethod, whose switch matches no case for -1 and then
        // only stores the amount and order number.
        return selectedPayType != -1;
    }

    public void payWithSelectedMethod(double showPayMoney, String orderNo) {
        // Both are stored first, so the balance check and navigateToPaySucceed see this payment's
        // values.
        this.payMoney = showPayMoney;
        this.orderNo = orderNo;

        switch (selectedPayType) {
            case 0:
                payByBalance(orderNo);
                // Each branch tracks one analytics event, 支付, whose only key is the method name
                // with an empty value. A JSONException from put is ignored. The balance branch
                // pays before tracking; the other two track first.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("余额", "");
                } catch (JSONException e) {
                }
                ZhugeSDK.getInstance().track(getContext(), "支付", jsonObject);
                break;
            case 1:
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("微信", "");
                } catch (JSONException e) {
                }
                ZhugeSDK.getInstance().track(getContext(), "支付", jsonObject1);
                payByWechat(showPayMoney, orderNo);
                break;
            case 2:
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("支付宝", "");
                } catch (JSONException e) {
                }
                ZhugeSDK.getInstance().track(getContext(), "支付", jsonObject2);
                payByAlipay(showPayMoney, orderNo);
                break;
        }
    }

    private void payByBalance(String orderNo) {
        // The comparison is strict. With balance 50.00 and payMoney 50.00 the payment goes ahead;
        // with a balance of 49.99 the recharge dialog appears.
        if (balance < payMoney) {
            showInsufficientBalanceDialog();
        } else {
            if (UserSession.isPayPwdOpen()) {
                // Loading is hidden while the PIN dialog waits for input. onPwdInput shows it
                // again once a PIN is entered.
                getViewDelegate().hideLoading();
                showPayPasswordDialog(orderNo);
            } else {
                payOrder(orderNo, "余额支付中");
            }
        }
    }

    /**
     * 支付订单
     */
    public void payOrder(String orderNo, String msg) {
        // Stored so that navigateToPaySucceed sends this order number.
        this.orderNo = orderNo;
        getViewDelegate().showLoadingDialog(msg);
        OrderRepository.getInstance().payOrderByBalance(getActivity(), orderNo, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String errorCode, String msg, String data) {
                getViewDelegate().hideLoading();
                navigateToPaySucceed();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                getViewDelegate().hideLoading();
                // Codes 3 and 4 only show msg and keep the page open. Code 5 shows the group-buy
                // dialog. Any other code finishes the host activity first and then shows msg.
                switch (errorCode) {
                    case "3":
                        getViewDelegate().showToast(msg);
                        break;
                    case "4":
                        getViewDelegate().showToast(msg);
                        break;
                    case "5":
                        showGroupBuyDialog(msg);
                        break;
                    default:
                        getActivity().finish();
                        getViewDelegate().showToast(msg);
                        break;
                }
            }
        });
    }

    private void payByWechat(double showPayMoney, String orderNo) {
        ((BaseActivity) getActivity()).getViewDelegate().showLoadingDialog("微信支付中");
        // The amount is multiplied by 100 and cast to int, which drops any fraction: a product of
        // 1234.5 becomes 1234. The second argument is 1 here and 2 in payByAlipay; otherwise the
        // two calls are the same.
        PaymentHelper.getInstance().payWithDefaults(2, 1, (int) StringUtils.multiplyPrecise(showPayMoney, 100.0), orderNo, getActivity());
    }

    private void payByAlipay(double showPayMoney, String orderNo) {
        ((BaseActivity) getActivity()).getViewDelegate().showLoadingDialog("支付宝支付中");
        PaymentHelper.getInstance().payWithDefaults(2, 2, (int) StringUtils.multiplyPrecise(showPayMoney, 100.0), orderNo, getActivity());
    }

    public void loadBalance(double payMoney) {
        // The amount is stored even if the request fails. The balance text and the default method
        // change only on success.
        this.payMoney = payMoney;
        UserRepository.getInstance().getBalance(getActivity(), new ResponseCallbackWithData<Double>() {
            @Override
            public void onSuccess(String errorCode, String msg, Double data) {
                // The first load also picks the default method: balance when it is above 0,
                // otherwise WeChat. Later loads keep the user's choice.
                balance = data;
                mBalanceText.setText("余额¥" + StringUtils.formatPrice(balance));
                if (selectedPayType == -1) {
                    if (balance > 0) {
                        selectPayMethod(ivPaybyBalance);
                    } else {
                        selectPayMethod(ivPaybyWechat);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                getViewDelegate().showToast(msg);
            }
        });
    }

    private void queryWechatPayResult() {
        OrderRepository.getInstance().queryPayResult(getActivity(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String errorCode, String msg, String data) {
                // Posted before navigating. This fragment's own PayResultEvent handler skips this
                // message, so the success page opens only once.
                EventBusUtils.postEvent(new PayResultEvent("weChatPaySuccess"));
                navigateToPaySucceed();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // A retry happens only on a network failure ("-1"). Any other failure shows msg
                // and stops polling.
                if ("-1".equals(errorCode)) {
                    retryWechatQuery();
                } else {
                    getViewDelegate().showToast(msg);
                }
            }
        });
    }

    /**
     * 展示拼团提示弹窗，确认后关闭拼团相关页面
     */
    private void showGroupBuyDialog(String msg) {
        NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closes any open group-buy list, number group-buy and presell group-buy
                // activities before finishing the host, so going back does not return to them.
                AppManager.getInstance().finishActivitiesByClass(GroupGoodsListActivity.class);
                AppManager.getInstance().finishActivitiesByClass(NumberGroupBuyActivity.class);
                AppManager.getInstance().finishActivitiesByClass(PresellGroupBuyActivity.class);
                getActivity().finish();
            }
        });
        Dialog dialog = builder.create();
        // Taps outside cannot dismiss the dialog, so only the 好的 button leads away, and it always
        // closes these pages.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showInsufficientBalanceDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
        builder.setMessage("余额不足");
        builder.setRightButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
            }
        });
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        NormalDialog insuffcientDialog = builder.create();
        insuffcientDialog.show();
        // payByBalance can reach this while a loading dialog from an earlier step is showing, so
        // it is hidden here.
        getViewDelegate().hideLoading();
    }

    private void showPayPasswordDialog(final String orderNo) {
        final PayPwdInputDialog payDialog = new PayPwdInputDialog();
        payDialog.setInputListener(new PayPwdInputDialog.PwdInputListener() {
            @Override
            public void onPwdInput(String pin) {
                // Only payByBalance opens this dialog, so selectedPayType is 0 here and the text
                // reads 余额支付中.
                getViewDelegate().showLoadingDialog(payTypeNames[selectedPayType] + "中");
                PayPasswordImpl.getInstance().verifyPayPwd(getActivity(), pin, new ResponseCallbackWithData<String>() {
                    @Override
                    public void onSuccess(String errorCode, String msg, String data) {
                        // The PIN dialog closes only after verification succeeds. On failure it
                        // stays open so the user can try again.
                        payOrder(orderNo, "余额支付");
                        payDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        getViewDelegate().hideLoading();
                        getViewDelegate().showToast(msg);
                    }
                });
            }
        });
        payDialog.setForgetPwdListener(new PayPwdInputDialog.ForgetPwdListener() {
            @Override
            public void onForgetPwd() {
                Bundle bundle = new Bundle();
                // The forgot-password path opens code verification with the OPEN_PAY_PWD operation
                // type.
                bundle.putString(BalancePwdCodeVerifyActivity.EXTRA_OPERATION_TYPE, BalancePwdCodeVerifyActivity.OPEN_PAY_PWD);
                getViewDelegate().startActivityWithExtras(bundle, BalancePwdCodeVerifyActivity.class);
            }
        });
        FragmentManager fm = getChildFragmentManager();
        payDialog.show(fm, "PayPwdInputDialog");
    }


    private void navigateToPaySucceed() {
        Bundle bundle = new Bundle();
        // orderNo is sent under both order_number and orderNo. pay_type is the 0 to 2 index of the
        // chosen method.
        bundle.putDouble("pay_money", payMoney);
        bundle.putInt("pay_type", selectedPayType);
        bundle.putInt("goods_count", goodsCount);
        bundle.putString("order_number", orderNo);
        bundle.putInt("isGroupOrder", orderType);
        bundle.putString("orderNo", orderNo);
        getViewDelegate().startActivityWithExtras(bundle, PaySucceedActivity.class);
        // Guarded because this runs from asynchronous callbacks and the event handler, when the
        // fragment may no longer be attached.
        if (getActivity() != null) getActivity().finish();
    }

    private void navigateAfterPay() {
        // When the flag is true the user goes to MainActivity with result orderPaySuccess.
        // Otherwise the user goes to ReceiveInstructionActivity with isPaySuccess set.
        boolean b = SharedPrefsHelper.getBooleanDefault(AppHelper.getAppContext(), "isReceviceInstruction");
        if (b) {//已经下发说明
            getActivity().finish();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("result", "orderPaySuccess");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ReceiveInstructionActivity.class);
            intent.putExtra("isPaySuccess", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void retryWechatQuery() {
        // Logs the current retry count before deciding between another retry and the dialog.
        LogUtil.logJson("num", queryRetryCount + "");
        // Up to 7 delayed retries, 2000 ms apart, so about 14 s after the first failure before the
        // dialog appears. Each retry cancels the previous Timer and creates its own.
        if (queryRetryCount < 7) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // 计时器线程没有Looper，切回主线程再查询
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            queryWechatPayResult();
                        }
                    });
                }
            };
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            retryTimer = new Timer();
            retryTimer.schedule(timerTask, 2000);
            queryRetryCount++;
        } else {
            // Reset before showing the dialog, so its 重试 button starts a fresh round of retries.
            queryRetryCount = 0;
            NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
            builder.setMessage("网络出了点小问题，请重试");
            builder.setRightButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    queryWechatPayResult();
                    dialog.dismiss();
                }
            });
            Dialog dialog = builder.create();
            // Outside taps cannot dismiss the dialog, so polling only continues through the
            // button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            getViewDelegate().hideLoading();
        }
    }

    private void showPushDialog() {
        PushRequestDialog pushRequestDialog = new PushRequestDialog();
        pushRequestDialog.setConfirmListener(new PushRequestDialog.PermissionConfirmListener() {
            @Override
            public void onConfirmed() {
                LogUtil.logVerbose("showPushDialog click");
                // The setting is saved before push is turned on.
                AppSettings.setPushTurnedOn(true);
                PushManager.getInstance().turnOnPush(getActivity());
            }
        });
        pushRequestDialog.setDismissListener(new PushRequestDialog.PermissionDismissListener() {
            @Override
            public void onDismissed() {
                // On dismissal the request is recorded as made, and the user is sent to the main
                // page.
                AppSettings.setPushTurnedOnRequest(true);
                navigateToMain();
            }
        });
        FragmentManager fm = getChildFragmentManager();
        pushRequestDialog.show(fm, "showPushDialog");
    }

    /**
     * 支付成功跳转到主页面
     */
    private void navigateToMain() {
        // finish comes before startActivity. The activity only finishes later, so getActivity
        // still returns it for the Intent below.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("result", "orderPaySuccess");
        startActivity(intent);
    }

    public void setGoodsCount(int goodsCount) {
        // Used only as goods_count in the bundle sent to the success page.
        this.goodsCount = goodsCount;
    }
}
