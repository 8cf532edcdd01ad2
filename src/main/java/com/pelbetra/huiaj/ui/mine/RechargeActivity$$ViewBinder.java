/*
 * Connects the recharge screen's toolbar texts, both toolbar layouts, list, recharge button and
 * divider line to the activity's fields. Each toolbar layout is looked up once and used both as a
 * field and as the holder of a debouncing click listener that calls onViewClicked. The unbinder
 * keeps both layouts so it can remove their listeners when it nulls the fields, and unbind may run
 * only once for each bind.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RechargeUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    // One lookup serves both the field and the click listener; the same local variable is reused
    // for the left layout below.
    View view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    // Kept on the unbinder so the listener can be removed in unbindViews without going through the
    // activity's field.
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.erRechargeList = finder.castView(finder.findRequiredView(source, R.id.er_recharge_list, "field 'erRechargeList'"), R.id.er_recharge_list, "field 'erRechargeList'");
    target.tvRechargeNow = finder.castView(finder.findRequiredView(source, R.id.tv_recharge_now, "field 'tvRechargeNow'"), R.id.tv_recharge_now, "field 'tvRechargeNow'");
    // The divider is bound as a plain View, so no cast is needed.
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    return unbinder;
  }

  protected RechargeUnbinder<T> createUnbinder(T target) {
    return new RechargeUnbinder<>(target);
  }

  protected static class RechargeUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    View rightView;

    View leftView;

    protected RechargeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; clearing target afterwards marks the bindings as released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Each listener is removed just before its field is nulled, using the view the unbinder kept.
     */
    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      rightView.setOnClickListener(null);
      target.llToolbarRight = null;
      leftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.erRechargeList = null;
      target.tvRechargeNow = null;
      target.viewToolbarLine = null;
    }
  }
}
