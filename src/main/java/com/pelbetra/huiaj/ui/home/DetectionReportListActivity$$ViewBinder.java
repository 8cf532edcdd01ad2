/*
 * Binds the record list screen's views to the activity and wires the middle toolbar title and the
 * left toolbar container to onViewClicked through debouncing listeners. The two clickable views
 * are kept on the returned unbinder. Its single allowed unbind detaches their listeners and nulls
 * every bound field.
 */
package com.pelbetra.huiaj.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetectionReportListActivity$$ViewBinder<T extends DetectionReportListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // found.
    DetectionReportListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The middle title is bound as clickable, so its clicks reach onViewClicked even though that
    // method takes no action for its id.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle' and method 'onViewClicked'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    unbinder.view2131689823 = view;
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
    // The list and the refresh layout are only looked up and cast, and a missing id fails inside
    // findRequiredView.
    target.ervDetectionReport = finder.castView(finder.findRequiredView(source, R.id.erv_detection_report, "field 'ervDetectionReport'"), R.id.erv_detection_report, "field 'ervDetectionReport'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected DetectionReportListUnbinder<T> createUnbinder(T target) {
    return new DetectionReportListUnbinder<T>(target);
  }

  protected static class DetectionReportListUnbinder<T extends DetectionReportListActivity> implements Unbinder {
    private T target;

    View view2131689823;

    View view2131689826;

    protected DetectionReportListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Listeners are removed before the matching fields are nulled, using the references held on
     * the unbinder.
     */
    protected void clearFields(T target) {
      view2131689823.setOnClickListener(null);
      target.tvToolbarMiddle = null;
      view2131689826.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.ervDetectionReport = null;
      target.swipeRefreshLayout = null;
    }
  }
}
