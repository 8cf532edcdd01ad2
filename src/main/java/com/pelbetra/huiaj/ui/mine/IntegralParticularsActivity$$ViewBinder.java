/*
 * Connects the points-detail screen's title text and list views to the activity's fields, and
 * sends clicks on the left toolbar area through a debouncing listener to onViewClicked. The
 * returned unbinder keeps that clicked view, so unbind can null the fields and detach the
 * listener; unbind may run only once for each bind.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class IntegralParticularsActivity$$ViewBinder<T extends IntegralParticularsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clicked view can be stored on it while binding.
    IntegralParticularsUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.erIntegralDetail = finder.castView(finder.findRequiredView(source, R.id.er_integral_detail, "field 'erIntegralDetail'"), R.id.er_integral_detail, "field 'erIntegralDetail'");
    // The activity has no field for this view, so it is kept only on the unbinder, where
    // unbindViews needs it to remove the listener.
    unbinder.view = finder.findRequiredView(source, R.id.ll_toolbar_left, "method 'onViewClicked'");
    unbinder.view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected IntegralParticularsUnbinder<T> createUnbinder(T target) {
    return new IntegralParticularsUnbinder<>(target);
  }

  protected static class IntegralParticularsUnbinder<T extends IntegralParticularsActivity> implements Unbinder {
    private T target;

    View view;

    protected IntegralParticularsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; clearing target afterwards is what marks the bindings as released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.erIntegralDetail = null;

      view.setOnClickListener(null);
    }
  }
}
