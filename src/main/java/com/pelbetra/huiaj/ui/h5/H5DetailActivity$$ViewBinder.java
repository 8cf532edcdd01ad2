/*
 * Binds the detail activity's annotated view fields and click handlers, and builds the object that
 * later undoes those bindings. bind looks up each required view by ID in the source and casts it
 * to the field's type. It then assigns it to the target. The share, back and cart title views also
 * get click listeners that all call target.onClick. Those three views are kept in the unbinder so
 * unbind can detach their listeners, since it also nulls the activity fields that point to them.
 */
package com.pelbetra.huiaj.ui.h5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

public class H5DetailActivity$$ViewBinder<T extends H5DetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each click-bound view can be stored in it as soon as it is
    // found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.textview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview, "field 'textview'"), R.id.textview, "field 'textview'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    View view;
    // findRequiredView fails when the ID is absent, and the description string is the text used in
    // that failure.
    view = (View) finder.findRequiredView(source, R.id.rl_title_shared, "field 'rlTitleShared' and method 'onClick'");
    target.rlTitleShared = (RelativeLayout) finder.castView(view, R.id.rl_title_shared, "field 'rlTitleShared'");
    unbinder.sharedView = view;
    // The debouncing listener passes a click on to doClick only when no other click has just been
    // handled, so a fast double tap reaches onClick once; onClick switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_title_left, "field 'rlTitleLeft' and method 'onClick'");
    target.rlTitleLeft = (RelativeLayout) finder.castView(view, R.id.rl_title_left, "field 'rlTitleLeft'");
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_title_cart, "field 'rlTitleCart' and method 'onClick'");
    target.rlTitleCart = (RelativeLayout) finder.castView(view, R.id.rl_title_cart, "field 'rlTitleCart'");
    unbinder.cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The field is declared as a plain View, so no castView step is needed here.
    target.viewUndertext = (View) finder.findRequiredView(source, R.id.view_undertext, "field 'viewUndertext'");
    target.detailWebview = (ObservableWebView) finder.castView((View) finder.findRequiredView(source, R.id.detail_webview, "field 'detailWebview'"), R.id.detail_webview, "field 'detailWebview'");
    target.rlTitleinfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_titleinfo, "field 'rlTitleinfo'"), R.id.rl_titleinfo, "field 'rlTitleinfo'");
    target.titleBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_bg, "field 'titleBg'"), R.id.title_bg, "field 'titleBg'");
    target.ivH5detailShopcart = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_h5detail_shopcart, "field 'ivH5detailShopcart'"), R.id.iv_h5detail_shopcart, "field 'ivH5detailShopcart'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the three views that carry click listeners.
   */
  protected static class ActivityUnbinder<T extends H5DetailActivity> implements Unbinder {
    private T target;

    View sharedView;

    View leftView;

    View cartView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.textview = null;
      target.tvCount = null;
      // The listeners are cleared through the saved views because the matching activity fields are
      // set to null alongside them.
      sharedView.setOnClickListener(null);
      target.rlTitleShared = null;
      leftView.setOnClickListener(null);
      target.rlTitleLeft = null;
      cartView.setOnClickListener(null);
      target.rlTitleCart = null;
      target.viewUndertext = null;
      target.detailWebview = null;
      target.rlTitleinfo = null;
      target.titleBg = null;
      target.ivH5detailShopcart = null;
    }
  }
}
