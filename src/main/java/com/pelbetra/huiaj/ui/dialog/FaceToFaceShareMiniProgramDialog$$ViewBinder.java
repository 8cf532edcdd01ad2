/*
 * Connects FaceToFaceShareMiniProgramDialog to its inflated layout: bind finds the close icon and
 * the QR image, stores them in the dialog's fields, and makes a tap on the close icon call
 * onViewClicked through a debounced listener. The returned ViewUnbinder keeps the close icon so
 * that unbind can detach that listener and null both fields; it must be called once, after bind.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class FaceToFaceShareMiniProgramDialog$$ViewBinder<T extends FaceToFaceShareMiniProgramDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = finder.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'");
    // Only the close icon is kept, because it is the one view with a listener that releaseViews
    // has to remove.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_QRCode, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.iv_QRCode, "field 'ivQRCode'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends FaceToFaceShareMiniProgramDialog> implements Unbinder {
    View view;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(final T target) {
      view.setOnClickListener(null);
      target.ivCloseDialog = null;
      target.ivQRCode = null;
    }
  }
}
