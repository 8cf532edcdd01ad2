/*
 * Binds the transaction-history activity's view fields by resource id, casting each found view to
 * its field's type, and sends clicks on the right toolbar, left toolbar and recharge views to the
 * activity's onViewClicked. bind keeps those three clicked views on an unbinder, so that a later
 * unbind can detach their listeners and null every bound field; unbind works once and throws on a
 * second call.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class TransactionHisActivity$$ViewBinder<T extends TransactionHisActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass of this binder can supply its own unbinder
    // before any view is looked up.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    // The raw view is kept on the unbinder so clearBindings can remove its listener even after the
    // activity field is set to null.
    unbinder.toolbarRightView = view;
    // A debouncing listener drops clicks that arrive just after one was handled; all three
    // listeners pass the clicked view, so onViewClicked tells them apart by id.
    DebouncingOnClickListener toolbarRightView = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    view.setOnClickListener(toolbarRightView);
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    DebouncingOnClickListener toolbarLeftView = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    view.setOnClickListener(toolbarLeftView);
    target.swipeTarget = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.showTitle = finder.castView(finder.findRequiredView(source, R.id.show_title, "field 'showTitle'"), R.id.show_title, "field 'showTitle'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    unbinder.rechargeView = view;
    DebouncingOnClickListener rechargeView = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    view.setOnClickListener(rechargeView);
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the three views that received click listeners.
   */
  protected static class ActivityUnbinder<T extends TransactionHisActivity> implements Unbinder {
    private T target;

    View toolbarRightView;

    View toolbarLeftView;

    View rechargeView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared; target is nulled only after clearBindings
      // runs, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Each listener is detached before its field is nulled, so the views stop holding listeners
     * that reference the activity.
     */
    protected void clearBindings(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      toolbarRightView.setOnClickListener(null);
      target.llToolbarRight = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.swipeTarget = null;
      target.showTitle = null;
      rechargeView.setOnClickListener(null);
      target.tvRecharge = null;
    }
  }
}
