/*
 * Shows the goods of one promotion area in a two-column staggered grid with paged loading. The
 * area id comes from a deep-link query parameter or an intent extra. onResume and pull-to-refresh
 * request page 1, while retry and load-more request the stored page. The first successful response
 * builds the adapter, the banner header and the area title and background. Later responses clear
 * the list on refresh and otherwise append to it. The activity implements ViewActions so grid
 * items can add goods to the cart and start the fly-to-cart animation, which raises the stored
 * cart count and rebinds the badge.
 */
package com.pelbetra.huiaj.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.GoodsMore;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.prefs.AppSettings;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.view.largeimage.UpdateImageView;

import dravalin.com.commonlibrary.images.glide.GlideImageTarget;

import java.util.regex.Pattern;

public class PromotionListActivity extends BaseActivity implements View.OnClickListener, ViewActions{

    /**
     * These fields are written by the generated view binder during ButterKnife.bind, so they must
     * stay non-private.
     */
    @BindView(R.id.tvCount)  TextView tvCount;
    @BindView(R.id.tv_toolbar_middle) TextView tvTitle;
    @BindView(R.id.imgCart) ImageView imgCart;
    @BindView(R.id.lv_goods_more) EasyRecyclerView recyclerView  ;

    /**
     * Stays null until the first successful response; showGoods treats null as the signal to build
     * the adapter, banner and area style once.
     */
    private GoodsListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private CartAnimHelper cartAnimator;

    /**
     * Next page to request. Reset to 1 when a refresh's page arrives and advanced after every
     * successful load.
     */
    private int page = 1;
    /**
     * May stay null when neither the URI nor the extra carries it, and it is passed to the request
     * as it is.
     */
    private String promotionAreaId;   //促销区id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods);

        // Binding must come before any load, because showGoods and applyAreaStyle use recyclerView
        // and tvTitle.
        ButterKnife.bind(this);
        initIntentParams();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCartBadge();
        // Every return to this screen reloads page 1, so showGoods clears the list and resets
        // paging each time.
        loadData(true);
    }

    private void initIntentParams() {
        Uri uri = getIntent().getData();
        // A deep-link URI takes precedence; the extra is read only when the intent has no data.
        if(uri != null){
            promotionAreaId = uri.getQueryParameter("promotionAreaId");
        }else{
            promotionAreaId = getIntent().getStringExtra("promotionAreaId");
        }
        cartAnimator = new CartAnimHelper();
    }

    private void initViews() {
        initRefresh();
        initStateView();
    }

    private void initRefresh() {
        refreshLayout = getViewDelegate().setupRefreshLayout(findViewById(R.id.rl_search_root), new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always asks for page 1.
                loadData(true);
            }
        });
    }

    private void initStateView() {
        getViewDelegate().bindStateView(findViewById(R.id.swipe_refresh_layout));
        // The loading state stays until the first response moves the screen to content, error or
        // empty.
        getViewDelegate().showLoading();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry asks for the stored page; before any success that is still 1, so a failed
                // first load retries the first page.
                loadData(false);
            }
        });
    }

    /**
     * A refresh asks for page 1. Otherwise the stored page is requested, also after a refresh that
     * failed, and showGoods appends the result.
     */
    public void loadData(final boolean refresh) {
        GoodsCategoryRepository.getInstance()
                .getGoodsMore(this, promotionAreaId ,(refresh ? 1 : page) + "",new ResponseCallbackWithData<GoodsMore>(){
                    @Override
                    public void onSuccess(String code, String msg, GoodsMore goodsMore) {
                        // Both callbacks finish the refresh so the pull spinner stops whatever the
                        // outcome.
                        getViewDelegate().finishRefresh();
                        showGoods(goodsMore,refresh);
                        getViewDelegate().showContent();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getViewDelegate().finishRefresh();
                        // "-1" shows the error view with retry; "0" means the activity has ended,
                        // so a toast and the empty view are shown; any other code keeps the
                        // current list as content.
                        switch (code){
                            case "-1":
                                getViewDelegate().showError();
                                break;
                            case "0":
                                getViewDelegate().showToast("活动已结束");
                                getViewDelegate().showEmpty();
                                break;
                            default:
                                getViewDelegate().showContent();
                                break;
                        }
                    }
                });
    }

    private void applyAreaStyle(GoodsMore.PromotionArea area){
        if(area != null){
            if(area.getName() != null){
                tvTitle.setText(area.getName());
            }
            // Only six-digit hex such as "#1A2B3C" passes the pattern; "#F00" or an eight-digit
            // value leaves the background unchanged, so Color.parseColor never gets an unchecked
            // string.
            if(area.getBgcolor() != null
                    && !"".equals(area.getBgcolor())
                    && Pattern.matches("^#([0-9a-fA-F]{6})$",area.getBgcolor())){
                recyclerView.setBackgroundColor(Color.parseColor(area.getBgcolor()));
            }
        }
    }

    private void initAdapter() {
        // The activity is passed as the ViewActions callback, so the cart and animation methods
        // below are driven from the list items.
        adapter = new GoodsListAdapter(PromotionListActivity.this, this ,recyclerView.getRecyclerView());
        adapter.setPromotion(true);
        // Load-more requests the stored page, which showGoods advances after each success.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {          // dy > 0 向下滚动
                // Refresh is enabled only while the first attached child's top is at or below the
                // list top; a top of -40 after scrolling disables it, and an empty list counts as
                // 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    private void initBanner(final String bannerUrl) {
        // The banner is added as a header, so it scrolls with the grid and sits above the first
        // goods.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_shopcart, parent, false);
            }

            @Override
            public void onBindView(View contentView) {
                final UpdateImageView convenientBanner = (UpdateImageView) contentView.findViewById(R.id.convenientBanner_shopcart);

                // the banner url carries its width and height as query parameters
                if (bannerUrl != null
                        && !"".equals(bannerUrl)
                        && bannerUrl.length() != 0
                        && bannerUrl.contains("?")) {

                    // The split keeps the "?" on the first part; for a URL ending "?w=750&h=500"
                    // the parts are "?w=750" and "h=500", and the values after "=" are 750 and
                    // 500.
                    String[] strings = bannerUrl.substring(bannerUrl.indexOf("?"), bannerUrl.length()).split("&");

                    // With any other number of parameters the banner keeps its layout height.
                    if (strings.length == 2) {
                        String wStr = strings[0].substring(strings[0].indexOf("=") + 1, strings[0].length());
                        String hStr = strings[1].substring(strings[1].indexOf("=") + 1, strings[1].length());

                        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                        // The banner height is scaled to screen width by multiplying before
                        // dividing; with 750 and 500 on a 1080-pixel screen it is 500 * 1080 / 750
                        // = 720.
                        int screenHeight = Integer.valueOf(hStr) * screenWidth / Integer.valueOf(wStr);

                        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
                        layoutParams.height = screenHeight;
                        convenientBanner.setLayoutParams(layoutParams);
                    }
                }

                // Glide loads the full URL, query included.
                Glide.with(convenientBanner.getContext()).load(bannerUrl).into(new GlideImageTarget(convenientBanner){
                    @Override
                    public void setDrawable(Drawable drawable) {
                        super.setDrawable(drawable);
                    }
                });
            }
        });
    }

    private void showGoods(final GoodsMore goodsMore, final boolean refresh){
        // The banner and area style are applied only when the first successful response carries an
        // area; later responses never apply them again.
        if (adapter == null) {
            initAdapter();
            if(goodsMore != null && goodsMore.getPromotionArea() != null){
                initBanner(goodsMore.getPromotionArea().getBanner3_2());
                applyAreaStyle(goodsMore.getPromotionArea());
            }
        }
        if (refresh) {
            adapter.clear();
            // After a refresh the page is reset to 1 and then advanced to 2, so the next load-more
            // requests page 2, then 3.
            page = 1;
        }
        page += 1;
        // A null body stops the load-more footer, but the page has still been advanced above.
        if (goodsMore != null) {
            adapter.addAll(goodsMore.getCommodityList());
        } else {
            adapter.stopMore();
        }
    }


    @Override
    @OnClick({R.id.ll_toolbar_left, R.id.rl_toolbar_cart,R.id.rl_search_root})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The click is recorded by the analytics agent before the fast-click guard drops repeated
        // taps.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.rl_toolbar_cart:
                startActivity(new Intent(PromotionListActivity.this, ShopCartActivity.class));
                break;
        }
    }

    private void addToCart(int pid) {
        // Success is silent here; only a failure shows the server's message.
        ShopcartRepository.getInstance().addToCartFromList(this, pid, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
            }

            @Override
            public void onFailure(String code, String msg) {
                getViewDelegate().showToast(msg);
            }
        });
    }

    private void addToCartWithCallback(int pid, final ConfirmCallback callback) {
        ShopcartRepository.getInstance().addToCartFromList(this, pid, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                // The callback must be non-null: it is confirmed on success and cancelled, with a
                // toast, on failure.
                callback.onConfirm();
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onCancel();
                getViewDelegate().showToast(msg);
            }
        });
    }

    public void refreshCartBadge() {
        // The repository binds the cart count to tvCount, which onResume and the end of the fly
        // animation both rely on.
        ShopcartRepository.getInstance().bindCartBadge(tvCount);
    }

    @Override
    public void onAddToCart(final int pid) {
        addToCart(pid);
    }

    @Override
    public void onAddToCart(final int pid, final ConfirmCallback callback) {
        addToCartWithCallback(pid, callback);
    }

    @Override
    public void onFlyToCart(View number, final ImageView imageView, final int pid) {
        // The animation flies from the tapped item's views to imgCart in the toolbar.
        cartAnimator.startAnimation(PromotionListActivity.this, number, imageView, imgCart, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                refreshCartBadge(); //badge
            }

            @Override
            public void onAnimationStart() {
                // The stored count goes up when the animation starts, so the badge rebound at its
                // end already shows the new count.
                AppSettings.setCartCount(AppSettings.getCartCount()+1);
            }
        });
    }

    @Override
    public String getDirection() {
        return "left";
    }
}
