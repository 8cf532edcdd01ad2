/*
 * Lists one kind of group-buy order with pull-to-refresh and load-more paging. The status argument
 * picks the endpoint: 0 fetches the orders the user initiated, and any other value the orders they
 * joined. Refresh, retry and each resume call loadOrders for page 1, and the adapter's load-more
 * calls it with the page field. A successful response goes through applyOrders, which replaces or
 * appends the items and advances page. Two server failure messages count as an empty result, and
 * any other failure shows the error state.
 */
package com.pelbetra.huiaj.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.MyGroupOrderListBean;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.ui.adapter.MyGroupOrderAdapter;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.view.DividerLine;
import com.pelbetra.huiaj.ui.view.StateView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyGroupOrderFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Next page that load-more will request; applyOrders sets it to 2 after a refresh and adds one
     * after each appended page.
     */
    private int page = 1;

    EasyRecyclerView recyclerView;
    private MyGroupOrderAdapter adapter;
    /**
     * Assigned only from the arguments in onCreate, so it stays the same for the fragment's
     * lifetime.
     */
    private int status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created with a bundle; a
        // missing status key gives 0.
        status = getArguments().getInt("status", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myorder, container, false);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.erv_myorder);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        getViewDelegate().bindStateView(rootView);
        getViewDelegate().setEmptyLayout(R.layout.order_empty_view);

        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // 点击刷新数据
                loadOrders(1, true);
            }
        });

        //  刷新
        getViewDelegate().setupRefreshLayout(rootView, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders(1, true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerLine bookLine = new DividerLine(1);
        bookLine.setDividerSize(1);
        bookLine.setDividerColor(getResources().getColor(R.color.intervalgray));
        recyclerView.addItemDecoration(bookLine);

        adapter = new MyGroupOrderAdapter(getActivity());
        // Scrolling to the load-more footer calls this fragment's onLoadMore; stopMore and
        // resumeMore turn that footer off and on.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.empty_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume first shows the loading state and then reloads from page 1, so returning to
        // the screen always discards earlier pages.
        getViewDelegate().showLoadingView();
        loadOrders(1, true);
    }

    /**
     * The page parameter shadows the field, so the request uses the value passed in while
     * applyOrders updates the field.
     */
    private void loadOrders(final int page, final boolean refresh) {
        OrderRepository.getInstance().listRapidGroupOrders(getContext(), status == 0 ? "https://www.shop-cn.example/app/groupBuying/initiateList.action" : "https://www.shop-cn.example/app/groupBuying/participateList.action", page, new ResponseCallbackWithData<List<MyGroupOrderListBean.RapidListBean>>() {
            @Override
            public void onSuccess(String errorCode, String message, List<MyGroupOrderListBean.RapidListBean> data) {
                getViewDelegate().finishRefresh();
                applyOrders(data, refresh);
                getViewDelegate().showContent(); // 恢复正常
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                getViewDelegate().finishRefresh();
                // The server reports no data as a failure with code 0 and one of two messages;
                // only these exact pairs are treated as empty rather than as an error.
                if ("0".equals(errorCode) && "为空".equals(errorMessage)) {
                    // 第一个页面就没数据，显示此布局
                    if (refresh) {
                        adapter.notifyDataSetChanged();
                        getViewDelegate().showEmpty();
                    } else {
                        // 加载更多啊
                        applyOrders(null, refresh);
                        getViewDelegate().showContent();
                    }
                } else if ("0".equals(errorCode) && "数据为空".equals(errorMessage)) {
                    // 第一个页面就没数据，显示此布局
                    if (refresh) {
                        // On refresh, the "数据为空" case also calls adapter.stopMore() before notifying,
                        // which the "为空" case does not.
                        adapter.stopMore();
                        adapter.notifyDataSetChanged();
                        getViewDelegate().showEmpty();
                    } else {
                        // 加载更多啊
                        applyOrders(null, refresh);
                        getViewDelegate().showContent();
                    }

                } else {
                    // Any other failure shows the error view and the server's message.
                    getViewDelegate().showError();
                    getViewDelegate().showToast(errorMessage);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void applyOrders(List<MyGroupOrderListBean.RapidListBean> data, boolean refresh) {
        // Example: a refresh loads page 1 and sets page to 2; onLoadMore then requests page 2 and,
        // on success, page becomes 3.
        if (refresh) {
            // Re-enabling load-more undoes an earlier stopMore, so a list that once ran out can
            // page again after a refresh.
            adapter.resumeMore();
            adapter.clear();
            adapter.addAll(data);
            page = 2;
        } else {
            adapter.addAll(data);
            page = page + 1;
        }
    }

    @Override
    public void onLoadMore() {
        // Passes refresh as false, so results are appended and the existing items are not cleared.
        loadOrders(page, false);
    }
}
