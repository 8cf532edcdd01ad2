/*
 * Binds the pay-method views of EnsureOrderPayFragment by resource id using ButterKnife's Finder.
 * bind fills seven fields on the fragment and returns an Unbinder that holds the fragment. unbind
 * later sets the same seven fields back to null. A second unbind throws because the held fragment
 * is already cleared.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class EnsureOrderPayFragment$$ViewBinder<T extends EnsureOrderPayFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The Unbinder is created first, so it holds the same target whose fields are filled
        // below.
        EnsureOrderPayFragment$$ViewBinder.FragmentUnbinder<T> viewBinder = createUnbinder(target);
        // findRequiredView fails with the given field description when the id is not in the source
        // view. castView then converts the found View to the field's declared type, here
        // ImageView.
        target.ivPaybyWechat = finder.castView(finder.findRequiredView(source, R.id.tv_payby_wechat, "field 'ivPaybyWechat'"), R.id.tv_payby_wechat, "field 'ivPaybyWechat'");
        // The row fields are declared as plain View, so a cast is all they need.
        target.rlPaybyWechat = (View) finder.findRequiredView(source, R.id.rl_payby_wechat, "field 'rlPaybyWechat'");
        target.ivPaybyZhifubao = finder.castView(finder.findRequiredView(source, R.id.tv_payby_zhifubao, "field 'ivPaybyZhifubao'"), R.id.tv_payby_zhifubao, "field 'ivPaybyZhifubao'");
        target.rlPaybyZhifubao = (View) finder.findRequiredView(source, R.id.rl_payby_zhifubao, "field 'rlPaybyZhifubao'");
        target.ivPaybyBalance = finder.castView(finder.findRequiredView(source, R.id.tv_payby_balance, "field 'ivPaybyBalance'"), R.id.tv_payby_balance, "field 'ivPaybyBalance'");
        target.rlPaybyBalance = (View) finder.findRequiredView(source, R.id.rl_payby_balance, "field 'rlPaybyBalance'");
        target.mBalanceText = finder.castView(finder.findRequiredView(source, R.id.current_balance, "field 'mBalanceText'"), R.id.current_balance, "field 'mBalanceText'");
        return viewBinder;
    }

    /**
     * Being protected, this factory lets a subclass supply its own Unbinder for the same target.
     */
    protected EnsureOrderPayFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new EnsureOrderPayFragment$$ViewBinder.FragmentUnbinder(target);
    }

    protected static class FragmentUnbinder<T extends EnsureOrderPayFragment> implements Unbinder {
        /**
         * Null here means unbind has already run.
         */
        private T fragment;

        protected FragmentUnbinder(T fragment) {
            this.fragment = fragment;
        }

        public final void unbind() {
            if (this.fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.fragment);
                // Dropping the reference makes any later unbind hit the exception above.
                this.fragment = null;
            }
        }

        /**
         * This must list the same fields that bind sets, so that no bound view stays reachable
         * from the fragment after unbind.
         */
        protected void clearViews(T target) {
            target.ivPaybyWechat = null;
            target.rlPaybyWechat = null;
            target.ivPaybyZhifubao = null;
            target.rlPaybyZhifubao = null;
            target.ivPaybyBalance = null;
            target.rlPaybyBalance = null;
            target.mBalanceText = null;
        }
    }
}
