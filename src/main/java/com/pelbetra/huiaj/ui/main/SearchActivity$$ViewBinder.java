/*
 * Binds SearchActivity's view fields to the views in its layout, wires the root view's click to
 * the activity's onClick, and returns an Unbinder that reverses both. bind looks each id up in
 * source through Finder, casts the view to the field's type where needed, and assigns it to the
 * target. The returned SearchSearchActivity keeps the target and the root view so that unbind can
 * null every bound field and detach the click listener.
 */
package com.pelbetra.huiaj.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call throws, with the quoted field description in its message, when
     * the id is absent from source, so every listed id must exist in the activity's layout; no
     * field depends on another, so the lookup order does not matter.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        SearchSearchActivity<T> viewUnbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ll_toolbartotla_left, "field 'llToolbartotlaLeft'");
        target.llToolbartotlaLeft = finder.castView(view, R.id.ll_toolbartotla_left, "field 'llToolbartotlaLeft'");
        view = finder.findRequiredView(source, R.id.ll_toolbartotla_right, "field 'llToolbartotlaRight'");
        target.llToolbartotlaRight = finder.castView(view, R.id.ll_toolbartotla_right, "field 'llToolbartotlaRight'");
        // tvSearchLikeTip, tvSearchHistoryTip and ivSearchBin are declared as plain View, so the
        // found view is assigned directly without a castView step.
        view = finder.findRequiredView(source, R.id.ll_search_like_tip, "field 'tvSearchLikeTip'");
        target.tvSearchLikeTip = view;
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.rl_search_history_tip, "field 'tvSearchHistoryTip'");
        target.tvSearchHistoryTip = view;
        view = finder.findRequiredView(source, R.id.iv_search_bin, "field 'ivSearchBin'");
        target.ivSearchBin = view;
        view = finder.findRequiredView(source, R.id.et_search_text, "field 'etSearchText'");
        target.etSearchText = finder.castView(view, R.id.et_search_text, "field 'etSearchText'");
        view = finder.findRequiredView(source, R.id.ll_toolbartotla_search, "field 'llToolbartotlaSearch'");
        target.llToolbartotlaSearch = finder.castView(view, R.id.ll_toolbartotla_search, "field 'llToolbartotlaSearch'");
        view = finder.findRequiredView(source, R.id.rl_search_toolbar_cart, "field 'rlSearchCart'");
        target.rlSearchCart = finder.castView(view, R.id.rl_search_toolbar_cart, "field 'rlSearchCart'");
        view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
        target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
        target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
        view = finder.findRequiredView(source, R.id.tv_history_empty, "field 'tvHistoryEmpty'");
        target.tvHistoryEmpty = finder.castView(view, R.id.tv_history_empty, "field 'tvHistoryEmpty'");
        view = finder.findRequiredView(source, R.id.view_search_empty, "field 'viewSearchEmpty'");
        target.viewSearchEmpty = finder.castView(view, R.id.view_search_empty, "field 'viewSearchEmpty'");
        view = finder.findRequiredView(source, R.id.tag_like_group, "field 'tagLikeGroup'");
        target.tagLikeGroup = finder.castView(view, R.id.tag_like_group, "field 'tagLikeGroup'");
        view = finder.findRequiredView(source, R.id.tag_history_group, "field 'tagHistoryGroup'");
        target.tagHistoryGroup = finder.castView(view, R.id.tag_history_group, "field 'tagHistoryGroup'");
        view = finder.findRequiredView(source, R.id.search_delete_iamge, "field 'searchDeleteIamge'");
        target.searchDeleteIamge = finder.castView(view, R.id.search_delete_iamge, "field 'searchDeleteIamge'");
        view = finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'");
        target.imgCart = finder.castView(view, R.id.imgCart, "field 'imgCart'");
        // The root view is kept on the unbinder rather than the target because the activity has no
        // field for it, and unbindViews needs this reference to remove the listener.
        viewUnbinder.rootView = finder.findRequiredView(source, R.id.rl_search_root,  "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // then doClick hands the clicked view to the activity's onClick, which switches on its id.
        viewUnbinder.rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return viewUnbinder;
    }

    /**
     * Overriding this lets a subclass return its own unbinder; bind stores rootView on whatever
     * instance is returned here.
     */
    protected SearchSearchActivity<T> createUnbinder(T target) {
        return new SearchSearchActivity<T>(target);
    }

    /**
     * Holds the only activity reference the binding keeps; setting it to null in unbind is what
     * lets a second unbind be detected.
     */
    protected static class SearchSearchActivity<T extends SearchActivity> implements Unbinder {
        private T target;
        View rootView;

        protected SearchSearchActivity(T target) {
            this.target = target;
        }

        /**
         * Final so the null check and the clearing always run together; a second call throws
         * IllegalStateException instead of touching the fields again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.llToolbartotlaLeft = null;
            target.llToolbartotlaRight = null;
            target.tvSearchLikeTip = null;
            target.tvCount = null;
            target.tvSearchHistoryTip = null;
            target.ivSearchBin = null;
            target.etSearchText = null;
            target.llToolbartotlaSearch = null;
            target.rlSearchCart = null;
            target.lvSearchResult = null;
            target.tvToolbarRight = null;
            target.tvHistoryEmpty = null;
            target.viewSearchEmpty = null;
            target.tagLikeGroup = null;
            target.tagHistoryGroup = null;
            target.searchDeleteIamge = null;
            target.imgCart = null;

            // rootView is set during bind, so unbind relies on bind having completed; removing the
            // listener stops the root view from calling back into the activity.
            rootView.setOnClickListener(null);
        }
    }
}
