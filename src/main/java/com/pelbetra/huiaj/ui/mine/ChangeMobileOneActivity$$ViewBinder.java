/*
 * Connects ChangeMobileOneActivity's annotated view fields to the views of its layout and routes
 * clicks on five of them to the activity's onViewClicked. bind looks up each view by resource ID,
 * requires it to exist and casts it to the field's type. It keeps the clickable views in the
 * unbinder it returns. That unbinder's unbind removes those click listeners and nulls the
 * activity's fields, and a second call throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.mine;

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
 * The type parameter lets a subclass of the activity reuse these bindings.
 */
public class ChangeMobileOneActivity$$ViewBinder<T extends ChangeMobileOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChangeMobileOneActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the ID; the description string names the field,
    // and the method where there is one, so that error says which binding failed.
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    view = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    // The field is declared as a plain View, so no cast is needed.
    target.viewToolbarLine = view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // The unbinder keeps its own reference to this view so it can remove the listener during
    // unbind.
    unbinder.toolbarLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; every
    // clickable view here forwards to the same onViewClicked, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'");
    target.tvUserMobile = finder.castView(view, R.id.tv_user_mobile, "field 'tvUserMobile'");
    view = finder.findRequiredView(source, R.id.iv_clear_verification_code, "field 'ivClearVerificationCode' and method 'onViewClicked'");
    target.ivClearVerificationCode = finder.castView(view, R.id.iv_clear_verification_code, "field 'ivClearVerificationCode'");
    unbinder.clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_verification_code, "field 'etInputVerificationCode'");
    target.etInputVerificationCode = finder.castView(view, R.id.et_input_verification_code, "field 'etInputVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
    target.llGetVoiceCode = finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
    unbinder.voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder subclass.
   */
  protected ChangeMobileOneActivityUnbinder<T> createUnbinder(T target) {
    return new ChangeMobileOneActivityUnbinder<T>(target);
  }

  protected static class ChangeMobileOneActivityUnbinder<T extends ChangeMobileOneActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View clearCodeView;

    View getCodeView;

    View voiceCodeView;

    View nextStepView;

    protected ChangeMobileOneActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target drops the reference to the activity and makes any repeat call fail at the
      // check above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvToolbarMiddle = null;
      target.viewToolbarLine = null;
      // Listeners are removed through the views saved in bind, in the same pass that nulls the
      // activity fields.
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
