/*
 * Generated ButterKnife binder that fills the five view fields NetworkSloveActivity reads. bind
 * finds each view by id with findRequiredView, whose field description names the field in the
 * error when the view is missing, and casts it to the field's type. The returned ViewReleaser
 * keeps the target until unbind() sets those five fields back to null.
 */
package com.pelbetra.huiaj.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class NetworkSloveActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.main.NetworkSloveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The releaser is created before the lookups and returned once all five fields are set.
    ViewReleaser<T> viewReleaser = createUnbinder(target);
    target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mTvSloveContentOne = finder.castView(finder.findRequiredView(source, R.id.tv_network_slove_content_one, "field 'mTvSloveContentOne'"), R.id.tv_network_slove_content_one, "field 'mTvSloveContentOne'");
    target.mTvSloveContentTwo = finder.castView(finder.findRequiredView(source, R.id.tv_network_slove_content_two, "field 'mTvSloveContentTwo'"), R.id.tv_network_slove_content_two, "field 'mTvSloveContentTwo'");
    target.mTvSloveAdd = finder.castView(finder.findRequiredView(source, R.id.tv_network_slove_add, "field 'mTvSloveAdd'"), R.id.tv_network_slove_add, "field 'mTvSloveAdd'");
    target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    return viewReleaser;
  }

  /**
   * Protected so a binder for a subclass can return its own releaser.
   */
  protected ViewReleaser<T> createUnbinder(T target) {
    return new ViewReleaser<>(target);
  }
  protected static class ViewReleaser<T extends com.pelbetra.huiaj.ui.main.NetworkSloveActivity> implements Unbinder {
    private T target;

    protected ViewReleaser(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is set to null after the first unbind, so a second call fails here rather than
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind assigns; a field added to bind needs a matching line
     * here.
     */
    protected void releaseViews(T target) {
      target.mTvToolbarMiddle = null;
      target.mTvSloveContentOne = null;
      target.mTvSloveContentTwo = null;
      target.mTvSloveAdd = null;
      target.mLlToolbarLeft = null;
    }
  }
}
