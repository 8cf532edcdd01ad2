/*
 * Binds the login-password verification screen. bind finds nine required views by id and stores
 * them in the activity's fields. For five of them it also installs a debouncing click listener
 * that forwards to target.onViewClicked. Those five views are also kept on the unbinder, so
 * clearViews can remove their listeners before nulling the fields. Each description passed to the
 * finder names both the field and the method, so a missing-view error says what depended on it.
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

public class LoginPwdVerifyActivity$$ViewBinder<T extends LoginPwdVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LoginPwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // The view is held on the unbinder so clearViews can detach the listener from the same view
    // object that bind set it on.
    unbinder.toolbarLeftView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call this same method, which switches on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'");
    target.tvUserMobile = finder.castView(view, R.id.tv_user_mobile, "field 'tvUserMobile'");
    view = finder.findRequiredView(source, R.id.iv_clear_verification_code, "field 'ivClearVerificationCode' and method 'onViewClicked'");
    target.ivClearVerificationCode = finder.castView(view, R.id.iv_clear_verification_code, "field 'ivClearVerificationCode'");
    unbinder.clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_verification_code, "field 'etInputVerificationCode'");
    target.etInputVerificationCode = finder.castView(view, R.id.et_input_verification_code, "field 'etInputVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
    target.llGetVoiceCode = finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
    unbinder.voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * This factory is overridable, so a subclass can make bind fill and return its own unbinder
   * type.
   */
  protected LoginPwdUnbinder<T> createUnbinder(T target) {
    return new LoginPwdUnbinder<T>(target);
  }

  protected static class LoginPwdUnbinder<T extends LoginPwdVerifyActivity> implements Unbinder {
    private T target;

    /**
     * There is one such field for each view that got a click listener; each is set during bind and
     * read in clearViews.
     */
    View toolbarLeftView;

    View clearCodeView;

    View getCodeView;

    View voiceCodeView;

    View nextStepView;

    protected LoginPwdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvToolbarMiddle = null;
      target.viewToolbarLine = null;
      // Removing the listener also drops that listener's reference to the activity, which it
      // captured as target, in addition to nulling the field.
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvUserMobile = null;
      clearCodeView.setOnClickListener(null);
      target.ivClearVerificationCode = null;
      target.etInputVerificationCode = null;
      getCodeView.setOnClickListener(null);
      target.tvGetVerificationCode = null;
      voiceCodeView.setOnClickListener(null);
      target.llGetVoiceCode = null;
      nextStepView.setOnClickListener(null);
      target.tvNextStep = null;
    }
  }
}
