/*
 * Binds SimpleWebViewActivity's annotated fields and toolbar click to views found in a source, and
 * returns an Unbinder that undoes the binding. bind finds each required view by id and casts it
 * into the target field. It also keeps the left toolbar view in the unbinder, so unbind can later
 * clear that view's click listener.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimpleWebViewActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity> implements ViewBinder<T> {
	@Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the toolbar view can be stored on it during binding.
    // findRequiredView fails with the given description when an id is missing from the layout.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.about_haj_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.about_haj_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_toolbar_middle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "method 'onClick'");
    unbinder.leftToolbarView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity> implements Unbinder {
    private T target;

    View leftToolbarView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that already ran, so a second call throws instead of
      // touching cleared fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mWebView = null;
      target.mTitle = null;
      target.swipeRefreshLayout = null;

      leftToolbarView.setOnClickListener(null);
    }
  }
}
