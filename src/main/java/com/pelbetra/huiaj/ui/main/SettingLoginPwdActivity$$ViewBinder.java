/*
 * Binds the password screen's seven views into SettingLoginPwdActivity's fields and sends clicks
 * on four of them to its onViewClicked. The title text, divider and password field are only looked
 * up and assigned. The back area, clear icon, eye toggle and login button also get a debouncing
 * listener, and their raw views are kept in the unbinder. The unbinder reverses exactly this: it
 * clears the listeners on the four kept views and sets all seven fields to null.
 */
package com.pelbetra.huiaj.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class SettingLoginPwdActivity$$ViewBinder<T extends SettingLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SettingLoginPwdActivity$$ViewBinder.SettingLoginPwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, quoting the description, if the id is absent from the layout, so a
    // missing view fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    // The divider is a plain View, so it is assigned without a cast.
    target.viewToolbarLine = view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    // All four listeners drop rapid repeat taps and then call the same handler, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePass' and method 'onViewClicked'");
    target.ivDeletePass = finder.castView(view, R.id.iv_delete_pass, "field 'ivDeletePass'");
    unbinder.deletePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_passsword, "field 'showPassword' and method 'onViewClicked'");
    target.showPassword = finder.castView(view, R.id.show_passsword, "field 'showPassword'");
    unbinder.showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_in, "field 'tvLoginIn' and method 'onViewClicked'");
    target.tvLoginIn = finder.castView(view, R.id.tv_login_in, "field 'tvLoginIn'");
    unbinder.loginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected SettingLoginPwdActivity$$ViewBinder.SettingLoginPwdUnbinder<T> createUnbinder(T target) {
    return new SettingLoginPwdActivity$$ViewBinder.SettingLoginPwdUnbinder<>(target);
  }

  /**
   * Keeps the four clickable views so unbindViews can detach their listeners; the other three
   * views need only their fields cleared.
   */
  protected static class SettingLoginPwdUnbinder<T extends SettingLoginPwdActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View deletePassView;

    View showPasswordView;

    View loginInView;

    protected SettingLoginPwdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind without a fresh bind throws, because the target is dropped after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;

      target.viewToolbarLine = null;

      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;

      target.etPassword = null;

      deletePassView.setOnClickListener(null);
      target.ivDeletePass = null;

      showPasswordView.setOnClickListener(null);
      target.showPassword = null;

      loginInView.setOnClickListener(null);
      target.tvLoginIn = null;
    }
  }
}
