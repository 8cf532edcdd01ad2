/*
 * Fills the two view fields of ReceiveInstructionActivity by looking each one up by id in the
 * source and casting it. It returns an unbinder that later sets those same fields back to null.
 * The bind method must run before the activity uses the fields, and unbind may run only once.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableWebView;

public class ReceiveInstructionActivity$$ViewBinder<T extends ReceiveInstructionActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the source; the quoted field text only
    // names the field in that error message.
    target.wvReceiveInstruction = finder.<ObservableWebView>castView(finder.findRequiredView(source, R.id.wv_receive_instruction, "field 'wvReceiveInstruction'"), R.id.wv_receive_instruction, "field 'wvReceiveInstruction'");
    target.llReceiveInstruction = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.ll_receive_instruction, "field 'llReceiveInstruction'"), R.id.ll_receive_instruction, "field 'llReceiveInstruction'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ReceiveInstructionActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call lands here and throws
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference releases the activity, which the unbinder would otherwise keep
      // reachable.
      target = null;
    }

    protected void unbindViews(T target) {
      target.wvReceiveInstruction = null;
      target.llReceiveInstruction = null;
    }
  }
}
