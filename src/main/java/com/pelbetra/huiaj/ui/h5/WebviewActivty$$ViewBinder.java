/*
 * Looks up every view that WebviewActivty needs from the given source, assigns each one to its
 * field on the activity, and attaches click listeners to four of them that forward to the
 * activity's onClick. bind fills the target and returns a ViewUnbinder. That unbinder keeps the
 * clickable views so that a later unbind() can detach their listeners and null every bound field.
 * bind must run before any of those fields are read, and unbind may run only once.
 */
package com.pelbetra.huiaj.ui.h5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

/**
 * The type bound is WebviewActivty or a subclass, so the fields assigned here must stay
 * non-private on that class.
 */
public class WebviewActivty$$ViewBinder<T extends com.pelbetra.huiaj.ui.h5.WebviewActivty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field and method in this description
    // string when the id is absent from the layout, so a layout without this id cannot bind.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.llToolbarLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid double taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle' and method 'onClick'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    unbinder.tvToolbarMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only assigned; the unbinder does not keep them because it
    // has no listener to remove.
    view = finder.findRequiredView(source, R.id.tvCount_toolbar_right, "field 'tvCountToolbarRight'");
    target.tvCountToolbarRight = finder.castView(view, R.id.tvCount_toolbar_right, "field 'tvCountToolbarRight'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_shopcart, "field 'llToolbarCart' and method 'onClick'");
    target.llToolbarCart = finder.castView(view, R.id.ll_toolbar_shopcart, "field 'llToolbarCart'");
    unbinder.llToolbarCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_flow_two, "field 'rlFlowTwo'");
    target.rlFlowTwo = finder.castView(view, R.id.rl_flow_two, "field 'rlFlowTwo'");
    // The cast must match the field type declared on the activity (ObservableWebView here), or
    // castView fails with the message given.
    view = finder.findRequiredView(source, R.id.wv_group_purchase, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_group_purchase, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_share, "field 'llToolbarShare' and method 'onClick'");
    target.llToolbarShare = finder.castView(view, R.id.ll_toolbar_share, "field 'llToolbarShare'");
    unbinder.llToolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_webview_content, "field 'flWebviewContent'");
    target.flWebviewContent = finder.castView(view, R.id.fl_webview_content, "field 'flWebviewContent'");
    return unbinder;
  }

  /** Creates a unbinder which holds references to view fields and notifies target class when those fields are cleared. */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Keeps the target and the four views that received listeners, so unbinding can reach them after
   * the activity fields are cleared.
   */
  protected static class ViewUnbinder<T extends com.pelbetra.huiaj.ui.h5.WebviewActivty> implements Unbinder {
    private T target;

    View llToolbarLeftView;
        View tvToolbarMiddleView;
        View llToolbarCartView;
        View llToolbarShareView;
        protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, because the bindings were cleared by
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views and each field is nulled. This covers the same
     * set of fields that bind assigned, so the activity holds no view references afterwards.
     */
    protected void unbindViews(T target) {
      llToolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
            tvToolbarMiddleView.setOnClickListener(null);
      target.tvToolbarMiddle = null;
      target.tvCountToolbarRight = null;
      target.tvToolbarRight = null;
            llToolbarCartView.setOnClickListener(null);
      target.llToolbarCart = null;
      target.rlFlowTwo = null;
      target.mWebView = null;
            llToolbarShareView.setOnClickListener(null);
      target.llToolbarShare = null;
      target.flWebviewContent = null;
          }
  }
}
