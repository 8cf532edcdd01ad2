/*
 * Lists the orders of one status inside MyOrderActivity's pager, with pull-to-refresh and paged
 * load-more. The status comes from the "status" argument, and every resume shows the loading state
 * and reloads page 1. loadOrders serves both refresh and load-more through one callback.
 * showOrders then replaces or appends rows and advances the page counter that onLoadMore reads
 * next. The failure code and message from the repository pick the empty, toast or error state.
 */
package com.pelbetra.huiaj.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.HistoryOrderBean;
import com.pelbetra.huiaj.ui.adapter.Mygroup;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.view.DividerLine;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import dravalin.com.commonlibrary.log.LogUtil;

public class MyOrderFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    private Mygroup adapter;
    /**
     * Next page number for load-more. Only showOrders changes it, and only after a response that
     * carries a list.
     */
    private int page = 1;
    private int status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 2 when the arguments lack "status". getArguments must not be null here, so
        // the fragment has to be created with a Bundle.
        status = getArguments().getInt("status", 2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.erv_myorder);
        initView(view);
        return view;
    }

    private void initView(View view) {


        // Retry from the error view and pull-to-refresh both reload from page 1 and replace the
        // list.
        getViewDelegate().bindStateView(view);
        getViewDelegate().setEmptyLayout(R.layout.order_empty_view);
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadOrders(1, true);

            }
        });

        getViewDelegate().setupRefreshLayout(view, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadOrders(1, true);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerLine m = new DividerLine(1);
        m.setDividerSize(1);
        m.setDividerColor(getResources().getColor(R.color.intervalgray));
        recyclerView.addItemDecoration(m);
        adapter = new Mygroup(getActivity());
        // Scrolling to the end of the list calls onLoadMore on this fragment.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);//添加没有更多布局
        adapter.setError(R.layout.empty_view);//添加空布局

        recyclerView.setAdapter(adapter);



    }

    @Override
    public void onResume() {
        super.onResume();
        getViewDelegate().showLoadingView();
        loadOrders(1, true);
    }

    /**
     * The page parameter shadows the field. refresh true replaces the list and false appends to
     * it.
     */
    private void loadOrders(int page, final boolean refresh) {
        OrderRepository.getInstance().listOrderTimes(getContext(), status, 0, page, new
                ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>>() {
                    @Override
                    public void onSuccess(String code, String message, List<HistoryOrderBean.HajOrderTimeBean> orders) {
                        // Both the refresh spinner and the load-more footer are stopped before
                        // results are shown, whichever request finished.
                        getViewDelegate().finishRefresh();
                        adapter.stopMore();
                        showOrders(orders, refresh);
                        getViewDelegate().showContent();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getViewDelegate().finishRefresh();
                        adapter.stopMore();
                        // An empty first page shows the empty layout. On load-more, showOrders
                        // receives null and changes nothing, so the existing rows and page stay as
                        // they are.
                        if ("0".equals(code) && "为空".equals(message)) {
                            if (refresh) {
                                adapter.notifyDataSetChanged();
                                getViewDelegate().showEmpty();
                            } else {
                                showOrders(null, refresh);
                                getViewDelegate().showContent();
                            }
                        }
                        // Running out of data only shows a toast and keeps the current rows; page
                        // is not advanced.
                        if ("0".equals(code) && "没有数据了".equals(message)) {
                            if (refresh) {
                                adapter.notifyDataSetChanged();
                                ToastUtils.getInstance().show(AppHelper.getAppContext(),"没有数据");
                            } else {
                                ToastUtils.getInstance().show(AppHelper.getAppContext(),"没有更多了");
                            }
                            getViewDelegate().showContent();
                        }

                        // Only "-1" switches to the error view, whose retry reloads page 1. Any
                        // other unmatched code and message just stops the spinners.
                        if ("-1".equals(code)) {
                            getViewDelegate().showError();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Worked example: a refresh loads page 1, clears the list and sets page to 2. A load-more then
     * requests page 2 and, on success, sets page to 3. A null list leaves both the rows and page
     * unchanged.
     */
    private void showOrders(List<HistoryOrderBean.HajOrderTimeBean> orders, boolean refresh) {
        if (orders != null) {
            if (refresh) {
                LogUtil.logJson("清空");
                adapter.clear();
                adapter.addAll(orders);
                page = 2;
            } else {
                adapter.addAll(orders);
                page += 1;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the field, so the page requested is the one after the last page loaded with a list.
        loadOrders(page, false);
    }
}
