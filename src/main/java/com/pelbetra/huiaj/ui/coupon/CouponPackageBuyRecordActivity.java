/*
 * Lists the signed-in user's coupon package purchase records in a pull-to-refresh list. onCreate
 * inflates the layout, binds the views and then runs initViews. initViews sets up the state view
 * with its empty layout and retry action, the refresh handler, the row divider and the adapter,
 * and then starts the first load. loadRecords is the single fetch path, shared by the first load,
 * pull-to-refresh and the retry button. Success replaces the list, and failure picks a state from
 * the response code.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.coupon.CouponPackageRecordBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.ui.adapter.CouponPackageRecordAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.DividerLine;
import com.pelbetra.huiaj.ui.view.StateView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 特惠券包购买记录
 */

public class CouponPackageBuyRecordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.erv_myorder)
    EasyRecyclerView ervMyorder;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    private CouponPackageRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouporder);
        // Binding must follow setContentView, because initViews reads the bound fields
        // straight away.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        tvToolbarMiddle.setText("购买记录");
        // The state view is attached to the refresh layout, so the empty, error and content states
        // take the place of the list area.
        getViewDelegate().bindStateView(swipeRefreshLayout);
        getViewDelegate().setEmptyLayout(R.layout.order_empty_view);
        // Retry and pull-to-refresh both call loadRecords, so every reload goes through the same
        // success and failure handling.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadRecords();
            }
        });
        getViewDelegate().setupRefreshLayout(swipeRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords();
            }
        });
        ervMyorder.setLayoutManager(new LinearLayoutManager(this));
        // A thin divider in the intervalgray colour is drawn between rows.
        DividerLine line = new DividerLine(1);
        line.setDividerSize(1);
        line.setDividerColor(getResources().getColor(R.color.intervalgray));
        ervMyorder.addItemDecoration(line);
        adapter = new CouponPackageRecordAdapter(this);
        // The no-more footer is set up front because loadRecords sends only the user id and asks
        // for no further pages.
        adapter.setNoMore(R.layout.view_nomore);
        ervMyorder.setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        // The request is keyed by UserSession.getUserId(), and the activity is passed as the
        // context for the call.
        CouponRepository.getInstance().listCouponPackageRecords(this, UserSession.getUserId(), new ResponseCallbackWithData<List<CouponPackageRecordBean.SaleListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<CouponPackageRecordBean.SaleListBean> data) {
                // The refresh spinner is stopped first, and clear comes before addAll so a refresh
                // replaces the rows instead of appending. For example, a list of 3 that now has 4
                // records shows 4, not 7.
                getViewDelegate().finishRefresh();
                getViewDelegate().showContent();
                adapter.clear();
                adapter.addAll(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code "0" means there are no records, so the empty layout is shown. Any other
                // code shows the error view, whose retry reloads, and toasts msg.
                switch (code) {
                    case "0":
                        getViewDelegate().showEmpty();
                        break;
                    case "-1":
                        getViewDelegate().showError();
                    default:
                        getViewDelegate().showError();
                        getViewDelegate().showToast(msg);
                        break;
                }
            }
        });

    }

    /**
     * Bound to the toolbar's left area, and it closes this screen.
     */
    @OnClick(R.id.ll_toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
