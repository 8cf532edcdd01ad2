/*
 * Connects AddXiaoerActivity's view fields to the views with matching ids and sends taps on two of
 * those views to target.onClick through debouncing listeners. bind finds each required view
 * through the Finder, casts it, assigns it to the target and keeps the two clickable views in an
 * ActivityUnbinder, which it returns. A later unbind on that object nulls the fields and removes
 * both listeners. A second unbind throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelbetra.huiaj.R;

public class AddXiaoerActivity$$ViewBinder<T extends AddXiaoerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.llToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'"), R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.convenientBannerAddXiaoer = finder.castView(finder.findRequiredView(source, R.id.convenientBanner_add_xiaoer, "field 'convenientBannerAddXiaoer'"), R.id.convenientBanner_add_xiaoer, "field 'convenientBannerAddXiaoer'");
    // The copy view both fills a field and gets a click handler. The one found View is kept in
    // view and reused for the cast, the unbinder reference and the listener.
    view = finder.findRequiredView(source, R.id.copy_xiaoer_wechat, "field 'copyXiaoerWechat' and method 'onClick'");
    target.copyXiaoerWechat = finder.castView(view, R.id.copy_xiaoer_wechat, "field 'copyXiaoerWechat'");
    unbinder.copyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
    // iv_toolbar_left only gets the click handler and no target field holds it, so the unbinder's
    // toolbarLeftView is the only reference that can detach the listener later.
    view = finder.findRequiredView(source, R.id.iv_toolbar_left, "method 'onClick'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return an ActivityUnbinder subclass whose clearFields clears
   * more.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends AddXiaoerActivity> implements Unbinder {
    private T target;

    View copyWechatView;

    View toolbarLeftView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, and that null is how a repeated call is
      // detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Removing the two listeners depends on copyWechatView and toolbarLeftView having been set
     * during bind. Calling this before bind has run would throw a NullPointerException.
     */
    protected void clearFields(T target) {
      target.llToolbarLeft = null;
      target.tvToolbarMiddle = null;
      target.convenientBannerAddXiaoer = null;
      copyWechatView.setOnClickListener(null);
      target.copyXiaoerWechat = null;
      target.tvDescription = null;
      toolbarLeftView.setOnClickListener(null);
    }
  }
}
