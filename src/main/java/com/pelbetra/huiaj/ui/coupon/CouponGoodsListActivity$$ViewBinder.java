/*
 * Binds the goods-list screen's views to CouponGoodsListActivity fields and returns an unbinder
 * that reverses the binding. bind looks up each view by id and casts it into the matching field.
 * It also wires the cart icon and the toolbar's left area to target.onClick through debouncing
 * listeners. The unbinder keeps those two clickable views so unbind can detach their listeners
 * when it nulls the fields.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CouponGoodsListActivity$$ViewBinder<T extends CouponGoodsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views found below can be stored on it as they
    // are bound.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.bv_goodslist_cart_numb, "field 'tvCount'"), R.id.bv_goodslist_cart_numb, "field 'tvCount'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvTitle'"), R.id.tv_toolbar_middle, "field 'tvTitle'");
    // One lookup serves both the imgCart field and the click listener, and the description names
    // both uses, so a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.iv_goods_list_cart, "field 'imgCart' and method 'onClick'");
    target.imgCart = finder.castView(view, R.id.iv_goods_list_cart, "field 'imgCart'");
    unbinder.imgCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.lv_goods_more, "field 'recyclerView'"), R.id.lv_goods_more, "field 'recyclerView'");
    // This view has no field on the activity, so the unbinder's reference is the only handle used
    // to remove its listener later.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "method 'onClick'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends CouponGoodsListActivity> implements Unbinder {
    private T target;

    View imgCartView;

    View toolbarLeftView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvCount = null;
      target.tvTitle = null;
      imgCartView.setOnClickListener(null);
      target.imgCart = null;
      target.recyclerView = null;
      toolbarLeftView.setOnClickListener(null);
    }
  }
}
