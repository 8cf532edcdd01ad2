/*
 * Binds the list and its container view in IntegralMallActivity and attaches debouncing click
 * listeners to the after-sale and back image views. Both listeners forward to onViewClicked, which
 * tells the two views apart by id. The activity has no fields for those two views, so the unbinder
 * keeps them in order to remove their listeners. unbind nulls the two fields and clears both
 * listeners once, and throws on a second call.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class IntegralMallActivity$$ViewBinder<T extends IntegralMallActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    IntegralMallUnbinder<T> unbinder = createUnbinder(target);
    target.erIntegral = finder.castView(finder.findRequiredView(source, R.id.er_integral, "field 'erIntegral'"), R.id.er_integral, "field 'erIntegral'");
    target.rlIntegralMall = finder.castView(finder.findRequiredView(source, R.id.rl_integral_mall, "field 'rlIntegralMall'"), R.id.rl_integral_mall, "field 'rlIntegralMall'");
    View view = finder.findRequiredView(source, R.id.im_after_sale, "method 'onViewClicked'");
    unbinder.afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The local variable is reused for the back view; the after-sale view is already saved in the
    // unbinder, so its listener can still be cleared.
    view = finder.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected IntegralMallUnbinder<T> createUnbinder(T target) {
    return new IntegralMallUnbinder<T>(target);
  }

  protected static class IntegralMallUnbinder<T extends IntegralMallActivity> implements Unbinder {
    private T target;

    View afterSaleView;

    View backView;

    protected IntegralMallUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.erIntegral = null;
      target.rlIntegralMall = null;
      afterSaleView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
