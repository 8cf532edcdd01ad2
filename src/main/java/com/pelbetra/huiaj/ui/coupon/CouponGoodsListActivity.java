/*
 * Lists the goods a coupon applies to, page by page, with pull-to-refresh, load-more and
 * add-to-cart. The coupon id and name arrive as intent extras. Each resume and each pull requests
 * page 1 through CouponRepository, while the adapter's load-more and the error view's retry
 * request the page held in pageIndex. showGoods either replaces or appends the rows and moves
 * pageIndex on. The adapter calls back through ViewActions to add goods to the cart, and the
 * fly-to-cart animation raises the stored cart count at its start and redraws the badge from it at
 * its end.
 */
package com.pelbetra.huiaj.ui.coupon;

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
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.adapter.GoodsListAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.CartAnimHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.List;

/**
 * The adapter receives this activity as its ViewActions, and initAdapter registers the same
 * instance as its load-more listener.
 */
public class CouponGoodsListActivity extends BaseActivity implements View.OnClickListener, ViewActions, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.bv_goodslist_cart_numb)
    TextView tvCount;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvTitle;
    @BindView(R.id.iv_goods_list_cart)
    ImageView imgCart;
    @BindView(R.id.lv_goods_more)
    EasyRecyclerView recyclerView;

    private GoodsListAdapter goodsAdapter;
    private CartAnimHelper cartAnimHelper;
    /**
     * This is the next page to request. A refresh's page, once shown, resets it to 1, and it
     * advances only after a non-null page has been shown.
     */
    private int pageIndex = 1;
    private String couponId;
    private String couponName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_goods_list);
        // Binding must come before initViews, because initTitle and initAdapter read the bound
        // fields.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page load happens here rather than in onCreate. It repeats whenever the screen
        // returns to the front, replacing whatever pages were loaded.
        loadGoods(true);
        ShopcartRepository.getInstance().bindCartBadge(tvCount);
    }

    private void initData() {
        // Both extras are read once: couponId is sent with every page request, and couponName only
        // fills the notice text.
        couponId = getIntent().getStringExtra("couponId");
        couponName=getIntent().getStringExtra("couponName");
        cartAnimHelper = new CartAnimHelper();
    }

    private void initViews() {
        initTitle();
        initRefresh();
        initStateView();
        initAdapter();

    }
    private void initRefresh(){
        // A pull on the root layout always reloads from page 1.
        getViewDelegate().setupRefreshLayout(findViewById(R.id.rl_search_root), new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);

            }
        });
    }

    private void initTitle(){
        tvTitle.setText("商品列表");
        TextView couponGoodsListNotification = (TextView) findViewById(R.id.tv_coupon_goods_list_notification);
        couponGoodsListNotification.setText("以下商品可以使用【"+couponName+"】的优惠券");
    }

    private void initStateView() {
        getViewDelegate().bindStateView(findViewById(R.id.swipe_refresh_layout));
        // The loading view stays up until the first response replaces it with the content, empty
        // or error state.
        getViewDelegate().showLoadingView();
        getViewDelegate().setRetryLayout(R.layout.view_error);
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry requests pageIndex, not page 1. If the very first load failed, pageIndex
                // is still 1, so this fetches the first page.
                loadGoods(false);
            }
        });
    }


    /**
     * A refresh requests page 1. Otherwise the request uses pageIndex, which is the page after the
     * last one shown, also after a refresh that failed.
     */
    public void loadGoods(final boolean refresh){
        // Example: after a refresh shows page 1, pageIndex is 2. Scrolling to the end then
        // requests page 2, and once that page is shown pageIndex becomes 3.
        CouponRepository.getInstance().listCouponCommodities(CouponGoodsListActivity.this, couponId, refresh ? 1 : pageIndex, new ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>>() {
            @Override
            public void onSuccess(String code, String message, List<CategoryDetails.HajCommodityBean> data) {
                // The refresh spinner is stopped on both outcomes, so a pull gesture ends however
                // the request finishes.
                getViewDelegate().finishRefresh();
                showGoods(data,refresh);
                // Only a successful response sets the cart icon visible.
                imgCart.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().finishRefresh();
                // Failure code "0" shows the empty view and "-1" shows the error view, whose retry
                // calls loadGoods(false). Any other code leaves the content view in place.
                switch (code) {
                    case "0":
                        getViewDelegate().showEmpty();
                        break;
                    case "-1":
                        getViewDelegate().showError();
                        break;
                    default:
                        getViewDelegate().showContent();
                }
            }
        });

    }

    private void initAdapter() {
        // The adapter gets the activity as its ViewActions, plus the inner RecyclerView of the
        // EasyRecyclerView.
        goodsAdapter = new GoodsListAdapter(CouponGoodsListActivity.this,this,recyclerView.getRecyclerView());
        goodsAdapter.setPromotion(false);
        goodsAdapter.setNoMore(R.layout.view_nomore);
        // Reaching the end of the list calls onLoadMore on this activity, which loads the next
        // page. The no-more layout appears after stopMore.
        goodsAdapter.setMore(R.layout.view_more, CouponGoodsListActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);
    }



    private void showGoods(List<CategoryDetails.HajCommodityBean> goodsList,boolean refresh) {
        // A null page is treated as the end of the list: load-more stops and pageIndex stays where
        // it is. A non-null empty list still advances pageIndex by one.
        if(goodsList==null){
            goodsAdapter.stopMore();
            getViewDelegate().finishRefresh();
            getViewDelegate().showContent();
        }else {
            if(refresh){
                goodsAdapter.clear();
                // Reset to 1 and then incremented below, so after a refresh the next request is
                // page 2.
                pageIndex=1;
            }
            pageIndex++;
            goodsAdapter.addAll(goodsList);
            getViewDelegate().finishRefresh();
            getViewDelegate().showContent();
        }
    }



    @Override
    @OnClick({R.id.ll_toolbar_left, R.id.iv_goods_list_cart})
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent before the fast-click check, so throttled clicks are
        // still reported to it.
        VdsAgent.onClick(this, v);
        // Clicks that ClickUtils judges too fast are dropped, on top of the debouncing in the
        // binder's listeners.
        if (!ClickUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.ll_toolbar_left:
                    finish();
                    break;
                case R.id.iv_goods_list_cart:
                    startActivity(new Intent(CouponGoodsListActivity.this, ShopCartActivity.class));
                    break;

                default:
                    break;
            }
        }
    }


    private void addToCart(int goodsId) {
        // Failures show the server message; a success needs no handling here.
        ShopcartRepository.getInstance().addToCartFromList(this, goodsId, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String code, String message, String data) {

            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showToast(message);

            }
        });
    }

    private void addToCartAnimated(int goodsId, final ConfirmCallback callback) {
        // Reports the outcome to the caller's callback: onConfirm on success, and onCancel after
        // the toast on failure.
        ShopcartRepository.getInstance().addToCartFromList(this, goodsId, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String code, String message, String data) {
                callback.onConfirm();
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showToast(message);
                callback.onCancel();
            }
        });
    }



    public void refreshCartBadge() {
        // The badge text depends on the stored count: 3 shows " 3 " padded with spaces, 12 shows
        // "12", and 0 or less hides the badge.
        int count = AppSettings.getCartCount();
        LogUtil.logJson("shopcart_num", "" + count);
        if (count > 0) {
            if (count < 10) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(" " + count + " ");
            } else {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(count + "");
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddToCart(int goodsId) {
        addToCart(goodsId);
    }

    @Override
    public void onAddToCart(int goodsId, ConfirmCallback callback) {
        addToCartAnimated(goodsId, callback);
    }

    @Override
    public void onFlyToCart(View srcImgRef, ImageView startImage, int cartIconRef) {
        // The animation flies toward the toolbar cart icon imgCart.
        cartAnimHelper.startAnimation(CouponGoodsListActivity.this, srcImgRef, startImage, imgCart, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                refreshCartBadge();
            }

            @Override
            public void onAnimationStart() {
                // The stored count is raised by one as the animation starts, so the badge redraw
                // at its end shows the new total. For example, a stored 4 becomes 5 and the badge
                // reads " 5 ".
                int count = AppSettings.getCartCount();
                count++;
                AppSettings.setCartCount(count);
            }
        });
    }

    @Override
    public String getDirection() {
        return "left";
    }

    @Override
    public void onLoadMore() {
        // Loads the page after the last one shown.
        loadGoods(false);
    }
}
