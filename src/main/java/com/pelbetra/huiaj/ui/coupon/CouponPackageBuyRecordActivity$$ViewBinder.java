/*
 * Connects the views of a CouponPackageBuyRecordActivity to its fields and wires the toolbar's
 * left area to the activity's click handler. bind looks up each required view in source, casts it
 * into the matching target field, and hands back an unbinder that keeps the clickable view so its
 * listener can be removed later. Each bind is undone by exactly one unbind call.
 */
package com.pelbetra.huiaj.ui.coupon;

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

public class CouponPackageBuyRecordActivity$$ViewBinder<T extends CouponPackageBuyRecordActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup passes the field's name, so a view missing from the layout fails with a message
   * that names the field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BuyRecordUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept in the unbinder because unbind must reach this view to clear its listener, even after
    // the target's field is set to null.
    unbinder.toolbarLeftView = view;
    // A DebouncingOnClickListener drops taps that follow too soon after an earlier one, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ervMyorder = finder.castView(finder.findRequiredView(source, R.id.erv_myorder, "field 'ervMyorder'"), R.id.erv_myorder, "field 'ervMyorder'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected BuyRecordUnbinder<T> createUnbinder(T target) {
    return new BuyRecordUnbinder<>(target);
  }

  /**
   * The target doubles as the bound flag: unbind sets it to null, so a second unbind throws
   * IllegalStateException.
   */
  protected static class BuyRecordUnbinder<T extends CouponPackageBuyRecordActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    protected BuyRecordUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The listener is removed through the stored view so it no longer holds the activity, and then
     * every bound field is nulled.
     */
    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.ervMyorder = null;
      target.swipeRefreshLayout = null;
    }
  }
}
