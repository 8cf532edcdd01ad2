/*
 * Connects an EnsureOrderActivity to its layout with Butter Knife. bind looks up each required
 * view by resource id, casts it into the matching target field, and gives five of those views a
 * debouncing click listener that forwards to target.onClick. The five clickable views are also
 * kept on the ViewsUnbinder that bind returns. That unbinder's unbind must be called at most once
 * per bind: it removes the five listeners and nulls every field bind set.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class EnsureOrderActivity$$ViewBinder<T extends EnsureOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found; releaseViews later needs those references to detach the listeners.
    ViewsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method for that error; bind therefore stops partway, leaving any later fields
    // unset.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
    // The same View instance goes into the typed field and onto the unbinder, so releasing through
    // the unbinder affects exactly the view the activity holds.
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    // The debouncing listener drops a click that arrives right after another one; every one of the
    // five listeners calls the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvReceiverAddress = finder.castView(finder.findRequiredView(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'"), R.id.tv_receiver_address, "field 'tvReceiverAddress'");
    target.tvReceiverTime = finder.castView(finder.findRequiredView(source, R.id.tv_receiver_time, "field 'tvReceiverTime'"), R.id.tv_receiver_time, "field 'tvReceiverTime'");
    target.ensureDeliveryMoney = finder.castView(finder.findRequiredView(source, R.id.ensure_delivery_money, "field 'ensureDeliveryMoney'"), R.id.ensure_delivery_money, "field 'ensureDeliveryMoney'");
    target.ensureDeliveryText = finder.castView(finder.findRequiredView(source, R.id.ensure_delivery_text, "field 'ensureDeliveryText'"), R.id.ensure_delivery_text, "field 'ensureDeliveryText'");
    target.ensureTotalTopay = finder.castView(finder.findRequiredView(source, R.id.ensure_total_topay, "field 'ensureTotalTopay'"), R.id.ensure_total_topay, "field 'ensureTotalTopay'");
    target.tvFavorablePrice = finder.castView(finder.findRequiredView(source, R.id.tv_favorable_price, "field 'tvFavorablePrice'"), R.id.tv_favorable_price, "field 'tvFavorablePrice'");
    view = finder.findRequiredView(source, R.id.ensure_topay_button, "field 'ensureTopayButton' and method 'onClick'");
    target.ensureTopayButton = finder.castView(view, R.id.ensure_topay_button, "field 'ensureTopayButton'");
    unbinder.ensureTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ensureOrderPay = finder.castView(finder.findRequiredView(source, R.id.ensure_order_pay, "field 'ensureOrderPay'"), R.id.ensure_order_pay, "field 'ensureOrderPay'");
    target.tvOrderIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_order_integral, "field 'tvOrderIntegral'"), R.id.tv_order_integral, "field 'tvOrderIntegral'");
    view = finder.findRequiredView(source, R.id.tv_about_freight, "field 'tvAboutFreight' and method 'onClick'");
    target.tvAboutFreight = finder.castView(view, R.id.tv_about_freight, "field 'tvAboutFreight'");
    unbinder.freightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEnsureCount = finder.castView(finder.findRequiredView(source, R.id.tv_ensure_count, "field 'tvEnsureCount'"), R.id.tv_ensure_count, "field 'tvEnsureCount'");
    target.lvFamilyRecommed = finder.castView(finder.findRequiredView(source, R.id.lv_family_recommed, "field 'lvFamilyRecommed'"), R.id.lv_family_recommed, "field 'lvFamilyRecommed'");
    target.ensureApplyCouponNo = finder.castView(finder.findRequiredView(source, R.id.ensure_apply_coupon_no, "field 'ensureApplyCouponNo'"), R.id.ensure_apply_coupon_no, "field 'ensureApplyCouponNo'");
    // These three fields are typed as plain View, so the found view is assigned without a castView
    // step.
    target.viewEnsureCoupon = finder.findRequiredView(source, R.id.ll_ensure_coupon, "field 'viewEnsureCoupon'");
    target.viewCouponTips = finder.findRequiredView(source, R.id.rl_coupon_tips, "field 'viewCouponTips'");
    target.viewCouponTipsDelete = finder.findRequiredView(source, R.id.iv_coupon_tips_delete, "field 'viewCouponTipsDelete'");
    target.tvCouponTipsNotification = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_tips_notification, "field 'tvCouponTipsNotification'"), R.id.tv_coupon_tips_notification, "field 'tvCouponTipsNotification'");
    target.llEnsureHarvestGuidelines = finder.castView(finder.findRequiredView(source, R.id.ll_ensure_harvest_guidelines, "field 'llEnsureHarvestGuidelines'"), R.id.ll_ensure_harvest_guidelines, "field 'llEnsureHarvestGuidelines'");
    target.mTvReceiverName = finder.castView(finder.findRequiredView(source, R.id.tv_receiver_name, "field 'mTvReceiverName'"), R.id.tv_receiver_name, "field 'mTvReceiverName'");
    view = finder.findRequiredView(source, R.id.iv_ensure_delivery, "field 'mIvEnsureDelivery' and method 'onClick'");
    target.mIvEnsureDelivery = finder.castView(view, R.id.iv_ensure_delivery, "field 'mIvEnsureDelivery'");
    unbinder.deliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEnsureTotalTopay = finder.castView(finder.findRequiredView(source, R.id.ensure_total_topay_, "field 'mEnsureTotalTopay'"), R.id.ensure_total_topay_, "field 'mEnsureTotalTopay'");
    target.mIvEnsureApplyCouponInto = finder.castView(finder.findRequiredView(source, R.id.iv_ensure_apply_coupon_into, "field 'mIvEnsureApplyCouponInto'"), R.id.iv_ensure_apply_coupon_into, "field 'mIvEnsureApplyCouponInto'");
    target.mEnsureOrderPay = finder.castView(finder.findRequiredView(source, R.id.ensure_order_pay_, "field 'mEnsureOrderPay'"), R.id.ensure_order_pay_, "field 'mEnsureOrderPay'");
    target.mTvFavorablePriceBottom = finder.castView(finder.findRequiredView(source, R.id.tv_favorable_price_bottom, "field 'mTvFavorablePriceBottom'"), R.id.tv_favorable_price_bottom, "field 'mTvFavorablePriceBottom'");
    target.mEnsureOrderPayBottom = finder.castView(finder.findRequiredView(source, R.id.ensure_order_pay_bottom, "field 'mEnsureOrderPayBottom'"), R.id.ensure_order_pay_bottom, "field 'mEnsureOrderPayBottom'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.sv_ensure_order, "field 'mScrollView'"), R.id.sv_ensure_order, "field 'mScrollView'");
    target.tvDiscountTotal = finder.castView(finder.findRequiredView(source, R.id.tv_discount_total, "field 'tvDiscountTotal'"), R.id.tv_discount_total, "field 'tvDiscountTotal'");
    target.llDiscounts = finder.castView(finder.findRequiredView(source, R.id.ll_discounts, "field 'llDiscounts'"), R.id.ll_discounts, "field 'llDiscounts'");
    // iv_detail is bound only for its click handler, with no field on the target, so the
    // unbinder's detailView is the only reference kept for later release.
    view = finder.findRequiredView(source, R.id.iv_detail, "method 'onClick'");
    unbinder.detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller holds this unbinder and must call unbind before the target goes away for the
    // listeners and fields to be cleared.
    return unbinder;
  }

  /**
   * This protected hook is what a subclass binder would override to return its own ViewsUnbinder
   * subclass with extra release steps.
   */
  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  /**
   * Holds the target plus the five views that got click listeners, because those listeners can
   * only be removed through the views themselves.
   */
  protected static class ViewsUnbinder<T extends EnsureOrderActivity> implements Unbinder {
    /**
     * A null target marks bindings as already cleared; unbind checks it and sets it.
     */
    private T target;

    View toolbarLeftView;

    View ensureTopayView;

    View freightView;

    View deliveryView;

    View detailView;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast with this message instead of running releaseViews on a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // releaseViews receives the target before the field is nulled, so it can still clear the
      // target's fields.
      releaseViews(target);
      target = null;
    }

    /**
     * This relies on bind having completed, since each of the five stored views is dereferenced
     * without a null check. It clears the same fields bind set, and in the same order.
     */
    protected void releaseViews(T target) {
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvToolbarMiddle = null;
      target.tvReceiverAddress = null;
      target.tvReceiverTime = null;
      target.ensureDeliveryMoney = null;
      target.ensureDeliveryText = null;
      target.ensureTotalTopay = null;
      target.tvFavorablePrice = null;
      ensureTopayView.setOnClickListener(null);
      target.ensureTopayButton = null;
      target.ensureOrderPay = null;
      target.tvOrderIntegral = null;
      freightView.setOnClickListener(null);
      target.tvAboutFreight = null;
      target.tvEnsureCount = null;
      target.lvFamilyRecommed = null;
      target.ensureApplyCouponNo = null;
      target.viewEnsureCoupon = null;
      target.viewCouponTips = null;
      target.viewCouponTipsDelete = null;
      target.tvCouponTipsNotification = null;
      target.llEnsureHarvestGuidelines = null;
      target.mTvReceiverName = null;
      deliveryView.setOnClickListener(null);
      target.mIvEnsureDelivery = null;
      target.mEnsureTotalTopay = null;
      target.mIvEnsureApplyCouponInto = null;
      target.mEnsureOrderPay = null;
      target.mTvFavorablePriceBottom = null;
      target.mEnsureOrderPayBottom = null;
      target.mScrollView = null;
      target.tvDiscountTotal = null;
      target.llDiscounts = null;
      detailView.setOnClickListener(null);
    }
  }
}
