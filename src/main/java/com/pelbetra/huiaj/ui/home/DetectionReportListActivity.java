/*
 * Shows the paged list of detection reports for the session's area, with pull-to-refresh and
 * load-more. loadPage requests one page, and its callback sorts the reply by error code and by
 * message. A refresh replaces the adapter's contents, a load-more appends to them, and
 * updateReports advances currentPage, which onLoadMore uses as the next page to request. The state
 * view wraps the refresh layout and switches between loading, content and error, while both the
 * refresh and the retry actions go back to page 1. Analytics page tracking runs from onResume to
 * onPause.
 */
package com.pelbetra.huiaj.ui.home;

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
import com.pelbetra.huiaj.entity.DetectionReportListBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.DetectionReportAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * detection report list
 */
public class DetectionReportListActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.erv_detection_report)
    EasyRecyclerView ervDetectionReport;
    private DetectionReportAdapter adapter;


    /**
     * The page that onLoadMore requests next. It starts at 1 and is changed only in updateReports.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_report_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvToolbarMiddle.setText("检测记录");

        loadPage(1,true);

        adapter = new DetectionReportAdapter(this);

        // The state calls below apply to the refresh layout that holds the list.
        getViewDelegate().bindStateView(findViewById(R.id.swipe_refresh_layout));

        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry shows a toast and reloads from page 1 as a refresh.
                ToastUtils.getInstance().show("onRetryClick");
                loadPage(1, true);
            }
        });

        // Pulling down reloads page 1 as a refresh, which replaces the list instead of appending
        // to it.
        getViewDelegate().setupRefreshLayout(swipeRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1,true);
            }
        });

        ervDetectionReport.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ervDetectionReport.setLayoutManager(linearLayoutManager);
        // setMore registers this activity as the load-more listener with the given footer layout.
        // The no-more and error footers are set right after it.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.empty_view);
        ervDetectionReport.setAdapter(adapter);

        ervDetectionReport.setRefreshingColorResources(R.color.orange_FF6225);
    }


    /**
     * nextPage is sent as currentPage, and refresh decides whether the results replace or extend
     * the adapter. The refresh indicator is stopped on both success and failure.
     */
    private void loadPage(final int nextPage, final boolean refresh) {
        ArrayMap<String,String> params = new ArrayMap<String,String>();
        params.put("currentPage",nextPage+"");
        params.put("areaCode",UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(this, "https://www.grocer.example/ingredientsReport/list.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }

            @Override
            public void onFailure(String errorMsg) {
                getViewDelegate().finishRefresh();
                getViewDelegate().showError();

            }

            public void parseResponse(String response) {
                getViewDelegate().finishRefresh();
                final ResultBean baseResult = ResultParser.parse(response);
                String errorCode = baseResult.getError();
                switch (errorCode) {
                    case "0":   //成功
                        String msg = baseResult.getMsg();
                        // With error code "0", the message splits the reply further. The
                        // empty-marker message clears or extends without data, the success message
                        // carries a list, and any other message leaves the adapter as it is.
                        switch (msg) {
                            case "为空":
                                //为空处理
                                if (refresh){
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On load-more with no data, updateReports still runs with a
                                    // null list, so currentPage is advanced by one.
                                    updateReports(null, refresh);
                                }
                                break;
                            case "成功":    //非{},成功,正常返回数据
                                try {
                                    DetectionReportListBean detectionReportList = GsonUtils.fromJson(response, DetectionReportListBean.class);
                                    List<DetectionReportListBean.ReportListBean> reportList = detectionReportList.getReportList();
                                    ervDetectionReport.setVisibility(View.VISIBLE);
                                    // A null or empty list is handled like the empty-marker reply,
                                    // except that load-more also shows a no-more toast.
                                    if (reportList!=null && reportList.size()!=0){
                                        updateReports(reportList, refresh);
                                    }else {
                                        if (refresh) {
                                            adapter.clear();
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            updateReports(null, refresh);
                                            ToastUtils.getInstance().show(AppHelper.getAppContext(), "没有更多了");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A parse failure still ends in the content state, both here
                                    // and again after the inner switch.
                                    getViewDelegate().showContent();
                                }
                                break;
                            default:
                                break;
                        }
                        // Every reply with error code "0" ends in the content state, whichever
                        // message branch ran.
                        getViewDelegate().showContent();
                        break;
                    default:
                        // A non-zero code clears the whole list on refresh; load-more keeps what is loaded.
                        if (refresh) {
                            adapter.clear();
                        }
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), baseResult.getMsg());
                        // A refresh failure shows the error state. A load-more failure pauses
                        // load-more and leaves the earlier rows visible.
                        if (refresh) {
                            getViewDelegate().showError();
                        } else {
                            adapter.pauseMore();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Example: a refresh of page 1 clears the adapter, adds the rows and sets currentPage to 2.
     * The next load-more requests page 2, appends its rows and moves currentPage to 3.
     */
    private void updateReports(List<DetectionReportListBean.ReportListBean> reportList, boolean refresh) {
        if (refresh) {
            adapter.clear();
            adapter.addAll(reportList);
            currentPage=2;
        } else {
            adapter.addAll(reportList);
            currentPage++;
        }
    }



    /**
     * Only the left container has a case. A click on the middle title reaches the default branch
     * and does nothing.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.tv_toolbar_middle})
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
     * Runs through the load-more listener registered with setMore in initViews, and requests
     * currentPage without clearing the list.
     */
    @Override
    public void onLoadMore() {
        loadPage(currentPage,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("检测报告列表");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("检测报告列表");
        MobclickAgent.onPause(this);
    }
}
