/*
 * Shows the user's balance above a paged list of transaction history. onCreate binds the views,
 * registers for events and, through initViews, requests page 1 and builds a list whose header
 * shows the stored balance. Scrolling past that header reveals a title bar, and scrolling down
 * hides the recharge button. Each page request sends the user id and page number, and the response
 * handler uses the server's error and message codes to replace, append, stop or pause the list;
 * pageNumber tracks the next page to ask for. A pay-result event re-reads the user, then reloads
 * from page 1.
 */
package com.pelbetra.huiaj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.event.PayResultEvent;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.TransactionHisBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.TranshisAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 交易历史
 */

public class TransactionHisActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.swipe_target)
    EasyRecyclerView swipeTarget;
    @BindView(R.id.show_title)
    FrameLayout showTitle;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * Created in initViews and used by the response callbacks to replace or extend the list and to
     * drive its more/no-more footer.
     */
    private TranshisAdapter adapter;
    private String userId;
    private int pageCount;
    /**
     * Assigned only when the header is bound; the scroll listener compares the scrolled distance
     * against its height.
     */
    LinearLayout balanceLayout;
    /**
     * The next page onLoadMore requests; showTransactions sets it to 2 after a refresh and adds
     * one after each appended page.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_his);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        // Registered before the first load and unregistered in onDestroy, so pay results arrive
        // only while the activity lives.
        EventBusUtils.registerEventBus(this);
        initViews();
        initScrollListener();
        initExtra();
    }

    private void initViews() {
        userId = UserSession.getUserId();

        // The result is delivered later through the callback, which uses the adapter and state
        // view set up in the rest of this method.
        loadTransactions(1, true);
        getViewDelegate().bindStateView(swipeTarget);
        // The loading state stays up until a response with error "0" calls showContent.
        getViewDelegate().showLoadingView();
        // Retry restarts from page 1 as a refresh, so the list is replaced, not appended.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadTransactions(1, true);
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);

        tvToolbarMiddle.setText("我的余额");
        tvToolbarRight.setText("余额说明");
        tvToolbarRight.setVisibility(View.VISIBLE);

        adapter = new TranshisAdapter(this);
        // The balance banner is a header item of the list, so it scrolls away with the rows.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mybalance_banner, parent, false);
            }

            @Override
            public void onBindView(View headerView) {


                TextView tvTrsBalance = (TextView) headerView.findViewById(R.id.tv_trans_balance);
                balanceLayout = (LinearLayout) headerView.findViewById(R.id.ll_balance);
                String bal = UserSession.getBalance();
                // The balance text comes from the stored session value each time the header is
                // bound and is formatted as a price.
                tvTrsBalance.setText(StringUtils.formatPrice(Double.parseDouble(bal)));
            }

        });
        // Registering this activity as the load-more listener makes the footer call onLoadMore
        // when it is reached.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.empty_view);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setRefreshingColorResources(R.color.orange_FF6225);
    }

    private void initScrollListener() {
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums every dy since the listener was set, giving the offset from the top; with a 300
            // px banner, scrolling 200 then 150 gives 350 and shows the title.
            int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDistance += dy;
                if (scrolledDistance > balanceLayout.getHeight()) {
                    showTitle.setVisibility(View.VISIBLE);
                } else {
                    showTitle.setVisibility(View.GONE);
                }
                if (dy <= 0) { // 向上滚动或未滚动时显示充值按钮
                    tvRecharge.setVisibility(View.VISIBLE);
                } else {
                    tvRecharge.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initExtra() {

    }

    /**
     * Requests one page of history; page counts from 1, and isRefresh chooses between replacing
     * and appending and which failure view to show.
     */
    private void loadTransactions(int page, final boolean isRefresh) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("currentPage", "" + page);
        HttpManager.getInstance().getAsync(this, "https://www.shop.example/tradingHistory/getTradingHistory.action", params, new StringResultCallback() {

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                LogUtil.logJson("交易历史", response);
                ResultBean result = ResultParser.parse(response);
                // Only error "0" counts as success; the message text then selects the branch.
                switch (result.getError()) {
                    case "0":
                        // Stays -1 for any message other than the two known ones, so only
                        // showContent runs below.
                        int ifEmpty = -1;
                        switch (result.getMsg()) {
                            case "成功":
                                ifEmpty = 0;
                                break;
                            case "为空":
                                ifEmpty = 1;
                                break;
                            default:
                                break;
                        }
                        switch (ifEmpty) {
                            case 0:
                                // A parse failure is logged, and the content is shown with the
                                // list unchanged; a later page also pauses the load-more footer.
                                try {
                                    TransactionHisBean tranhis = GsonUtils.fromJson(response, TransactionHisBean.class);
                                    List<TransactionHisBean.TradingListBean> list = tranhis.getTradingList();
                                    // An empty page on refresh clears the list, while on load more
                                    // it stops the footer so no more pages are requested.
                                    if (list == null || list.size() == 0) {
                                        if (isRefresh) {
                                            adapter.clear();
                                            adapter.notifyDataSetChanged();
                                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "暂无交易历史");
                                        } else {
                                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "没有更多了");
                                            adapter.stopMore();
                                        }
                                    } else {
                                        showTransactions(list, isRefresh);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (!isRefresh) {
                                        adapter.pauseMore();
                                    }
                                    getViewDelegate().showContent();
                                }
                                break;
                            // On load more this passes null, so nothing is appended, but
                            // pageNumber still advances by one.
                            case 1:
                                if (isRefresh) {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                    tvRecharge.setVisibility(View.VISIBLE);
                                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "暂无交易历史");
                                } else {
                                    showTransactions(null, isRefresh);
                                }
                                break;
                            default:
                                break;
                        }
                        // Runs for every ifEmpty value, replacing the loading view with the list.
                        getViewDelegate().showContent();
                        break;
                    // Any other error code shows the server's message; a refresh falls back to the
                    // error view with retry, and a load more pauses the footer so it can be tried
                    // again.
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), result.getMsg());
                        if (isRefresh) {
                            getViewDelegate().showError();
                        } else {
                            adapter.pauseMore();
                        }
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                // A transport failure is handled like a server error, without the toast.
                if (isRefresh) {
                    getViewDelegate().showError();
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }

    /**
     * Drops rows whose content starts with the 会员年费 label, then replaces or extends the list and
     * advances pageNumber.
     */
    private void showTransactions(List<TransactionHisBean.TradingListBean> list, boolean isRefresh) {
        List<TransactionHisBean.TradingListBean> businesslist = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String tradingContent = list.get(i).getTradingContent();
                // Splits on the full-width colon; for 会员年费：99 index 0 is 会员年费 and the row is
                // dropped, and text with no colon is compared whole.
                String[] tradings = tradingContent.split("：");
                if (!tradings[0].equals("会员年费")) {
                    businesslist.add(list.get(i));
                }
            }
        }
        // After a refresh page 1 is shown, so the next load asks for page 2; each appended page
        // moves it on by one.
        if (isRefresh) {
            adapter.clear();
            adapter.addAll(businesslist);
            pageNumber = 2;
        } else {
            adapter.addAll(businesslist);
            pageNumber++;
        }
    }

    @Subscribe
    public void onEventMainThread(PayResultEvent event) {
        LogUtil.logInfo("PayResult");
        // A recharge changes the balance and the history: the user is read again, then page 1.
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                loadTransactions(1, true);
            }

            @Override
            public void onFailure(String code, String msg) {
                loadTransactions(1, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的余额");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的余额");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void onLoadMore() {
        loadTransactions(pageNumber, false);
    }

    @OnClick({R.id.ll_toolbar_right, R.id.ll_toolbar_left, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_right:
                if (AppHelper.checkLogin(this)) {
                    startActivity(new Intent(this, ExplainBalanceActivity.class));
                }
                break;
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.tv_recharge:
                MobclickAgent.onEvent(this, "my_balance_recharge_btn");
                startActivity(new Intent(this, RechargeActivity.class));
                break;
        }
    }
}
