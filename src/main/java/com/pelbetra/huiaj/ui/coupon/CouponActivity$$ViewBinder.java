/*
 * Connects CouponActivity's toolbar views and coupon pager to its annotated fields and returns an
 * unbinder that clears them. bind finds each view by id and casts it into its field. The unbinder
 * holds the activity until unbind, which nulls all five fields and then drops the activity.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * Binds the five annotated views of CouponActivity. No click handler is wired here, because the
 * activity sets its own listeners in initViews.
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CouponActivityUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in that message.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mTvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'");
    target.mTvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'mLlToolbarRight'");
    target.mLlToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'mLlToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mLlToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    view = finder.findRequiredView(source, R.id.vp_coupon, "field 'viewPagerCoupon'");
    target.viewPagerCoupon = finder.castView(view, R.id.vp_coupon, "field 'viewPagerCoupon'");
    return viewBinding;
  }

  /**
   * Overriding this lets a subclass binder supply its own unbinder that clears extra fields.
   */
  protected CouponActivityUnbinder<T> createUnbinder(T target) {
    return new CouponActivityUnbinder<>(target);
  }

  protected static class CouponActivityUnbinder<T extends CouponActivity> implements Unbinder {
    private T target;

    protected CouponActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses can change only what gets cleared, not the once-only rule.
     */
    @Override public final void unbind() {
      // Calling unbind twice throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      target = null;
    }

    protected void clearReferences(T target) {
      target.mTvToolbarMiddle = null;
      target.mTvToolbarRight = null;
      target.mLlToolbarRight = null;
      target.mLlToolbarLeft = null;
      target.viewPagerCoupon = null;
    }
  }
}
