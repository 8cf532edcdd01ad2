/*
 * Wires the pay-mode activity's views into its fields and sends clicks on five of them to the
 * activity's single onViewClicked method. bind looks up each view by id in source, casts it to the
 * field's declared type and stores it on target. It also records the five clickable views on the
 * unbinder it returns. That unbinder later removes those click listeners and nulls every bound
 * field, and it can be used only once.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * Typed over subclasses of the activity, so the same field bindings work for them; createUnbinder
 * is protected so a subclass binder can supply its own unbinder.
 */
public class CouponPackagePayModesActivity$$ViewBinder<T extends CouponPackagePayModesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as soon as that
    // view is bound.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source; the
    // quoted text names the field, and the handler if there is one, in that error.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept on the unbinder so that unbindViews can remove this listener without going through the
    // target's field.
    unbinder.toolbarLeftView = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // quick double tap runs onViewClicked once. All five handlers pass the clicked view along, and
    // the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo_balance, "field 'logoBalance'");
    target.logoBalance = finder.castView(view, R.id.logo_balance, "field 'logoBalance'");
    view = finder.findRequiredView(source, R.id.iv_balance, "field 'ivBalance'");
    target.ivBalance = finder.castView(view, R.id.iv_balance, "field 'ivBalance'");
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'onViewClicked'");
    target.rlBalance = finder.castView(view, R.id.rl_balance, "field 'rlBalance'");
    unbinder.balanceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo_alipay, "field 'logoAlipay'");
    target.logoAlipay = finder.castView(view, R.id.logo_alipay, "field 'logoAlipay'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    unbinder.alipayRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_user_balance, "field 'tvUserBalance'");
    target.tvUserBalance = finder.castView(view, R.id.tv_user_balance, "field 'tvUserBalance'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    unbinder.wechatRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure_pay, "field 'tvEnsurePay' and method 'onViewClicked'");
    target.tvEnsurePay = finder.castView(view, R.id.tv_ensure_pay, "field 'tvEnsurePay'");
    unbinder.ensurePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_select id is cast to the LinearLayout type declared for tvSelect. This view gets no
    // click handler, so the unbinder only nulls the field.
    view = finder.findRequiredView(source, R.id.ll_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.ll_select, "field 'tvSelect'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps its own references to the five views that were given
   * click listeners.
   */
  protected static class ViewBinderUnbinder<T extends CouponPackagePayModesActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View balanceRowView;

    View alipayRowView;

    View wechatRowView;

    View ensurePayView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Nulled only after unbindViews has finished, so the guard above trips on any later call.
      target = null;
    }

    /**
     * Removes each click listener so the views no longer hold the anonymous classes that capture
     * target, and nulls every field that bind set.
     */
    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.logoBalance = null;
      target.ivBalance = null;
      balanceRowView.setOnClickListener(null);
      target.rlBalance = null;
      target.logoAlipay = null;
      target.ivAlipay = null;
      alipayRowView.setOnClickListener(null);
      target.rlAlipay = null;
      target.ivWechat = null;
      target.tvUserBalance = null;
      wechatRowView.setOnClickListener(null);
      target.rlWechat = null;
      ensurePayView.setOnClickListener(null);
      target.tvEnsurePay = null;
      target.tvSelect = null;
    }
  }
}
