/*
 * Shows a paged goods list chosen by the mark extra, with pull-to-refresh, load-more, a cart badge
 * and add-to-cart actions. onCreate binds the views, reads the extras, sets up the toolbar,
 * refresh and state views, then starts a first refresh load. loadData sends the recommend mark to
 * HomeDataRepository, whose items are converted to CategoryDetails.HajCommodityBean, and every
 * other mark to GoodsCategoryRepository. Both loaders hand results to showGoods, which creates the
 * adapter on first use and advances the page counter they share. The adapter calls back through
 * ViewActions for add-to-cart and the fly-to-cart animation.
 */
package com.pelbetra.huiaj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.api2.HomeDataRepository;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.entity.HobbyRecommendBean;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.home.HomeLikeGoods;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.adapter.GoodsListAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CartAnimHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ViewActions so GoodsListAdapter can request cart adds and the fly-to-cart animation;
 * View.OnClickListener receives the bound toolbar and search clicks.
 */
public class NewAndHotActivity extends BaseActivity implements View.OnClickListener, ViewActions {
    public static final String TITLE_OPTION_ONE = "新品尝鲜";
    public static final String TITLE_OPTION_TWO = "好评热卖";
    public static final String TITLE_OPTION_THREE = "新品推荐";
    /**
     * Values of the mark extra: only TYPE_RECOMMEND changes which repository loads the goods, and
     * TYPE_NEW only changes the analytics page name.
     */
    public static final String TYPE_NEW = "new";
    public static final String TYPE_HOT = "hot";
    public static final String TYPE_RECOMMEND = "recommend";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MARK = "mark";

    /**
     * pageName3 is the page name passed to MobclickAgent in onResume and onPause; it is set once
     * in initData.
     */
    private String mark, pageName3, title;
    /**
     * Null until the first result reaches showGoods, or until an empty recommend result reaches
     * loadRecommendGoods.
     */
    private GoodsListAdapter adapter;

    /**
     * Next page to request, starting at 1. showGoods resets it for a refresh and advances it after
     * each successful load.
     */
    private int page = 1;//请求数据 页数

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tv_toolbar_middle)
    TextView tvTitle;
    @BindView(R.id.lv_goods_more)
    EasyRecyclerView recyclerView;
    @BindView(R.id.imgCart)
    ImageView imgCart;
    /**
     * Created in initData; drives the fly-to-cart animation in onFlyToCart.
     */
    private CartAnimHelper cartAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods);
        // Views must be bound before initViews, which writes to tvCount and tvTitle.
        ButterKnife.bind(this);

        // initData runs first because initToolbar uses title and loadData uses mark.
        initData();
        initViews();
        //加载商品
        loadData(true);

    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so each visible period is reported
        // under pageName3.
        MobclickAgent.onPageStart(pageName3);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName3);
        MobclickAgent.onPause(this);

    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The mark extra is required: mark.equals is called on it below with no null check.
        mark = getIntent().getStringExtra(EXTRA_MARK);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        GoodsDao.getRealm();
        cartAnimator = new CartAnimHelper();
        // Any mark other than TYPE_NEW, including TYPE_RECOMMEND, gets the hot-list page name.
        if (mark.equals(TYPE_NEW)) {
            pageName3 = "新品尝鲜列表";
        } else {
            pageName3 = "好品热卖列表";
        }

    }

    /**
     * 初始化页面信息
     */
    private void initViews() {
        initToolbar();
        initRefresh();
        initStateView();
    }

    /**
     * 初始化Refresh
     */
    private void initRefresh() {
        // Pull-to-refresh always reloads from page 1 through loadData(true).
        getViewDelegate().setupRefreshLayout(findViewById(R.id.rl_search_root), new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
    }


    /**
     * 初始化标题
     */
    private void initToolbar() {
        // The badge shows the stored cart count when it is positive and is hidden otherwise. Later
        // updates come from refreshCartBadge, which reads AppSettings.getCartCount instead.
        if (SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0) > 0) {
            tvCount.setVisibility(View.VISIBLE);
            // Reads the stored count again to show it as the badge text, for example 3 shows "3".
            tvCount.setText(SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0) + "");
        } else {
            tvCount.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
    }

    private void initStateView() {
        // The loading, empty and error states are drawn over swipe_refresh_layout, and the empty
        // state uses view_empty.
        getViewDelegate().bindStateView(findViewById(R.id.swipe_refresh_layout));
        getViewDelegate().setEmptyLayout(R.layout.view_empty);
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry passes false, so it asks for the current page rather than page 1; after a
                // failed first load page is still 1, so both give the same request.
                loadData(false);
            }
        });
    }

    /**
     * 加载数据
     */

    public void loadData(final boolean refresh) {
        // A refresh asks for page 1. Load-more and retry keep the current value, which
        // showGoods has already moved past the last loaded page. For example, after two successful
        // loads page is 3, so the next load-more asks for page 3, also after a refresh that failed.
        if (mark != null && mark.equals(TYPE_RECOMMEND)) {
            loadRecommendGoods(refresh);
        } else {
            loadGoods(refresh);
        }
    }

    private void loadGoods(final boolean refresh) {
        // Sends mark together with the page number as a string, for example "1" on refresh.
        GoodsCategoryRepository.getInstance().listCategoryHajCommodities
                (NewAndHotActivity.this, mark, (refresh ? 1 : page) + "", new ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>>() {

                    @Override
                    public void onSuccess(String statusCode, String message, List<CategoryDetails.HajCommodityBean> data) {
                        // Loading is hidden before the items are added, and the content state is
                        // shown only after showGoods has run.
                        getViewDelegate().hideLoading();
                        showGoods(data, refresh);
                        getViewDelegate().showContent();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        getViewDelegate().hideLoading();
                        // An errorCode of "0" shows the empty layout, "-1" shows the error layout
                        // with retry, and any other code falls back to the content view.
                        switch (errorCode) {
                            case "0":
                                getViewDelegate().showEmpty();
                                break;
                            case "-1":
                                getViewDelegate().showError();
                                break;
                            default:
                                getViewDelegate().showContent();
                                break;
                        }


                    }

                });
    }


    /**
     * 加载首页推荐商品列表
     */
    private void loadRecommendGoods(final boolean refresh) {
        // Shares the page counter with loadGoods, so the recommend list pages the same way.
        HomeDataRepository.getInstance().getHomeLikeGoods(this, (refresh ? 1 : page) + "", new ResponseCallbackWithData<HomeLikeGoods>() {
            @Override
            public void onSuccess(String statusCode, String message, HomeLikeGoods data) {
                getViewDelegate().hideLoading();
                // A non-empty list is converted item by item through the
                // CategoryDetails.HajCommodityBean constructor that takes a recommend bean, so the
                // adapter only handles one item type.
                if (data.getLikeList() != null && data.getLikeList().size() != 0) {
                    //转化成CategoryDetails.HajCommodityBean列表
                    List<CategoryDetails.HajCommodityBean> list = new ArrayList<>();
                    for (HobbyRecommendBean.HajCommodityBean aData : data.getLikeList()) {
                        list.add(new CategoryDetails.HajCommodityBean(aData));
                    }
                    showGoods(list, refresh);
                    getViewDelegate().showContent();
                } else {
                    // For an empty or null list the adapter is still created, then addAll gets
                    // null instead of items; page is not advanced and showContent is not called.
                    if (adapter == null)
                        initAdapter();
                    adapter.addAll((List<CategoryDetails.HajCommodityBean>) null);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                getViewDelegate().hideLoading();
                // Unlike loadGoods, "0" shows the content view instead of the empty layout, and
                // codes other than "0" and "-1" leave the state view unchanged.
                if ("0".equals(errorCode)) {
                    getViewDelegate().showContent();
                }
                if ("-1".equals(errorCode)) {
                    getViewDelegate().showError();
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        // The activity is passed twice, along with the RecyclerView inside the EasyRecyclerView.
        adapter = new GoodsListAdapter(this, this, recyclerView.getRecyclerView());
        // Reaching the view_more footer calls loadData(false), which asks for the page that
        // showGoods last advanced to.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        // view_nomore is the footer layout the adapter shows when there are no more pages.
        adapter.setNoMore(R.layout.view_nomore);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示商品列表
     */
    private void showGoods(List<CategoryDetails.HajCommodityBean> data, boolean isRefresh) {
        // Creates the adapter lazily, so a failed first load leaves the list without one.
        if (adapter == null)
            initAdapter();

        // Worked example: a refresh clears the list and sets page to 1, and the increment below
        // makes it 2; the next load-more asks for page 2 and leaves page at 3. page only moves on
        // success, so a failed load-more asks for the same page again.
        if (isRefresh) {
            adapter.clear();
            page = 1;
        }

        page++;
        adapter.addAll(data);
    }



    @Override
    @OnClick({R.id.rl_search_root, R.id.ll_toolbar_left, R.id.rl_toolbar_cart})
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before the fast-click check, so clicks that are then
        // ignored are reported too.
        VdsAgent.onClick(this, v);
        // A click that ClickUtils.isFastClick reports as too fast is dropped.
        if (ClickUtils.isFastClick()) return;
        // rl_search_root is bound to this method but falls into default, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.rl_toolbar_cart:
                startActivity(new Intent(NewAndHotActivity.this, ShopCartActivity.class));
                break;
            default:
                break;
        }
    }

    private void requestAddToCart(int hajCommodityId) {
        // A successful add changes nothing here; only a failure is shown, as a toast with the
        // server message.
        ShopcartRepository.getInstance().addToCartFromList(this, hajCommodityId, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String statusCode, String message, String data) {

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                getViewDelegate().showToast(errorMsg);
            }

        });
    }

    /**
     * The callback gets onConfirm on success, or onCancel followed by a toast on failure, so the
     * caller learns the outcome either way.
     */
    private void requestAddToCartWithCallback(int hajCommodityId, final ConfirmCallback callback) {
        ShopcartRepository.getInstance().addToCartFromList(this, hajCommodityId, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String statusCode, String message, String data) {
                callback.onConfirm();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onCancel();
                getViewDelegate().showToast(errorMsg);
            }
        });
    }

    @Override
    public String getDirection() {
        return "left";
    }

    @Override
    public void onAddToCart(int hajCommodityId) {
        requestAddToCart(hajCommodityId);
    }

    @Override
    public void onAddToCart(int hajCommodityId, ConfirmCallback callback) {
        requestAddToCartWithCallback(hajCommodityId, callback);
    }

    /**
     * The same imageView is passed as both the start view and the image that flies to imgCart.
     */
    @Override
    public void onFlyToCart(View view, ImageView imageView, int hajCommodityId) {
        // The badge is redrawn in onAnimationStart, before onAnimationEnd raises the counter.
        cartAnimator.startAnimation(NewAndHotActivity.this, imageView, imageView, imgCart, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationStart() {
                refreshCartBadge();
            }

            // The counter is raised by one locally and not redrawn here, so the badge shows the
            // new value only on the next refreshCartBadge.
            @Override
            public void onAnimationEnd() {
                //更新购物车数
                AppSettings.setCartCount(AppSettings.getCartCount() + 1);
            }
        });
    }

    /**
     * Redraws the cart badge from AppSettings.getCartCount and logs the value.
     */
    public void refreshCartBadge() {
        // Reads the count from AppSettings, not from the preference key used by initToolbar.
        int mCount = AppSettings.getCartCount();
        LogUtil.logJson("shopcart_num", mCount + "");

        // Counts 1 to 9 are padded with spaces, for example 5 shows " 5 ", and 12 shows "12"; zero
        // or a negative count hides the badge.
        if (mCount > 0) {
            if (mCount < 10) {

                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(" " + mCount + " ");

            } else {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(mCount + "");
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }
}
