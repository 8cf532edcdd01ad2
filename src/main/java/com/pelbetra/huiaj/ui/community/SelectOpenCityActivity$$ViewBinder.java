/*
 * Connects SelectOpenCityActivity's annotated fields to the views in its layout and returns an
 * unbinder that undoes this. bind looks up each view by id and casts it into the matching field.
 * It also gives the back button a debouncing click listener that forwards to the activity's
 * onClick. The unbinder keeps the activity and that button, so unbind can detach the listener and
 * null every field, and it works only once.
 */
package com.pelbetra.huiaj.ui.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class SelectOpenCityActivity$$ViewBinder<T extends SelectOpenCityActivity>
  implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SelectOpenCityUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // A missing view makes findRequiredView throw, and the quoted text names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept so clearReferences can remove the listener from this same view later.
    viewBinding.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity'");
    target.tvLocationCity = finder.castView(view, R.id.tv_location_city, "field 'tvLocationCity'");
    view = finder.findRequiredView(source, R.id.lv_open_city, "field 'lvOpenCity'");
    target.lvOpenCity = finder.castView(view, R.id.lv_open_city, "field 'lvOpenCity'");
    return viewBinding;
  }

  protected SelectOpenCityUnbinder<T> createUnbinder(T target) {
    return new SelectOpenCityUnbinder<>(target);
  }

  protected static class SelectOpenCityUnbinder<T extends SelectOpenCityActivity> implements Unbinder {
    private T target;

    View clickView;

    protected SelectOpenCityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      target = null;
    }

    protected void clearReferences(T target) {
      // Detaching the listener drops the anonymous listener's hold on the activity before the
      // fields are nulled.
      clickView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvToolbarMiddle = null;
      target.tvLocationCity = null;
      target.lvOpenCity = null;
    }
  }
}
