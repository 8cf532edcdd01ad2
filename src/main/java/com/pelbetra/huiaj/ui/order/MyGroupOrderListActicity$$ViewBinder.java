/*
 * Binds MyGroupOrderListActicity's toolbar title, back row, tab indicator and pager fields to
 * views found by id in the given source, and returns an unbinder that nulls them. Each lookup is
 * required and cast to the field's type. No listener is attached here; the activity sets the back
 * row's click handler itself.
 */
package com.pelbetra.huiaj.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGroupOrderListActicity$$ViewBinder<T extends MyGroupOrderListActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyGroupOrderListUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.llToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'"), R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    target.magicIndicatorOrderList = finder.castView(finder.findRequiredView(source, R.id.magic_indicator_order_list, "field 'magicIndicatorOrderList'"), R.id.magic_indicator_order_list, "field 'magicIndicatorOrderList'");
    // The pager field is bound to the view with id vp_history_order, so the layout must define
    // that id.
    target.vpGroupOrder = finder.castView(finder.findRequiredView(source, R.id.vp_history_order, "field 'vpGroupOrder'"), R.id.vp_history_order, "field 'vpGroupOrder'");
    return unbinder;
  }

  protected MyGroupOrderListUnbinder<T> createUnbinder(T target) {
    return new MyGroupOrderListUnbinder<T>(target);
  }

  protected static class MyGroupOrderListUnbinder<T extends MyGroupOrderListActicity> implements Unbinder {
    private T target;

    protected MyGroupOrderListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once; after target is cleared, a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the four fields are cleared; bind set no listeners, so there are none to remove.
     */
    protected void clearFields(T target) {
      target.tvToolbarMiddle = null;
      target.llToolbarLeft = null;
      target.magicIndicatorOrderList = null;
      target.vpGroupOrder = null;
    }
  }
}
