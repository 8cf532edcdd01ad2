/*
 * Binds the detail screen's views to the activity's fields and wires the two toolbar containers to
 * its onViewClicked handler, then returns an unbinder that undoes both. bind looks up each
 * required view in source, casts it and stores it on the target. The two clickable views are also
 * kept on the unbinder so that unbind can later detach their listeners. unbind clears the same
 * fields and may run only once.
 */
package com.pelbetra.huiaj.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class DetectionReportDetailActivity$$ViewBinder<T extends DetectionReportDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound.
    DetectionReportDetailUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    unbinder.view2131689824 = view;
    // A debouncing listener forwards the click to target.onViewClicked and passes the clicked
    // view, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ervDetectionDetail = finder.castView(finder.findRequiredView(source, R.id.erv_detection_detail, "field 'ervDetectionDetail'"), R.id.erv_detection_detail, "field 'ervDetectionDetail'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected DetectionReportDetailUnbinder<T> createUnbinder(T target) {
    return new DetectionReportDetailUnbinder<T>(target);
  }

  protected static class DetectionReportDetailUnbinder<T extends DetectionReportDetailActivity> implements Unbinder {
    private T target;

    View view2131689824;

    View view2131689826;

    protected DetectionReportDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each bind pairs with exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      // Listeners are removed through the view references held on the unbinder, not through the
      // target's fields, which are being set to null.
      view2131689824.setOnClickListener(null);
      target.llToolbarRight = null;
      view2131689826.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.toolbar = null;
      target.ervDetectionDetail = null;
    }
  }
}
