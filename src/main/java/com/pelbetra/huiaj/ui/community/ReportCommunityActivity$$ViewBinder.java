/*
 * Connects ReportCommunityActivity's views to its fields for Butter Knife. bind looks up each
 * required view by id in the source and casts it into the matching field on the target. For the
 * five clickable views it also adds a debouncing listener that forwards to the target's onClick.
 * The returned unbinder keeps those five views so that unbind can detach their listeners and null
 * every bound field. unbind may run only once; a second call throws because the target has been
 * cleared.
 */
package com.pelbetra.huiaj.ui.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

@SuppressWarnings("ALL")
public class ReportCommunityActivity$$ViewBinder<T extends ReportCommunityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound. releaseViews later reads those same fields to remove the listeners.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing and uses the description string in its
    // message. For clickable views that string names both the field and the onClick method.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap should reach
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are not clickable are only found and cast; the unbinder keeps no reference to
    // them.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.community_location, "field 'communityLocation'");
    target.communityLocation = finder.castView(view, R.id.community_location, "field 'communityLocation'");
    view = finder.findRequiredView(source, R.id.tv_select_location, "field 'tvSelectLocation'");
    target.tvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'tvSelectLocation'");
    view = finder.findRequiredView(source, R.id.rl_select_loaction, "field 'rlSelectLoaction' and method 'onClick'");
    target.rlSelectLoaction = finder.castView(view, R.id.rl_select_loaction, "field 'rlSelectLoaction'");
    unbinder.selectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName' and method 'onClick'");
    target.tvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'tvCommunityName'");
    unbinder.communityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_community_name, "field 'rlCommunityName'");
    target.rlCommunityName = finder.castView(view, R.id.rl_community_name, "field 'rlCommunityName'");
    view = finder.findRequiredView(source, R.id.mCancelIV, "field 'mCancelIV' and method 'onClick'");
    target.mCancelIV = finder.castView(view, R.id.mCancelIV, "field 'mCancelIV'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.but_report_community, "field 'butReportCommunity' and method 'onClick'");
    target.butReportCommunity = finder.castView(view, R.id.but_report_community, "field 'butReportCommunity'");
    unbinder.reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_report_community, "field 'llReeportCommunity'");
    target.llReeportCommunity = finder.castView(view, R.id.ll_report_community, "field 'llReeportCommunity'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can supply its own unbinder for the same
   * target.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that got listeners. These views are kept here because
   * releaseViews clears their listeners directly rather than through the target's fields.
   */
  protected static class ActivityUnbinder<T extends ReportCommunityActivity> implements Unbinder {
    private T target;
    View toolbarLeftView;
    View selectLocationView;
    View communityNameView;
    View cancelView;
    View reportView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Each click listener is removed before the matching field is nulled, and every field that
     * bind set is set back to null.
     */
    protected void releaseViews(T target) {
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvToolbarMiddle = null;
      target.communityLocation = null;
      target.tvSelectLocation = null;
      selectLocationView.setOnClickListener(null);
      target.rlSelectLoaction = null;
      communityNameView.setOnClickListener(null);
      target.tvCommunityName = null;
      target.rlCommunityName = null;
      cancelView.setOnClickListener(null);
      target.mCancelIV = null;
      reportView.setOnClickListener(null);
      target.butReportCommunity = null;
      target.llReeportCommunity = null;
    }
  }
}
