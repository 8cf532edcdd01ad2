/*
 * Binds the recharge pay-way screen's views into the activity's fields and sends taps on four of
 * them to its onViewClicked method, then undoes that wiring on request. bind looks up each view by
 * id from the source through the Finder, casts it to the field's type and stores it on the target.
 * For the toolbar-left layout, both payment rows and the confirm button, it also installs a
 * debouncing click listener and records the view in the unbinder. The returned ActivityUnbinder
 * holds the target and those four views, so unbind can detach the listeners and null all nine
 * bound fields, and it refuses a second call.
 */
package com.pelbetra.huiaj.ui.mine;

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

public class RechargePayWayActivity$$ViewBinder<T extends RechargePayWayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    // One variable is reused for the four clickable views. Each is fetched once and then both cast
    // into its field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    // A debouncing listener ignores further clicks until the one being handled is released, so a
    // quick double tap reaches onViewClicked once. The tapped view is passed on so the activity
    // can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechat = finder.castView(finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'"), R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    unbinder.wechatLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoAlipay = finder.castView(finder.findRequiredView(source, R.id.logo_alipay, "field 'logoAlipay'"), R.id.logo_alipay, "field 'logoAlipay'");
    target.tvAlipay = finder.castView(finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'"), R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    unbinder.alipayLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure_recharge, "field 'tvEnsureRecharge' and method 'onViewClicked'");
    target.tvEnsureRecharge = finder.castView(view, R.id.tv_ensure_recharge, "field 'tvEnsureRecharge'");
    unbinder.rechargeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is a plain View, so no cast is needed.
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own unbinder that extends ActivityUnbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Keeps the four listener-bearing views in its own fields, so their listeners can still be
   * cleared while the target's matching fields are being nulled.
   */
  protected static class ActivityUnbinder<T extends RechargePayWayActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View wechatLayoutView;

    View alipayLayoutView;

    View rechargeButtonView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the target releases the activity reference and arms the guard above.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvWechat = null;
      wechatLayoutView.setOnClickListener(null);
      target.rlWechat = null;
      target.logoAlipay = null;
      target.tvAlipay = null;
      alipayLayoutView.setOnClickListener(null);
      target.rlAlipay = null;
      rechargeButtonView.setOnClickListener(null);
      target.tvEnsureRecharge = null;
      target.viewToolbarLine = null;
    }
  }
}
