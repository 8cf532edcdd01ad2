/*
 * Lists points-mall items in a refreshable recycler under a header that shows the user's points
 * and links to the points details. onCreate registers for events, builds the list and requests
 * page 1, and an ExchangeSuccessEvent repeats both steps. Each reply is read for its error code
 * and message, and the container switches from loading to content or retry. showIntegralList
 * replaces or appends items and keeps the page counter. The after-sale image opens the points
 * explanation in a web activity, and resume and pause report the page to analytics.
 */
package com.pelbetra.huiaj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.IntegralMallBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.event.ExchangeSuccessEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.IntegralMallAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 积分商城
 */
public class IntegralMallActivity extends BaseActivity {

    @BindView(R.id.er_integral)
    EasyRecyclerView erIntegral;
    TextView titleView;
    @BindView(R.id.rl_integral_mall)
    RelativeLayout rlIntegralMall;
    private IntegralMallAdapter adapter;
    /**
     * Next page to request: it is set to 2 after a first page and raised by one after each
     * appended page, and starts at 0 in a new activity.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; while registered, ExchangeSuccessEvent
        // posts reach onEventMainThread.
        EventBusUtils.registerEventBus(this);

        initViews();
        loadData();
    }

    /**
     * An ExchangeSuccessEvent rebuilds the list setup with a fresh adapter and fetches the first
     * page again.
     */
    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent object) {
        // Because initViews builds a new adapter and header, the header's points value is read
        // from UserSession again on this rebuild.
        initViews();
        loadData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //显示加载
        getViewDelegate().bindStateView(rlIntegralMall);
        // The loading view stays up until a response switches it to content or retry.
        getViewDelegate().showLoadingView();
        //绑定重试控件事件
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry always asks for page 1 as a first load, so the list is rebuilt rather than
                // extended.
                requestIntegralList(1, true);
            }
        });
        //绑定adapter
        erIntegral.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is created each time initViews runs, so earlier items, the header and any
        // empty-list footer are no longer shown once it is set.
        adapter = new IntegralMallAdapter(IntegralMallActivity.this);
        //积分详情头部
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_integral_detail, parent, false);

                return view;
            }

            @Override
            public void onBindView(View headerView) {
                TextView tv_details = headerView.findViewById(R.id.tv_integral_detail);
                tv_details.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(IntegralMallActivity.this, IntegralParticularsActivity.class);
                        startActivity(intent);
                    }
                });
                TextView tv_makeIntegral = headerView.findViewById(R.id.tv_current_integral);
                // The points value comes from UserSession each time the header is bound, so it
                // shows what the session holds at that moment.
                tv_makeIntegral.setText(String.valueOf(UserSession.getRating()));
            }
        });

        erIntegral.setAdapter(adapter);
        erIntegral.setRefreshingColorResources(R.color.orange_FF6225);
    }

    //开始请求
    private void loadData() {
        requestIntegralList(1, true);
    }

    /**
     * 获取积分商品列表
     */
    private void requestIntegralList(int p, final boolean isFirst) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("areaCode", UserSession.getAreaCode());
        // Every outcome replaces the loading view: onFailure shows retry, and a reply ends in
        // either content or retry.
        HttpManager.getInstance().getAsync(this, "https://www.mall-api.example/integralMall/app/list.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((String) result);
            }

            // Error "0" is a success reply. Under it, msg "成功" carries a list and "为空" means
            // nothing to show. Any other msg under "0" only shows content. Any other error shows
            // the message as a toast and then the retry view.
            public void handleResult(String result) {
                LogUtil.logJson("积分商城", result);
                ResultBean resultBean = ResultParser.parse(result);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    IntegralMallBean integralMallResult = GsonUtils.fromJson(result, IntegralMallBean.class);
                                    List<IntegralMallBean.ListBean> integralList = integralMallResult.getList();
                                    // A null or empty list counts as no items; for example, a
                                    // reply with an empty list on a first load adds the
                                    // nothing-to-show footer instead of items.
                                    if (integralList != null && integralList.size() != 0) {
                                        showIntegralList(integralList, isFirst);
                                    } else {
                                        // On a later page an empty list adds nothing and leaves
                                        // the items already shown.
                                        if (isFirst) {
                                            adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                                                @Override
                                                public View onCreateView(ViewGroup parent) {
                                                    View view = LayoutInflater.from(parent.getContext()).inflate(
                                                            R.layout.layout_integral_nothing, parent, false);
                                                    return view;
                                                }

                                                @Override
                                                public void onBindView(View headerView) {
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure is printed, and the container still switches
                                    // to content with whatever the adapter already holds.
                                    e.printStackTrace();
                                    getViewDelegate().showContent();
                                }
                                break;
                            case "为空":
                                if (isFirst) {
                                    // On a first load this reply empties the item list and redraws
                                    // it.
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showIntegralList(null, isFirst);
                                }
                                break;
                            default:
                                break;
                        }
                        getViewDelegate().showContent();
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        getViewDelegate().showError();
                        break;
                }
            }

            @Override
            public void onFailure(String error_msg) {
                getViewDelegate().showError();
            }
        });
    }

    /**
     * 数据加载渲染
     */
    private void showIntegralList(List<IntegralMallBean.ListBean> integralList, boolean isFirst) {
        // For example, a first load of 10 items replaces everything and sets page to 2, and the
        // next load appends its items and makes page 3.
        if (isFirst) {
            adapter.clear();
            adapter.addAll(integralList);
            page = 2;
        } else {
            adapter.addAll(integralList);
            page++;
        }
    }

    /**
     * Both ids arrive through the debounced listeners set by the binder; the back image simply
     * closes the screen.
     */
    @OnClick({R.id.im_after_sale, R.id.im_back})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_after_sale:
                bundle = new Bundle();
                // The explanation page is passed to SimpleWebViewActivity as url and title extras,
                // and it is the same address that ExplainInteActivity loads.
                bundle.putString("url", "https://www.mall.example/h5app_n/integralDeclaration/integral.html");
                bundle.putString("title", "积分说明");
                getViewDelegate().startActivityWithExtras(bundle, SimpleWebViewActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate, so events stop reaching the activity once it
        // is destroyed.
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each period the
        // screen is visible is timed as one page view.
        MobclickAgent.onPageStart("积分商城"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分商城");
        MobclickAgent.onPause(this);
    }
}
