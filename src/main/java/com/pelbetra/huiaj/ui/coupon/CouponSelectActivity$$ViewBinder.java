/*
 * Binds eight views of the coupon-selection layout into fields of CouponSelectActivity and
 * attaches no click listeners, so the activity sets its own. bind looks up each id as a required
 * view and casts it to its field's type. The unbinder keeps only the activity, and unbind nulls
 * all eight fields. unbind may run once; a second call throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class CouponSelectActivity$$ViewBinder<T extends CouponSelectActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SelectActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView stops binding with an exception when the id is missing from the layout,
        // so after bind returns every field is non-null.
        target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
        target.mTvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'"), R.id.tv_toolbar_right, "field 'mTvToolbarRight'");
        target.mLlToolbarRight = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'mLlToolbarRight'"), R.id.ll_toolbar_right, "field 'mLlToolbarRight'");
        target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
        target.mTvNoUseCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_no_use, "field 'mTvNoUseCoupon'"), R.id.tv_coupon_no_use, "field 'mTvNoUseCoupon'");
        target.mRvCoupon = finder.castView(finder.findRequiredView(source, R.id.rv_coupon, "field 'mRvCoupon'"), R.id.rv_coupon, "field 'mRvCoupon'");
        target.mLlCouponEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_coupon_list_empty, "field 'mLlCouponEmpty'"), R.id.ll_coupon_list_empty, "field 'mLlCouponEmpty'");
        // No cast is needed, because the field is declared as a plain View; this view is the
        // container that the activity's state view is bound to.
        target.mViewCoupon = finder.findRequiredView(source, R.id.rl_coupon_select_content, "field 'mViewCoupon'");
        return unbinder;
    }

    protected SelectActivityUnbinder<T> createUnbinder(T target) {
        return new SelectActivityUnbinder<T>(target);
    }

    /**
     * Unlike an unbinder that removes click listeners, this one keeps no view references, because
     * bind attaches no listeners.
     */
    protected static class SelectActivityUnbinder<T extends CouponSelectActivity> implements Unbinder {
        private T target;

        protected SelectActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);

            target = null;
        }

        protected void clearBindings(T target) {
            target.mTvToolbarMiddle = null;
            target.mTvToolbarRight = null;
            target.mLlToolbarRight = null;
            target.mLlToolbarLeft = null;
            target.mTvNoUseCoupon = null;
            target.mRvCoupon = null;
            target.mLlCouponEmpty = null;
            target.mViewCoupon = null;
        }
    }
}
