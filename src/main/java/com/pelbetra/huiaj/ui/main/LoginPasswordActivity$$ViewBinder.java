/*
 * Connects a LoginPasswordActivity to its layout. bind looks up eleven views by resource id,
 * stores them in the activity's fields and attaches a click listener to seven of them, and each
 * listener forwards to the activity's onViewClicked. The seven clickable views are also kept in a
 * LoginPasswordUnbinder, which bind returns. Calling unbind on it later removes those listeners
 * and clears the activity's fields, and it can be called only once.
 */
package com.pelbetra.huiaj.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class LoginPasswordActivity$$ViewBinder<T extends LoginPasswordActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup so each clickable view can be recorded on it as soon
   * as its listener is set. The string passed with each id names the field and method in the error
   * raised when the view is missing or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginPasswordActivity$$ViewBinder.LoginPasswordUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the found View to the field's declared type, here a TextView.
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    // The same View is both stored in a field and given a listener, so the lookup result is held
    // in view rather than fetched twice.
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    // Keeping the raw View here lets clearBindings remove the listener even after the activity's
    // field has been set to null.
    unbinder.toolbarRightView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap reaches onViewClicked once. The clicked View is passed through
    // so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No castView is needed because viewToolbarLine is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine' and method 'onViewClicked'");
    target.viewToolbarLine = view;
    unbinder.toolbarLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar and etPassword get no listener, so the unbinder keeps no reference to them.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePwd' and method 'onViewClicked'");
    target.ivDeletePwd = finder.castView(view, R.id.iv_delete_pass, "field 'ivDeletePwd'");
    unbinder.deletePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_passsword, "field 'showPasssword' and method 'onViewClicked'");
    target.showPasssword = finder.castView(view, R.id.show_passsword, "field 'showPasssword'");
    unbinder.showPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    unbinder.forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_in, "field 'tvLoginIn' and method 'onViewClicked'");
    target.tvLoginIn = finder.castView(view, R.id.tv_login_in, "field 'tvLoginIn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own LoginPasswordUnbinder subtype that clears
   * extra bindings.
   */
  protected LoginPasswordActivity$$ViewBinder.LoginPasswordUnbinder<T> createUnbinder(T target) {
    return new LoginPasswordUnbinder<T>(target);
  }

  /**
   * Clears the bound views and click listeners of a {@link LoginPasswordActivity}.
   */
  protected static class LoginPasswordUnbinder<T extends LoginPasswordActivity> implements Unbinder {
    /**
     * Set to null by unbind, and a null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * These seven fields hold the views that received click listeners in bind, one per listener.
     */
    View toolbarRightView;

    View toolbarLineView;

    View toolbarLeftView;

    View deletePassView;

    View showPassView;

    View forgetPassView;

    View loginView;

    protected LoginPasswordUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws IllegalStateException rather than running clearBindings on a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views, and every field that bind assigned on the
     * activity is set back to null.
     */
    protected void clearBindings(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      toolbarRightView.setOnClickListener(null);
      target.llToolbarRight = null;
      toolbarLineView.setOnClickListener(null);
      target.viewToolbarLine = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.toolbar = null;
      target.etPassword = null;
      deletePassView.setOnClickListener(null);
      target.ivDeletePwd = null;
      showPassView.setOnClickListener(null);
      target.showPasssword = null;
      forgetPassView.setOnClickListener(null);
      target.tvForgetPassword = null;
      loginView.setOnClickListener(null);
      target.tvLoginIn = null;
    }
  }
}
