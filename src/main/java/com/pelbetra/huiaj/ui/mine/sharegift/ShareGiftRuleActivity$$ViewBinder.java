/*
 * Wires ShareGiftRuleActivity's view fields to views found by id in the given source and returns
 * an unbinder that later clears them. bind looks up each required view, casts it to the field's
 * type, and hooks the back-arrow row to the activity's onViewClicked through a debouncing
 * listener. That row is also kept on the unbinder so its listener can be removed later. The
 * unbinder works once: unbind nulls the fields, drops the listener and forgets the target.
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

public class ShareGiftRuleActivity$$ViewBinder<T extends ShareGiftRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ShareGiftRuleUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept so clearFields can detach the click listener; the activity's own field for this row is
    // nulled separately there.
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wvShareRule = finder.castView(finder.findRequiredView(source, R.id.wv_share_rule, "field 'wvShareRule'"), R.id.wv_share_rule, "field 'wvShareRule'");
    target.llShareRuleWv = finder.castView(finder.findRequiredView(source, R.id.ll_share_rule_wv, "field 'llShareRuleWv'"), R.id.ll_share_rule_wv, "field 'llShareRuleWv'");
    return unbinder;
  }

  protected ShareGiftRuleUnbinder<T> createUnbinder(T target) {
    return new ShareGiftRuleUnbinder<T>(target);
  }

  protected static class ShareGiftRuleUnbinder<T extends ShareGiftRuleActivity> implements Unbinder {
    private T target;

    View leftView;

    protected ShareGiftRuleUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvToolbarMiddle = null;
      target.viewToolbarLine = null;
      leftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.wvShareRule = null;
      target.llShareRuleWv = null;
    }
  }
}
