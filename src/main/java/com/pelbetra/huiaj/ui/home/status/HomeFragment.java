/*
 * Shows the home tab as a RecyclerView built from ten fixed section objects, which are created
 * once, given to a multi-type adapter, and filled in place by asynchronous repository callbacks.
 * loadData starts every section request. Seven of the callbacks set their own flag and call
 * onDataLoaded, and only when isAllLoaded sees all seven set does it redraw the list, switch the
 * state view from loading to content and ask for the ad popup. Pull-to-refresh and the error
 * view's retry both go back through loadData. For a signed-in user it also loads coupons, which
 * can lead to a coupon dialog and then a push-permission dialog. Scroll callbacks drive the
 * toolbar's alpha, the back-to-top button and the sliding invite image, and the fragment serves as
 * ViewActions so the binders can add goods to the cart and fly them to the cart tab.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.api2.HomeDataRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.entity.Ad;
import com.pelbetra.huiaj.entity.Banner;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.HomeImageAndIcon;
import com.pelbetra.huiaj.entity.Icon;
import com.pelbetra.huiaj.entity.PromotionEntity;
import com.pelbetra.huiaj.entity.SelectedActivity;
import com.pelbetra.huiaj.entity.home.HomeActivityBanner;
import com.pelbetra.huiaj.entity.home.HomeBase;
import com.pelbetra.huiaj.entity.home.HomeBrandGoods;
import com.pelbetra.huiaj.entity.home.HomeFeatureBanner;
import com.pelbetra.huiaj.entity.home.HomeIcons;
import com.pelbetra.huiaj.entity.home.HomeLikeGoods;
import com.pelbetra.huiaj.entity.home.HomeNotic;
import com.pelbetra.huiaj.entity.home.HomePromotionGoods;
import com.pelbetra.huiaj.entity.home.HomeRecommendGoods;
import com.pelbetra.huiaj.entity.home.HomeSelectedActivity;
import com.pelbetra.huiaj.entity.home.HomeTopBanner;
import com.pelbetra.huiaj.event.EmptyModel;
import com.pelbetra.huiaj.event.StatusChangedEvent;
import com.pelbetra.huiaj.event.StatusRefreshEvent;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.adapter.home.ActivityBannerViewBinder;
import com.pelbetra.huiaj.ui.adapter.home.BrandGoodsViewBinder;
import com.pelbetra.huiaj.ui.adapter.home.FeatureBannerViewBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomeIconsViewBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomeLikeGoodsBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomeNoticeBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomePromotionBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomeRecommendBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomeSelectedActivityBinder;
import com.pelbetra.huiaj.ui.adapter.home.HomeTopBannerViewBinder;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.dialog.ActivityDialog;
import com.pelbetra.huiaj.ui.dialog.PushRequestDialog;
import com.pelbetra.huiaj.ui.dialog.SystemCouponsDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.SearchActivity;
import com.pelbetra.huiaj.ui.mine.sharegift.ShareGiftActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.ui.view.recycleview.FastSmoothScrollLinearLayoutManager;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CartAnimHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ViewAnimator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.HUIAjHeader;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both onCreateView and onFlyToCart cast the host activity to MainActivity, so this fragment works
 * only inside that activity.
 */
public class HomeFragment extends BaseFragment implements ViewActions {


    /**
     * Kept after the view is first built, so inflating, binding views and the first data load
     * happen once per fragment instance, even when the view is asked for again.
     */
    private View rootView;

    private MultiTypeAdapter adapter;
    private CartAnimHelper transitionHelper;
    @BindView(R.id.recyclerView_home)
    RecyclerView recyclerView;
    @BindView(R.id.home_fab)
    ImageView fab;
    @BindView(R.id.home_fab_in)
    RelativeLayout fabInRl;
    @BindView(R.id.iv_home_fab_in)
    ImageView fabInIv;
    @BindView(R.id.iv_home_toolbar_bg)
    View mToolbar;
    @BindView(R.id.rl_home_search)
    ViewGroup rlHomeearchMiddle;
    @BindView(R.id.tv_home_search)
    TextView tvSearch;
    @BindView(R.id.rl_home_content)
    View vContent;
    private HUIAjHeader refreshHeader;
    private HomeTopBanner topBanner;
    private HomeFeatureBanner featureBanner;
    private HomeActivityBanner activityBanner;
    private HomeIcons icons;
    private HomeNotic notice;
    private HomeSelectedActivity selectedActivity;
    private HomeRecommendGoods recommendGoods;
    private HomePromotionGoods promotionGoods;
    private HomeLikeGoods likeGoods;
    /**
     * Holds one background drawable per top banner, in banner order. It is cleared and rebuilt on
     * each top-banner load.
     */
    private List<Drawable> bannerDrawables = new ArrayList<>();


    /**
     * These are the seven flags that isAllLoaded checks. Each tracked loader clears its own flag
     * before its request and sets it once its answer counts as done.
     */
    private boolean topBannerLoaded;
    private boolean iconAndImageLoaded;
    private boolean iconLoaded;
    private boolean mustBuyLoaded;
    private boolean likeLoaded;
    private boolean promotionLoaded;
    private boolean selectedActivityLoaded;
    /**
     * Set from the app config's invitation image. It is one of the three conditions for showing
     * the invite button.
     */
    private boolean hasAdInvitation;
    /**
     * Tells whether the invite image is slid in, so repeated scroll-state changes don't restart
     * the same animation.
     */
    boolean fabInShown = false;
    /**
     * The adapter's item list, in display order.
     */
    private List<HomeBase> homeItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.registerEventBus(this);
        ServiceConfigImpl.getInstance().loadCommodityAttrConfig(getContext());
        GoodsDao.getRealm();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTabBarHidden(false);
        // Only the first call inflates, binds and loads. Later calls return the same view, while
        // the tab bar is shown and the upgrade check runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            initData();
        }
        Beta.checkUpgrade(false, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, using the same page name.
        MobclickAgent.onPageStart("首页");//统计页面
        //重新设置展示状态
        getViewDelegate().finishRefresh();
        getViewDelegate().hideLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewDelegate().finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        //重新设置展示状态
        getViewDelegate().hideLoading();
        getViewDelegate().finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        // Status events only refresh the user info. They don't reload any home section.
        if (event instanceof StatusChangedEvent || event instanceof StatusRefreshEvent) {
            refreshOnEvent();
        }
        if (event instanceof EmptyModel) {
            // EmptyModel redraws the sections with the data they already hold, without a new
            // request.
            adapter.notifyDataSetChanged();
        }
    }

    public void initViews() {
        // The adapter is set up last. initStateView shows the loading view before initData makes
        // the first request.
        initRefreshHeader();
        initStateView();
        initSearchClick();
        initFabInClick();
        initScrollListener();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // Each section class maps to one binder. The binders given this call back into onAddToCart
        // and onFlyToCart.
        adapter.register(HomeTopBanner.class, new HomeTopBannerViewBinder());
        adapter.register(HomeFeatureBanner.class, new FeatureBannerViewBinder());
        adapter.register(HomeActivityBanner.class, new ActivityBannerViewBinder());
        adapter.register(HomeIcons.class, new HomeIconsViewBinder());
        adapter.register(HomeBrandGoods.class, new BrandGoodsViewBinder());
        adapter.register(HomeNotic.class, new HomeNoticeBinder());
        adapter.register(HomeRecommendGoods.class, new HomeRecommendBinder(this));
        adapter.register(HomeSelectedActivity.class, new HomeSelectedActivityBinder());
        adapter.register(HomePromotionGoods.class, new HomePromotionBinder(this));
        adapter.register(HomeLikeGoods.class, new HomeLikeGoodsBinder(this));
        recyclerView.setLayoutManager(new FastSmoothScrollLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        homeItems = new ArrayList<>();

        // Sections are added in display order, top banner first and liked goods last. The loaders
        // fill these same objects later, so after this the list only needs redrawing, not
        // replacing.
        topBanner = new HomeTopBanner();
        homeItems.add(topBanner);
        featureBanner = new HomeFeatureBanner();
        homeItems.add(featureBanner);
        activityBanner = new HomeActivityBanner();
        homeItems.add(activityBanner);
        icons = new HomeIcons();
        homeItems.add(icons);
        notice = new HomeNotic();
        homeItems.add(notice);
        HomeBrandGoods brandGoods = new HomeBrandGoods();
        homeItems.add(brandGoods);

        recommendGoods = new HomeRecommendGoods();
        homeItems.add(recommendGoods);
        selectedActivity = new HomeSelectedActivity();
        homeItems.add(selectedActivity);
        promotionGoods = new HomePromotionGoods();
        homeItems.add(promotionGoods);
        likeGoods = new HomeLikeGoods();
        homeItems.add(likeGoods);
        // Drawn once now, while the sections are still empty, and again by onDataLoaded.
        adapter.setItems(homeItems);
        adapter.notifyDataSetChanged();
    }

    public void initData() {
        transitionHelper = new CartAnimHelper();
        loadData(false);
    }

    /**
     * @description 初始化下拉刷新控件
     */
    private void initRefreshHeader() {
        refreshHeader = new HUIAjHeader(getActivity());
        refreshHeader.setFinishDuration(10);
        refreshHeader.setPrimaryColor(getResources().getColor(R.color.gray3));
        refreshHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);
        refreshHeader.setRefreshHeaderListener(new HUIAjHeader.RefreshHeaderListener() {
            @Override
            public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
            }
        });
        // Each pull waits 500 ms and then reloads with hasRefresh true, so the full-screen loading
        // view stays hidden and only the header spins. Load-more is turned off.
        getViewDelegate().setupRefreshLayout(rootView, new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                    }
                }, 500);
            }
        }).setEnableLoadmore(false).setRefreshHeader(refreshHeader).setHeaderHeight(80.0F);
    }

    private void initFabInClick() {
        fabInRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the share-gift screen through the view delegate.
                getViewDelegate().startActivity(ShareGiftActivity.class);

            }
        });
    }

    private void initSearchClick() {
        rlHomeearchMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 点击首页顶部搜索框，进入搜索界面
                MobclickAgent.onEvent(getActivity(), "home_page_search_btn");
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
        });
    }

    private void initScrollListener() {
        //给recycleview绑定布局管理器
        recyclerView.setLayoutManager(new FastSmoothScrollLinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The sum of every dy since the listener was added. The toolbar alpha is taken from
            // it.
            int scrollY = 0;
            // The scroll distance, in pixels, over which the toolbar fades from clear to opaque.
            int alphaThreshold = 340;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表在顶部时才允许下拉刷新
                getViewDelegate().setRefreshEnabled(getFirstChildTop() >= 0);
                // The back-to-top button and the toolbar alpha are updated on every scroll step,
                // after the refresh gate.
                updateFabVisibility(dy);
                updateToolbarAlpha(dy);
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.logJson("onScrollStateChanged", newState + "");
                // When scrolling stops, the invite image slides in. Any other state slides it out,
                // and fabInShown keeps each slide from running twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!fabInShown)
                        showFabIn();
                } else {
                    if (fabInShown)
                        hideFabIn();
                }
            }

            private void hideFabIn() {
                fabInShown = false;
                // The slide-out distance is the image's bottom margin plus its height. For
                // example, with a 16 px margin and a 60 px height it moves 76 px to the right,
                // with an accelerating curve.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fabInIv.getLayoutParams();
                int endMargin = lp.bottomMargin;

                fabInIv.animate()
                        .translationX(endMargin + fabInIv.getHeight())
                        .setInterpolator(new AccelerateInterpolator(2))
                        .start();
            }

            private void showFabIn() {
                fabInShown = true;
                // Comes back to its place after 200 ms with a decelerating curve, so it stays
                // hidden during short pauses between flings.
                fabInIv.animate()
                        .translationX(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setStartDelay(200)
                        .start();
            }

            private void updateFabVisibility(int dy) {
                // The button fades in once the estimated offset passes 600 dp in pixels, and fades
                // out below that. Both fades take 400 ms.
                if (getFirstVisibleOffset() > AppHelper.dp2px(600.0F)) {
                    ViewAnimator.fadeIn(fab, 400);
                } else {
                    ViewAnimator.fadeOut(fab, 400);
                }
            }

            private void updateToolbarAlpha(int dy) {
                // For example, scrolling down 170 px from the top gives alpha 170 / 340 = 0.5.
                // Passing 340 clamps to 1, and scrolling back to 0 or below gives 0.
                scrollY += dy;

                if (scrollY <= 0) {
                    mToolbar.setAlpha(0);
                } else if (scrollY <= alphaThreshold) {
                    float alpha = ((float) scrollY) / (alphaThreshold);
                    mToolbar.setAlpha(alpha);
                } else {
                    mToolbar.setAlpha(1);
                }
            }

            /**
             * 获取RecyclerView第一个子View的顶部位置
             */
            private int getFirstChildTop() {
                // An empty list counts as being at the top, so pull-to-refresh stays on.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    return 0;
                }
                //第一个可见的view
                View firstChild = recyclerView.getChildAt(0);
                return firstChild.getTop();
            }

            private int getFirstVisibleOffset() {
                // Estimates the offset by multiplying the position by the first visible item's
                // height. For example, position 2, height 500 and top -100 give 1000 + 100 + 145 =
                // 1245.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChild = layoutManager.findViewByPosition(pos);
                if (firstVisibleChild != null) {
                    int itemHeight = firstVisibleChild.getHeight();
                    return pos * itemHeight - firstVisibleChild.getTop() + 145;
                }
                return 145; // 找不到View时的默认值
            }
        });

        // 回到顶部
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // Starts clear, to match scrollY being 0.
        mToolbar.setAlpha(0);
    }

    private void initStateView() {
        // vContent hosts the loading, error and content states. Loading stays up until
        // onDataLoaded shows the content or handleError shows the error.
        getViewDelegate().bindStateView(vContent);
        getViewDelegate().showLoading();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry shows the loading view again and reloads every section.
                loadData(false);
            }
        });
    }

    private void loadAllData() {
        // Starts nine requests. The notice and the header text are not among the flags that
        // isAllLoaded checks, so content never waits on them.
        loadTopBanner();
        loadImageAndIcon();
        loadIcons();
        loadNotice();
        loadRecommend();
        loadSelectedActivity();
        loadPromotion();
        loadLikeGoods();
        loadHeaderText();
    }

    private void onDataLoaded() {
        // Each tracked callback calls this method. Only the call that finds all seven flags set
        // goes on to the steps below.
        if (isAllLoaded()) {
            // This asks for the popup, but loadAdPopup makes its request only while the
            // AppSettings ad flag is unset.
            loadAdPopup();
            LogUtil.logVerbose("数据加载完成");
            adapter.notifyDataSetChanged();

            // The invite button shows only when all three hold. For example, a signed-in user who
            // is not at member level 3 never sees it, even when there is an invitation image.
            fabInRl.setVisibility((hasAdInvitation && UserSession.isLogin() && UserSession.isMemberLevel3()) ? View.VISIBLE : View.GONE);

            // Scrolls back to the first section so a refresh ends at the top.
            recyclerView.smoothScrollToPosition(0);
            getViewDelegate().finishRefresh();
            getViewDelegate().showContent();
        }
    }

    private void handleError(String code) {
        // Only code "-1" shows the error view. Any other code leaves the loading or refresh state
        // as it is and the section's flag unset, so the content waits.
        if ("-1".equals(code)) {
            getViewDelegate().finishRefresh();
            getViewDelegate().showError();
        }
    }

    /**
     * 加载首页
     *
     * @param hasRefresh 是否是下拉刷新更新数据
     */
    private void loadData(boolean hasRefresh) {
        // A pull-to-refresh keeps the list on screen, while the first load and a retry cover it
        // with the loading view.
        if (!hasRefresh) {
            getViewDelegate().showLoading();
        }

        loadAllData();
        // The weather, the coupons and the analytics identify step run only for a signed-in user.
        if (UserSession.isLogin()) {
            ServiceConfigImpl.getInstance().loadTomorrowWeather(getActivity(), null);
            loadCoupons();

            JSONObject attributes = new JSONObject();
            try {
                // If a put throws, the keys put so far are kept and identify still runs with them.
                attributes.put("手机号", UserSession.getMobilePhone());
                attributes.put("小区", UserSession.getResidential());
                attributes.put("城市", UserSession.getCity());
                attributes.put("用户角色", UserSession.getIsMember());
            } catch (JSONException e) {
            }
            ZhugeSDK.getInstance().identify(getContext(), UserSession.getUserId(), attributes);
        }
    }

    private void refreshOnEvent() {
        // Only refreshes the user info. The response is passed to a null callback here.
        UserRepository.getInstance().refreshUserInfo(getContext(), null);
    }

    private void loadAdPopup() {
        // The flag is set before the request, so a later call skips the popup whether this request
        // returned an ad or not.
        if (!AppSettings.isAdFlag()) {
            AppSettings.setAdFlag(true);
            HomeDataRepository.getInstance().getHomeAd(getContext(), new ResponseCallbackWithData<Ad>() {
                @Override
                public void onSuccess(String code, String message, Ad data) {
                    final Ad ad = data;
                    // pickAd chooses from the list using the server's now value. No ad or an empty
                    // image means no popup.
                    final Ad.AdBean adBean = HomeDataRepository.getInstance().pickAd(data.getList(), data.getNow());
                    if (adBean == null || adBean.getImage() == null || "".equals(adBean.getImage())) return;
                    String imageUrl;
                    // Drops any query string before loading. For example, "a.jpg?w=1" becomes
                    // "a.jpg".
                    if (adBean.getImage().contains("?")) {
                        imageUrl = adBean.getImage().substring(0, adBean.getImage().indexOf("?"));
                    } else {
                        imageUrl = adBean.getImage();
                    }
                    ImageLoader2
                            .with(context)
                            .load(imageUrl)
                            .setCallback(new ImageRequest.LoadListener() {
                                @Override
                                public void onLoadStarted() {

                                }

                                @Override
                                public void onLoadSuccess(Bitmap resource) {
                                    // A picture that arrives after the user left the home tab has no tab to show on.
                                    if (isVisible()) {
                                        showAdDialog(resource, adBean, ad);
                                    }
                                }
                            });
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    /**
     * Shown through the child fragment manager, so the dialog belongs to this fragment. A click
     * is counted with the ad's id. The show is recorded, and the popup is counted for the same id
     * as soon as the dialog appears, not when it closes.
     */
    private void showAdDialog(Bitmap resource, final Ad.AdBean ad, Ad data) {
        ActivityDialog activityDialog = ActivityDialog.newInstance(ad, resource);
        activityDialog.setClickListener(new ActivityDialog.AdClickListener() {
            @Override
            public void onAdClick() {
                HomeDataRepository.getInstance().countAdClick(getContext(), ad.getId() + "");
            }
        });
        FragmentManager fm = getChildFragmentManager();
        if (!(activityDialog instanceof DialogFragment)) {
            activityDialog.show(fm, "showAd");
        } else {
            com.growingio.android.sdk.agent.VdsAgent.showDialogFragment((DialogFragment) activityDialog, fm, "showAd");
        }
        HomeDataRepository.getInstance().recordAdShow(data, ad);
        HomeDataRepository.getInstance().countAdPopup(getContext(), ad.getId() + "");
    }

    private void loadTopBanner() {
        // Cleared before the request so a refresh waits for the new banners.
        topBannerLoaded = false;
        HomeDataRepository.getInstance().getHomeTopBanner(getContext(), new ResponseCallbackWithData<HomeTopBanner>() {
            @Override
            public void onSuccess(String code, String message, HomeTopBanner data) {
                // Emptied so a refresh rebuilds the list instead of adding to the old one.
                bannerDrawables.clear();
                loadBannerImages(getContext(), data.getBannerList(), 0);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.logJson("home_data_getBanner", "onError");
                handleError(code);
            }
        });


    }

    /**
     * Runs once every banner has its background or placeholder, so bannerDrawables matches
     * bannerList in size and order.
     */
    private void setTopBanner(List<Banner> bannerList) {
        // The section gets the same bannerDrawables list, and later image loads change it in
        // place.
        topBanner.setBannerList(bannerList);
        topBanner.setBackgroundImageList(bannerDrawables);
        topBanner.setBanner("img");
        topBanner.setLoad(false);
        // Set only here, after every banner has a drawable.
        topBannerLoaded = true;
        LogUtil.logJson("home_data_getBanner", "onSuccess");
        onDataLoaded();
    }

    // 依次加载每个banner的背景图，全部完成后再设置顶部banner
    private void loadBannerImages(final Context context, final List<Banner> bannerList, final int index) {
        // Each step adds a placeholder when its load starts and goes on to the next, which keeps
        // bannerDrawables in list order; a loaded image later replaces its placeholder. An empty
        // list sets the banner at once.
        if (index == bannerList.size()) {
            // Example with two banners, the first with no image: index 0 adds a placeholder at
            // once; index 1 adds one in onLoadStarted and reaches index 2, so the banner is set;
            // onLoadSuccess then replaces slot 1.
            setTopBanner(bannerList);
            return;
        }
        String image = bannerList.get(index).getBackgroundImg();
        // A missing or empty background gets the placeholder right away and moves on without a
        // load.
        if (image == null || image.equals("")) {
            bannerDrawables.add(getResources().getDrawable(R.drawable.bg_home_banner));
            loadBannerImages(context, bannerList, index + 1);
        } else {
            ImageLoader2
                    .with(context)
                    .load(bannerList.get(index).getBackgroundImg())
                    .setCallback(new ImageRequest.LoadListener() {
                        @Override
                        public void onLoadStarted() {
                            bannerDrawables.add(getResources().getDrawable(R.drawable.bg_home_banner));
                            loadBannerImages(context, bannerList, index + 1);
                        }

                        @Override
                        public void onLoadSuccess(Bitmap resource) {
                            Drawable drawable = new BitmapDrawable(resource);
                            // onLoadStarted already placed a placeholder and went on; a memory-cache
                            // hit skips onLoadStarted, so only then does this step add and go on.
                            if (bannerDrawables.size() > index) {
                                // Redraws so the image that replaced the placeholder shows in the
                                // banner that is already set.
                                bannerDrawables.set(index, drawable);
                                adapter.notifyDataSetChanged();
                            } else {
                                bannerDrawables.add(drawable);
                                loadBannerImages(context, bannerList, index + 1);
                            }
                        }
                    });
        }
    }

    private void loadIcons() {
        // Cleared before the request. Success and failure both set it, so icons never hold up the
        // content.
        iconLoaded = false;
        HomeDataRepository.getInstance().listHomeIcons(getContext(), new ResponseCallbackWithData<List<Icon.IconBean>>() {
            @Override
            public void onSuccess(String code, String message, List<Icon.IconBean> data) {
                iconLoaded = true;
                // The section is filled only on success. A failure keeps whatever the section held
                // before.
                icons.setList(data);
                icons.setLoad(false);
                onDataLoaded();
            }

            @Override
            public void onFailure(String code, String message) {
                iconLoaded = true;
                onDataLoaded();
            }
        });
    }


    private void loadImageAndIcon() {
        iconAndImageLoaded = false;
        // One config response fills the feature banner, the activity banner with its link, the
        // recommend banner and the invite image.
        HomeDataRepository.getInstance().getAppConfig(getContext(), new ResponseCallbackWithData<HomeImageAndIcon.AppConfigBean>() {
            @Override
            public void onSuccess(String code, String message, HomeImageAndIcon.AppConfigBean data) {
                iconAndImageLoaded = true;
                LogUtil.logJson("home_data_getImageAndIcon", "onSuccess");
                featureBanner.setBanner(data.getBannerFeature());
                featureBanner.setLoad(false);
                activityBanner.setBanner(data.getSpecialTopic().getBanner());
                activityBanner.setUrl(data.getSpecialTopic().getUrl());
                activityBanner.setLoad(false);
                recommendGoods.setRecommendBanner(data.getBannerRecommend());
                recommendGoods.setLoad(false);
                // A non-empty invitation loads into the invite image with a placeholder and an
                // error image. No invitation clears hasAdInvitation, which hides the button in
                // onDataLoaded.
                if (data.getAdInvitation() != null && !"".equals(data.getAdInvitation())) {
                    hasAdInvitation = true;
                    ImageLoader2
                            .with(getContext())
                            .placeholder(R.drawable.goods_small_error)
                            .error(R.drawable.goods_small_error)
                            .load(StringUtils.encodeChinese(data.getAdInvitation()))
                            .into(fabInIv);

                } else {
                    hasAdInvitation = false;
                }
                onDataLoaded();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure still marks this section done, with its sections left as they were.
                iconAndImageLoaded = true;
                LogUtil.logJson("home_data_getImageAndIcon", "onError");
                onDataLoaded();
            }
        });
    }

    private void loadNotice() {
        // No flag and no error handling here. A failure leaves the notice as it was.
        HomeDataRepository.getInstance().getHomeNotice(getContext(), new ResponseCallbackWithData<HomeNotic>() {

            @Override
            public void onSuccess(String code, String message, HomeNotic data) {
                notice.setBroadcastList(data.getBroadcastList());
                notice.setLoad(false);

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    private void loadRecommend() {
        mustBuyLoaded = false;
        HomeDataRepository.getInstance().getRecommendGoods(getContext(), new ResponseCallbackWithData<HomeRecommendGoods>() {
            @Override
            public void onSuccess(String code, String message, HomeRecommendGoods data) {
                // Only a non-null result sets the flag and fills the section. A failure goes to
                // handleError.
                if (data != null) {
                    mustBuyLoaded = true;
                    recommendGoods.setRecommendList(data.getRecommendList());
                    recommendGoods.setLoad(false);
                    onDataLoaded();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                handleError(code);
            }
        });

    }

    private void loadSelectedActivity() {
        selectedActivityLoaded = false;
        HomeDataRepository.getInstance().listHomeActivities(getContext(), new ResponseCallbackWithData<List<SelectedActivity.HomeSelectedActivityBean>>() {
            @Override
            public void onSuccess(String code, String message, List<SelectedActivity.HomeSelectedActivityBean> data) {
                // A non-null list fills the section. A failure empties it and still marks it
                // loaded, so the content is not held up.
                if (data != null) {
                    selectedActivityLoaded = true;
                    selectedActivity.setSelectedActivityBeans(data);
                    selectedActivity.setLoad(false);
                    onDataLoaded();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                selectedActivityLoaded = true;
                selectedActivity.setSelectedActivityBeans(null);
                selectedActivity.setLoad(false);
                onDataLoaded();
            }
        });
    }

    private void loadPromotion() {
        promotionLoaded = false;
        HomeDataRepository.getInstance().listPromotionAreas(getContext(), new ResponseCallbackWithData<List<PromotionEntity.PromotionAreaListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<PromotionEntity.PromotionAreaListBean> data) {
                // The first callback fills the promotions and sets the flag.
                promotionGoods.setPromotionList(data);
                promotionGoods.setLoad(false);
                promotionLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onFailure(String code, String message) {
                handleError(code);
            }
        }, new ResponseCallbackWithData<List<PromotionEntity.PromotionAreaListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<PromotionEntity.PromotionAreaListBean> data) {

            }

            @Override
            public void onFailure(String code, String message) {
                handleError(code);
            }
        });
    }

    private void loadLikeGoods() {
        likeLoaded = false;
        // Passes "1" to the request. Success fills the section and sets the flag, and failure goes
        // to handleError.
        HomeDataRepository.getInstance().getHomeLikeGoods(getContext(), "1", new ResponseCallbackWithData<HomeLikeGoods>() {
            @Override
            public void onSuccess(String code, String message, HomeLikeGoods data) {
                likeGoods.setLikeList(data.getLikeList());
                likeGoods.setLoad(false);
                likeLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onFailure(String code, String message) {
                handleError(code);
            }
        });

    }

    private void loadHeaderText() {
        // With no area code the header tip is cleared without a request. A failed request also
        // clears it.
        if (!UserSession.getAreaCode().equals("")) {
            ServiceConfigImpl.getInstance().loadTomorrowWeather(getContext(), new ResponseCallbackWithData<String>() {
                @Override
                public void onSuccess(String code, String message, String data) {
                    // The returned text becomes the tip that the pull-to-refresh header shows.
                    refreshHeader.setTipText(data);
                }

                @Override
                public void onFailure(String code, String message) {
                    refreshHeader.setTipText("");
                }
            });
        } else {
            refreshHeader.setTipText("");
        }
    }

    private void loadCoupons() {
        CouponRepository.getInstance().listNewUserCoupons(getContext(), new ResponseCallbackWithData<List<Coupon.CouponListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<Coupon.CouponListBean> data) {
                // The returned coupons with getIsValidate() == 0 show in a type-1 dialog: the first
                // three when there are more, none when there are none.
                if (data != null && data.size() != 0) {
                    List<Coupon.CouponListBean> unClaims = new ArrayList<>();
                    for (Coupon.CouponListBean couponListBean : data) {
                        if (couponListBean.getIsValidate() == 0) {
                            unClaims.add(couponListBean);
                        }
                    }
                    if (unClaims.size() > 3) {
                        showCouponDialog(unClaims.subList(0, 3), 1);
                    } else if (unClaims.size() != 0) {
                        showCouponDialog(unClaims, 1);
                    }
                } else {
                    // An empty or null list, like a failure, falls back to the general coupon
                    // list. This happens at most once while the AppSettings flag stays set, and
                    // the flag is set right after that request starts.
                    if (!AppSettings.isSystemCouponHasGet()) {
                        loadCouponsForDialog();
                        AppSettings.setSystemCouponHasGet(true);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (!AppSettings.isSystemCouponHasGet()) {
                    loadCouponsForDialog();
                    AppSettings.setSystemCouponHasGet(true);
                }
            }
        });
    }

    private void loadCouponsForDialog() {
        CouponRepository.getInstance().listCoupons(getContext(), new ResponseCallbackWithData<List<Coupon.CouponListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<Coupon.CouponListBean> data) {
                // Shows up to three general coupons in a type-0 dialog. For example, five returned
                // coupons show the first three.
                if (data.size() != 0) {
                    if (data.size() > 3) {
                        showCouponDialog(data.subList(0, 3), 0);
                    } else {
                        showCouponDialog(data, 0);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    private void showCouponDialog(List<Coupon.CouponListBean> couponListBeans, int type) {
        // The type passed in picks the dialog kind: 1 for new-user coupons and 0 for the general
        // list.
        SystemCouponsDialog systemCouponsDialog = SystemCouponsDialog.newInstance(getContext(), type, couponListBeans);
        systemCouponsDialog.setDismissListener(new SystemCouponsDialog.DismissListener() {
            @Override
            public void onDismissed() {
                // The coupon dialog counts as closed on dismiss. A push-permission dialog follows
                // only when push is off and a request for it is pending.
                AppSettings.setSystemCouponDialog(false);
                if (!AppSettings.isPushTurnedOn() && AppSettings.isPushTurnedOnRequest()) {
                    showPushDialog();
                }
            }
        });
        systemCouponsDialog.setCloseListener(new SystemCouponsDialog.CloseListener() {
            @Override
            public void onClose() {

            }
        });
        // Shown through the activity's fragment manager, unlike the ad dialog, which uses the
        // child manager.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (!(systemCouponsDialog instanceof DialogFragment)) {
            systemCouponsDialog.show(fm, "");
        } else {
            com.growingio.android.sdk.agent.VdsAgent.showDialogFragment((DialogFragment) systemCouponsDialog, fm, "");
        }
        // Sends the claim request and marks the coupon dialog as showing right after display.
        // onDismissed clears that mark again.
        loadAppSettings();
        AppSettings.setSystemCouponDialog(true);

    }

    private void showPushDialog() {
        PushRequestDialog pushRequestDialog = new PushRequestDialog();
        pushRequestDialog.setConfirmListener(new PushRequestDialog.PermissionConfirmListener() {
            @Override
            public void onConfirmed() {
                LogUtil.logVerbose("showPushDialog click");
                // The setting is stored before the push service is turned on for this context.
                AppSettings.setPushTurnedOn(true);
                PushManager.getInstance().turnOnPush(getContext());
            }
        });
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (!(pushRequestDialog instanceof DialogFragment)) {
            pushRequestDialog.show(fm, "showPushDialog");
        } else {
            com.growingio.android.sdk.agent.VdsAgent.showDialogFragment((DialogFragment) pushRequestDialog, fm, "showPushDialog");
        }
    }

    private void loadAppSettings() {
        // Only the request matters here, so both results are ignored.
        CouponRepository.getInstance().markCouponsRead(getContext(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    private void addToCart(int id) {
        // A success here gives no feedback, and a failure shows the server's message as a toast.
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

    private void addToCartWithCallback(int id, final ConfirmCallback callback) {
        ShopcartRepository.getInstance().addToCartFromList(getContext(), id, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                // The caller's callback learns the result. On failure it gets onCancel after the
                // toast.
                callback.onConfirm();
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().showToast(message);
                callback.onCancel();
            }
        });
    }


    private boolean isAllLoaded() {
        LogUtil.logJson("home_data_load", "-------------------------------------------");
        LogUtil.logJson("home_data_load", "isTopBannerLoaded--->" + topBannerLoaded);
        LogUtil.logJson("home_data_load", "isIconAndImageLoaded--->" + iconAndImageLoaded);
        LogUtil.logJson("home_data_load", "isIconLoaded--->" + iconLoaded);
        LogUtil.logJson("home_data_load", "isMustBuyLoaded--->" + mustBuyLoaded);
        LogUtil.logJson("home_data_load", "isPromotionLoaded--->" + promotionLoaded);
        LogUtil.logJson("home_data_load", "isRecommentLoaded--->" + likeLoaded);
        LogUtil.logJson("home_data_load", "isSelectedActivityLoaded--->" + selectedActivityLoaded);
        LogUtil.logJson("home_data_load", "-------------------------------------------");
        // The non-short-circuit & evaluates every flag, and the result is true only when all seven
        // are set. The notice is not part of it.
        return topBannerLoaded & iconAndImageLoaded & iconLoaded & mustBuyLoaded & promotionLoaded & likeLoaded & selectedActivityLoaded;
    }


    @Override
    public void onAddToCart(int id) {
        addToCart(id);
    }

    @Override
    public void onAddToCart(int id, ConfirmCallback callback) {
        addToCartWithCallback(id, callback);
    }

    @Override
    public void onFlyToCart(View startView, ImageView icon, int id) {
        // The cart tab icon in MainActivity is where the flying image lands.
        View endView = ((MainActivity) (HomeFragment.this.getActivity())).getCartTabIcon();
        transitionHelper.startAnimation(HomeFragment.this.getActivity(), startView, icon, endView, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationStart() {
                // The stored cart count goes up by one as the animation starts, before the badge
                // is redrawn.
                int origin = AppSettings.getCartCount();
                AppSettings.setCartCount(origin + 1);
            }


            // When the animation ends, the badge is refreshed from the count stored at the start.
            @Override
            public void onAnimationEnd() {
                ((MainActivity) (HomeFragment.this.getActivity())).updateShopCartBadge();
            }
        });
    }

    @Override
    public String getDirection() {
        return "right";
    }
}
