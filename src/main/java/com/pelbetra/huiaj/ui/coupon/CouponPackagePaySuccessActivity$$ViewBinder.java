/*
 * Binds the coupon-package pay-success screen's views into fields of the activity and sends clicks
 * on three of those views to the activity's onViewClicked. bind looks up each view by id, casts it
 * into its field and records each clickable view on the unbinder it returns. Each clickable view
 * gets a listener that passes the click to the target. unbind may run once: it removes the
 * listeners through the recorded views, nulls the fields and drops the activity, and a second call
 * throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class CouponPackagePaySuccessActivity$$ViewBinder<T extends CouponPackagePaySuccessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found.
        PaySuccessUnbinder<T> unbinder = createUnbinder(target);
        target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
        View view;
        view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
        target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
        unbinder.llToolbarLeftView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping' and method 'onViewClicked'");
        target.tvShopping = finder.castView(view, R.id.tv_shopping, "field 'tvShopping'");
        unbinder.tvShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_package_record has a click handler but no field on the activity, so the unbinder's
        // reference is the only way to remove its listener later.
        view = finder.findRequiredView(source, R.id.tv_package_record, "method 'onViewClicked'");
        unbinder.tvPackageRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass can return its own unbinder type.
     */
    protected PaySuccessUnbinder<T> createUnbinder(T target) {
        return new PaySuccessUnbinder<>(target);
    }

    protected static class PaySuccessUnbinder<T extends CouponPackagePaySuccessActivity> implements Unbinder {
        private T activity;

        View llToolbarLeftView;
        View tvShoppingView;
        View tvPackageRecordView;

        protected PaySuccessUnbinder(T target) {
            this.activity = target;
        }

        @Override
        public final void unbind() {
            // A null activity means unbind already ran.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(activity);

            activity = null;
        }

        /**
         * Listeners are removed through the views saved during bind rather than through the
         * activity's fields, because tv_package_record has no field.
         */
        protected void clearBindings(T target) {
            target.tvToolbarMiddle = null;
            llToolbarLeftView.setOnClickListener(null);
            target.llToolbarLeft = null;
            tvShoppingView.setOnClickListener(null);
            target.tvShopping = null;
            tvPackageRecordView.setOnClickListener(null);
        }
    }
}
