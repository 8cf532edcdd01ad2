/*
 * Wires MyOrderActivity's views after its layout is set. bind looks up four views by id, casts
 * each into the matching activity field, and attaches debounced click listeners to the two toolbar
 * layouts, both forwarding to onViewClicked. The returned unbinder keeps those two clickable views
 * so that unbind can detach their listeners and null the activity's fields. It can be used once
 * per bind.
 */
package com.pelbetra.huiaj.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class MyOrderActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.order.MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout, so a missing view makes binding fail at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.vp_history_order, "field 'viewPagerOrder'");
    target.viewPagerOrder = finder.castView(view, R.id.vp_history_order, "field 'viewPagerOrder'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept on the unbinder because unbindViews has to remove this listener after the activity
    // field has been nulled.
    unbinder.viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    unbinder.viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that also clears extra bindings.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends com.pelbetra.huiaj.ui.order.MyOrderActivity> implements Unbinder {
    private T target;

    View viewToolbarLeft;

    View viewToolbarRight;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.viewPagerOrder = null;
      target.tvToolbarMiddle = null;
      viewToolbarLeft.setOnClickListener(null);
      target.llToolbarLeft = null;
      viewToolbarRight.setOnClickListener(null);
      target.llToolbarRight = null;
    }
  }
}
