/*
 * Binds ShareGiftActivity's toolbar views, web view and web view container to its fields, and
 * undoes that on unbind. Only the left and right toolbar containers get click listeners. Each is a
 * debounced listener forwarding to the activity's onViewClicked, and each clickable view is kept
 * on the unbinder so its listener can be removed later. The unbinder clears both listeners, nulls
 * all bound fields, and throws if it is used twice.
 */
package com.pelbetra.huiaj.ui.mine.sharegift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

public class ShareGiftActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.mine.sharegift.ShareGiftActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShareGiftViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup goes through findRequiredView, so a layout without one of these ids fails at
    // bind time with the quoted field name.
    target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    // Stored so that unbindViews can clear the listener through this reference.
    unbinder.toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView fails here if the layout declares a view class for this id that cannot be cast to
    // ObservableWebView.
    target.wvShareGift = finder.castView(finder.findRequiredView(source, R.id.wv_share_gift, "field 'wvShareGift'"), R.id.wv_share_gift, "field 'wvShareGift'");
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.llShareWv = finder.castView(finder.findRequiredView(source, R.id.ll_share_wv, "field 'llShareWv'"), R.id.ll_share_wv, "field 'llShareWv'");
    return unbinder;
  }

  protected ShareGiftViewUnbinder<T> createUnbinder(T target) {
    return new ShareGiftViewUnbinder<T>(target);
  }

  protected static class ShareGiftViewUnbinder<T extends com.pelbetra.huiaj.ui.mine.sharegift.ShareGiftActivity> implements Unbinder {
    private T target;

    View toolbarRightView;

    View toolbarLeftView;

    protected ShareGiftViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call ends up here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Only the two views with listeners need more than nulling, because the binder attached
     * nothing to the other fields.
     */
    protected void unbindViews(T target) {
      target.tvToolbarRight = null;
      toolbarRightView.setOnClickListener(null);
      target.llToolbarRight = null;
      target.viewToolbarLine = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.wvShareGift = null;
      target.tvToolbarMiddle = null;
      target.llShareWv = null;
    }
  }
}
