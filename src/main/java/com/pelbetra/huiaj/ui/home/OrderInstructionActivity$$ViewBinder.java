/*
 * Binds OrderInstructionActivity's web view, content layout, toolbar title and toolbar back layout
 * to views found by id in the given source, and returns an unbinder that nulls those four fields.
 * No click listeners are attached here; the activity sets its own.
 */
package com.pelbetra.huiaj.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

public class OrderInstructionActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.home.OrderInstructionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only holds the activity, because there are no listeners to detach later.
    OrderInstructionUnbinder<T> unbinder = createUnbinder(target);
    target.wvReceiveInstruction = (ObservableWebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_receive_instruction, "field 'wvReceiveInstruction'"), R.id.wv_receive_instruction, "field 'wvReceiveInstruction'");
    target.llOrderInstruction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_instruction, "field 'llOrderInstruction'"), R.id.ll_order_instruction, "field 'llOrderInstruction'");
    // mTvToolbarMiddle and mLlToolbarLeft come from the shared toolbar ids, not from ids named
    // after the fields.
    target.mTvToolbarMiddle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mLlToolbarLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    return unbinder;
  }

  /** Simplest possible {@link Unbinder} implementation. **/
  protected static class OrderInstructionUnbinder<T extends com.pelbetra.huiaj.ui.home.OrderInstructionActivity> implements Unbinder {
    /**
     * Set to null once unbind has run, which marks the bindings as cleared.
     */
    private T activity;

    protected OrderInstructionUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
        // A second unbind throws instead of clearing the fields again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(activity);
        activity = null;
    }

    /**
     * Only nulls the fields; the WebView itself is not stopped or destroyed here.
     */
    protected void clearFields(T target) {
      target.wvReceiveInstruction = null;
      target.llOrderInstruction = null;
      target.mTvToolbarMiddle = null;
      target.mLlToolbarLeft = null;

    }
  }

  protected OrderInstructionUnbinder<T> createUnbinder(T target) {
    return new OrderInstructionUnbinder<T>(target);
  }
}
