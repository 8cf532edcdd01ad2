/*
 * Shows the goods of one product category as a paged list with pull-to-refresh, and handles the
 * add-to-cart actions raised by its rows. onCreate reads the category from the arguments,
 * onCreateView binds the list and wires up the state view, refresh layout and adapter, and
 * loadData fetches the first page. loadGoods and onGoodsLoaded share pageIndex: a first load or a
 * refresh resets it to 1, and each page that arrives moves it on by one for onLoadMore to request.
 * Cart actions go to the cart repository, while onFlyToCart animates the item into the host
 * activity's cart button and raises the stored cart count.
 */
package com.pelbetra.huiaj.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean;
import com.pelbetra.huiaj.entity.ThreeCategoryList.CommodityListBean;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails.HajCommodityBean;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.ui.adapter.GoodsListAdapter;
import com.pelbetra.huiaj.ui.base.LazyFragment;
import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.ui.view.guide.GuideBuilder;
import com.pelbetra.huiaj.utils.CartAnimHelper;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment"})
public class GoodsListFragment extends LazyFragment implements ViewActions, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.rv_goods_list)
    EasyRecyclerView recyclerView;

    private GoodsListAdapter adapter;

    //购物车的弹跳动画
    private CartAnimHelper cartAnimator;

    private int pageIndex = 1;

    // This is the category whose goods are listed. Its id is sent with every page request, so it
    // must be set before loadGoods runs.
    private ThreeListBean category;
    private SmartRefreshLayout refreshLayout;
    private View rootView4;

    // Sets category directly on the new instance, but onCreate then replaces it with whatever
    // loadCategoryFromArguments parses from the arguments.
    public static GoodsListFragment newInstance(ThreeListBean title) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        goodsListFragment.category = title;
        return goodsListFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCategoryFromArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is stored so that onFirstHidden, called next, can find the list and
        // the refresh layout in it. Binding must come first because setupRecyclerView uses the
        // bound recyclerView.
        rootView4 = inflater.inflate(R.layout.fragment_goods_list, container, false);
        ButterKnife.bind(this, rootView4);
        onFirstHidden();


        return rootView4;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until onFirstHidden has run. When it exists, the rows are redrawn
        // from the data already held, without a new request.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        LogUtil.logVerbose("goodsList", "onResume");
        showGuideIfFirstTime();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading indicator left by a request that is still in flight when the page is
        // paused.
        getViewDelegate().hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Passing init true resets pageIndex to 1 and makes the results replace the list instead
        // of adding to it.
        loadGoods(true);
        LogUtil.logVerbose("onFirstUserVisible", "onFirstUserVisible");
    }


    @Override
    protected void onVisible() {
        LogUtil.logVerbose("onUserVisible");
    }

    @Override
    protected void onInvisible() {
    }


    // The state view is bound and set to loading first. The refresh layout is stored before the
    // list is set up because the list's scroll listener reads it. Both the retry button and
    // pull-to-refresh start again from page 1.
    protected void onFirstHidden() {
        getViewDelegate().bindStateView(rootView4.findViewById(R.id.rv_goods_list));
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadGoods(true);
            }
        });
        refreshLayout = getViewDelegate().setupRefreshLayout(rootView4, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadGoods(true);
            }
        });
        setupRecyclerView();
        cartAnimator = new CartAnimHelper();
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsListAdapter(getActivity(), this, recyclerView.getRecyclerView());
        // setMore registers this fragment as the load-more listener, so reaching the more footer
        // calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        recyclerView.setAdapter(adapter);
        // Clears the list's own refreshing state, since pull-to-refresh goes through refreshLayout
        // instead.
        recyclerView.setRefreshing(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first visible child's top is at 0 or
                // below the list's top edge. Scrolled to a top of -40, the refresh layout is
                // disabled; back at 0, it is enabled again. An empty list keeps top at 0, so
                // refresh stays enabled.
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    top = recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    //初始化商品分类信息
    private void loadCategoryFromArguments() {
        // The category arrives as JSON under the title key. A missing key gives the default passed
        // here instead of null.
        Bundle args = getArguments();
        String jsonCategory = args.getString("title", "");
        category = GsonUtils.fromJsonOrNull(jsonCategory, ThreeListBean.class);
    }

    private void onGoodsLoaded(List<CommodityListBean> result, boolean init) {
        List<HajCommodityBean> goods = new ArrayList<>();
        // A null list ends paging: stopMore is called, pageIndex stays as it is, and the rows
        // already shown remain.
        if (result == null) {
            adapter.stopMore();
            getViewDelegate().hideLoading();
            getViewDelegate().showContent();
        } else {
            for (CommodityListBean item : result) {
                goods.add(new HajCommodityBean(item));
            }
            // Old rows are cleared only after a result has arrived, so a failed refresh leaves the
            // previous list in place.
            if (init) adapter.clear();
            // pageIndex now names the next page to ask for. After page 1 arrives it is 2, which
            // the next onLoadMore requests.
            pageIndex++;
            adapter.addAll(goods);
            getViewDelegate().hideLoading();
            getViewDelegate().showContent();
        }
    }

    private void loadGoods(boolean init) {
        // A first load or refresh always asks for page 1. A load-more reuses pageIndex, and since
        // only onGoodsLoaded advances it, a failed page is requested again on the next try.
        if (init) pageIndex = 1;
        // The id and the page go to the repository as strings, so page 3 is sent as "3". The
        // callbacks read init, so it must stay effectively final.
        GoodsCategoryRepository.getInstance().listCategoryCommodities(getContext(), category.getId() + "", pageIndex + "", new ResponseCallbackWithData<List<CommodityListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<CommodityListBean> data) {

                onGoodsLoaded(data, init);
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(message);
                // A failed next page pauses paging below the rows already shown. Otherwise only
                // code "-1" (no answer) shows the retry view; any other code falls back to the
                // current content.
                if (!init) {
                    adapter.pauseMore();
                } else if ("-1".equals(code)) {
                    getViewDelegate().showError();
                } else {
                    getViewDelegate().showContent();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadGoods(false);
    }


    private void addToCart(int id) {
        // A successful add needs no action here; a failure only shows the server's message.
        ShopcartRepository.getInstance().addToCartFromList(getContext(), id, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showToast(message);
            }
        });
    }

    private void addToCartWithCallback(int id, ConfirmCallback confirmCallback) {
        // Sends the same request as addToCart, but reports the result to the caller: onConfirm
        // after success, and onCancel after the failure toast.
        ShopcartRepository.getInstance().addToCartFromList(getContext(), id, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                confirmCallback.onConfirm();
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showToast(message);
                confirmCallback.onCancel();
            }
        });
    }


    @Override
    public void onAddToCart(int id) {
        addToCart(id);
    }

    @Override
    public void onAddToCart(int id, ConfirmCallback confirmCallback) {
        addToCartWithCallback(id, confirmCallback);
    }

    @Override
    public void onFlyToCart(View convertView, ImageView goodsAnim, int id) {
        // The host activity must be ClassifyGoodsListActivity, whose cart button is where the
        // animation ends; any other host fails this cast.
        View v = ((ClassifyGoodsListActivity) getActivity()).getCartButton();
        cartAnimator.startAnimation(getActivity(), convertView, goodsAnim, v, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationStart() {
                // The stored cart count goes up by one when the animation starts, before the add
                // request reports back. When the animation ends, the activity's refreshCartCount
                // is called.
                int count = AppSettings.getCartCount();
                AppSettings.setCartCount(++count);
            }

            @Override
            public void onAnimationEnd() {

                ((ClassifyGoodsListActivity) getActivity()).refreshCartCount();
            }
        });
    }

    @Override
    public String getDirection() {
        return "left";
    }


    // 仅第一次显示引导页面
    private void showGuideIfFirstTime() {
        boolean hasShown = AppSettings.isShowedGoodsGuide();
        if (!hasShown) {
            // The flag is set before the delay, so another resume within the 500 ms does not queue
            // the guide a second time.
            AppSettings.setShowedGoodsGuide(true);
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A page left within the 500 ms has no activity: the flag is cleared again, so the
                    // next resume shows the guide.
                    if (getActivity() == null) {
                        AppSettings.setShowedGoodsGuide(false);
                        return;
                    }
                    GuideBuilder builder = new GuideBuilder(getActivity());
                    startActivity(new Intent(getActivity(), GoodsGuildActivity.class));
                }
            }, 500);

        }
    }

}
