/*
 * Shows one detection report. It reads a report id from the launching intent and posts it together
 * with the session's area code. It then fills a recycler list with the returned items, under a
 * header that shows the report date. The state view bound to the list moves from loading to
 * content or to error, depending on the response, and its retry button repeats the same request.
 * An id of 0 also exposes a toolbar link to the report list screen, the left toolbar button closes
 * the screen, and page analytics run from onResume to onPause.
 */
package com.pelbetra.huiaj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.DetectionReportDetailBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.DetectionDetailAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

/**
 * detection report detail
 */
public class DetectionReportDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.erv_detection_detail)
    EasyRecyclerView ervDetectionDetail;

    /**
     * Report id from the intent extra. It is 0 when the extra is absent, and that value is what
     * both the toolbar check and the request use.
     */
    private int reportId;
    DetectionDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_report_detail);
        ButterKnife.bind(this);
        reportId = getIntent().getIntExtra("reportId",0);
        initViews();
    }

    private void initViews() {
        loadReportDetail();

        tvToolbarMiddle.setText("食材检测报告");
        // With reportId 0 the right toolbar text is shown as a link to the record list. Any other
        // id hides the text, but its container's visibility is left unchanged.
        if (reportId==0){
            tvToolbarRight.setText("检测记录");
            tvToolbarRight.setVisibility(View.VISIBLE);
        }else {
            tvToolbarRight.setText("");
            tvToolbarRight.setVisibility(View.GONE);
        }


        // The state calls below act on the list bound here.
        getViewDelegate().bindStateView(ervDetectionDetail);

        getViewDelegate().showLoadingView();
        // Retry sends the same request again with the stored reportId.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadReportDetail();
            }
        });

        ervDetectionDetail.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The vertical manager set here replaces the one set on the line above, so it is the one
        // in effect.
        ervDetectionDetail.setLayoutManager(linearLayoutManager);
        adapter = new DetectionDetailAdapter(this);


        ervDetectionDetail.setAdapter(adapter);

        ervDetectionDetail.setRefreshingColorResources(R.color.orange_FF6225);

    }

    /**
     * Sends reportId as a string along with the area code from the session. A success goes to
     * parseResponse, and a failure shows the error state.
     */
    private void loadReportDetail() {
        ArrayMap<String,String> params = new ArrayMap<String,String>();
        params.put("reportId",reportId+"");
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().postAsync(this, "https://www.grocer.example/ingredientsReport/reportDetails.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }

            @Override
            public void onFailure(String errorMsg) {
                // The list is made visible before the error state is shown, as parseResponse also
                // does.
                ervDetectionDetail.setVisibility(View.VISIBLE);
                getViewDelegate().showError();
            }

            public void parseResponse(String response) {
                ervDetectionDetail.setVisibility(View.VISIBLE);
                // The envelope is parsed first only to read its error code and message. The full
                // body is parsed again below only when the code is "0".
                final ResultBean baseResult = ResultParser.parse(response);

                String errorCode = baseResult.getError();
                switch (errorCode) {
                    case "0":   //成功
                        try {
                            final DetectionReportDetailBean detail =
                                    GsonUtils.fromJson(response, DetectionReportDetailBean.class);
                            // Items come from the reportDetails' conf list. The header is added
                            // after them and reads the same detail object, so its date is filled
                            // whenever the header view is bound.
                            adapter.addAll(detail.getReportDetails().getConfVoList());
                            adapter.notifyDataSetChanged();
                            LogUtil.logJson("日期",detail.getReportDetails().getDate());
                            // The header inflates its own layout against the parent without
                            // attaching it, which leaves attaching to the recycler.
                            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                                @Override
                                public View onCreateView(ViewGroup parent) {

                                    return LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.header_detection_report_detail, parent, false);

                                }

                                @Override
                                public void onBindView(View headerView) {

                                    TextView tvHeaderDate = (TextView) headerView.findViewById(R.id.tv_report_header_date);
                                    tvHeaderDate.setText(detail.getReportDetails().getDate());

                                }
                            });

                        } catch (Exception e) {
                            // Any exception from the parse, the item list or the header shows the
                            // error state with the server message instead.
                            getViewDelegate().showError();
                            ToastUtils.getInstance().show(baseResult.getMsg());
                            break;
                        }
                        // This runs only when parsing and binding succeed, so the last state set
                        // on success is content.
                        getViewDelegate().showContent();
                        break;
                    // Any error code other than "0" shows the server message and the error state.
                    default:
                        ToastUtils.getInstance().show(baseResult.getMsg());
                        getViewDelegate().showError();
                        break;
                }
            }
        });

    }


    /**
     * Both toolbar containers route here. The right one logs an analytics event before it opens
     * the record list, and the left one finishes the activity.
     */
    @OnClick({R.id.ll_toolbar_right, R.id.ll_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_right:
                MobclickAgent.onEvent(this, "detection_report_list_btn");
                startActivity(new Intent(this,DetectionReportListActivity.class));
                break;

            case R.id.ll_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name, so the two calls bracket
     * each visit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("检测报告首页");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("检测报告首页");
        MobclickAgent.onPause(this);
    }
}
