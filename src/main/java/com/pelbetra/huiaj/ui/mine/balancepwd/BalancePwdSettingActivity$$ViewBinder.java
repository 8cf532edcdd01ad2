/*
 * Wires the views of the set-password screen into BalancePwdSettingActivity's fields and clears
 * them again. bind finds each required view by id, casts it where the field needs a narrower type
 * and stores it on the target. It returns an Unbinder holding that target. unbind nulls the eight
 * fields bind assigned and may be called only once.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class BalancePwdSettingActivity$$ViewBinder<T extends BalancePwdSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups, so a missing view throws before any unbinder is
    // returned.
    PwdSettingUnbinder<T> unbinder = createUnbinder(target);
    target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    // This is a plain View field, so no castView is needed.
    target.mViewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'mViewToolbarLine'");
    target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mEtBalancePwdSettingPwd = finder.castView(finder.findRequiredView(source, R.id.et_balance_pwd_setting_pwd, "field 'mEtBalancePwdSettingPwd'"), R.id.et_balance_pwd_setting_pwd, "field 'mEtBalancePwdSettingPwd'");
    target.mIvBalancePwdSettingClear = finder.castView(finder.findRequiredView(source, R.id.iv_balance_pwd_setting_clear, "field 'mIvBalancePwdSettingClear'"), R.id.iv_balance_pwd_setting_clear, "field 'mIvBalancePwdSettingClear'");
    target.mIvBalancePwdSettingView = finder.castView(finder.findRequiredView(source, R.id.tv_balance_pwd_setting_view, "field 'mIvBalancePwdSettingView'"), R.id.tv_balance_pwd_setting_view, "field 'mIvBalancePwdSettingView'");
    target.mVBalancePwdSettingView = finder.findRequiredView(source, R.id.ll_balance_pwd_setting_view, "field 'mVBalancePwdSettingView'");
    target.mTvBalancePwdSettingOk = finder.castView(finder.findRequiredView(source, R.id.tv_balance_pwd_setting_ok, "field 'mTvBalancePwdSettingOk'"), R.id.tv_balance_pwd_setting_ok, "field 'mTvBalancePwdSettingOk'");
    return unbinder;
  }

  /**
   * This is overridable so a subclass binder can supply its own unbinder.
   */
  protected PwdSettingUnbinder<T> createUnbinder(T target) {
    return new PwdSettingUnbinder<>(target);
  }

  protected static class PwdSettingUnbinder<T extends BalancePwdSettingActivity> implements Unbinder {
    private T target;

    protected PwdSettingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails fast with IllegalStateException instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the reference lets the activity be collected and arms the check above.
      target = null;
    }

    /**
     * This must mirror bind field for field, so a field added there needs a line here.
     */
    protected void releaseViews(T target) {
      target.mTvToolbarMiddle = null;
      target.mViewToolbarLine = null;
      target.mLlToolbarLeft = null;
      target.mEtBalancePwdSettingPwd = null;
      target.mIvBalancePwdSettingClear = null;
      target.mIvBalancePwdSettingView = null;
      target.mVBalancePwdSettingView = null;
      target.mTvBalancePwdSettingOk = null;
    }
  }
}
