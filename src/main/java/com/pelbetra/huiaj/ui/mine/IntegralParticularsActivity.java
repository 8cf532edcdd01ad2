/*
 * Loads the current user's points records page by page, requesting them by user id and page
 * number, and shows them in a list with pull-to-refresh and load-more. onCreate binds the views,
 * sets up the state view and list, and requests page 1. Refresh and retry restart at page 1 and
 * replace the list, while load-more asks for the page stored in the page field, which addItems
 * advances after each appended page. Each response is parsed into a ResultBean first, and its
 * error code and message decide between list content, an empty list and the error view.
 */
package com.pelbetra.huiaj.ui.mine;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.IntegralDetailBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.IntegralDetailAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.List;

/**
 * 类描述：积分明细
 */
public class IntegralParticularsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.er_integral_detail)
    EasyRecyclerView erIntegralDetail;
    private IntegralDetailAdapter adapter;
    /**
     * Next page number to request on load-more: 2 after a first page is loaded, then incremented
     * for each appended page, and 0 before any load succeeds.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_particular);
        // Binding must come before initViews, because initViews uses the bound title and list.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void initViews() {
        tvToolbarMiddle.setText("积分明细");
        // Wraps the list in the state view and starts in the loading state, so something is on
        // screen before the first response.
        getViewDelegate().bindStateView(erIntegralDetail);
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts from page 1, so whatever comes back replaces the list.
                loadPage(1, true);
            }
        });
        erIntegralDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralDetailAdapter(this);
        // Registers this activity as the load-more listener, so reaching the footer at the end of
        // the list calls onLoadMore.
        adapter.setMore(R.layout.view_more ,this);
        adapter.setNoMore(R.layout.view_nomore);
        erIntegralDetail.setAdapter(adapter);
        erIntegralDetail.setRefreshListener(this);
        erIntegralDetail.setRefreshingColorResources(R.color.orange_FF6225);
    }

    private void loadData() {
        loadPage(1, true);
    }

    @OnClick({R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * page is sent as pageNumber; fromZero true means the results replace the list and reset the
     * counter, false means they are appended.
     */
    private void loadPage(int page, boolean fromZero) {
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        // The number is sent as its decimal text, so page 3 becomes "3".
        params.put("pageNumber",page+"");
        HttpManager.getInstance().getAsync(this, "https://www.mall.example/integralDetails/app/list.action", params, new StringResultCallback() {

            @Override
            public void onFailure(String response) {
                // A network failure switches to the retry view.
                getViewDelegate().showError();
            }

            @Override
            public void onSuccess(Object o) {
                final String json = (String) o;
                LogUtil.logJson("积分明细",json);
                ResultBean resultBean = ResultParser.parse(json);
                // Error "0" means the request was accepted, and the message then picks how the
                // data is handled.
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    IntegralDetailBean integralDetailBean;
                                    integralDetailBean = GsonUtils.fromJson(json, IntegralDetailBean.class);
                                    List<IntegralDetailBean.ListBean> list = integralDetailBean.getList();
                                    // A non-empty list goes to addItems. An empty list on a first
                                    // page clears the adapter, and on load-more it goes through
                                    // addItems with null, which still advances page, so for
                                    // example 3 becomes 4.
                                    if (list != null && list.size() != 0) {
                                        addItems(list, fromZero);
                                    } else {
                                        if (fromZero) {
                                            adapter.clear();
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            addItems(null, fromZero);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (!fromZero) {
                                        adapter.pauseMore();
                                    }
                                    getViewDelegate().showContent();
                                }
                                break;
                            case "为空":
                                if (fromZero) {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    addItems(null, fromZero);
                                }
                                break;
                            // Any other message with error "0" changes no data but still shows the
                            // content.
                            default:
                        }
                        // Reached after each error-"0" case, so the loading or error view is
                        // replaced by the list.
                        getViewDelegate().showContent();
                        break;
                    // A non-zero error shows the server message and falls back to the retry
                    // view.
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        getViewDelegate().showError();
                }
            }
        });
    }

    /**
     * fromFirst clears the list and sets page to 2, because page 1 was just loaded. Otherwise the
     * items are appended and page goes up by one. For example, after a refresh page is 2, the
     * first load-more requests 2, and page then becomes 3.
     */
    private void addItems(List<IntegralDetailBean.ListBean> list, boolean fromFirst) {
        if (fromFirst) {
            adapter.clear();
            adapter.addAll(list);
            page = 2;
        } else {
            adapter.addAll(list);
            page++;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 and replaces the list.
        loadPage(1, true);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page number that addItems prepared after the last loaded page.
        loadPage(page, false);
    }
}
