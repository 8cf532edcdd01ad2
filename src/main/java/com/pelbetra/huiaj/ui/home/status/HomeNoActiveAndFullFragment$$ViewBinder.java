/*
 * Fills the view fields of HomeNoActiveAndFullFragment from an inflated layout, and clears them
 * again later. bind first creates the unbinder. It then looks up nine required views by resource
 * id, casts each to its field's type and stores it on the target. The returned
 * FullFragmentUnbinder keeps the target so that unbind can null the same nine fields. bind must
 * run before the fragment touches any of these fields, and each unbinder can be unbound only once.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelbetra.huiaj.R;

public class HomeNoActiveAndFullFragment$$ViewBinder<T extends HomeNoActiveAndFullFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected so that a subclass
    // binder can return an unbinder that clears extra fields.
    FullFragmentUnbinder<T> unbinder = createUnbinder(target);
    // When the id is missing from source, findRequiredView fails instead of returning null, and
    // the quoted field name is the text used in that failure. castView then checks that the view
    // has the field's type before the cast.
    target.mTvCommunityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'"), R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_msg, "field 'mTvCommunityMsg'"), R.id.tv_community_msg, "field 'mTvCommunityMsg'");
    target.mTvOpenServer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_server, "field 'mTvOpenServer'"), R.id.tv_open_server, "field 'mTvOpenServer'");
    target.mTvChange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_change, "field 'mTvChange'"), R.id.tv_community_change, "field 'mTvChange'");
    target.mllBanner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner, "field 'mllBanner'"), R.id.ll_banner, "field 'mllBanner'");
    target.mBanner = (BGABanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    target.mIvIndex1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index1, "field 'mIvIndex1'"), R.id.iv_index1, "field 'mIvIndex1'");
    target.mIvIndex2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index2, "field 'mIvIndex2'"), R.id.iv_index2, "field 'mIvIndex2'");
    target.mIvIndex3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index3, "field 'mIvIndex3'"), R.id.iv_index3, "field 'mIvIndex3'");
    return unbinder;
  }

  protected FullFragmentUnbinder<T> createUnbinder(T target) {
    return new FullFragmentUnbinder<>(target);
  }

  protected static class FullFragmentUnbinder<T extends HomeNoActiveAndFullFragment> implements Unbinder
  {
    /**
     * This is set to null after the first unbind, and that null state is what marks the bindings
     * as released.
     */
    private T target;

    protected FullFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call on the same unbinder throws, instead of quietly clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This must null the same fields that bind sets. A field added to bind but not here would keep
     * its view referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mTvCommunityName = null;
      target.mTvCommunityMsg = null;
      target.mTvOpenServer = null;
      target.mTvChange = null;
      target.mllBanner = null;
      target.mBanner = null;
      target.mIvIndex1 = null;
      target.mIvIndex2 = null;
      target.mIvIndex3 = null;
    }
  }
}
