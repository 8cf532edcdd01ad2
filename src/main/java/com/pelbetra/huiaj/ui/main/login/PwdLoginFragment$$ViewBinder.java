/*
 * Connects the login fragment's fields to the views of its inflated layout. It also routes clicks
 * on seven of those views to the fragment's single onViewClicked handler. bind finds each view by
 * id in source and casts it into the matching field. For each clickable view it also keeps the
 * view in the returned unbinder, so that unbind can detach the listener later. The caller must
 * keep that unbinder and call unbind once, which nulls every bound field on the target.
 */
package com.pelbetra.huiaj.ui.main.login;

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

// Generated code from Butter Knife. Do not modify!
public class PwdLoginFragment$$ViewBinder<T extends com.pelbetra.huiaj.ui.main.login.PwdLoginFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so if the layout lacks any of these ids, Butter Knife throws at that
   * view and the fields after it stay unset. The description string passed alongside each id only
   * feeds that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The found view is held in a local because the same instance is cast into the field, stored
    // in the unbinder and given the listener.
    view = finder.findRequiredView(source, R.id.mCancelIV, "field 'mCancelIV' and method 'onViewClicked'");
    target.mCancelIV = finder.castView(view, R.id.mCancelIV, "field 'mCancelIV'");
    unbinder.cancelView = view;
    // Each clickable view gets its own debounced listener, and all of them forward to the same
    // onViewClicked, which tells the views apart by id. Debouncing drops repeated taps that arrive
    // while a click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one expression and are not stored in the
    // unbinder, since they have no listener to detach.
    target.mUsernameET = finder.castView(finder.findRequiredView(source, R.id.mUsernameET, "field 'mUsernameET'"), R.id.mUsernameET, "field 'mUsernameET'");
    target.mVetifyET = finder.castView(finder.findRequiredView(source, R.id.mVetifyET, "field 'mVetifyET'"), R.id.mVetifyET, "field 'mVetifyET'");
    view = finder.findRequiredView(source, R.id.mGetVetifyBtn, "field 'mGetVetifyBtn' and method 'onViewClicked'");
    target.mGetVetifyBtn = finder.castView(view, R.id.mGetVetifyBtn, "field 'mGetVetifyBtn'");
    unbinder.getVetifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVetify = finder.castView(finder.findRequiredView(source, R.id.rl_vetify, "field 'rlVetify'"), R.id.rl_vetify, "field 'rlVetify'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePass' and method 'onViewClicked'");
    target.ivDeletePass = finder.castView(view, R.id.iv_delete_pass, "field 'ivDeletePass'");
    unbinder.deletePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_passsword, "field 'showPasssword' and method 'onViewClicked'");
    target.showPasssword = finder.castView(view, R.id.show_passsword, "field 'showPasssword'");
    unbinder.showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    unbinder.forgetPasswordView = view;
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
    target.tvPwd = finder.castView(finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'"), R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
    target.llGetVoiceCode = finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
    unbinder.voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is bound as a plain View, so the found view is assigned without a cast.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Holds the target plus the seven clickable views, because unbinding must clear their listeners
   * on the views themselves and not only the fields.
   */
  protected static class FragmentUnbinder<T extends com.pelbetra.huiaj.ui.main.login.PwdLoginFragment> implements Unbinder {
    /**
     * Set to null after unbinding; unbind uses that as its already-cleared marker.
     */
    private T target;

    View cancelView;

    View getVetifyView;

    View deletePassView;

    View showPasswordView;

    View forgetPasswordView;

    View loginInView;

    View voiceCodeView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only one call is allowed: a second call finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared only after unbindViews has run, so the guard trips on any later call.
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is nulled. The listeners
     * capture the target, so removing them drops each view's reference back to the fragment.
     */
    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.mCancelIV = null;
      target.mUsernameET = null;
      target.mVetifyET = null;
      getVetifyView.setOnClickListener(null);
      target.mGetVetifyBtn = null;
      target.rlVetify = null;
      target.etPassword = null;
      deletePassView.setOnClickListener(null);
      target.ivDeletePass = null;
      showPasswordView.setOnClickListener(null);
      target.showPasssword = null;
      forgetPasswordView.setOnClickListener(null);
      target.tvForgetPassword = null;
      loginInView.setOnClickListener(null);
      target.tvLoginIn = null;
      target.tvPwd = null;
      voiceCodeView.setOnClickListener(null);
      target.llGetVoiceCode = null;
      target.viewLine = null;
    }
  }
}
