/*
 * Fetches the list of recharge packages from the server and lets a member open the pay-way screen
 * for the chosen package. onCreate binds the views, sets up the toolbar and list, then calls
 * loadData. The recharge button gets its click behaviour only once a response arrives, and
 * setSelectedIndex decides which package that click sends. The right toolbar area opens the
 * balance explanation, the left one closes the screen, and onResume and onPause report the page
 * start and end to MobclickAgent.
 */
package com.pelbetra.huiaj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.RechargeListBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.RechargeListAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.er_recharge_list)
    EasyRecyclerView erRechargeList;
    @BindView(R.id.tv_recharge_now)
    TextView tvRechargeNow;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    private RechargeListAdapter adapter;
    /**
     * Index into the package list, read when the recharge button is tapped. A value of -1 makes
     * the tap show an error toast instead of opening payment, and until setSelectedIndex is called
     * the field holds 0.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void initViews() {
        tvToolbarMiddle.setText("选择充值套餐");
        tvToolbarRight.setText("余额说明");
        tvToolbarRight.setVisibility(View.VISIBLE);
        viewToolbarLine.setVisibility(View.GONE);
        // The loading view stays until a response arrives; the retry listener runs the whole
        // request again.
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        erRechargeList.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        erRechargeList.setLayoutManager(linearLayoutManager);
        adapter = new RechargeListAdapter(this);
        erRechargeList.setAdapter(adapter);
        erRechargeList.setRefreshingColorResources(R.color.orange_FF6225);
    }

    private void loadData() {
        // The request is sent with no parameters.
        ArrayMap<String, String> params = new ArrayMap<>();
        HttpManager.getInstance().getAsync(this, "https://www.mall.example/rechargePackage/getRechargePackage.action", params, new StringResultCallback() {

            @Override
            public void onFailure(String response) {
                // A network failure shows the retry view.
                getViewDelegate().showError();
            }

            @Override
            public void onSuccess(Object o) {
                final String json = (String) o;
                LogUtil.logJson("充值套餐",json);
                ResultBean resultBean = ResultParser.parse(json);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    final RechargeListBean rechargeListBean = GsonUtils.fromJson(json, RechargeListBean.class);
                                    // A null package list shows the error view and returns, which
                                    // skips the showContent call at the end, so the error view
                                    // stays on screen.
                                    if (rechargeListBean.getRechargePackageList() == null) {
                                        getViewDelegate().showError();
                                        return;
                                    }
                                    adapter.addAll(rechargeListBean.getRechargePackageList());
                                    // The listener is set here so it holds the parsed bean; before
                                    // a successful response this code gives the button no such
                                    // listener.
                                    tvRechargeNow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View view) {
                                            VdsAgent.onClick(this, view);
                                            MobclickAgent.onEvent(RechargeActivity.this, "recharge_package_recharge_btn");

                                            // Only users for whom isMemberLevel3 returns true can
                                            // go on; all others get a toast.
                                            if (UserSession.isMemberLevel3()){
                                                if (selectedIndex !=-1){
                                                    Intent intent = new Intent(RechargeActivity.this, RechargePayWayActivity.class);
                                                    // Passes the id, account amount and purchase amount
                                                    // of the package at selectedIndex; for example,
                                                    // index 1 sends the second package's values.
                                                    intent.putExtra("rechargeId", rechargeListBean.getRechargePackageList().get(selectedIndex).getId());
                                                    intent.putExtra("accountAmount",rechargeListBean.getRechargePackageList().get(selectedIndex).getAccountAmount());
                                                    intent.putExtra("purchaseAmount",rechargeListBean.getRechargePackageList().get(selectedIndex).getPurchaseAmount());
                                                    LogUtil.logVerbose("accountAmount",rechargeListBean.getRechargePackageList().get(selectedIndex).getAccountAmount()+","
                                                            +rechargeListBean.getRechargePackageList().get(selectedIndex).getPurchaseAmount());
                                                    startActivity(intent);
                                                }else {
                                                    ToastUtils.getInstance().show("数据异常，请退出此页面重试");
                                                }
                                            }else {
                                                ToastUtils.getInstance().show("您未成为优品商城会员，暂时不能够充值");
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    getViewDelegate().showError();
                                    return;
                                }
                                break;
                            // When the server reports failure, a toast is shown and the recharge
                            // button is changed into a back button that closes the screen.
                            case "失败":
                                ToastUtils.getInstance().show("暂无充值套餐可选");
                                tvRechargeNow.setText("返回");
                                tvRechargeNow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        finish();
                                    }
                                });
                                break;
                            default:
                        }
                        break;
                    // For a non-zero error only the server message is toasted, and control then
                    // reaches showContent like the other paths.
                    default:
                        ToastUtils.getInstance().show(resultBean.getMsg());
                }
                // Reached on every path that does not return early, replacing the loading view
                // with the content.
                getViewDelegate().showContent();
            }
        });
    }

    /**
     * Handles both toolbar areas; the binder sends clicks from each of them here.
     */
    @OnClick({R.id.ll_toolbar_right, R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_right:
                startActivity(new Intent(RechargeActivity.this, ExplainBalanceActivity.class));
                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Public so code outside this class can set which package the recharge button sends.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart and onPageEnd, so the two calls pair up as
        // one page visit.
        MobclickAgent.onPageStart("选择充值套餐");
        MobclickAgent.onResume(RechargeActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择充值套餐");
        MobclickAgent.onPause(RechargeActivity.this);
    }
}
