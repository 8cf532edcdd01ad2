/*
 * Attaches the shopping-cart fragment's views to its fields and detaches them again. bind() looks
 * up each view id in the given source, casts it to the field's declared type, and stores it on the
 * target fragment. It returns a ViewUnbinder that holds that fragment and nulls the same fields
 * when unbind() is called. Adding a bound view means adding a lookup in bind(), a matching field
 * in ShopCartFragmentNew and a matching null assignment in releaseViews().
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.BetterRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for ShopCartFragmentNew and its subclasses; T lets the same lookups fill fields on any
 * subtype.
 */
public class ShopCartFragmentNew$$ViewBinder<T extends ShopCartFragmentNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so the target it holds is the fragment whose
    // fields are filled below.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field text
    // names the field in that failure; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_toolbar_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle_fragment, "field 'mTvTitleFragment'");
    target.mTvTitleFragment = finder.castView(view, R.id.tv_toolbar_middle_fragment, "field 'mTvTitleFragment'");
    view = finder.findRequiredView(source, R.id.lv_shopcart_goods_ListView, "field 'mRvShopcartRecyclerView'");
    target.mRvShopcartRecyclerView = finder.castView(view, R.id.lv_shopcart_goods_ListView, "field 'mRvShopcartRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_guess_you_like, "field 'rvLike'");
    target.rvLike = finder.castView(view, R.id.rv_guess_you_like, "field 'rvLike'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mLlToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'mLlToolbarRight'");
    target.mLlToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'mLlToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_right_fragment, "field 'mLlToolbarRightFragment'");
    target.mLlToolbarRightFragment = finder.castView(view, R.id.ll_toolbar_right_fragment, "field 'mLlToolbarRightFragment'");
    view = finder.findRequiredView(source, R.id.iv_shopcart_check_all, "field 'mIvShopcartCheckAll'");
    target.mIvShopcartCheckAll = finder.castView(view, R.id.iv_shopcart_check_all, "field 'mIvShopcartCheckAll'");
    view = finder.findRequiredView(source, R.id.ll_shopcart_check_all, "field 'mLlShopcartCheckAll'");
    target.mLlShopcartCheckAll = finder.castView(view, R.id.ll_shopcart_check_all, "field 'mLlShopcartCheckAll'");
    view = finder.findRequiredView(source, R.id.tv_goods_item_price_money, "field 'mTvPriceMoney'");
    target.mTvPriceMoney = finder.castView(view, R.id.tv_goods_item_price_money, "field 'mTvPriceMoney'");
    view = finder.findRequiredView(source, R.id.tv_goods_item_price_decimal, "field 'mTvPriceDecimal'");
    target.mTvPriceDecimal = finder.castView(view, R.id.tv_goods_item_price_decimal, "field 'mTvPriceDecimal'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tvSubmit, "field 'mTvSubmit'");
    // This field and mViewOrderTime, mVToolbarActiviy, mVToolbarFragment and mVGuessLike are
    // declared as plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.tv_shopcart_clear_unSale, "field 'mTvClearInvalid'");
    target.mTvClearInvalid = view;
    view = finder.findRequiredView(source, R.id.tv_cart_notification, "field 'mTvCartNotification'");
    target.mTvCartNotification = finder.castView(view, R.id.tv_cart_notification, "field 'mTvCartNotification'");
    view = finder.findRequiredView(source, R.id.iv_notification_delete, "field 'mIvNotificationDelete'");
    target.mIvNotificationDelete = finder.castView(view, R.id.iv_notification_delete, "field 'mIvNotificationDelete'");
    view = finder.findRequiredView(source, R.id.rl_cart_notification, "field 'mRlCartNotification'");
    target.mRlCartNotification = finder.castView(view, R.id.rl_cart_notification, "field 'mRlCartNotification'");
    view = finder.findRequiredView(source, R.id.iv_order_time_delete, "field 'mIvOrderTimeDelete'");
    target.mIvOrderTimeDelete = finder.castView(view, R.id.iv_order_time_delete, "field 'mIvOrderTimeDelete'");
    view = finder.findRequiredView(source, R.id.tv_order_time_notification, "field 'mTvOrderTimeNotification'");
    target.mTvOrderTimeNotification = finder.castView(view, R.id.tv_order_time_notification, "field 'mTvOrderTimeNotification'");
    view = finder.findRequiredView(source, R.id.rl_shopcart_order_time, "field 'mViewOrderTime'");
    target.mViewOrderTime = view;
    view = finder.findRequiredView(source, R.id.tv_spell_order_notification, "field 'tvSpellOrderNotification'");
    target.tvSpellOrderNotification = finder.castView(view, R.id.tv_spell_order_notification, "field 'tvSpellOrderNotification'");
    view = finder.findRequiredView(source, R.id.tv_spell_order_button, "field 'tvSpellOrderButton'");
    target.tvSpellOrderButton = finder.castView(view, R.id.tv_spell_order_button, "field 'tvSpellOrderButton'");
    view = finder.findRequiredView(source, R.id.iv_spell_order_delete, "field 'ivSpellOrderDelete'");
    target.ivSpellOrderDelete = finder.castView(view, R.id.iv_spell_order_delete, "field 'ivSpellOrderDelete'");
    view = finder.findRequiredView(source, R.id.iv_spell_order_inter, "field 'ivSpellOrderInter'");
    target.ivSpellOrderInter = finder.castView(view, R.id.iv_spell_order_inter, "field 'ivSpellOrderInter'");
    view = finder.findRequiredView(source, R.id.rl_shopcart_spell_order, "field 'rlSpellOrder'");
    target.rlSpellOrder = finder.castView(view, R.id.rl_shopcart_spell_order, "field 'rlSpellOrder'");
    view = finder.findRequiredView(source, R.id.sv_shopcart, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_shopcart, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_shopcart_activity_toolbar, "field 'mVToolbarActiviy'");
    target.mVToolbarActiviy = view;
    view = finder.findRequiredView(source, R.id.rl_shopcart_fragment_toolbar, "field 'mVToolbarFragment'");
    target.mVToolbarFragment = view;
    view = finder.findRequiredView(source, R.id.ll_guess_like, "field 'mVGuessLike'");
    target.mVGuessLike = view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_right2, "field 'ivToolbarRight2'");
    target.ivToolbarRight2 = finder.castView(view, R.id.iv_toolbar_right2, "field 'ivToolbarRight2'");
    // Callers keep this unbinder to release the fields once the fragment's views are gone.
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return its own ViewUnbinder that also releases extra
   * fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind() and clears every field that bind() set.
   */
  protected static class ViewUnbinder<T extends ShopCartFragmentNew> implements Unbinder {
    /**
     * Set to null after the first unbind(); that null is what marks the bindings as released.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the null check and reset stay in force; subclasses change what is released through
     * releaseViews instead.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws rather than releasing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference also stops the unbinder from keeping the fragment reachable.
      this.target = null;
    }

    /**
     * Mirrors bind() field for field, so each bound view is released.
     */
    protected void releaseViews(T target) {
      target.mTvTitle = null;
      target.mTvTitleFragment = null;
      target.mRvShopcartRecyclerView = null;
      target.rvLike = null;
      target.mLlToolbarLeft = null;
      target.mLlToolbarRight = null;
      target.mLlToolbarRightFragment = null;
      target.mIvShopcartCheckAll = null;
      target.mLlShopcartCheckAll = null;
      target.mTvPriceMoney = null;
      target.mTvPriceDecimal = null;
      target.mTvSubmit = null;
      target.mTvClearInvalid = null;
      target.mTvCartNotification = null;
      target.mIvNotificationDelete = null;
      target.mRlCartNotification = null;
      target.mIvOrderTimeDelete = null;
      target.mTvOrderTimeNotification = null;
      target.mViewOrderTime = null;
      target.tvSpellOrderNotification = null;
      target.tvSpellOrderButton = null;
      target.ivSpellOrderDelete = null;
      target.ivSpellOrderInter = null;
      target.rlSpellOrder = null;
      target.mScrollView = null;
      target.mSwipeRefreshLayout = null;
      target.mVToolbarActiviy = null;
      target.mVToolbarFragment = null;
      target.mVGuessLike = null;
      target.tvToolbarRight = null;
      target.ivToolbarRight2 = null;
    }
  }
}
