/*
 * Binds the layout views of a LoginVetifyActivity to its fields and routes clicks on five of them
 * to its onViewClicked method, then returns an unbinder that undoes both. bind looks up each
 * required view through the Finder and casts it to the field's type. For each clickable view it
 * also stores the view on the ActivityUnbinder, so that unbind can detach the listener later. An
 * unbinder can be used only once: after the first unbind its target is null, and a second call
 * throws IllegalStateException.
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

/**
 * The type parameter lets any subclass of LoginVetifyActivity be bound by this same code, because
 * every field it writes is declared on LoginVetifyActivity.
 */
public class LoginVetifyActivity$$ViewBinder<T extends LoginVetifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for all five clickable views; each is stored on the unbinder before the
    // local is overwritten.
    View view;
    target.tvToolbarMiddle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.llToolbarRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight'"), R.id.ll_toolbar_right, "field 'llToolbarRight'");
    // No castView call is needed here because the field is declared as a plain View.
    target.viewToolbarLine = (View) finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    target.ivToolbarLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'"), R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    target.tvToolbarLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'"), R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    // The description names both the field and the click method, so a missing view in the layout
    // is reported against both bindings.
    view = (View) finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = (LinearLayout) finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // A reference is kept apart from the target field so that unbindViews can still reach the view
    // to remove its listener.
    unbinder.toolbarLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap produces one dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five listeners call the same onViewClicked method, which tells the sources apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.tvMobileNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile_num, "field 'tvMobileNum'"), R.id.tv_mobile_num, "field 'tvMobileNum'");
    view = (View) finder.findRequiredView(source, R.id.mGetVetifyBtn, "field 'mGetVetifyBtn' and method 'onViewClicked'");
    target.mGetVetifyBtn = (TextView) finder.castView(view, R.id.mGetVetifyBtn, "field 'mGetVetifyBtn'");
    unbinder.getVetifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVetify = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_vetify, "field 'etVetify'"), R.id.et_vetify, "field 'etVetify'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete_vetify, "field 'ivDeleteVetify' and method 'onViewClicked'");
    target.ivDeleteVetify = (ImageView) finder.castView(view, R.id.iv_delete_vetify, "field 'ivDeleteVetify'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
    target.llGetVoiceCode = (LinearLayout) finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
    unbinder.voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = (TextView) finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendVetify = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_vetify, "field 'tvSendVetify'"), R.id.tv_send_vetify, "field 'tvSendVetify'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type while reusing bind.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the five clickable views whose listeners must be removed on
   * unbind.
   */
  protected static class ActivityUnbinder<T extends LoginVetifyActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View getVetifyView;

    View deleteView;

    View voiceCodeView;

    View nextStepView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check that guards against a repeated unbind cannot be skipped by an
     * override.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target marks this unbinder as spent, and it drops the reference to the activity.
      target = null;
    }

    /**
     * Listeners are removed through the stored views, not through the target fields. This works
     * even though the fields are set to null in the same pass.
     */
    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      target.llToolbarRight = null;
      target.viewToolbarLine = null;
      target.ivToolbarLeft = null;
      target.tvToolbarLeft = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvMobileNum = null;
      getVetifyView.setOnClickListener(null);
      target.mGetVetifyBtn = null;
      target.etVetify = null;
      deleteView.setOnClickListener(null);
      target.ivDeleteVetify = null;
      voiceCodeView.setOnClickListener(null);
      target.llGetVoiceCode = null;
      nextStepView.setOnClickListener(null);
      target.tvNextStep = null;
      target.tvSendVetify = null;
    }
  }
}
