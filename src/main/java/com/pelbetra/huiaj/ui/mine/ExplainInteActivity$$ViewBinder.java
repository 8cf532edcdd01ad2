/*
 * Assigns the web view, back row and title text of ExplainInteActivity from the views with those
 * ids, failing on a missing or wrongly typed view. No click listeners are set here; the activity
 * wires the back row itself in bindListeners. The returned unbinder nulls the three fields once,
 * and a second unbind throws.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

public class ExplainInteActivity$$ViewBinder<T extends ExplainInteActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ExplainInteUnbinder<T> unbinder = createUnbinder(target);
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.llToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'"), R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    return unbinder;
  }

  protected ExplainInteUnbinder<T> createUnbinder(T target) {
    return new ExplainInteUnbinder<T>(target);
  }

  protected static class ExplainInteUnbinder<T extends ExplainInteActivity> implements Unbinder {
    private T target;

    protected ExplainInteUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the bound flag: it is non-null until the first unbind and null after
      // it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.webview = null;
      target.llToolbarLeft = null;
      target.tvToolbarMiddle = null;
    }
  }
}
