/*
 * Shows goods categories: a left list of first-level categories and a right recycler of second-
 * and third-level entries for the selected one. A pull-to-refresh header shows a weather tip. The
 * root view is inflated once and reused; on that first pass the fragment registers for events,
 * binds views, wires listeners and calls loadCategories. That call fills the left list, selects
 * index 0 and loads its goods. selectedIndex and loadedCategories are shared state that decide
 * what a tap or a refresh reloads and whether the right list auto-expands.
 */
package com.pelbetra.huiaj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.entity.FirstCategory;
import com.pelbetra.huiaj.entity.GoodsMenuItem;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.event.CommunityBoundEvent;
import com.pelbetra.huiaj.event.StringHolderE;
import com.pelbetra.huiaj.event.StringHolderP;
import com.pelbetra.huiaj.ui.adapter.ClassifyRightAdapter;
import com.pelbetra.huiaj.ui.adapter.FirstCategoryAdapter;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.SearchActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.HUIAjHeader;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品
 */
public class ClassifyFragment extends BaseFragment {
    /**
     * Cached so later onCreateView calls return the same view instead of inflating and binding
     * again.
     */
    private View rootView3;
    @BindView(R.id.ll_progress_wheel)
    View llProgressWheel;
    @BindView(R.id.progress_wheel)
    ImageView mProgressBar;

    private FirstCategoryAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;
    @BindView(R.id.lv_classify)
    ListView mListView;
    @BindView(R.id.rv_classify_right)
    EasyRecyclerView mRecyclerView;


    /**
     * Index into leftAdapter's items of the current first category; read by pull-to-refresh to
     * know which id to reload.
     */
    private int selectedIndex;

    /**
     * Set by events in onEventMainThread and cleared in onResume once the reload has been started.
     */
    private boolean pendingRefresh; // 下次 onResume 时重新加载分类

    /**
     * Ids loaded once without refresh; the first such load auto-expands the right list, and later
     * loads of the same id set the collapse flag instead. Nothing here clears it, so it lasts
     * across category reloads.
     */
    private Set<String> loadedCategories = new HashSet<>();

    @BindView(R.id.rl_goods_search)
    View mGoodsSearch;

    private ProgressDrawable progressDrawable;

    private HUIAjHeader refreshHeader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置首页tab显示
        ((MainActivity) getActivity()).setTabBarHidden(false);

        // Only the first call inflates and registers, matching the single unregister in onDestroy.
        // Binding must come before initListeners, which uses bound views, and initListeners must
        // come before loadCategories, because initRefresh creates refreshHeader and loadCategories
        // writes to it.
        if (rootView3 == null) {
            rootView3 = inflater.inflate(R.layout.fragment_classify, container, false);
            EventBusUtils.registerEventBus(this);
            ButterKnife.bind(this, rootView3);

            initListeners();
            initLists();
            loadCategories();

        }

        return rootView3;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全部商品"); //统计页面
        // refreshHeader already exists here because onCreateView runs before onResume.
        refreshHeader.setTipText(AppSettings.getTomorrowWeather());

        if (pendingRefresh) {
            loadCategories();
            // The flag is cleared as soon as the reload is started, not when it completes.
            pendingRefresh = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh animation when the page leaves the foreground.
        getViewDelegate().finishRefresh();
        MobclickAgent.onPageEnd("全部商品"); //统计页面
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);

    }

    /**
     * StringHolderE reloads at once, while CommunityBoundEvent and StringHolderP only mark a reload
     * for the next onResume. All other events are ignored.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof StringHolderE) {
            loadCategories();
        }

        if (event instanceof CommunityBoundEvent || event instanceof StringHolderP) {
            pendingRefresh = true;
        }

    }


    private void showProgress() {

        // A new drawable is made on each call, and hideProgress stops only the most recent one.
        progressDrawable = new ProgressDrawable();
        progressDrawable.setColor(0xF8F8FF);
        mProgressBar.setImageDrawable(progressDrawable);
        progressDrawable.start();
        llProgressWheel.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        if (progressDrawable != null)
            progressDrawable.stop();

        llProgressWheel.setVisibility(View.GONE);
    }


    private void initLists() {
        // 一级分类
        leftAdapter = new FirstCategoryAdapter(getContext());
        mListView.setAdapter(leftAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Tapping the entry that is already selected does nothing.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    // false means the spinner is shown and the right list may auto-expand on the
                    // first visit to this id.
                    loadCategoryGoods(leftAdapter.getItems().get(position).getId() + "", false);

                    leftAdapter.setSelectedPosition(position);
                    leftAdapter.notifyDataSetChanged();

                    // The offset centres the tapped row: a list 800 high with a row 100 high gives
                    // (800 - 100) / 2 = 350 from the top.
                    mListView.smoothScrollToPositionFromTop(position, (parent.getHeight() - view.getHeight()) / 2);
                }
            }
        });

        // 二三级分类
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightAdapter = new ClassifyRightAdapter(getActivity());
        mRecyclerView.setAdapter(rightAdapter);
    }

    private void loadCategoryGoods(final String id, final boolean refresh) {
        if (!refresh) {
            showProgress();
        }

        // Takes two callbacks: the first receives the right-hand category list, the second the
        // promotion banner, which is bound or cleared separately.
        GoodsCategoryRepository.getInstance().listCategoryPromotions(this.getContext(), id, new ResponseCallbackWithData<List<SecondAndThreeCategory.TwoAndThreeListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<SecondAndThreeCategory.TwoAndThreeListBean> result) {
                // resetExpandState runs after both flags are set and before setData, so the new
                // rows start from the flags just chosen.
                rightAdapter.setExpandFlag(refresh);
                rightAdapter.setCollapseFlag(loadedCategories.contains(id));
                rightAdapter.resetExpandState(); //重置
                rightAdapter.setData(result);

                // For example, a first tap on id 12 expands the list and records 12; tapping away
                // and back finds 12 in the set, so the collapse flag is set and nothing
                // auto-expands.
                if (!refresh && !loadedCategories.contains(id)) {
                    rightAdapter.expandNext(mRecyclerView.getRecyclerView());
                    loadedCategories.add(id);
                }


                // Both are called whether the load came from a tap or a refresh.
                hideProgress();
                getViewDelegate().finishRefresh();

            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
                // The error state's retry calls loadCategories (see initStateView), reloading the
                // left list as well.
                getViewDelegate().showError();
                getViewDelegate().finishRefresh();
            }
        }, new ResponseCallbackWithData<SecondAndThreeCategory.PromotionAreaBean>() {
            @Override
            public void onSuccess(String code, String message, SecondAndThreeCategory.PromotionAreaBean result) {
                rightAdapter.bindBanner(result);
            }

            @Override
            public void onFailure(String code, String message) {
                rightAdapter.clearBanner();
            }
        });

    }

    public void initListeners() {

        mGoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                //友盟统计
                MobclickAgent.onEvent(getActivity(), "goods_search_btn");

                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // Both need rootView3, which onCreateView assigns before calling initListeners.
        initStateView();
        initRefresh();
    }

    private void initRefresh() {
        refreshHeader = new HUIAjHeader(getActivity(), true);
        refreshHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);
        refreshHeader.setPrimaryColor(getResources().getColor(R.color.gray3));

        getViewDelegate().setupRefreshLayout(rootView3, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the current category with refresh true: no spinner, expand flag set, and
                // no auto-expand.
                loadCategoryGoods(leftAdapter.getItems().get(selectedIndex).getId() + "", true);
            }
        }).setEnableLoadmore(false).setRefreshHeader(refreshHeader).setHeaderHeight(50.0F);
    }

    //状态控件初始化
    private void initStateView() {
        // Error and content states switch the ll_classify_content area.
        getViewDelegate().bindStateView(rootView3.findViewById(R.id.ll_classify_content));
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCategories();
            }
        });
    }

    private void loadCategories() {
        GoodsCategoryRepository.getInstance().listFirstCategories(getContext(), new ResponseCallbackWithData<List<FirstCategory.FirstCategoryBean>>() {
            @Override
            public void onSuccess(String code, String message, List<FirstCategory.FirstCategoryBean> result) {
                // The selection resets to the first category. An empty result throws at
                // get(0), so at least one category must be returned.
                leftAdapter.getItems().clear();
                selectedIndex = 0;
                leftAdapter.setSelectedPosition(0);
                mListView.smoothScrollToPosition(0);
                leftAdapter.setData(result);
                // The right list loads the first category's goods; the index state above was reset
                // to match it.
                loadCategoryGoods(result.get(0).getId() + "", false);

                // Called as soon as the goods load is started, before its result arrives.
                getViewDelegate().showContent();
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showError();
                getViewDelegate().finishRefresh();

            }
        });

        // The menu result is ignored on both success and failure.
        GoodsCategoryRepository.getInstance().listGoodsMenu(getContext(), new ResponseCallbackWithData<List<GoodsMenuItem>>() {
            @Override
            public void onSuccess(String code, String message, List<GoodsMenuItem> result) {
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });

        LogUtil.logVerbose("getAreaCode",UserSession.getAreaCode());
        // When the stored area code is empty, no weather is requested and the tip is cleared.
        if(!UserSession.getAreaCode().equals("")){
            ServiceConfigImpl.getInstance().loadTomorrowWeather(getContext(), new ResponseCallbackWithData<String>() {
                @Override
                public void onSuccess(String s, String s1, String s2) {
                    // The third argument carries the tip text shown in the refresh header.
                    refreshHeader.setTipText(s2);
                }

                @Override
                public void onFailure(String s, String s1) {
                    refreshHeader.setTipText("");
                }
            });
        }else{
            refreshHeader.setTipText("");
        }
    }
}
