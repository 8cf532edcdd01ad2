/*
 * Wires SetLoginPwdActivity's views to its fields when bound and undoes that when unbound. bind
 * looks up each required view by id and casts it into the matching field. For the four clickable
 * views it also records the view on the unbinder and installs a debounced listener that forwards
 * to the activity's onViewClicked. The returned unbinder later clears those listeners and nulls
 * every bound field, and it can be used only once.
 */
package com.pelbetra.huiaj.ui.mine.settingLoginPwd;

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

public class SetLoginPwdActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.mine.settingLoginPwd.SetLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it while it is
    // being bound.
    SetLoginPwdViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a missing
    // view shows up at bind time rather than as a later null.
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept on the unbinder so unbindViews can detach the listener from this reference after the
    // activity field has been nulled.
    unbinder.toolbarLeftView = view;
    // All four listeners call the same onViewClicked, and the activity tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePass' and method 'onViewClicked'");
    target.ivDeletePass = finder.castView(view, R.id.iv_delete_pass, "field 'ivDeletePass'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_passsword, "field 'showPasssword' and method 'onViewClicked'");
    target.showPasssword = finder.castView(view, R.id.show_passsword, "field 'showPasssword'");
    unbinder.showPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_in, "field 'tvLoginIn' and method 'onViewClicked'");
    target.tvLoginIn = finder.castView(view, R.id.tv_login_in, "field 'tvLoginIn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can supply its own unbinder type.
   */
  protected SetLoginPwdViewUnbinder<T> createUnbinder(T target) {
    return new SetLoginPwdViewUnbinder<T>(target);
  }

  protected static class SetLoginPwdViewUnbinder<T extends com.pelbetra.huiaj.ui.mine.settingLoginPwd.SetLoginPwdActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View deleteView;

    View showPassView;

    View loginView;

    protected SetLoginPwdViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder, not through target's fields,
     * so the order of nulling and clearing in this method does not matter.
     */
    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.viewToolbarLine = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.etPassword = null;
      deleteView.setOnClickListener(null);
      target.ivDeletePass = null;
      showPassView.setOnClickListener(null);
      target.showPasssword = null;
      loginView.setOnClickListener(null);
      target.tvLoginIn = null;
    }
  }
}
