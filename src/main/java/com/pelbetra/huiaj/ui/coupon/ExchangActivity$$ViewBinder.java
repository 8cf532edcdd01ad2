/*
 * Binds the six view fields of the coupon exchange screen and hands back an object that later
 * clears them. bind first creates the unbinder through createUnbinder, which a subclass may
 * override. It then looks up each id in the source, casts the view to the field's type and assigns
 * it. Each lookup is ButterKnife's required kind, so a missing id stops binding with an error that
 * names the field. The returned unbinder holds the activity until unbind nulls the same six fields
 * and drops that reference.
 */
package com.pelbetra.huiaj.ui.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class ExchangActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.coupon.ExchangActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mEtCouponText = finder.castView(finder.findRequiredView(source, R.id.et_coupon_text, "field 'mEtCouponText'"), R.id.et_coupon_text, "field 'mEtCouponText'");
        target.mTvCouponExchange = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_exchange, "field 'mTvCouponExchange'"), R.id.tv_coupon_exchange, "field 'mTvCouponExchange'");
        target.mRlCouponExchange = finder.castView(finder.findRequiredView(source, R.id.rl_coupon_exchange, "field 'mRlCouponExchange'"), R.id.rl_coupon_exchange, "field 'mRlCouponExchange'");
        target.mRvCoupon = finder.castView(finder.findRequiredView(source, R.id.rv_coupon, "field 'mRvCoupon'"), R.id.rv_coupon, "field 'mRvCoupon'");
        target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
        target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends com.pelbetra.huiaj.ui.coupon.ExchangActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind works once; a second call finds target already cleared and throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Clearing target marks this unbinder as used and releases the activity, so it is not
            // kept alive through the unbinder.
            target = null;
        }

        /**
         * Nulls exactly the six fields that bind assigns; a field added to bind must also be
         * cleared here, or it keeps its view after unbind.
         */
        protected void unbindViews(T target) {
            target.mEtCouponText = null;
            target.mTvCouponExchange = null;
            target.mRlCouponExchange = null;
            target.mRvCoupon = null;
            target.mTvToolbarMiddle = null;
            target.mLlToolbarLeft = null;
        }
    }
}
