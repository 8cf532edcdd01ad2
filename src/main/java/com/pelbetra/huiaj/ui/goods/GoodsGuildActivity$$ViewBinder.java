/*
 * Binds the guide image into the activity's field and sends taps on it to onViewClicked. A
 * DebouncingOnClickListener ignores a repeat tap that comes before the first has been handled. The
 * view is kept in viewBinding0 so that unbind can remove the listener before clearing the field. A
 * second unbind throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

@SuppressWarnings("unchecked")
public class GoodsGuildActivity$$ViewBinder<T extends GoodsGuildActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous listener can call onViewClicked on it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_guide, "field 'ivGoodsGuide' and method 'onViewClicked'");
    target.ivGoodsGuide = finder.castView(view, R.id.iv_goods_guide, "field 'ivGoodsGuide'");
    // Keeping the view lets clearViews detach the listener even after the field is set to null.
    unbinder.viewBinding0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends GoodsGuildActivity> implements Unbinder {
    private T target;

    View viewBinding0;
    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      viewBinding0.setOnClickListener(null);
      target.ivGoodsGuide = null;
    }
  }
}
