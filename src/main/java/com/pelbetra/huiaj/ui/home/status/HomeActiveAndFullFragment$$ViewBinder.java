/*
 * Fills the six view fields of HomeActiveAndFullFragment from a layout root by resource id, and
 * returns an Unbinder that sets them back to null. bind looks up each id, casts the view to the
 * field's type and assigns it. createUnbinder supplies that Unbinder and is protected so a
 * subclass can return its own. Each Unbinder works once: after clearing the fields it drops its
 * target, so a second unbind throws.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class HomeActiveAndFullFragment$$ViewBinder<T extends HomeActiveAndFullFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and holds the same target whose fields are
    // assigned below.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when source has no view with that id; the
    // field description string labels any lookup or cast failure.
    target.mTvCommunityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'"), R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvOpenServer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_server, "field 'mTvOpenServer'"), R.id.tv_open_server, "field 'mTvOpenServer'");
    target.mIvBasket = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_basket, "field 'mIvBasket'"), R.id.iv_basket, "field 'mIvBasket'");
    target.mTvCommunityhange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_change, "field 'mTvCommunityhange'"), R.id.tv_community_change, "field 'mTvCommunityhange'");
    target.mTvCommunityMsg1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_msg1, "field 'mTvCommunityMsg1'"), R.id.tv_community_msg1, "field 'mTvCommunityMsg1'");
    target.mTvCommunityMsg2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_msg2, "field 'mTvCommunityMsg2'"), R.id.tv_community_msg2, "field 'mTvCommunityMsg2'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends HomeActiveAndFullFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a previous unbind, so each bind allows exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference after releasing the views makes a repeated call hit the check
      // above.
      target = null;
    }

    protected void releaseViews(T target) {
      target.mTvCommunityName = null;
      target.mTvOpenServer = null;
      target.mIvBasket = null;
      target.mTvCommunityhange = null;
      target.mTvCommunityMsg1 = null;
      target.mTvCommunityMsg2 = null;
    }
  }
}
