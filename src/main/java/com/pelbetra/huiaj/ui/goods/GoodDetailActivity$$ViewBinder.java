/*
 * Wires GoodDetailActivity's views to their layout ids and returns an object that later undoes
 * that wiring. bind looks up each view in source through the Finder, casts it to the field's type
 * and stores it on the target. Eight of those views also get a debounced click listener that
 * forwards to target.onViewClicked. The unbinder made by createUnbinder keeps those eight views,
 * so unbind can null every field on the target and detach the listeners. bind must run before
 * unbind, and unbind works only once per binding.
 */
package com.pelbetra.huiaj.ui.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * Generic in T so the same binding serves GoodDetailActivity or any subclass of it. The fields it
 * writes have no access modifier on the activity, so this class has to stay in the activity's
 * package.
 */
public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as soon as it is
    // found.
    ActivityUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that carries the description string when the id is
    // not in the layout. Every id bound here must therefore exist in the inflated layout, or
    // binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.banner_good_detal, "field 'bannerGoodDetal'");
    // castView converts the found view to the field's declared type, so a widget type in the
    // layout that does not match the field also fails at this point.
    target.bannerGoodDetal = finder.castView(view, R.id.banner_good_detal, "field 'bannerGoodDetal'");
    view = finder.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts'");
    target.tvDiscounts = finder.castView(view, R.id.tv_discounts, "field 'tvDiscounts'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_describe, "field 'tvGoodDescribe'");
    target.tvGoodDescribe = finder.castView(view, R.id.tv_good_describe, "field 'tvGoodDescribe'");
    view = finder.findRequiredView(source, R.id.tv_good_weight, "field 'tvGoodWeight'");
    target.tvGoodWeight = finder.castView(view, R.id.tv_good_weight, "field 'tvGoodWeight'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.tv_good_original_price, "field 'tvGoodOriginalPrice'");
    target.tvGoodOriginalPrice = finder.castView(view, R.id.tv_good_original_price, "field 'tvGoodOriginalPrice'");
    view = finder.findRequiredView(source, R.id.ll_original_price, "field 'llOriginalPrice'");
    target.llOriginalPrice = finder.castView(view, R.id.ll_original_price, "field 'llOriginalPrice'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = finder.castView(view, R.id.iv_service, "field 'ivService'");
    // Kept so unbindViews can remove the listener later; that listener captures target, so without
    // this reference it could outlive the unbind.
    viewBinding.serviceView = view;
    // All eight listeners forward to the same onViewClicked, which tells the views apart by id.
    // The debouncing wrapper drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rec_goods_detail, "field 'recGoodsDetail'");
    target.recGoodsDetail = finder.castView(view, R.id.rec_goods_detail, "field 'recGoodsDetail'");
    view = finder.findRequiredView(source, R.id.observbale_scrollview, "field 'observbaleScrollview'");
    target.observbaleScrollview = finder.castView(view, R.id.observbale_scrollview, "field 'observbaleScrollview'");
    view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
    viewBinding.toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shopcart, "field 'tvAddShopcart' and method 'onViewClicked'");
    target.tvAddShopcart = finder.castView(view, R.id.tv_add_shopcart, "field 'tvAddShopcart'");
    viewBinding.addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcart, "field 'rlShopcart'");
    target.rlShopcart = finder.castView(view, R.id.rl_shopcart, "field 'rlShopcart'");
    view = finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'");
    target.flTitle = finder.castView(view, R.id.fl_title, "field 'flTitle'");
    view = finder.findRequiredView(source, R.id.iv_back_gray, "field 'ivBackGray' and method 'onViewClicked'");
    target.ivBackGray = finder.castView(view, R.id.iv_back_gray, "field 'ivBackGray'");
    viewBinding.backGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_black, "field 'ivBackBlack' and method 'onViewClicked'");
    target.ivBackBlack = finder.castView(view, R.id.iv_back_black, "field 'ivBackBlack'");
    viewBinding.backBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_gray, "field 'ivShareGray' and method 'onViewClicked'");
    target.ivShareGray = finder.castView(view, R.id.iv_share_gray, "field 'ivShareGray'");
    viewBinding.shareGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_black, "field 'ivShareBlack' and method 'onViewClicked'");
    target.ivShareBlack = finder.castView(view, R.id.iv_share_black, "field 'ivShareBlack'");
    viewBinding.shareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_single_goods_cart, "field 'mIvSingleGoodsCart'");
    target.mIvSingleGoodsCart = finder.castView(view, R.id.iv_single_goods_cart, "field 'mIvSingleGoodsCart'");
    view = finder.findRequiredView(source, R.id.tvCount_single_goods, "field 'mTvCountSingleGoods'");
    target.mTvCountSingleGoods = finder.castView(view, R.id.tvCount_single_goods, "field 'mTvCountSingleGoods'");
    view = finder.findRequiredView(source, R.id.rl_cart_single_goods, "field 'mRlCartSingleGoods' and method 'onViewClicked'");
    target.mRlCartSingleGoods = finder.castView(view, R.id.rl_cart_single_goods, "field 'mRlCartSingleGoods'");
    // The cart container is the clickable view here; the icon and count views inside it are bound
    // without listeners.
    viewBinding.cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_price_money, "field 'tvGoodPriceMoney'");
    target.tvGoodPriceMoney = finder.castView(view, R.id.tv_good_price_money, "field 'tvGoodPriceMoney'");
    view = finder.findRequiredView(source, R.id.tv_good_price_decimal, "field 'tvGoodPriceDecimal'");
    target.tvGoodPriceDecimal = finder.castView(view, R.id.tv_good_price_decimal, "field 'tvGoodPriceDecimal'");
    view = finder.findRequiredView(source, R.id.ll_goods_item_discount, "field 'llGoodsDiscount'");
    target.llGoodsDiscount = finder.castView(view, R.id.ll_goods_item_discount, "field 'llGoodsDiscount'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_title, "field 'tvGoodDetailTitle'");
    target.tvGoodDetailTitle = finder.castView(view, R.id.tv_good_detail_title, "field 'tvGoodDetailTitle'");
    view = finder.findRequiredView(source, R.id.rec_goods_details_des, "field 'mRecGoodsDetailsDes'");
    target.mRecGoodsDetailsDes = finder.castView(view, R.id.rec_goods_details_des, "field 'mRecGoodsDetailsDes'");
    view = finder.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // The field is a plain View, so the found view is stored without castView.
    target.viewTitleLine = view;
    view = finder.findRequiredView(source, R.id.tv_limitation, "field 'tvLimitation'");
    target.tvLimitation = finder.castView(view, R.id.tv_limitation, "field 'tvLimitation'");
    view = finder.findRequiredView(source, R.id.ll_limitation, "field 'llLimitation'");
    target.llLimitation = finder.castView(view, R.id.ll_limitation, "field 'llLimitation'");
    // The caller keeps this Unbinder to clear the bindings later; nothing else holds the clickable
    // views.
    return viewBinding;
  }

  /**
   * Overridable factory. bind writes the clickable views into whatever it returns, so it must give
   * a fresh unbinder tied to this target.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the eight views that carry click listeners.
   */
  protected static class ActivityUnbinder<T extends GoodDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind is detected and rejected.
     */
    private T target;

    /**
     * Each of the eight View fields is filled during bind. unbindViews dereferences all of them
     * without null checks, so they must all be set before unbind runs.
     */
    View serviceView;

    View toTopView;

    View addCartView;

    View backGrayView;

    View backBlackView;

    View shareGrayView;

    View shareBlackView;

    View cartView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so that subclasses can change what gets cleared through unbindViews, but not the
     * once-only check or the dropping of target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while target is still held, since unbindViews receives it as an
      // argument.
      unbindViews(target);
      target = null;
    }

    /**
     * Nulls all thirty fields that bind set, then removes the listeners from the eight clickable
     * views.
     */
    protected void unbindViews(T target) {
      target.bannerGoodDetal = null;
      target.tvDiscounts = null;
      target.tvGoodName = null;
      target.tvGoodDescribe = null;
      target.tvGoodWeight = null;
      target.llPrice = null;
      target.tvGoodOriginalPrice = null;
      target.llOriginalPrice = null;
      target.ivService = null;
      target.recGoodsDetail = null;
      target.observbaleScrollview = null;
      target.ivToTop = null;
      target.tvAddShopcart = null;
      target.rlShopcart = null;
      target.flTitle = null;
      target.ivBackGray = null;
      target.ivBackBlack = null;
      target.ivShareGray = null;
      target.ivShareBlack = null;
      target.mIvSingleGoodsCart = null;
      target.mTvCountSingleGoods = null;
      target.mRlCartSingleGoods = null;
      target.tvGoodPriceMoney = null;
      target.tvGoodPriceDecimal = null;
      target.llGoodsDiscount = null;
      target.tvGoodDetailTitle = null;
      target.mRecGoodsDetailsDes = null;
      target.viewTitleLine = null;
      target.tvLimitation = null;
      target.llLimitation = null;

      // The listeners are reached through the views kept on this unbinder, because the target's
      // fields are already null by this point.
      serviceView.setOnClickListener(null);

      toTopView.setOnClickListener(null);

      addCartView.setOnClickListener(null);

      backGrayView.setOnClickListener(null);

      backBlackView.setOnClickListener(null);

      shareGrayView.setOnClickListener(null);

      shareBlackView.setOnClickListener(null);

      cartView.setOnClickListener(null);
    }
  }
}
