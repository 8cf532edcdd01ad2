/*
 * Shows one group-buy product: a banner sized from the first image's URL query, prices, sales, a
 * countdown, purchase notices, detail images and a quantity picker. Each resume, error retry and
 * pull-to-refresh calls loadGoodsDetail. Its success callback stores the result in detail, resets
 * quantity to the start limit and fills every view. The click handlers check detail for null, so
 * they do nothing until the first load succeeds. Submitting asks the server whether the chosen
 * quantity can be ordered, then opens the order confirmation screen or shows a dialog chosen by
 * the returned error code. Scrolling fades the title bar across the banner height computed during
 * loading.
 */
package com.pelbetra.huiaj.ui.goods;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.groupgoods.GroupGoodsDetailBean;
import com.pelbetra.huiaj.ui.adapter.BannerUrlHolder;
import com.pelbetra.huiaj.ui.adapter.GoodDetailDesAdapter;
import com.pelbetra.huiaj.ui.adapter.GroupPruchaseDetailAdapter;
import com.pelbetra.huiaj.ui.adapter.SwitchViewAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.community.CompleteAddressActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareWayDialog;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.shoppingcart.EnsureOrderActivity;
import com.pelbetra.huiaj.ui.view.TimerTextView;
import com.pelbetra.huiaj.ui.view.ObservableScrollView;
import com.pelbetra.huiaj.ui.view.PhotoLayoutManage;
import com.pelbetra.huiaj.ui.view.ScrollChangedListener;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ScreenUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

/**
 * 社区团购详情
 */
public class PresellGroupBuyActivity extends BaseActivity implements ScrollChangedListener {

    @BindView(R.id.convenientBanner_group_datail)
    ConvenientBanner convenientBannerGroupDatail;
    @BindView(R.id.tv_group_buy_price)
    TextView tvGroupBuyPrice;
    @BindView(R.id.tv_group_good_market_price)
    TextView tvGroupGoodMarketPrice;
    @BindView(R.id.ll_market_price)
    LinearLayout llMarketPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.count_down_view)
    TimerTextView countDownView;
    @BindView(R.id.tv_group_good_name)
    TextView tvGroupGoodName;
    @BindView(R.id.tv_group_good_describe)
    TextView tvGroupGoodDescribe;
    @BindView(R.id.ll_group_price)
    LinearLayout llGroupPrice;
    @BindView(R.id.tv_group_buy_notice)
    TextView tvGroupBuyNotice;
    @BindView(R.id.tv_deliver_time)
    TextView tvdeliverTime;
    @BindView(R.id.ll_group_buy_notice)
    LinearLayout llGroupBuyNotice;
    @BindView(R.id.tv_commodity_detail)
    TextView tvCommodityDetail;
    @BindView(R.id.rec_goods_details_des)
    EasyRecyclerView recGoodsDetailsDes;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.lv_group_particulars)
    EasyRecyclerView lvGroupParticulars;
    @BindView(R.id.observbalescrollview)
    ObservableScrollView observbalescrollview;
    @BindView(R.id.iv_group_detail_sub)
    ImageView ivGroupDetailSub;
    /**
     * Despite its prefix, this field is a TextView; it displays the current value of quantity.
     */
    @BindView(R.id.iv_group_detail_num)
    TextView ivGroupDetailNum;
    @BindView(R.id.iv_group_detail_add)
    ImageView ivGroupDetailAdd;
    @BindView(R.id.tv_group_detail_ensure)
    TextView tvGroupDetailEnsure;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.iv_group_to_top)
    ImageView ivGroupToTop;
    @BindView(R.id.iv_back_gray)
    ImageView ivBackGray;
    @BindView(R.id.iv_back_black)
    ImageView ivBackBlack;
    @BindView(R.id.iv_share_gray)
    ImageView ivShareGray;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.bulletin_view)
    BulletinView bulletinView;
    @BindView(R.id.fl_title)
    RelativeLayout flTitle;
    @BindView(R.id.ll_bulletin)
    RelativeLayout llBulletin;
    /**
     * This is the container handed to the view delegate's state view in initViews. The delegate
     * switches it between the loading, error and content states.
     */
    @BindView(R.id.re_presell)
    RelativeLayout llPresell;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    //团购id
    int groupGoodsId;
    /**
     * null until the first successful load, then replaced by every later successful load. Sharing,
     * the quantity buttons and submitting all read from it.
     */
    private GroupGoodsDetailBean.DetailBean detail;
    /**
     * The quantity buttons keep this between detail.getStartLimitNum() and
     * detail.getEndLimitNum(). Every successful load resets it to the start limit, so a refresh or
     * a return to this screen discards the user's earlier choice.
     */
    private int quantity;
    //轮播图高度

    private int bannerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the content view is set and passes null as the view to offset. The
        // status bar becomes translucent so the banner can draw beneath it.
        StatusBarUtil.setTranslucentForImageView(this, null);
        setContentView(R.layout.activity_presell_group_detail);
        // Binding must follow setContentView because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        // A missing extra yields 0, and the detail request is then sent with the id "0".
        groupGoodsId = getIntent().getIntExtra("GroupGoodsId",0);
        // No data is requested here; the first request happens in onResume, which always follows
        // onCreate.
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The state view must be bound to its container before showLoadingView or any later
        // showContent or showError call.
        getViewDelegate().bindStateView(llPresell);
        // The loading view stays up until a load succeeds and calls showContent(). Retry and
        // pull-to-refresh both reload the same detail.
        getViewDelegate().showLoadingView();
        // This activity implements ScrollChangedListener, so every scroll of the outer scroll view
        // reaches onScrollChanged.
        observbalescrollview.setScrollViewListener(this);
        // Retry from the error view and pull-to-refresh both call the same loader. A success from
        // either path refills every view and calls showContent.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadGoodsDetail();
            }
        });
        getViewDelegate().setupRefreshLayout(swipeRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoodsDetail();
            }
        });
        // Vertical scrolling is turned off in the list's layout manager, so the detail-image list
        // lays out at full height inside the outer scroll view. The outer scroll view alone then
        // handles scrolling.
        lvGroupParticulars.setLayoutManager(new PhotoLayoutManage(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // Because loading happens here rather than in onCreate, the detail is fetched again every
        // time the activity resumes. This includes returning from the address completion or order
        // confirmation screens.
        super.onResume();
        //加载团购详情信息
        loadGoodsDetail();
    }

    /**
     * 加载团购详情
     */
    private void loadGoodsDetail() {
        // The id is sent as a string. Both callbacks run back into this activity and touch its
        // views directly.
        GoodsCategoryRepository.getInstance().getGroupGoodsDetail(this, String.valueOf(groupGoodsId), new ResponseCallbackWithData<GroupGoodsDetailBean.DetailBean>() {
            @Override
            public void onSuccess(String code, String msg, GroupGoodsDetailBean.DetailBean detailBean) {
                // Only the success path finishes the pull-to-refresh animation. The failure path
                // switches to the error view instead.
                getViewDelegate().finishRefresh();
                detail = detailBean;
                //加载轮播
                if(detail.getSliderPic().size()>0){
                    // The first slider image decides the banner size for all pages. Its URL's w
                    // and h query parameters give the aspect ratio.
                    Uri uri = Uri.parse(detail.getSliderPic().get(0));
                    //设置图片高 宽
                    if(uri.getQueryParameter("w")!=null){
                        int width = Integer.valueOf(uri.getQueryParameter("w"));
                        int height = Integer.valueOf(uri.getQueryParameter("h"));
                        // Worked example: w=750 and h=500 give a ratio of 0.6667. On a screen 1080
                        // px wide, bannerHeight becomes (int)(0.6667*1080) = 720. onScrollChanged
                        // later uses this height as the end of the title fade.
                        float ratio = (float) height / (float) width;
                        bannerHeight = (int) (ratio * ScreenUtils.getScreenWidth(PresellGroupBuyActivity.this));
                    }else{
                        // When the first image's URL has no w parameter, the banner is square: its
                        // height equals the screen width.
                        bannerHeight = ScreenUtils.getScreenWidth(PresellGroupBuyActivity.this);
                    }
                    ViewGroup.LayoutParams layoutParams = convenientBannerGroupDatail.getLayoutParams();
                    // The banner is always as wide as the screen, so the computed height keeps the
                    // image's proportions.
                    layoutParams.width = ScreenUtils.getScreenWidth(PresellGroupBuyActivity.this);
                    layoutParams.height = bannerHeight;
                    convenientBannerGroupDatail.setLayoutParams(layoutParams);
                    // With two or more images, the banner pages through them with gray and red
                    // indicator dots centred below.
                    if(detail.getSliderPic().size()>1){
                        convenientBannerGroupDatail.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new BannerUrlHolder();
                            }
                        }, detail.getSliderPic()).setPageIndicator(new int[]{R.drawable.circle_gray, R.drawable.circle_red_dot}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }else{
                        convenientBannerGroupDatail.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new BannerUrlHolder();
                            }
                        }, detail.getSliderPic());
                        // With exactly one image, looping and manual swiping are both turned off,
                        // so the single page stays fixed.
                        convenientBannerGroupDatail.setCanLoop(false);
                        convenientBannerGroupDatail.setManualPageable(false);
                    }
                }else{
                    // With no slider images, the banner area is still reserved as a screen-wide
                    // square. bannerHeight is not assigned on this path.
                    ViewGroup.LayoutParams layoutParams = convenientBannerGroupDatail.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(PresellGroupBuyActivity.this);
                    layoutParams.height = ScreenUtils.getScreenWidth(PresellGroupBuyActivity.this);
                    convenientBannerGroupDatail.setLayoutParams(layoutParams);
                }

                //判断是否有更多拼团信息
                if (detail.getAllGroupInfoList() != null && detail.getAllGroupInfoList().size() > 0) {
                    // Each bulletin line joins the community name, the user name and a fixed
                    // success suffix with no separator. The row is hidden when the list is null or
                    // empty.
                    llBulletin.setVisibility(View.VISIBLE);
                    List<String> bulletins = new ArrayList<>();
                    for (GroupGoodsDetailBean.AllGroupInfoListBean bean : detail.getAllGroupInfoList()) {
                        String bulletin = bean.getCommunityName() + bean.getUserName() + "拼团成功";
                        bulletins.add(bulletin);
                    }
                    // A new adapter is built from the fresh list on every load, so the lines from
                    // an earlier load are not kept.
                    bulletinView.setAdapter(new SwitchViewAdapter(PresellGroupBuyActivity.this, bulletins));
                } else {
                    llBulletin.setVisibility(View.GONE);
                }

                //展示基本信息
                tvGroupBuyPrice.setText("¥" + StringUtils.formatPrice(detail.getGroupPrice()));
                // Both prices go through StringUtils.formatPrice and get a yuan sign in front. The
                // original price is then struck through on the next call.
                tvGroupGoodMarketPrice.setText("¥" + StringUtils.formatPrice(detail.getOriginalPrice()));
                //加中划线
                StringUtils.setStrikeThrough(tvGroupGoodMarketPrice);
                tvSaleNum.setText("已拼" + detail.getSalesVolume() + "件");
                //团购倒计时
                if(detail.getLeftTime()>0){
                    // The remaining time goes to the timer, and the stop listener dims and
                    // relabels the ensure button when the countdown reaches its end. Only the
                    // button's look and text change; it stays enabled, so tapping it still calls
                    // submitGroupOrder and the server decides.
                    countDownView.setTimes(detail.getLeftTime());
                    countDownView.setTimeStopListener(new TimerTextView.OnTimeStopListener() {
                        @Override
                        public void onTimeStop() {
                            tvGroupDetailEnsure.setAlpha(0.5f);
                            tvGroupDetailEnsure.setText("团购已结束");
                        }

                    });
                }else {
                    // With no time left, the timer is set to zero and the button shows the ended
                    // state right away, without waiting for the stop listener.
                    countDownView.setTimes(0);
                    tvGroupDetailEnsure.setAlpha(0.5f);
                    tvGroupDetailEnsure.setText("团购已结束");
                }
                // Loads repeat on every resume and refresh. This check stops a second start while
                // a run is already going.
                if (!countDownView.isRunning()) {
                    countDownView.startTimer();
                }
                tvGroupGoodName.setText(detail.getName());
                tvGroupGoodDescribe.setText(detail.getDescription());
                tvdeliverTime.setText(detail.getDistributionTime());
                tvGroupBuyNotice.setText(detail.getGroupPurchaseNotice());
                // Each load creates a new adapter, so addAll fills an empty list instead of
                // appending to the previous load's rows.
                GoodDetailDesAdapter goodDetailDesAdapter = new GoodDetailDesAdapter(PresellGroupBuyActivity.this);
                recGoodsDetailsDes.setAdapter(goodDetailDesAdapter);
                recGoodsDetailsDes.setLayoutManager(new LinearLayoutManager(PresellGroupBuyActivity.this));
                goodDetailDesAdapter.addAll(detail.getDetailsDes());
                //商品详情
                GroupPruchaseDetailAdapter groupPruchaseDetailAdapter = new GroupPruchaseDetailAdapter(PresellGroupBuyActivity.this);
                lvGroupParticulars.setAdapter(groupPruchaseDetailAdapter);
                // A null detail-picture list leaves the new adapter empty, which clears the images
                // from any earlier load.
                if(detail.getDetailPic()!=null){
                    groupPruchaseDetailAdapter.addAll(detail.getDetailPic());
                }

                // After a reset to the start limit, the minus button is always dimmed. The plus
                // button is dimmed only when the start limit already meets the end limit; for
                // example, start 1 and end 1 dim both buttons.
                quantity = detail.getStartLimitNum();
                ivGroupDetailNum.setText(quantity + "");
                ivGroupDetailSub.setAlpha(0.5f);
                ivGroupDetailAdd.setAlpha(quantity >= detail.getEndLimitNum() ? 0.5f : 1.0f);
                // Every successful load returns the page to the top, including a load triggered by
                // resuming mid-scroll.
                observbalescrollview.scrollTo(0, 0);
                // Content is revealed only after every view above has been filled, so the user
                // never sees a half-populated page.
                getViewDelegate().showContent();
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the views keep whatever an earlier successful load put there. The
                // error view's retry calls loadGoodsDetail again.
                LogUtil.logError(msg);
                getViewDelegate().showError();
            }
        });
    }


    /**
     * These ids match the seven views the binder wires to this method. Adding an id here also
     * requires a case below.
     */
    @OnClick({R.id.iv_back_gray, R.id.iv_back_black, R.id.iv_share_gray,R.id.iv_group_detail_sub,
            R.id.iv_group_detail_add, R.id.iv_group_to_top,  R.id.tv_group_detail_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_gray://返回按钮
                // There are two back buttons because onScrollChanged shows one or the other. Both
                // stop the countdown before finishing, so it does not keep running into onDestroy.
                countDownView.stopTimer();
                finish();
                break;
            case R.id.iv_back_black://返回按钮
                countDownView.stopTimer();
                finish();
                break;
            case R.id.iv_share_gray://分享按钮
                // Sharing does nothing until a detail has loaded, because every share argument
                // comes from detail.
                if (detail != null) {
                    // The first argument appends the groupBuyingId query to a path that includes
                    // the query start. The plain path is passed separately along with the image,
                    // name, prices and description.
                    GroupShareWayDialog dialog = GroupShareWayDialog.newInstance(PresellGroupBuyActivity.this, GroupShareWayDialog.collageDetailPathWithQuery+"groupBuyingId="+detail.getGroupBuyingId(), String.valueOf(detail.getGroupBuyingId()),
                            GroupShareWayDialog.collageDetailPath, detail.getSmallPic(), detail.getName(),
                            (detail.getGroupPrice()),detail.getDescription() ,detail.getOriginalPrice());
                    dialog.setCancelable(false);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // A DialogFragment is shown through VdsAgent.showDialogFragment so that the
                    // VdsAgent library records it. Any other dialog type uses its own show.
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(supportFragmentManager, "");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "");
                    }
                }
                break;
            case R.id.iv_group_detail_sub://件数减
                if(detail!=null){
                    // Example with start 2, end 5 and quantity 3: a tap lowers quantity to 2. The
                    // minus button dims because 2 is not above 2, and the plus button is full
                    // because 2 is below 5. Another tap at 2 only shows the minimum-quantity
                    // toast.
                    if (quantity > detail.getStartLimitNum()) {
                        quantity--;
                    } else {
                        getViewDelegate().showToast("该商品" + detail.getStartLimitNum() + "件起购");
                    }
                    if (quantity > detail.getStartLimitNum()) {
                        ivGroupDetailSub.setAlpha(1.0f);
                    } else {
                        ivGroupDetailSub.setAlpha(0.5f);
                    }
                    // The plus button's alpha is recalculated here because stepping down from the
                    // end limit makes it active again.
                    if (quantity >= detail.getEndLimitNum()) {
                        ivGroupDetailAdd.setAlpha(0.5f);
                    } else {
                        ivGroupDetailAdd.setAlpha(1.0f);
                    }
                    ivGroupDetailNum.setText(quantity + "");
                }
                break;
            case R.id.iv_group_detail_add://件数加
                if(detail!=null){
                    // Example with end 5: at quantity 4 a tap raises it to 5 and dims the plus
                    // button. At 5 a tap shows the maximum-quantity toast and leaves quantity
                    // unchanged.
                    if (quantity >= detail.getEndLimitNum()) {
                        getViewDelegate().showToast("该商品最多只能购买" + detail.getEndLimitNum() + "件");
                    } else {
                        quantity++;
                    }
                    // Both buttons' alphas are recomputed after every tap, so the minus button
                    // lights up as soon as quantity rises above the start limit.
                    if (quantity > detail.getStartLimitNum()) {
                        ivGroupDetailSub.setAlpha(1.0f);
                    } else {
                        ivGroupDetailSub.setAlpha(0.5f);
                    }
                    if (quantity >= detail.getEndLimitNum()) {
                        ivGroupDetailAdd.setAlpha(0.5f);
                    } else {
                        ivGroupDetailAdd.setAlpha(1.0f);
                    }
                    ivGroupDetailNum.setText(quantity + "");
                }
                break;
            case R.id.iv_group_to_top://回到顶部
                // fullScroll(FOCUS_UP) jumps the outer scroll view to the top. The resulting
                // scroll events then hide this button again through onScrollChanged.
                observbalescrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.tv_group_detail_ensure://确定
                if(detail!=null){
                    // The order check receives the current quantity. Because of the detail guard,
                    // submitGroupOrder can read detail without a null check.
                    submitGroupOrder(detail.getGroupBuyingId(), quantity);
                }
                break;

        }
    }



    /**
     * y is the outer scroll view's vertical offset in pixels. The back-to-top button appears once
     * y reaches 300 dp.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        /*
         * 悬浮按钮
         * */
        if (y >= AppHelper.dp2px(300.0f)) {
            ivGroupToTop.setVisibility(View.VISIBLE);
        } else {
            ivGroupToTop.setVisibility(View.GONE);
        }

        /*
         * 滑动浮渐变动效状
         * */
        if (y <= 20) {
            // Within the first 20 px the title bar is fully transparent over the banner. The gray
            // back and share icons are fully opaque, and the black back icon and divider are
            // hidden.
            flTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ivShareGray.setImageResource(R.drawable.nav_share_c);
            ivShareGray.setAlpha(1.0f);
            ivBackGray.setAlpha(1.0f);
            viewTitleLine.setVisibility(View.GONE);
            ivBackBlack.setVisibility(View.GONE);
            ivBackGray.setVisibility(View.VISIBLE);
        } else if (y > 0 && y <= bannerHeight - flTitle.getHeight()) {
            // Worked example: bannerHeight 720 and title height 120 give a range of 600. At y=300,
            // scale is 0.5 and alpha is 127.5. The background alpha becomes 255-(int)127.5 = 128,
            // and the gray icons fade to 0.5.
            float scale = (float) y / (bannerHeight - flTitle.getHeight());
            float alpha = 255 - (255 * scale);
            viewTitleLine.setVisibility(View.VISIBLE);
            //设置标题背景颜色
            flTitle.setBackgroundColor(Color.argb(255 - (int) alpha, 255, 255, 255));
            viewTitleLine.setBackgroundColor(Color.argb(255 - (int) alpha, 229, 229, 229));
            ivShareGray.setImageResource(R.drawable.nav_share_c);
            ivShareGray.setAlpha(alpha / 255);
            ivBackGray.setVisibility(View.VISIBLE);
            ivBackGray.setAlpha(alpha / 255);
            ivBackBlack.setVisibility(View.GONE);
        } else {
            // Past the banner the title bar is solid white with its divider. The black back icon
            // and the black share drawable replace the gray ones.
            flTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            viewTitleLine.setBackgroundColor(Color.argb(255, 229, 229, 229));
            ivShareGray.setImageResource(R.drawable.nav_share_black);
            ivShareGray.setAlpha(1.0f);
            ivBackBlack.setVisibility(View.VISIBLE);
            ivBackGray.setVisibility(View.GONE);
        }
    }

    /**
     * 点击提交团购订单
     */
    public void submitGroupOrder(final int groupBuyingId, final int quantity) {
        // Without a network connection the method only shows a toast and returns, before any other
        // check.
        if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
            return;
        }
        // quantity starts at the start limit after a load and never drops below it, so this branch
        // fails only if that limit is 0 or less.
        if (quantity > 0) {
            // When checkLogin returns false, this method does nothing further.
            if (AppHelper.checkLogin(this)) {
                // The id sent is read from detail, not from the groupBuyingId parameter. Callers
                // must only invoke this method after detail has loaded, as onViewClicked ensures.
                GoodsCategoryRepository.getInstance().checkGroupBuyOrder(PresellGroupBuyActivity.this, detail.getGroupBuyingId(), quantity, -1, new ResponseCallbackWithData<ResultBean>() {
                    @Override
                    public void onSuccess(String code, String msg, ResultBean bean) {
                        // The server's error code is compared as a string. "0" continues to the
                        // order screen, and every other value shows a dialog, including values not
                        // listed below.
                        switch (bean.getError()) {
                            case "0":
                                //能提交订单去下单
                                goToEnsureOrder(groupBuyingId, quantity);
                                break;
                            // Codes "100" and "101" both offer to open CompleteAddressActivity.
                            // "100" shows a fixed message, while "101" shows the server's message.
                            case "100":
                                NormalDialog normalDialog1 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage("请完善你的收获信息")
                                        .setRightButton("完善地址", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                                Intent intent=new Intent(PresellGroupBuyActivity.this, CompleteAddressActivity.class);
                                                startActivity(intent);
                                            }
                                        }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                // Each dialog below uses the same pattern: an object that is a
                                // Dialog is shown through VdsAgent.showDialog, and anything else
                                // uses plain show.
                                if (!(normalDialog1 instanceof Dialog)) {
                                    normalDialog1.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog1);
                                }
                                break;
                            case "101":
                                NormalDialog normalDialog3 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setRightButton("立即完善", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                                Intent intent=new Intent(PresellGroupBuyActivity.this, CompleteAddressActivity.class);
                                                startActivity(intent);
                                            }
                                        }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                if (!(normalDialog3 instanceof Dialog)) {
                                    normalDialog3.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog3);
                                }
                                break;
                            // Code "102" shows the server's message with a single dismiss button.
                            case "102":
                                NormalDialog normalDialog2 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                if (!(normalDialog2 instanceof Dialog)) {
                                    normalDialog2.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog2);
                                }
                                break;
                            // Code "103" offers cancel or customer service. For customer service,
                            // the dialog is dismissed before the service screen opens.
                            case "103":
                                NormalDialog normalDialog4 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).setRightButton("联系客服", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                                CustomerServiceLauncher.openCustomerService(PresellGroupBuyActivity.this);
                                            }
                                        }).create();
                                if (!(normalDialog4 instanceof Dialog)) {
                                    normalDialog4.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog4);
                                }
                                break;
                            // Codes "104" and "105" behave the same as "103", except that customer
                            // service is opened before the dialog is dismissed.
                            case "104":
                                NormalDialog normalDialog5 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setRightButton("联系客服", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                CustomerServiceLauncher.openCustomerService(PresellGroupBuyActivity.this);
                                                dialog.dismiss();
                                            }
                                        }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                if (!(normalDialog5 instanceof Dialog)) {
                                    normalDialog5.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog5);
                                }
                                break;
                            case "105":
                                NormalDialog normalDialog6 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setRightButton("联系客服", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                CustomerServiceLauncher.openCustomerService(PresellGroupBuyActivity.this);
                                                dialog.dismiss();
                                            }
                                        }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                if (!(normalDialog6 instanceof Dialog)) {
                                    normalDialog6.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog6);
                                }
                                break;
                            // Code "106" marks the group buy as ended once the user confirms: the
                            // timer is set to zero, the button is relabelled, and it is disabled.
                            case "106":
                                NormalDialog normalDialog7 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                                tvGroupDetailEnsure.setAlpha(0.5f);
                                                countDownView.setTimes(0);
                                                tvGroupDetailEnsure.setAlpha(0.5f);
                                                tvGroupDetailEnsure.setText("团购已结束");
                                                // Nothing in this class enables the button again, so
                                                // it stays disabled for the rest of this activity's
                                                // life, even across reloads.
                                                tvGroupDetailEnsure.setEnabled(false);
                                            }
                                        }).create();
                                if (!(normalDialog7 instanceof Dialog)) {
                                    normalDialog7.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog7);
                                }
                                break;
                            // Codes "107" through "109" show the server's message with a single
                            // dismiss button and change no state.
                            case "107":
                                NormalDialog normalDialog8 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();

                                            }
                                        }).create();
                                if (!(normalDialog8 instanceof Dialog)) {
                                    normalDialog8.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog8);
                                }
                                break;
                            case "108":
                                NormalDialog normalDialog9 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();

                                            }
                                        }).create();
                                if (!(normalDialog9 instanceof Dialog)) {
                                    normalDialog9.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog9);
                                }
                                break;
                            case "109":
                                NormalDialog normalDialog10 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                if (!(normalDialog10 instanceof Dialog)) {
                                    normalDialog10.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog10);
                                }
                                break;
                            // Code "110" dims and disables the ensure button but leaves its label
                            // and the timer unchanged.
                            case "110":
                                NormalDialog normalDialog11 = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                                tvGroupDetailEnsure.setAlpha(0.5f);
                                                tvGroupDetailEnsure.setEnabled(false);
                                            }
                                        }).create();
                                if (!(normalDialog11 instanceof Dialog)) {
                                    normalDialog11.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog11);
                                }
                                break;
                            // Any unlisted code is handled here: the server's message with a
                            // single dismiss button.
                            default:
                                NormalDialog normalDialog = new NormalDialog.Builder(PresellGroupBuyActivity.this)
                                        .setMessage(bean.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                dialog.dismiss();
                                            }
                                        }).create();
                                if (!(normalDialog instanceof Dialog)) {
                                    normalDialog.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) normalDialog);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A request failure shows the returned message as a toast. The page and
                        // quantity are left as they were.
                        getViewDelegate().showToast(msg);
                    }
                });

            }
        } else { //还未添加商品
            // No order check is sent in this case.
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "还未添加商品");
        }
    }

    /**
     * Opens the order confirmation screen. The extras passed are the count, a group-order flag of
     * 1, a headId of -1, and the group buying id taken from detail.
     */
    private void goToEnsureOrder(int groupBuyingId, int quantity) {
        // startActivity returns without waiting for the new screen, so the loading indicator is
        // shown and hidden almost at once.
        getViewDelegate().showLoading();
        Intent intent = new Intent(this, EnsureOrderActivity.class);
        intent.putExtra("count", quantity);
        intent.putExtra("isGroupOrder", 1);
        intent.putExtra("headId", -1);
        intent.putExtra("groupId", this.detail.getGroupBuyingId());
        startActivity(intent);
        getViewDelegate().hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped here as well as on the back buttons. The countdown therefore ends
        // however the activity finishes.
        countDownView.stopTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that a share flow started from the share dialog
        // receives its activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
