/*
 * Connects OldOrNewUserActivity's two text views to its layout and sends clicks on both to its
 * single onViewClicked handler. It can also undo that connection. bind looks up each required view
 * in the source, casts it into the activity's field, keeps the raw view in the unbinder and
 * attaches a debouncing listener. The unbinder later clears those listeners and fields. unbind may
 * run only once per bind, because the unbinder drops its target after the first call.
 */
package com.pelbetra.huiaj.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class OldOrNewUserActivity$$ViewBinder<T extends OldOrNewUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    OldOrNewUserActivity$$ViewBinder.OldOrNewUserUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting this description, if the inflated layout lacks the id, so
    // both views must exist in it.
    view = finder.findRequiredView(source, R.id.tv_new_user, "field 'tvNewUser' and method 'onViewClicked'");
    target.tvNewUser = finder.castView(view, R.id.tv_new_user, "field 'tvNewUser'");
    unbinder.newUserView = view;
    // The debouncing listener ignores rapid repeat taps. Both listeners forward to the same
    // method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_have_account, "field 'tvHaveAccount' and method 'onViewClicked'");
    target.tvHaveAccount = finder.castView(view, R.id.tv_have_account, "field 'tvHaveAccount'");
    unbinder.haveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected OldOrNewUserActivity$$ViewBinder.OldOrNewUserUnbinder<T> createUnbinder(T target) {
    return new OldOrNewUserActivity$$ViewBinder.OldOrNewUserUnbinder<>(target);
  }

  protected static class OldOrNewUserUnbinder<T extends OldOrNewUserActivity> implements Unbinder {
    private T target;

    View newUserView;

    View haveAccountView;

    protected OldOrNewUserUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      newUserView.setOnClickListener(null);
      target.tvNewUser = null;

      haveAccountView.setOnClickListener(null);
      target.tvHaveAccount = null;
    }
  }
}
