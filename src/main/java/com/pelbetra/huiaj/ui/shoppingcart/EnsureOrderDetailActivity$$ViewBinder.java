/*
 * Fills the activity's view fields from the given finder and source, so each listed id must exist
 * in the layout. It also attaches a debounced click listener to the left toolbar container that
 * forwards to the activity's onClick. It returns an unbinder that later nulls the same fields and
 * removes that listener. Call bind before unbind; a second unbind call throws.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class EnsureOrderDetailActivity$$ViewBinder<T extends EnsureOrderDetailActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so the click view can be stored on it during binding.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    view = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    // The divider field is a plain View, so the found view is assigned without a cast.
    target.viewToolbarLine = view;
    view = finder.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    target.ivToolbarLeft = finder.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    // The description names both the field and the method because this one view backs the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Stored so that unbindViews can clear the listener on this exact view.
    unbinder.clickTarget = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs, so onClick
    // receives fewer calls than raw taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'ensureOrderList'");
    target.ensureOrderList = finder.castView(view, R.id.rv_goods_list, "field 'ensureOrderList'");
    return unbinder;
  }

  /**
   * Overridable factory; bind records clickTarget on whatever unbinder this returns.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends EnsureOrderDetailActivity> implements Unbinder {
    private T target;

    View clickTarget;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already cleared, so each unbinder works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      target.llToolbarRight = null;
      target.viewToolbarLine = null;
      target.ivToolbarLeft = null;
      // This drops the anonymous listener, which holds a reference to the activity.
      clickTarget.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.toolbar = null;
      target.ensureOrderList = null;
    }
  }
}
