/*
 * Wires four views of the balance-password screen into the activity's fields, and returns an
 * object that later clears them. bind looks each view up by id in the source and casts the text
 * views to TextView before storing them on the target. unbind then nulls the same four fields, and
 * it may run only once per binding.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class BalancePwdViewActivity$$ViewBinder<T extends BalancePwdViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so bind can return it; if a required view is
    // missing, findRequiredView throws and no unbinder is returned.
    BalancePwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mTvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    // No cast is needed here because the field is a plain View.
    target.mViewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'mViewToolbarLine'");
    view = finder.findRequiredView(source, R.id.tv_balance_pwd_view_pwd, "field 'mTvBalancePwdViewPwd'");
    target.mTvBalancePwdViewPwd = finder.castView(view, R.id.tv_balance_pwd_view_pwd, "field 'mTvBalancePwdViewPwd'");
    view = finder.findRequiredView(source, R.id.tv_balance_pwd_view_change, "field 'mTvBalancePwdViewChange'");
    target.mTvBalancePwdViewChange = finder.castView(view, R.id.tv_balance_pwd_view_change, "field 'mTvBalancePwdViewChange'");
    return unbinder;
  }

  /**
   * This factory is protected, so a subclass binder can supply an unbinder that clears more
   * fields.
   */
  protected BalancePwdUnbinder<T> createUnbinder(T target) {
    return new BalancePwdUnbinder<T>(target);
  }

  protected static class BalancePwdUnbinder<T extends BalancePwdViewActivity> implements Unbinder {
    private T target;

    protected BalancePwdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled below, a second unbind fails fast instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mTvToolbarMiddle = null;
      target.mViewToolbarLine = null;
      target.mTvBalancePwdViewPwd = null;
      target.mTvBalancePwdViewChange = null;
    }
  }
}
