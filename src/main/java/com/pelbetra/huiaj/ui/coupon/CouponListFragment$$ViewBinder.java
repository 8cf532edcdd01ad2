/*
 * Binds the coupon list fragment's five views into their fields: the exchange input, its button,
 * the exchange row, the empty-state layout and the coupon list. It returns an unbinder that nulls
 * them again. Every lookup is required, so a missing id fails binding with the field name in the
 * message. No listeners are attached, so unbinding only clears fields.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups; it holds only the target, since nothing else needs undoing.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mEtCouponText = finder.castView(finder.findRequiredView(source, R.id.et_coupon_text, "field 'mEtCouponText'"), R.id.et_coupon_text, "field 'mEtCouponText'");
    target.mTvCouponExchange = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_exchange, "field 'mTvCouponExchange'"), R.id.tv_coupon_exchange, "field 'mTvCouponExchange'");
    target.mLlCouponExchange = finder.castView(finder.findRequiredView(source, R.id.ll_coupon_exchange, "field 'mLlCouponExchange'"), R.id.ll_coupon_exchange, "field 'mLlCouponExchange'");
    target.mLlCouponEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_coupon_list_empty, "field 'mLlCouponEmpty'"), R.id.ll_coupon_list_empty, "field 'mLlCouponEmpty'");
    target.mRvCoupon = finder.castView(finder.findRequiredView(source, R.id.rv_coupon, "field 'mRvCoupon'"), R.id.rv_coupon, "field 'mRvCoupon'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends CouponListFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the same five fields that bind filled.
     */
    protected void clearViews(T target) {
      target.mEtCouponText = null;
      target.mTvCouponExchange = null;
      target.mLlCouponExchange = null;
      target.mLlCouponEmpty = null;
      target.mRvCoupon = null;
    }
  }
}
