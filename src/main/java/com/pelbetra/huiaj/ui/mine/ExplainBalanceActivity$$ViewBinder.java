/*
 * Connects the title text, divider, back row, web view and web view container of
 * ExplainBalanceActivity to the views with the matching ids, failing when a required view is
 * missing or has the wrong type. The back row also gets a debouncing click listener that forwards
 * to onViewClicked. The returned unbinder keeps that back row view so it can remove the listener
 * later. unbind nulls the fields and clears the listener once; a second call throws because the
 * target is already gone.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

public class ExplainBalanceActivity$$ViewBinder<T extends ExplainBalanceActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so the back row view can be stored in it as soon as
    // it is found.
    ExplainBalanceUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    // The back row is looked up once and reused for both the field cast and the click listener, so
    // its description names both uses.
    View view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wvExplainBalance = finder.castView(finder.findRequiredView(source, R.id.wv_explain_balance, "field 'wvExplainBalance'"), R.id.wv_explain_balance, "field 'wvExplainBalance'");
    target.llExplainBalanceWv = finder.castView(finder.findRequiredView(source, R.id.ll_explain_balance_wv, "field 'llExplainBalanceWv'"), R.id.ll_explain_balance_wv, "field 'llExplainBalanceWv'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder, for example one whose clearFields also
   * handles extra fields.
   */
  protected ExplainBalanceUnbinder<T> createUnbinder(T target) {
    return new ExplainBalanceUnbinder<T>(target);
  }

  protected static class ExplainBalanceUnbinder<T extends ExplainBalanceActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    protected ExplainBalanceUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvToolbarMiddle = null;
      target.viewToolbarLine = null;
      // The listener is removed through the view kept in the unbinder, which still holds it even
      // after the activity field is nulled on the next line.
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.wvExplainBalance = null;
      target.llExplainBalanceWv = null;
    }
  }
}
