/*
 * Looks up each view of the code-verification screen by resource id and stores it in the matching
 * field of the activity, then returns an unbinder that sets those same fields back to null. bind()
 * first gets the unbinder from createUnbinder, then for each field calls findRequiredView and,
 * where the field type is narrower than View, castView. The ViewUnbinder holds the target until
 * unbind() runs once. The fields in bind() and clearFields() must match the @BindView fields of
 * the activity one for one.
 */
package com.pelbetra.huiaj.ui.mine.balancepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * Binder for the activity type or a subclass of it, so the same assignments serve any subclass
 * target.
 */
public class BalancePwdCodeVerifyActivity$$ViewBinder<T extends BalancePwdCodeVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field text is only used in the error raised when a required view is absent, so a
    // layout missing any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mTvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'mViewToolbarLine'");
    // No castView is needed because the target field is declared as a plain View.
    target.mViewToolbarLine = view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mLlToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    view = finder.findRequiredView(source, R.id.et_balance_pwd_verification_code, "field 'mEtBalancePwdVerificationCode'");
    target.mEtBalancePwdVerificationCode = finder.castView(view, R.id.et_balance_pwd_verification_code, "field 'mEtBalancePwdVerificationCode'");
    view = finder.findRequiredView(source, R.id.iv_balance_pwd_verification_clear, "field 'mIvBalancePwdVerificationClear'");
    target.mIvBalancePwdVerificationClear = finder.castView(view, R.id.iv_balance_pwd_verification_clear, "field 'mIvBalancePwdVerificationClear'");
    view = finder.findRequiredView(source, R.id.tv_balance_pwd_verification_get_text_code, "field 'mTvBalancePwdVerificationGetTextCode'");
    target.mTvBalancePwdVerificationGetTextCode = finder.castView(view, R.id.tv_balance_pwd_verification_get_text_code, "field 'mTvBalancePwdVerificationGetTextCode'");
    view = finder.findRequiredView(source, R.id.tv_balance_pwd_verification_get_voice_code, "field 'mTvBalancePwdVerificationGetVoiceCode'");
    target.mTvBalancePwdVerificationGetVoiceCode = finder.castView(view, R.id.tv_balance_pwd_verification_get_voice_code, "field 'mTvBalancePwdVerificationGetVoiceCode'");
    view = finder.findRequiredView(source, R.id.tv_balance_pwd_verification_next, "field 'mTvBalancePwdVerificationNext'");
    target.mTvBalancePwdVerificationNext = finder.castView(view, R.id.tv_balance_pwd_verification_next, "field 'mTvBalancePwdVerificationNext'");
    view = finder.findRequiredView(source, R.id.tv_balance_pwd_verification_phone, "field 'mTvBalancePwdVerificationPhone'");
    target.mTvBalancePwdVerificationPhone = finder.castView(view, R.id.tv_balance_pwd_verification_phone, "field 'mTvBalancePwdVerificationPhone'");
    // The unbinder is returned only after every field is assigned, so a failed lookup leaves no
    // unbinder to call.
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply an unbinder that also clears its own extra
   * fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends BalancePwdCodeVerifyActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind() already ran, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference is what marks the bindings as cleared for the check above.
      target = null;
    }

    protected void clearFields(T target) {
      target.mTvToolbarMiddle = null;
      target.mViewToolbarLine = null;
      target.mLlToolbarLeft = null;
      target.mEtBalancePwdVerificationCode = null;
      target.mIvBalancePwdVerificationClear = null;
      target.mTvBalancePwdVerificationGetTextCode = null;
      target.mTvBalancePwdVerificationGetVoiceCode = null;
      target.mTvBalancePwdVerificationNext = null;
      target.mTvBalancePwdVerificationPhone = null;
    }
  }
}
