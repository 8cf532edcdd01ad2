/*
 * Product-detail screen for a group-buy item: fetches the item by the id passed in the launching
 * Intent, fills the banner, prices, open-group list and detail lists, and lets the user pick a
 * quantity before joining or starting a group. onResume calls loadGoodsDetail, so the data is
 * fetched after onCreate and fetched again whenever the screen returns. Every reload resets
 * buyCount to the item's minimum. Joining or starting a group goes through startGroupBuy, which
 * asks the server to validate the order and either shows a dialog for the returned error code or
 * opens the order-confirmation screen. Scrolling fades the title bar in over the banner area.
 */
package com.pelbetra.huiaj.ui.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelbetra.huiaj.entity.groupgoods.GroupHeadVosBean;
import com.pelbetra.huiaj.ui.adapter.BannerUrlHolder;
import com.pelbetra.huiaj.ui.adapter.GoodDetailDesAdapter;
import com.pelbetra.huiaj.ui.adapter.GroupPruchaseDetailAdapter;
import com.pelbetra.huiaj.ui.adapter.QuickSpellGroupAdapter;
import com.pelbetra.huiaj.ui.adapter.SwitchViewAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.community.CompleteAddressActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareWayDialog;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.QuickSpellGroupDialog;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.shoppingcart.EnsureOrderActivity;
import com.pelbetra.huiaj.ui.view.ObservableScrollView;
import com.pelbetra.huiaj.ui.view.PhotoLayoutManage;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.ui.view.ScrollChangedListener;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ScreenUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

/**
 * Implements ScrollChangedListener so that initViews can register the activity itself as the
 * scroll view's listener.
 */
public class NumberGroupBuyActivity extends BaseActivity implements ScrollChangedListener {
    @BindView(R.id.convenientBanner_group_datail)
    ConvenientBanner convenientBannerGroupDatail;
    @BindView(R.id.tv_group_buy_price)
    TextView tvGroupBuyPrice;
    @BindView(R.id.tv_group_good_market_price)
    TextView tvGroupGoodMarketPrice;
    @BindView(R.id.ll_market_price)
    LinearLayout llMarketPrice;
    @BindView(R.id.count_down_view)
    TextView countDownView;
    @BindView(R.id.tv_group_good_name)
    TextView tvGroupGoodName;
    @BindView(R.id.tv_group_good_describe)
    TextView tvGroupGoodDescribe;
    @BindView(R.id.ll_group_price)
    LinearLayout llGroupPrice;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_group_buy_notice)
    TextView tvGroupBuyNotice;
    @BindView(R.id.ll_group_buy_notice)
    LinearLayout llGroupBuyNotice;
    @BindView(R.id.rec_quick_group_buy)
    EasyRecyclerView recQuickGroupBuy;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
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
    @BindView(R.id.iv_group_detail_num)
    TextView ivGroupDetailNum;
    @BindView(R.id.iv_group_detail_add)
    ImageView ivGroupDetailAdd;
    @BindView(R.id.tv_join_group)
    TextView tvJoinGroup;
    @BindView(R.id.tv_become_group_head)
    TextView tvBecomeGroupHead;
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
    @BindView(R.id.iv_share_black)
    ImageView ivShareBlack;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.bulletin_view)
    BulletinView bulletinView;
    @BindView(R.id.fl_title)
    RelativeLayout flTitle;
    @BindView(R.id.rl_quick_group)
    RelativeLayout rlQuickGroup;
    @BindView(R.id.rl_number_group)
    RelativeLayout rlNumberGroup;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_deliver_time)
    TextView tvdeliverTime;
    @BindView(R.id.ll_become_group_head)
    LinearLayout llBecomeGroupHead;
    @BindView(R.id.ll_bulletin)
    RelativeLayout llBulletin;
    /**
     * Null until the first successful load. Every click branch that reads it checks for null
     * first, except tv_show_all, which goes to showQuickSpellDialog.
     */
    private GroupGoodsDetailBean.DetailBean groupDetail;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Read from the "GroupGoodsId" extra. It falls back to 0 when the extra is missing, and is
     * sent to the server as a string.
     */
    int groupGoodsId;
    /**
     * Quantity chosen by the user. It is 0 until a load succeeds, then kept between
     * getStartLimitNum and getEndLimitNum by the minus and plus handlers.
     */
    private int buyCount;
    /**
     * Pixel height given to the banner on load. onScrollChanged uses it to size the title-bar fade
     * range, and it stays 0 until the first load with slider pictures.
     */
    private int bannerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so that the translucent status bar is in effect when the
        // layout is first laid out.
        StatusBarUtil.setTranslucentForImageView(this, null);
        setContentView(R.layout.activity_number_group_buy);
        // Binding must happen before initViews, because initViews dereferences the bound fields
        // right away.
        ButterKnife.bind(this);
        groupGoodsId = getIntent().getIntExtra("GroupGoodsId", 0);
        initViews();
    }

    /**
     * Sets up the loading and error states, the scroll listener and the pull-to-refresh. The data
     * request itself starts later, from onResume.
     */
    private void initViews() {
        // The state views cover rlNumberGroup. The loading view stays up until onSuccess calls
        // showContent or onFailure calls showError.
        getViewDelegate().bindStateView(rlNumberGroup);
        getViewDelegate().showLoadingView();
        observbalescrollview.setScrollViewListener(this);
        // Shows "0" because buyCount has not yet been set from the loaded item.
        ivGroupDetailNum.setText(buyCount + "");
        // Both the retry button on the error view and pull-to-refresh run the same full reload as
        // onResume.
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
        // Vertical scrolling is disabled for this list, so it does not scroll on its own and the
        // enclosing scroll view does the scrolling.
        lvGroupParticulars.setLayoutManager(new PhotoLayoutManage(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Fetches the item and rebuilds every section of the screen from the result. On success it
     * creates new adapters each time rather than updating the old ones, so a reload replaces the
     * lists instead of appending to them.
     */
    private void loadGoodsDetail() {
        GoodsCategoryRepository.getInstance().getGroupGoodsDetail(this, String.valueOf(groupGoodsId), new ResponseCallbackWithData<GroupGoodsDetailBean.DetailBean>() {
            @Override
            public void onSuccess(String code, String message, GroupGoodsDetailBean.DetailBean data) {
                // The refresh indicator is stopped first, whether this call came from a pull, a
                // retry or onResume.
                getViewDelegate().finishRefresh();
                groupDetail = data;
                // The first slider picture's URL decides the banner's aspect ratio. With no
                // pictures, the else branch makes the banner square.
                if (groupDetail.getSliderPic().size() > 0) {
                    String imageWidth = groupDetail.getSliderPic().get(0);
                    Uri uri = Uri.parse(imageWidth);
                    // The URL's "w" and "h" query parameters are both parsed whenever "w" is
                    // present. Integer.valueOf throws NumberFormatException if either value is not
                    // an integer.
                    if (uri.getQueryParameter("w") != null) {

                        int w = Integer.valueOf(uri.getQueryParameter("w"));
                        int h = Integer.valueOf(uri.getQueryParameter("h"));
                        // Example: w=750 and h=500 give hv of about 0.667. On a 1080-pixel-wide
                        // screen, bannerHeight is 720, so the banner fills the width at the
                        // picture's own proportions.
                        float hv = ((float) h) / w;
                        bannerHeight = (int) (hv * ScreenUtils.getScreenWidth(NumberGroupBuyActivity.this));
                    } else {
                        // Without size hints the banner is made square, as tall as the screen is
                        // wide.
                        bannerHeight = ScreenUtils.getScreenWidth(NumberGroupBuyActivity.this);
                    }
                    ViewGroup.LayoutParams layoutParams = convenientBannerGroupDatail.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(NumberGroupBuyActivity.this);//layout的宽
                    layoutParams.height = bannerHeight;
                    convenientBannerGroupDatail.setLayoutParams(layoutParams);
                    // With one picture the banner neither loops nor responds to swipes, and no
                    // page indicator is set.
                    if (groupDetail.getSliderPic().size() <= 1) {
                        convenientBannerGroupDatail.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new BannerUrlHolder();
                            }
                        }, groupDetail.getSliderPic());
                        convenientBannerGroupDatail.setCanLoop(false);
                        convenientBannerGroupDatail.setManualPageable(false);
                    } else {
                        // With two or more pictures, the two drawables act as the inactive and
                        // active page dots, centred horizontally.
                        convenientBannerGroupDatail.setPages(new CBViewHolderCreator() {
                                           @Override
                                           public Object createHolder() {
                                               return new BannerUrlHolder();
                                           }
                                       },
                                groupDetail.getSliderPic())
                                .setPageIndicator(new int[]{R.drawable.circle_gray, R.drawable.circle_red_dot})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }
                } else {
                    ViewGroup.LayoutParams layoutParams = convenientBannerGroupDatail.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(NumberGroupBuyActivity.this);//layout的宽
                    layoutParams.height = ScreenUtils.getScreenWidth(NumberGroupBuyActivity.this);
                    convenientBannerGroupDatail.setLayoutParams(layoutParams);
                }
                // The bulletin row is shown only when there are finished groups to list. Each
                // message joins the community name and the user name with a fixed suffix.
                if (groupDetail.getAllGroupInfoList() != null && groupDetail.getAllGroupInfoList().size() > 0) {
                    llBulletin.setVisibility(View.VISIBLE);
                    List<String> messages = new ArrayList<>();
                    for (GroupGoodsDetailBean.AllGroupInfoListBean bean : groupDetail.getAllGroupInfoList()) {
                        messages.add(bean.getCommunityName() + bean.getUserName() + "拼团成功");
                    }
                    SwitchViewAdapter adapter = new SwitchViewAdapter(NumberGroupBuyActivity.this, messages);
                    bulletinView.setAdapter(adapter);
                } else {
                    llBulletin.setVisibility(View.GONE);
                }
                // formatPrice formats each price and a yuan sign is prefixed. The market price is
                // then struck through.
                tvGroupBuyPrice.setText("¥" + StringUtils.formatPrice(groupDetail.getGroupPrice()));
                tvGroupGoodMarketPrice.setText("¥" + StringUtils.formatPrice(groupDetail.getOriginalPrice()));
                StringUtils.setStrikeThrough(tvGroupGoodMarketPrice);
                countDownView.setText("已拼" + groupDetail.getSalesVolume() + "件");
                tvGroupGoodName.setText(groupDetail.getName());
                tvGroupGoodDescribe.setText(groupDetail.getDescription());
                tvdeliverTime.setText(groupDetail.getDistributionTime());
                tvGroupBuyNotice.setText(groupDetail.getGroupPurchaseNotice());
                tvPersonNum.setText(groupDetail.getUserNum() + "人团");

                // Lists the open groups the user can join. The section is hidden when the list is
                // null or empty.
                if (groupDetail.getGroupHeadVos() != null && groupDetail.getGroupHeadVos().size() > 0) {
                    rlQuickGroup.setVisibility(View.VISIBLE);
                    List<GroupHeadVosBean> beanList = new ArrayList<>();
                    // At most three groups are shown inline. Example: five groups show the first
                    // three and reveal tv_show_all, which opens the full list in a dialog. With
                    // three or fewer, the server's list is used as is and tv_show_all is hidden.
                    if (groupDetail.getGroupHeadVos().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            beanList.add(groupDetail.getGroupHeadVos().get(i));
                        }
                        tvShowAll.setVisibility(View.VISIBLE);
                    } else {
                        beanList = groupDetail.getGroupHeadVos();
                        tvShowAll.setVisibility(View.GONE);
                    }
                    QuickSpellGroupAdapter quickSpellGroupAdapter = new QuickSpellGroupAdapter(NumberGroupBuyActivity.this);
                    recQuickGroupBuy.setAdapter(quickSpellGroupAdapter);
                    recQuickGroupBuy.setLayoutManager(new LinearLayoutManager(NumberGroupBuyActivity.this));
                    quickSpellGroupAdapter.addAll(beanList);
                    // Tapping a listed group's head joins that group. The group-head discount is
                    // passed as 0.0 because it applies only when starting a new group.
                    quickSpellGroupAdapter.setHeadClickListener(new QuickSpellGroupAdapter.OnHeadClickListener() {
                        @Override
                        public void onHeadClick(int headId) {
                            startGroupBuy(headId, 0.0);
                        }
                    });
                } else {
                    rlQuickGroup.setVisibility(View.GONE);
                }

                GoodDetailDesAdapter goodDetailDesAdapter = new GoodDetailDesAdapter(NumberGroupBuyActivity.this);
                recGoodsDetailsDes.setAdapter(goodDetailDesAdapter);
                recGoodsDetailsDes.setLayoutManager(new LinearLayoutManager(NumberGroupBuyActivity.this));
                goodDetailDesAdapter.addAll(groupDetail.getDetailsDes());

                GroupPruchaseDetailAdapter groupPruchaseDetailAdapter = new GroupPruchaseDetailAdapter(NumberGroupBuyActivity.this);
                lvGroupParticulars.setAdapter(groupPruchaseDetailAdapter);
                // Detail pictures are optional. A null list leaves this freshly created adapter
                // empty.
                if (groupDetail.getDetailPic() != null)
                    groupPruchaseDetailAdapter.addAll(groupDetail.getDetailPic());

                // Every successful load resets the quantity to the minimum purchase. The minus
                // button is dimmed because it cannot go lower.
                buyCount = groupDetail.getStartLimitNum();
                ivGroupDetailNum.setText(buyCount + "");
                ivGroupDetailSub.setAlpha(0.5f);

                // The extra discount line shows the per-item head discount times the quantity.
                // Example: 1.5 at a quantity of 3 shows 4.5 in the bracket. When the discount is 0
                // or less the line is hidden.
                if (groupDetail.getHeadDiscountAmount() > 0) {
                    tvDiscount.setText("(再减¥" + StringUtils.formatPrice(StringUtils.multiplyPrecise(groupDetail.getHeadDiscountAmount(), buyCount)) + ")");
                    tvDiscount.setVisibility(View.VISIBLE);
                } else {
                    tvDiscount.setVisibility(View.GONE);
                }

                // Scrolls back to the top so that a reload starts at the banner and the title bar
                // returns to its transparent state.
                observbalescrollview.scrollTo(0, 0);
                getViewDelegate().showContent();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Any failure replaces the content with the error view, whose retry calls
                // loadGoodsDetail again.
                getViewDelegate().showError();
            }
        });
    }

    @OnClick({R.id.iv_back_gray, R.id.iv_back_black, R.id.iv_share_gray, R.id.iv_share_black, R.id.iv_group_detail_sub, R.id.iv_group_detail_add, R.id.tv_join_group, R.id.tv_show_all, R.id.ll_become_group_head, R.id.iv_group_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_gray:
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.iv_share_gray:
            case R.id.iv_share_black:
                // Share does nothing until an item has loaded. The share path is built from the
                // group-buying id, and the dialog cannot be dismissed by tapping outside it.
                if (groupDetail != null) {
                    GroupShareWayDialog dialog = GroupShareWayDialog.newInstance(this, GroupShareWayDialog.collageDetailPathWithQuery + "groupBuyingId=" + groupDetail.getGroupBuyingId(), String.valueOf(groupDetail.getGroupBuyingId()),
                            GroupShareWayDialog.collageDetailPath, groupDetail.getSmallPic(), groupDetail.getName(),
                            groupDetail.getGroupPrice(), groupDetail.getDescription(), groupDetail.getOriginalPrice());
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_group_detail_sub:
                // Minus: the quantity drops by one only while it is above the minimum; at the
                // minimum a toast states the minimum instead. Example: minimum 2 and count 3 gives
                // 2, and the minus icon dims.
                if (groupDetail != null) {
                    if (buyCount > groupDetail.getStartLimitNum()) {
                        buyCount -= 1;
                    } else {
                        getViewDelegate().showToast("该商品" + groupDetail.getStartLimitNum() + "件起购");
                    }
                    // Both icons are recomputed after every change. Minus is full strength only
                    // above the minimum, and plus is dimmed at or above the maximum. The discount
                    // bracket is rewritten here even when tvDiscount is hidden.
                    if (buyCount > groupDetail.getStartLimitNum()) {
                        ivGroupDetailSub.setAlpha(1f);
                    } else {
                        ivGroupDetailSub.setAlpha(0.5f);
                    }
                    if (buyCount >= groupDetail.getEndLimitNum()) {
                        ivGroupDetailAdd.setAlpha(0.5f);
                    } else {
                        ivGroupDetailAdd.setAlpha(1f);
                    }
                    ivGroupDetailNum.setText(buyCount + "");
                    tvDiscount.setText("(再减¥" + StringUtils.formatPrice(StringUtils.multiplyPrecise(groupDetail.getHeadDiscountAmount(), buyCount)) + ")");
                }
                break;
            case R.id.iv_group_detail_add:
                // Plus: the quantity rises by one only below getEndLimitNum; at the maximum a
                // toast states the maximum. Example: maximum 5 and count 4 gives 5, and the plus
                // icon dims.
                if (groupDetail != null) {
                    if (buyCount >= groupDetail.getEndLimitNum()) {
                        getViewDelegate().showToast("该商品最多只能购买" + groupDetail.getEndLimitNum() + "件");
                    } else {
                        buyCount += 1;
                    }
                    if (buyCount > groupDetail.getStartLimitNum()) {
                        ivGroupDetailSub.setAlpha(1f);
                    } else {
                        ivGroupDetailSub.setAlpha(0.5f);
                    }
                    if (buyCount >= groupDetail.getEndLimitNum()) {
                        ivGroupDetailAdd.setAlpha(0.5f);
                    } else {
                        ivGroupDetailAdd.setAlpha(1f);
                    }
                    ivGroupDetailNum.setText(buyCount + "");
                    tvDiscount.setText("(再减¥" + StringUtils.formatPrice(StringUtils.multiplyPrecise(groupDetail.getHeadDiscountAmount(), buyCount)) + ")");
                }
                break;
            case R.id.tv_join_group:
                // Joining requires a logged-in user; when checkLogin fails, nothing else happens
                // here.
                if (!AppHelper.checkLogin(this)) {
                    break;
                } else {
                    if (groupDetail == null) {
                        break;
                    }
                    // When there is no open group to join, a dialog offers to start a new group
                    // instead. That path uses head id 0 and applies the head discount.
                    if (groupDetail.getGroupHeadVos() == null || groupDetail.getGroupHeadVos().isEmpty() || groupDetail.getGroupHeadVos().size() <= 0) {
                        NormalDialog dialog = new NormalDialog.Builder(this).setMessage("暂无待拼成的拼团可选择，请成为团长发起新的拼团")
                                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setRightButton("发起拼团", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startGroupBuy(0, groupDetail.getHeadDiscountAmount());
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        // With open groups present, the full list is offered in a dialog.
                        showQuickSpellDialog();
                    }
                }
                break;
            case R.id.ll_become_group_head:
                // Becoming a group head needs a network connection. It starts a new group (head id
                // 0) with the item's head discount.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                } else if (groupDetail != null) {
                    startGroupBuy(0, groupDetail.getHeadDiscountAmount());
                }
                break;
            case R.id.tv_show_all:
                showQuickSpellDialog();
                break;
            case R.id.iv_group_to_top:
                // Jumps the scroll view back to the top. This button is shown only once scrolled
                // past 300dp.
                observbalescrollview.fullScroll(View.FOCUS_UP);
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldX, int oldY) {
        // The back-to-top button appears once scrolled at least 300dp and hides again above that.
        if (y >= AppHelper.dp2px(300)) {
            ivGroupToTop.setVisibility(View.VISIBLE);
        } else {
            ivGroupToTop.setVisibility(View.GONE);
        }
        // Within 20 pixels of the top, the title bar is fully transparent, the divider is hidden,
        // and the gray back icon is shown at full strength.
        if (y <= 20) {
            viewTitleLine.setVisibility(View.GONE);
            flTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ivBackGray.setAlpha(1.0f);
            ivBackBlack.setVisibility(View.GONE);
            ivBackGray.setVisibility(View.VISIBLE);
        } else if (y > 0 && y <= bannerHeight - flTitle.getHeight()) { //滑动在Banner范围内时,导航栏背景随滑动距离渐变
            float scale = (float) y / (bannerHeight - flTitle.getHeight());
            float alpha = 255 - (scale * 255);
            viewTitleLine.setVisibility(View.VISIBLE);
            flTitle.setBackgroundColor(Color.argb(255 - (int) alpha, 255, 255, 255));
            viewTitleLine.setBackgroundColor(Color.argb(255 - (int) alpha, 229, 229, 229));
            ivBackGray.setAlpha(alpha / 255);
            ivBackBlack.setVisibility(View.GONE);
            ivBackGray.setVisibility(View.VISIBLE);
        } else { //滑动到banner下面设置普通颜色
            flTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            viewTitleLine.setBackgroundColor(Color.argb((int) 255, 229, 229, 229));
            ivBackGray.setVisibility(View.GONE);
            ivBackBlack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows every open group in a dialog; selecting one joins it without the head discount.
     * groupDetail must already be loaded.
     */
    private void showQuickSpellDialog() {
        QuickSpellGroupDialog quickSpellGroupDialog = QuickSpellGroupDialog.newInstance(this, groupDetail.getGroupHeadVos());
        FragmentManager fragmentManager = getSupportFragmentManager();
        quickSpellGroupDialog.show(fragmentManager, "");
        quickSpellGroupDialog.setSelectListener(new QuickSpellGroupDialog.GroupSelectListener() {
            @Override
            public void onGroupSelected(int headId) {
                startGroupBuy(headId, 0.0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGoodsDetail();
    }

    /**
     * Validates an order with the server before going to confirmation. headId is 0 when starting a
     * new group, and headDiscountAmount is passed through only on the "0" result.
     */
    public void startGroupBuy(final int headId, final double headDiscountAmount) {
        if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
        } else {
            // A quantity of 0, which is the value before any load, shows a toast and sends
            // nothing. A login check follows before the request.
            if (buyCount > 0) {
                if(!AppHelper.checkLogin(this)){
                    return;
                }
                // The server checks the group-buying id, the quantity and the head id. Its error
                // field picks the dialog shown below. "0" is matched by its own label even though
                // it is written after default.
                GoodsCategoryRepository.getInstance().checkGroupBuyOrder(this, groupDetail.getGroupBuyingId(), buyCount, headId, new ResponseCallbackWithData<ResultBean>() {
                    @Override
                    public void onSuccess(String code, String message, ResultBean data) {
                        switch (data.getError()) {
                            // "100" uses a fixed message and offers to open
                            // CompleteAddressActivity. "101" offers the same action but with the
                            // server's message.
                            case "100":
                                NormalDialog dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this)
                                        .setMessage("请完善你的收获信息")
                                        .setRightButton("立即完善", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(NumberGroupBuyActivity.this, CompleteAddressActivity.class);
                                                startActivity(intent);
                                            }
                                        })
                                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "101":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setRightButton("立即完善", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(NumberGroupBuyActivity.this, CompleteAddressActivity.class);
                                                startActivity(intent);
                                            }
                                        })
                                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            // "102", "107", "108", "109", "110" and default each show the server
                            // message with a single dismiss button.
                            case "102":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            // "103", "104" and "105" offer to contact customer service. "103"
                            // dismisses before opening it; the other two open it first.
                            case "103":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setRightButton("联系客服", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                CustomerServiceLauncher.openCustomerService(NumberGroupBuyActivity.this);
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "104":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setRightButton("联系客服", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                CustomerServiceLauncher.openCustomerService(NumberGroupBuyActivity.this);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "105":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setRightButton("联系客服", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                CustomerServiceLauncher.openCustomerService(NumberGroupBuyActivity.this);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            // After "106" is acknowledged, both the become-head and join controls
                            // are dimmed and disabled, so no further attempt can start from this
                            // screen until a new instance is created.
                            case "106":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                llBecomeGroupHead.setAlpha(0.5f);
                                                llBecomeGroupHead.setEnabled(false);
                                                tvJoinGroup.setAlpha(0.5f);
                                                tvJoinGroup.setEnabled(false);
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "107":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "108":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "109":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case "110":
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            default:
                                dialog = new NormalDialog.Builder(NumberGroupBuyActivity.this).setMessage(data.getMsg())
                                        .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                dialog.show();
                                break;
                            // Only "0" proceeds, passing the same head id and discount on to the
                            // confirmation screen.
                            case "0":
                                jumpToEnsureOrder(headId, headDiscountAmount);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getViewDelegate().showToast(msg);
                    }
                });

            } else {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "还未添加商品");
            }
        }
    }

    /**
     * Opens EnsureOrderActivity. isGroupOrder is fixed at 1, and the quantity comes from buyCount
     * at the moment the server check returns, not at the time of the tap.
     */
    private void jumpToEnsureOrder(int headId, double headDiscountAmount) {
        Intent intent = new Intent(NumberGroupBuyActivity.this, EnsureOrderActivity.class);
        intent.putExtra("count", buyCount);
        intent.putExtra("isGroupOrder", 1);
        intent.putExtra("groupId", groupDetail.getGroupBuyingId());
        intent.putExtra("headId", headId);
        intent.putExtra("headDiscountAmount", headDiscountAmount);
        startActivity(intent);
    }
}
