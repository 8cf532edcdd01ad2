/*
 * Shows the user's shopping cart and drives checkout from it. Each cart operation (load, add,
 * reduce, remove, select, select-all, clear) goes through ShopcartRepository with a
 * ShopcartCallback, which fills the cart and recommendation lists and then calls updateCartView to
 * redraw titles, totals, banners and the checkout button from the returned ShopcartBean.
 * updateCartView stores that bean in cartBean, and submitOrder reads it to pick an empty-cart
 * dialog, a "not all selected" confirmation or a direct call to goToConfirmOrder. The root view is
 * inflated once and reused. A SourceEvent carrying this screen's tag sets needRefresh so the next
 * cart load continues straight into submitOrder.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.event.SourceEvent;
import com.pelbetra.huiaj.event.SwitchTabEvent;
import com.pelbetra.huiaj.ui.adapter.GuessLikeAdapter;
import com.pelbetra.huiaj.ui.adapter.ShoppingCartAdapter;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.community.CompleteAddressActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.OverDiscountDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.view.BetterRecyclerView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.ui.view.recycleview.FadeInLeftAnimator;
import com.pelbetra.huiaj.ui.view.recycleview.ScrollGridLayoutManager;
import com.pelbetra.huiaj.ui.view.recycleview.ScrollLinearLayoutManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.HUIAjHeader;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the ShoppingCartAdapter's CartActionListener, turning row clicks into repository
 * calls.
 */
public class ShopCartFragmentNew extends BaseFragment implements ShoppingCartAdapter.CartActionListener {
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvTitle;
    @BindView(R.id.tv_toolbar_middle_fragment)
    TextView mTvTitleFragment;
    @BindView(R.id.lv_shopcart_goods_ListView)
    SwipeMenuRecyclerView mRvShopcartRecyclerView;
    @BindView(R.id.rv_guess_you_like)
    BetterRecyclerView rvLike;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout mLlToolbarRight;
    @BindView(R.id.ll_toolbar_right_fragment)
    LinearLayout mLlToolbarRightFragment;
    @BindView(R.id.iv_shopcart_check_all)
    ImageView mIvShopcartCheckAll;
    @BindView(R.id.ll_shopcart_check_all)
    LinearLayout mLlShopcartCheckAll;
    @BindView(R.id.tv_goods_item_price_money)
    TextView mTvPriceMoney;
    @BindView(R.id.tv_goods_item_price_decimal)
    TextView mTvPriceDecimal;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.tv_shopcart_clear_unSale)
    View mTvClearInvalid;
    @BindView(R.id.rl_cart_notification)
    RelativeLayout mRlCartNotification;
    @BindView(R.id.tv_cart_notification)
    TextView mTvCartNotification;
    @BindView(R.id.iv_notification_delete)
    ImageView mIvNotificationDelete;
    @BindView(R.id.rl_shopcart_order_time)
    View mViewOrderTime;
    @BindView(R.id.tv_order_time_notification)
    TextView mTvOrderTimeNotification;
    @BindView(R.id.iv_order_time_delete)
    ImageView mIvOrderTimeDelete;
    @BindView(R.id.tv_spell_order_notification)
    TextView tvSpellOrderNotification;
    @BindView(R.id.tv_spell_order_button)
    TextView tvSpellOrderButton;
    @BindView(R.id.iv_spell_order_delete)
    ImageView ivSpellOrderDelete;
    @BindView(R.id.iv_spell_order_inter)
    ImageView ivSpellOrderInter;
    @BindView(R.id.rl_shopcart_spell_order)
    RelativeLayout rlSpellOrder;
    @BindView(R.id.sv_shopcart)
    ScrollView mScrollView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_shopcart_activity_toolbar)
    View mVToolbarActiviy;
    @BindView(R.id.rl_shopcart_fragment_toolbar)
    View mVToolbarFragment;
    @BindView(R.id.ll_guess_like)
    View mVGuessLike;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.iv_toolbar_right2)
    ImageView ivToolbarRight2;
    /**
     * Cached root view; onCreateView inflates, binds and initialises only when it is null, so a
     * recreated view hierarchy reuses the same views.
     */
    private View rootView8;
    private ShoppingCartAdapter cartAdapter;
    private GuessLikeAdapter guessLikeAdapter;
    /**
     * Last cart returned by the server; stays null until the first successful load, and
     * submitOrder reads it.
     */
    private ShopcartBean cartBean;
    /**
     * Chosen in newInstance; decides which of the two toolbars initToolbar shows.
     */
    private boolean activityMode = false;
    /**
     * Set once the user closes the cart tip banner, keeping it hidden on later cart updates for as
     * long as this fragment instance lives.
     */
    private boolean notificationClosed = false;
    /**
     * True only for the first logged-in onResume, which loads the cart silently but with the
     * loading tag.
     */
    private boolean firstLoad = true;
    /**
     * Mirrors the server's select-all state; selectAllItems sends the opposite of it.
     */
    private boolean selectAll = true;

    private boolean unusedFlag = false;
    /**
     * Limits the over-discount dialog to one showing per resume; onResume clears it.
     */
    private boolean overDiscountShown = false;


    /**
     * Set by a matching SourceEvent; the next updateCartView then calls submitOrder and clears it.
     */
    private boolean needRefresh;
    /**
     * Pull-to-refresh header created in initRefreshLayout; onResume writes the weather tip into
     * it, so it must exist before the first resume.
     */
    HUIAjHeader header;

    /**
     * The mode is set on the instance field only, not put into arguments.
     */
    public static ShopCartFragmentNew newInstance(boolean activityMode) {
        ShopCartFragmentNew fragment = new ShopCartFragmentNew();
        fragment.activityMode = activityMode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, event-bus registration and initViews run once per instance; onDestroy's
        // unregister pairs with this single registration.
        if (rootView8 == null) {
            rootView8 = inflater.inflate(R.layout.fragment_shoppingcart, container, false);
            ButterKnife.bind(this, rootView8);
            EventBusUtils.registerEventBus(this);
            initViews();
        }

        return rootView8;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users get a server-time refresh and a cart load; others only see the empty
        // state, with no request made.
        if (UserSession.isLogin()) {
            ServiceConfigImpl.getInstance().loadServerTime(getActivity(),null);
            // First resume: requestCart(true, true) loads with no spinner but under the loading
            // tag; later resumes call requestCart(false, false), which shows the spinner.
            requestCart(firstLoad, firstLoad);
            header.setTipText(AppSettings.getTomorrowWeather());
            firstLoad = false;
        }else{
            getViewDelegate().showEmpty();
        }
        // Reset on every resume so the over-discount dialog can appear again after returning to
        // this screen.
        overDiscountShown = false;
        header.setTipText(AppSettings.getTomorrowWeather());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, which happens at most once per instance.
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Tag this screen passes as "from" to CompleteAddressActivity and compares against incoming
     * SourceEvent sources.
     */
    private String source = "shopcart";

    @Subscribe
    public void onEventMainThread(Object msg) {
        if (msg instanceof SourceEvent) {
            String src = ((SourceEvent) msg).getSource();
            if (source.equals(src)) {
                needRefresh = true;
            }
        }
    }

    private void initViews() {
        initToolbar();
        initStateView();
        initRefreshLayout();
        initRecyclerViews();
        bindClickListeners();
    }

    private void initToolbar() {
        // Exactly one toolbar is visible: the activity one in activity mode, the fragment one
        // otherwise.
        mVToolbarActiviy.setVisibility(activityMode ? View.VISIBLE : View.GONE);
        mVToolbarFragment.setVisibility(!activityMode ? View.VISIBLE : View.GONE);
        mLlToolbarLeft.setOnClickListener((View v) -> {
            getActivity().finish();
        });
    }

    private void bindClickListeners() {
        mLlToolbarRight.setOnClickListener(v -> {
            // Clearing is offered only when the adapter holds rows; both clear buttons share this
            // check.
            if (cartAdapter.getItemCount() != 0) {
                showClearCartDialog();
            }
        });

        mLlToolbarRightFragment.setOnClickListener(v -> {
            if (cartAdapter.getItemCount() != 0) {
                showClearCartDialog();
            }
        });

        mLlShopcartCheckAll.setOnClickListener(v -> {
            if (cartAdapter.getItemCount() != 0) {
                selectAllItems();
            }
        });

        // Inside MainActivity the tab switch is posted as an event; elsewhere MainActivity is
        // started with a "result" extra instead.
        tvSpellOrderButton.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                EventBusUtils.postEvent(new SwitchTabEvent(1));
            } else {

                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("result", "shoppingCart_food");
                startActivity(intent);
            }
        });

        // Besides hiding the banner, the flag keeps updateCartView from showing the tip again.
        mIvNotificationDelete.setOnClickListener(v -> {
            mRlCartNotification.setVisibility(View.GONE);
            notificationClosed = true;
        });

        ivSpellOrderDelete.setOnClickListener(v -> {
            rlSpellOrder.setVisibility(View.GONE);
        });

        mIvOrderTimeDelete.setOnClickListener(v -> {
            mViewOrderTime.setVisibility(View.GONE);
        });

        // Checkout needs a non-empty list; it hides the order-time banner, runs submitOrder, then
        // sends an analytics event.
        mTvSubmit.setOnClickListener(v -> {
            if (cartAdapter.getItemCount() != 0) {
                mViewOrderTime.setVisibility(View.GONE);
                submitOrder();
                // A JSONException from put is ignored, and the event is tracked with whatever the
                // object holds.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("结算按钮","");
                } catch (JSONException e) {
                } ZhugeSDK.getInstance().track(getContext(),"加入购物车",jsonObject);
            }
        });

        mTvClearInvalid.setOnClickListener((View v) -> {
            clearInvalidItems();
        });
    }

    private void initRecyclerViews() {
        // Scrolling is turned off on both lists so they lay out inside the outer ScrollView
        // instead of scrolling on their own.
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(getContext());
        manager.setScrollEnabled(false);
        mRvShopcartRecyclerView.setLayoutManager(manager);
        mRvShopcartRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getContext().getResources().getColor(R.color.gray_f4f4f4)).size(2).build());
        mRvShopcartRecyclerView.setItemAnimator(new FadeInLeftAnimator());

        cartAdapter = new ShoppingCartAdapter(this);
        mRvShopcartRecyclerView.setAdapter(cartAdapter);

        guessLikeAdapter = new GuessLikeAdapter(this);
        // Recommendations are shown in two columns, with 3-pixel dividers in both directions.
        ScrollGridLayoutManager gridLayoutManager2 = new ScrollGridLayoutManager(getContext(), 2);
        gridLayoutManager2.setScrollEnabled(false);
        rvLike.setLayoutManager(gridLayoutManager2);
        VerticalDividerItemDecoration.Builder dividerBuilder1 = new VerticalDividerItemDecoration.Builder(getContext())
                .color(getContext().getResources().getColor(R.color.gray_f4f4f4)).size(3);
        rvLike.addItemDecoration(dividerBuilder1.build());
        HorizontalDividerItemDecoration.Builder dividerBuilder2 = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getContext().getResources().getColor(R.color.gray_f4f4f4)).size(3);
        rvLike.addItemDecoration(dividerBuilder2.build());
        rvLike.setAdapter(guessLikeAdapter);//猜你喜欢
    }

    private void initRefreshLayout() {
        header = new HUIAjHeader(getActivity(), true);
        header.setSpinnerStyle(SpinnerStyle.FixedBehind);
        header.setPrimaryColor(getResources().getColor(R.color.gray3));
        // The refresh listener reloads with requestCart(true, false): no spinner, the refresh tag,
        // so the callback ends the pull animation; load-more is disabled.
        SmartRefreshLayout refreshLayout = getViewDelegate().setupRefreshLayout(rootView8, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCart(true, false);
            }
        }).setEnableLoadmore(false).setRefreshHeader(header).setHeaderHeight(50.0F);
        // Watches the outer ScrollView on each scroll change.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refreshLayout != null) {
                    // Pull-to-refresh works only at the very top (scrollY 0), so pulling down
                    // while scrolled only scrolls the content back up.
                    refreshLayout.setEnabled(mScrollView.getScrollY() == 0);
                }
            }
        });
    }

    private void initStateView() {
        // State views (empty, error, loading) cover the content container rather than the whole
        // root.
        getViewDelegate().bindStateView(rootView8.findViewById(R.id.rl_shopcart_content));

        getViewDelegate().setEmptyLayout(R.layout.view_cart_empty);

        // The empty-cart view's button follows the same route as the spell-order button.
        getViewDelegate().setEmptyClickListener(R.id.v_state_view_empty_click, new StateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                if (getActivity() instanceof MainActivity) {
                    EventBusUtils.postEvent(new SwitchTabEvent(1));
                }else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("result", "shoppingCart_food");
                    startActivity(intent);
                }
            }
        });

        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry shows the spinner and uses the loading tag, so another failure brings
                // back the error view.
                requestCart(false, true);
            }
        });
    }

    /**
     * Redraws everything derived from one cart response and remembers it in cartBean; each
     * ShopcartCallback success ends here, whether or not the list is empty.
     */
    private void updateCartView(ShopcartBean shopcart) {
        cartBean = shopcart;
        // A count of 0 shows the plain title; otherwise it is appended, e.g. count 3 shows the
        // title followed by "(3)".
        if (shopcart.getCount() != 0) {
            mTvTitle.setText("购物车(" + shopcart.getCount() + ")");
            mTvTitleFragment.setText("购物车(" + shopcart.getCount() + ")");
        } else {
            mTvTitle.setText("购物车");
            mTvTitleFragment.setText("购物车");
        }
        // Badge refresh only happens when hosted in MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateShopCartBadge();
        }
        if (shopcart.getListCartCommodity() != null && shopcart.getListCartCommodity().size() != 0) {
            // Only the first item's shelves value is checked: 0 gives the gray checkout
            // background, any other value the orange one; an empty or null list leaves the
            // background as it was.
            if ((shopcart.getListCartCommodity().get(0)).getShelves() == 0) {
                mTvSubmit.setBackgroundResource(R.drawable.bg_settlement_gray);
            } else {
                mTvSubmit.setBackgroundResource(R.drawable.bg_settlement_orange);
            }
        }
        mTvClearInvalid.setVisibility(shopcart.isHasInvalid() ? View.VISIBLE : View.GONE);
        // The total is formatted once per text view; element 0 of splitDecimal's result goes to
        // the money view, element 1 to the decimal view.
        mTvPriceMoney.setText(StringUtils.splitDecimal(StringUtils.formatPrice(shopcart.getTotal()))[0]);
        mTvPriceDecimal.setText(StringUtils.splitDecimal(StringUtils.formatPrice(shopcart.getTotal()))[1]);
        mIvShopcartCheckAll.setImageResource(shopcart.isSelectAll() ? R.drawable.shopping_tick : R.drawable.shopping_notick);
        // Kept so the next select-all click sends the opposite state.
        selectAll = shopcart.isSelectAll();
        if (shopcart.getCartTip() != null && !"".equals(shopcart.getCartTip())) {
            // The tip may hold several parts separated by "||"; only the first is shown, e.g.
            // "A||B" shows "A".
            String[] tips = shopcart.getCartTip().split("\\|\\|");
            // An empty first part or a banner the user closed hides it.
            if (tips.length > 0 && tips[0] != null && !"".equals(tips[0]) && !notificationClosed) {
                mTvCartNotification.setText(tips[0]);
                mRlCartNotification.setVisibility(View.VISIBLE);
            } else {
                mRlCartNotification.setVisibility(View.GONE);
            }
        } else {
            mRlCartNotification.setVisibility(View.GONE);
        }

        // When a post fee applies, a nonzero fee shows the arrow and the button to add more items;
        // a fee of 0.0 shows the tip with a close icon and no button.
        if (shopcart.isNeedPostFee()) {
            rlSpellOrder.setVisibility(View.VISIBLE);
            if (shopcart.getPostFee() != 0.0) {
                ivSpellOrderInter.setVisibility(View.VISIBLE);
                ivSpellOrderDelete.setVisibility(View.GONE);
                tvSpellOrderNotification.setText(shopcart.getPostFeeTip());
                tvSpellOrderButton.setVisibility(View.VISIBLE);
                tvSpellOrderButton.setText("去凑单");
            } else {
                ivSpellOrderInter.setVisibility(View.GONE);
                ivSpellOrderDelete.setVisibility(View.VISIBLE);
                tvSpellOrderNotification.setText(shopcart.getPostFeeTip());
                tvSpellOrderButton.setVisibility(View.GONE);
            }
        } else {
            // With no post fee, a non-empty fee tip is still shown as a closable note; an empty or
            // null tip hides the whole row.
            if (shopcart.getPostFeeTip() != null && !shopcart.getPostFeeTip().equals("")) {
                rlSpellOrder.setVisibility(View.VISIBLE);
                ivSpellOrderInter.setVisibility(View.GONE);
                tvSpellOrderButton.setVisibility(View.GONE);
                ivSpellOrderDelete.setVisibility(View.VISIBLE);
                tvSpellOrderNotification.setText(shopcart.getPostFeeTip());

            } else {
                rlSpellOrder.setVisibility(View.GONE);

            }
        }
        // The dialog needs the over-limit flag, no stored setting against it, and no earlier
        // showing since the last resume.
        if (shopcart.isOverstepOneYuanLimit()
                && !AppSettings.isOverDiscountDialog()
                && !overDiscountShown) {
            OverDiscountDialog dialog = OverDiscountDialog.newInstance();
            FragmentManager fm = getChildFragmentManager();
            if(dialog instanceof DialogFragment)
                VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "OverDiscountDialog");
                else
            dialog.show(fm, "OverDiscountDialog");
            // Marked even though dismissing is left to the dialog, so later cart updates in this
            // resume do not reopen it.
            overDiscountShown = true;
        }

        LogUtil.logVerbose("下单时间", shopcart.getOrderTimeLimit());
        // Saved so goToConfirmOrder can build the cutoff text when the server rejects an order
        // with code 101.
        AppSettings.setOrderDownTime(shopcart.getOrderTimeLimit());
        // When the server's current time is past the cutoff, the banner shows the daily window
        // ending at the formatted cutoff; otherwise it is hidden.
        if (TimeUtils.isTimeAfter(shopcart.getNow(), shopcart.getOrderTimeLimit())) {
            String orderTimeText = "现在已截止下单，每天下单时间为00:00至" +
                    TimeUtils.formatHourMinute(shopcart.getOrderTimeLimit());
            mTvOrderTimeNotification.setText(orderTimeText);
            mViewOrderTime.setVisibility(View.VISIBLE);
        } else {
            mViewOrderTime.setVisibility(View.GONE);
        }
        // Runs after every field above is updated, so submitOrder judges the fresh cartBean.
        if (needRefresh) {
            submitOrder();
            needRefresh = false;
        }

    }

    @Override
    public void onCheckClick(int goodsId) {
        selectItem(goodsId);
    }

    @Override
    public void onAddClick(int goodsId, boolean isNewSale) {
        // isNewSale rows use addToCartFromList, which only toasts and does not redraw; other rows
        // use addToCart and redraw from the returned cart.
        if (isNewSale) {
            addItemAndNotify(goodsId);
        } else {
            addItem(goodsId);
        }
    }

    @Override
    public void onReduceClick(int goodsId) {
        reduceItem(goodsId);
    }

    @Override
    public void onDeleteClick(int goodsId, int goodsNum, int position) {
        removeItem(goodsId, goodsNum, position);
    }

    private void submitOrder() {
        // Nothing selected: a first item with shelves 0 gives the empty-cart dialog, otherwise a
        // toast asks to select items. With cartBean still null both checks fail and checkout goes
        // straight to goToConfirmOrder.
        if (cartBean != null && cartBean.getSelectedCount() == 0) {
            if (cartBean != null && cartBean.getListCartCommodity() != null && cartBean.getListCartCommodity().size() != 0
                    && (cartBean.getListCartCommodity().get(0)).getShelves() == 0) {
                showEmptyCartDialog();
            } else {
                getViewDelegate().showToast("未选中任何商品，请勾选");
            }
        } else {
            // When fewer items are selected than are on shelf, the user must confirm before
            // checkout continues.
            if (cartBean != null && cartBean.getOnShellCount() != cartBean.getSelectedCount()) {
                NormalDialog normalDialog = new NormalDialog.Builder(getActivity())
                        .setMessage("购物车有商品未选中哦")
                        .setLeftButton("我再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("继续购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                goToConfirmOrder();
                            }
                        })
                        .create();
                if(normalDialog instanceof Dialog)
                    VdsAgent.showDialog((Dialog) normalDialog);
                else
                    normalDialog.show();
            } else {
                goToConfirmOrder();
            }
        }
    }

    private void goToConfirmOrder() {
        // The spinner is hidden in both callback branches before anything else runs.
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().checkOrder(getContext(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String numOfCart) {
                getViewDelegate().hideLoading();
                Bundle bundle = new Bundle();
                bundle.putInt("isGroupOrder", 0);
                // On success the order screen opens with isGroupOrder set to 0.
                getViewDelegate().startActivityWithExtras(bundle, EnsureOrderActivity.class);
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                // Failure codes pick the reaction: 100 asks for an address, 101 shows the cutoff
                // banner from the saved time, 103 and 107 show the server message in a dialog, and
                // any other code only toasts.
                switch (code) {
                    case "100":
                        showAddressDialog();
                        break;
                    case "101":
                        String orderTimeText = "现在已截止下单，每天下单时间为00:00至"
                                + AppSettings.getOrderDownTime();
                        mTvOrderTimeNotification.setText(orderTimeText);
                        mViewOrderTime.setVisibility(View.VISIBLE);
                        break;
                    case "103":
                        showMessageDialog(message);
                        break;
                    case "107":
                        showMessageDialog(message);
                        break;
                    default:
                        getViewDelegate().showToast(message);
                        break;
                }
            }
        });
    }

    /**
     * silence suppresses the spinner; needLoading picks the loading tag first, then silence picks
     * the refresh tag, else the normal tag. E.g. (true, false) from pull-to-refresh gives the
     * refresh tag, so the callback ends the refresh animation.
     */
    private void requestCart(boolean silence, boolean needLoading) {
        if (!silence) {
            getViewDelegate().showLoading();
        }
        String refreshTag = needLoading ? "refreshShopcart_loading" : (silence ? "refreshShopcart_push" : "refreshShopcart_normal");
        ShopcartRepository.getInstance().getCart(getContext(), new ShopcartCallback(refreshTag));
    }

    private void addItem(int goodsId) {
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().addToCart(getContext(), goodsId, new ShopcartCallback("addToShopcart"));
    }

    /**
     * Result is not applied to the list; the toast tells the user to pull down to see it.
     */
    private void addItemAndNotify(int goodsId){
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().addToCartFromList(getContext(), goodsId, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast("已加入购物车，请下拉刷新查看");
            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(message);
            }
        });
    }

    private void reduceItem(int goodsId) {
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().reduceCartItem(getContext(), goodsId, new ShopcartCallback("ReduceShopcart"));
    }

    /**
     * position is passed to the callback, which redraws the list from the returned cart.
     */
    private void removeItem(int goodsId, int goodsNum, int position) {//删除商品
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().removeCartItem(getContext(),
                goodsId, goodsNum, new ShopcartCallback("removeFromShopcart", position));
    }

    private void selectItem(int cartItemId) {
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().selectCartItem(getContext(), cartItemId, new ShopcartCallback("selectInShopcart"));
    }

    private void selectAllItems() {
        getViewDelegate().showLoading();
        // Sends 0 when everything is currently selected and 1 otherwise, toggling the server-side
        // state.
        ShopcartRepository.getInstance().toggleSelectAll(getContext(), selectAll ? 0 : 1, new ShopcartCallback("selectAll"));
    }

    private void clearInvalidItems() {
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().clearInvalidItems(getContext(), new ShopcartCallback("ClearInvalid"));
    }

    /**
     * No spinner is shown here; the list redraws when the callback returns.
     */
    private void clearCart() {
        ShopcartRepository.getInstance().clearCart(getContext(), new ShopcartCallback("clearShopCart"));
    }

    private void showClearCartDialog() {
        NormalDialog.Builder clearBuilder = new NormalDialog.Builder(getActivity());
        clearBuilder.setMessage("清空购物车");
        // The confirm action sits on the left button and the cancel on the right.
        clearBuilder.setLeftButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearCart();
            }
        });
        clearBuilder.setRightButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        NormalDialog dialog = clearBuilder.create();
        if(dialog instanceof Dialog)
            VdsAgent.showDialog((Dialog) dialog);
        else
        dialog.show();
    }

    private void showEmptyCartDialog() {
        NormalDialog.Builder emptyBuilder = new NormalDialog.Builder(getActivity());
        emptyBuilder.setMessage("您的购物车是空的呢");
        emptyBuilder.setLeftButton("立即选购", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBusUtils.postEvent(new SwitchTabEvent(1));
            }
        });
        NormalDialog dialog = emptyBuilder.create();
        if(dialog instanceof Dialog)
            VdsAgent.showDialog((Dialog) dialog);
        else
            dialog.show();
    }

    /**
     * Hides the spinner itself before asking the user to complete the address.
     */
    private void showAddressDialog() {
        getViewDelegate().hideLoading();
        NormalDialog.Builder addressBuilder = new NormalDialog.Builder(getActivity());
        addressBuilder.setMessage("请完善您的收货信息");
        addressBuilder.setLeftButton("立即完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), CompleteAddressActivity.class);
                // Passes this screen's tag, the same one onEventMainThread compares SourceEvent
                // sources against.
                intent.putExtra("from", source);
                startActivity(intent);
            }
        });
        NormalDialog dialog = addressBuilder.create();
        if(dialog instanceof Dialog)
            VdsAgent.showDialog((Dialog) dialog);
        else
        dialog.show();
    }

    private void showMessageDialog(String message) {
        NormalDialog.Builder receiveBuilder = new NormalDialog.Builder(getActivity());
        receiveBuilder
                .setMessage(message)
                .setLeftButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                });
        NormalDialog dialog = receiveBuilder.create();
        if (dialog instanceof Dialog)
            VdsAgent.showDialog((Dialog) dialog);
        else
            dialog.show();
    }


    /**
     * Shared callback for cart calls that return a full ShopcartBean; the tag decides how loading
     * ends and how failure shows.
     */
    class ShopcartCallback implements ResponseCallbackWithData<ShopcartBean> {
        /**
         * Tag values: the three refreshShopcart variants come from requestCart; every other tag
         * only gets the default handling.
         */
        private String refreshTag;
        /**
         * Set only for "removeFromShopcart"; the list is redrawn by setItems, so it is not read.
         */
        private int position;

        ShopcartCallback(String refreshTag) {
            this.refreshTag = refreshTag;
        }

        /**
         * Used only by removeItem.
         */
        ShopcartCallback(String refreshTag, int position) {
            this.refreshTag = refreshTag;
            this.position = position;
        }

        @Override
        public void onSuccess(String code, String message, ShopcartBean shopcart) {
            getViewDelegate().hideLoading();
            getViewDelegate().showContent();
            // Only the refresh tag needs extra work, ending the pull-to-refresh animation.
            switch (refreshTag) {
                case "refreshShopcart_normal":
                    break;
                case "refreshShopcart_loading":
                    break;
                case "refreshShopcart_push":
                    getViewDelegate().finishRefresh();
                    break;
                default:
                    break;
            }
            // A non-empty list fills the adapter and shows the toolbar's right views;
            // recommendations show only when that list is also non-empty.
            if (shopcart.getListCartCommodity() != null && shopcart.getListCartCommodity().size() != 0) {
                cartAdapter.setItems(shopcart.getListCartCommodity());
                tvToolbarRight.setVisibility(View.VISIBLE);
                ivToolbarRight2.setVisibility(View.VISIBLE);
                if (shopcart.getCartCommendList() != null && shopcart.getCartCommendList().size() != 0) {
                    mVGuessLike.setVisibility(View.VISIBLE);
                    guessLikeAdapter.setItems(shopcart.getCartCommendList());
                } else {
                    mVGuessLike.setVisibility(View.GONE);
                }
            } else {
                // An empty or null list switches to the empty state and clears the adapter; the
                // recommendation block keeps its previous visibility.
                getViewDelegate().showEmpty();
                cartAdapter.clearItems();
                tvToolbarRight.setVisibility(View.GONE);
                ivToolbarRight2.setVisibility(View.GONE);
            }
            // Runs for both branches, so titles, totals and banners always follow the latest
            // response.
            updateCartView(shopcart);
        }

        @Override
        public void onFailure(String code, String message) {
            getViewDelegate().hideLoading();
            getViewDelegate().showToast(message);
            // Every failure toasts the message; only the loading tag also swaps to the error view,
            // and the refresh tag ends the pull animation.
            switch (refreshTag) {
                case "refreshShopcart_normal":
                    break;
                case "refreshShopcart_loading":
                    getViewDelegate().showError();
                    break;
                case "refreshShopcart_push":
                    getViewDelegate().finishRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
