/*
 * Wires the views of the reset-password screen into the activity's fields and routes clicks on
 * seven of them to the activity's onViewClicked method. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps the view in the ViewUnbinder and attaches a debouncing listener. The returned
 * unbinder is the handle for undoing this: unbind clears every field, detaches every listener, and
 * may run only once per bind.
 */
package com.pelbetra.huiaj.ui.main.login.setpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * Binder for the activity type. bind must run after the layout is inflated, because every lookup
 * uses findRequiredView, which throws when the id is absent from the source.
 */
public class SetLoginPwdActivity$$ViewBinder<T extends SetLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as that view is bound.
    // Subclasses may override createUnbinder to return their own subtype.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a description string. ButterKnife uses it only in the error thrown when
    // the id is missing or the view has a different type.
    target.tvToolbarMiddle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.llToolbarRight = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight'"), R.id.ll_toolbar_right, "field 'llToolbarRight'");
    target.viewToolbarLine = finder.<View>findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    target.ivToolbarLeft = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'"), R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    target.tvToolbarLeft = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'"), R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    // Reused for every clickable view below. Each one is stored both on the target and in the
    // unbinder, so its listener can later be removed through the unbinder's own reference.
    View view;
    view = finder.<View>findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = (LinearLayout) finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    // All seven listeners call the same target method, and onViewClicked tells them apart by view
    // id. The debouncing base class drops extra clicks that arrive while a previous click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.<View>findRequiredView(source, R.id.iv_delete_mobile, "field 'ivDeleteMobile' and method 'onViewClicked'");
    target.ivDeleteMobile = (ImageView) finder.castView(view, R.id.iv_delete_mobile, "field 'ivDeleteMobile'");
    unbinder.deleteMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMobile = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
    target.etVetify = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.et_vetify, "field 'etVetify'"), R.id.et_vetify, "field 'etVetify'");
    view = finder.<View>findRequiredView(source, R.id.tv_get_vetify, "field 'tvGetVetify' and method 'onViewClicked'");
    target.tvGetVetify = (TextView) finder.castView(view, R.id.tv_get_vetify, "field 'tvGetVetify'");
    unbinder.getVetifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVetify = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.rl_vetify, "field 'rlVetify'"), R.id.rl_vetify, "field 'rlVetify'");
    view = finder.<View>findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
    target.llGetVoiceCode = (LinearLayout) finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
    unbinder.voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    view = finder.<View>findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePass' and method 'onViewClicked'");
    target.ivDeletePass = (ImageView) finder.castView(view, R.id.iv_delete_pass, "field 'ivDeletePass'");
    unbinder.deletePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.show_passsword, "field 'showPasssword' and method 'onViewClicked'");
    target.showPasssword = (ImageView) finder.castView(view, R.id.show_passsword, "field 'showPasssword'");
    unbinder.showPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_set_pwd, "field 'tvSetPwd' and method 'onViewClicked'");
    target.tvSetPwd = (TextView) finder.castView(view, R.id.tv_set_pwd, "field 'tvSetPwd'");
    unbinder.setPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned to the caller, which must keep it to clear these bindings later.
    return unbinder;
  }

  /**
   * Hook for subclasses. The base version just wraps the target.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class ViewUnbinder<T extends SetLoginPwdActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private T target;

    /**
     * These references exist only so unbindViews can detach the listeners. bind sets each one
     * before the matching listener is attached.
     */
    View toolbarLeftView;
    View deleteMobileView;
    View getVetifyView;
    View voiceCodeView;
    View deletePassView;
    View showPassView;
    View setPwdView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call throws rather than touching the target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared after unbindViews, so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls the bound fields in the same order bind set them and removes each click listener, so
     * later clicks cannot reach the target.
     */
    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      target.llToolbarRight = null;
      target.viewToolbarLine = null;
      target.ivToolbarLeft = null;
      target.tvToolbarLeft = null;
      // Listener removal goes through the unbinder's stored view, not through the target field,
      // which is nulled on the next line.
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.toolbar = null;
      deleteMobileView.setOnClickListener(null);
      target.ivDeleteMobile = null;
      target.etMobile = null;
      target.etVetify = null;
      getVetifyView.setOnClickListener(null);
      target.tvGetVetify = null;
      target.rlVetify = null;
      voiceCodeView.setOnClickListener(null);
      target.llGetVoiceCode = null;
      target.etPassword = null;
      deletePassView.setOnClickListener(null);
      target.ivDeletePass = null;
      showPassView.setOnClickListener(null);
      target.showPasssword = null;
      setPwdView.setOnClickListener(null);
      target.tvSetPwd = null;
    }
  }
}
