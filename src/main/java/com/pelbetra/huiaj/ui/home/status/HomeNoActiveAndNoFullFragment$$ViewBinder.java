/*
 * Fills the ten view fields of HomeNoActiveAndNoFullFragment from an inflated layout, and clears
 * them again later. bind creates the unbinder first, then looks up each required view by resource
 * id, casts it to the field's type and stores it on the target. The returned
 * NoFullFragmentUnbinder keeps the target, and unbind nulls the same ten fields. bind must come
 * before any use of the fields, and each unbinder can be unbound only once.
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

public class HomeNoActiveAndNoFullFragment$$ViewBinder<T extends HomeNoActiveAndNoFullFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups. createUnbinder is protected so that a subclass binder can supply
    // an unbinder that clears more fields.
    NoFullFragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the quoted field, when the id is absent from source.
    // castView then checks the view's type before the cast.
    target.mTvCommunityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'"), R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityhange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_change, "field 'mTvCommunityhange'"), R.id.tv_community_change, "field 'mTvCommunityhange'");
    target.mTvCommunityMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_community_msg, "field 'mTvCommunityMsg'"), R.id.tv_community_msg, "field 'mTvCommunityMsg'");
    target.mTvOpenServer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_server, "field 'mTvOpenServer'"), R.id.tv_open_server, "field 'mTvOpenServer'");
    target.mllBanner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner, "field 'mllBanner'"), R.id.ll_banner, "field 'mllBanner'");
    target.mBanner = (BGABanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    // This basket image is the one view bound here that the full-state binder has no counterpart
    // for.
    target.mIvBasket = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_basket, "field 'mIvBasket'"), R.id.iv_basket, "field 'mIvBasket'");
    target.mIvIndex1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index1, "field 'mIvIndex1'"), R.id.iv_index1, "field 'mIvIndex1'");
    target.mIvIndex2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index2, "field 'mIvIndex2'"), R.id.iv_index2, "field 'mIvIndex2'");
    target.mIvIndex3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index3, "field 'mIvIndex3'"), R.id.iv_index3, "field 'mIvIndex3'");
    return unbinder;
  }

  protected NoFullFragmentUnbinder<T> createUnbinder(T target) {
    return new NoFullFragmentUnbinder<>(target);
  }

  protected static class NoFullFragmentUnbinder<T extends HomeNoActiveAndNoFullFragment>
      implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected NoFullFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, including mIvBasket. Otherwise a view stays
     * referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mTvCommunityName = null;
      target.mTvCommunityhange = null;
      target.mTvCommunityMsg = null;
      target.mTvOpenServer = null;
      target.mllBanner = null;
      target.mBanner = null;
      target.mIvBasket = null;
      target.mIvIndex1 = null;
      target.mIvIndex2 = null;
      target.mIvIndex3 = null;
    }
  }
}
