/*
 * Wires the views of the pay-password verification screen into the activity's fields and clears
 * them again. bind looks up each required view by id in the source, casts it to the field's type
 * where needed and stores it on the target. It then returns an Unbinder holding that same target.
 * Calling unbind on it nulls every field bind set, so bind must come first and unbind may run at
 * most once.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it.
 */
public class BalancePwdPwdVerifyActivity$$ViewBinder<T extends BalancePwdPwdVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so a missing required view throws and no unbinder is
    // ever returned.
    PwdVerifyUnbinder<T> unbinder = createUnbinder(target);
    target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    // There is no castView here because the field is declared as plain View, so the found view is
    // assigned as is.
    target.mViewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'mViewToolbarLine'");
    target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mEtBalancePwdVerifyPwd = finder.castView(finder.findRequiredView(source, R.id.et_balance_pwd_pwd_verify_pwd, "field 'mEtBalancePwdVerifyPwd'"), R.id.et_balance_pwd_pwd_verify_pwd, "field 'mEtBalancePwdVerifyPwd'");
    target.mIvBalancePwdPwdVerifyClear = finder.castView(finder.findRequiredView(source, R.id.iv_balance_pwd_pwd_verify_clear, "field 'mIvBalancePwdPwdVerifyClear'"), R.id.iv_balance_pwd_pwd_verify_clear, "field 'mIvBalancePwdPwdVerifyClear'");
    target.mIvBalancePwderifyView = finder.castView(finder.findRequiredView(source, R.id.iv_balance_pwd_pwd_verify_view, "field 'mIvBalancePwderifyView'"), R.id.iv_balance_pwd_pwd_verify_view, "field 'mIvBalancePwderifyView'");
    // This is also a plain View field, so the layout wrapper is stored without a cast.
    target.mVBalancePwdVerifyView = finder.findRequiredView(source, R.id.ll_balance_pwd_pwd_verify_view, "field 'mVBalancePwdVerifyView'");
    target.mTvBalancePwdVerifyForget = finder.castView(finder.findRequiredView(source, R.id.tv_balance_pwd_pwd_verify_forget, "field 'mTvBalancePwdVerifyForget'"), R.id.tv_balance_pwd_pwd_verify_forget, "field 'mTvBalancePwdVerifyForget'");
    target.mTvBalancePwdVerifyOk = finder.castView(finder.findRequiredView(source, R.id.tv_balance_pwd_pwd_verify_ok, "field 'mTvBalancePwdVerifyOk'"), R.id.tv_balance_pwd_pwd_verify_ok, "field 'mTvBalancePwdVerifyOk'");
    return unbinder;
  }

  /**
   * This protected hook lets a subclass of this binder return its own unbinder subclass.
   */
  protected PwdVerifyUnbinder<T> createUnbinder(T target) {
    return new PwdVerifyUnbinder<>(target);
  }

  protected static class PwdVerifyUnbinder<T extends BalancePwdPwdVerifyActivity> implements Unbinder {
    private T target;

    protected PwdVerifyUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails fast instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference lets the activity be collected and marks the bindings as cleared
      // for the check above.
      target = null;
    }

    /**
     * This nulls the same nine fields that bind assigned, so a field added to bind needs a
     * matching line here.
     */
    protected void releaseViews(T target) {
      target.mTvToolbarMiddle = null;
      target.mViewToolbarLine = null;
      target.mLlToolbarLeft = null;
      target.mEtBalancePwdVerifyPwd = null;
      target.mIvBalancePwdPwdVerifyClear = null;
      target.mIvBalancePwderifyView = null;
      target.mVBalancePwdVerifyView = null;
      target.mTvBalancePwdVerifyForget = null;
      target.mTvBalancePwdVerifyOk = null;
    }
  }
}
