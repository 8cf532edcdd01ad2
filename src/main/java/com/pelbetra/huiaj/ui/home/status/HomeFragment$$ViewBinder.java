/*
 * Binds the home fragment's views by id into its fields and returns an unbinder that clears those
 * fields again. bind looks up each view with findRequiredView, so a layout that lacks any of these
 * ids fails right away with the field's name in the error. It then casts the view to the field's
 * type. The unbinder keeps the fragment until unbind runs once.
 */
package com.pelbetra.huiaj.ui.home.status;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it is handed back only after every field is set.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView_home, "field 'recyclerView'"), R.id.recyclerView_home, "field 'recyclerView'");
    target.fab = finder.castView(finder.findRequiredView(source, R.id.home_fab, "field 'fab'"), R.id.home_fab, "field 'fab'");
    target.fabInRl = finder.castView(finder.findRequiredView(source, R.id.home_fab_in, "field 'fabInRl'"), R.id.home_fab_in, "field 'fabInRl'");
    target.fabInIv = finder.castView(finder.findRequiredView(source, R.id.iv_home_fab_in, "field 'fabInIv'"), R.id.iv_home_fab_in, "field 'fabInIv'");
    target.mToolbar = finder.findRequiredView(source, R.id.iv_home_toolbar_bg, "field 'mToolbar'");
    target.rlHomeearchMiddle = finder.castView(finder.findRequiredView(source, R.id.rl_home_search, "field 'rlHomeearchMiddle'"), R.id.rl_home_search, "field 'rlHomeearchMiddle'");
    target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_home_search, "field 'tvSearch'"), R.id.tv_home_search, "field 'tvSearch'");
    target.vContent = finder.findRequiredView(source, R.id.rl_home_content, "field 'vContent'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that clears more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends HomeFragment> implements Unbinder {
    private T fragment;

    protected FragmentUnbinder(T fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because the first one already set
      // fragment to null.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(fragment);
      fragment = null;
    }

    /**
     * Sets to null exactly the eight fields that bind filled.
     */
    protected void releaseViews(T fragment) {
      fragment.recyclerView = null;
      fragment.fab = null;
      fragment.fabInRl = null;
      fragment.fabInIv = null;
      fragment.mToolbar = null;
      fragment.rlHomeearchMiddle = null;
      fragment.tvSearch = null;
      fragment.vContent = null;
    }
  }
}
