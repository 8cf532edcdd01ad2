/*
 * Binds ChangeMobileTwoActivity's view fields and click handling. Each view is looked up by id in
 * `source`, cast to its field type and stored on the target. Six clickable views get debouncing
 * listeners that all forward to the activity's single onViewClicked. The same six views are
 * recorded on an unbinder, whose unbind() later removes their listeners and nulls every bound
 * field. bind must run before any bound field is read; unbind may run only once.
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
 * The type parameter lets a subclass of the activity reuse these bindings unchanged.
 */
public class ChangeMobileTwoActivity$$ViewBinder<T extends ChangeMobileTwoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    ViewsUnbinder<T> access = createUnbinder(target);

    // Scratch holder for each clickable view, which is needed three times: cast into the target
    // field, recorded on the unbinder, and given a listener.
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that error.
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    // No cast is needed here because the field's declared type is View itself.
    target.viewToolbarLine = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    access.llToolbarLeftView = view;
    // DebouncingOnClickListener swallows a rapid repeat click, so a double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method, and the activity branches on the view id.
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so the unbinder does not need to keep this view.
    target.tvInputMobile = finder.castView(finder.findRequiredView(source, R.id.tv_input_mobile, "field 'tvInputMobile'"), R.id.tv_input_mobile, "field 'tvInputMobile'");
    view = finder.findRequiredView(source, R.id.iv_delete_mobile, "field 'ivDeleteMobile' and method 'onViewClicked'");
    target.ivDeleteMobile = finder.castView(view, R.id.iv_delete_mobile, "field 'ivDeleteMobile'");
    access.ivDeleteMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_verification_code, "field 'ivClearVerificationCode' and method 'onViewClicked'");
    target.ivClearVerificationCode = finder.castView(view, R.id.iv_clear_verification_code, "field 'ivClearVerificationCode'");
    access.ivClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputVerificationCode = finder.castView(finder.findRequiredView(source, R.id.et_input_verification_code, "field 'etInputVerificationCode'"), R.id.et_input_verification_code, "field 'etInputVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'");
    access.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
    target.llGetVoiceCode = finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
    access.llGetVoiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure_change, "field 'tvEnsureChange' and method 'onViewClicked'");
    target.tvEnsureChange = finder.castView(view, R.id.tv_ensure_change, "field 'tvEnsureChange'");
    access.tvEnsureChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to release the views later.
    return access;
  }

  /**
   * A subclass can override this hook to return its own unbinder, for example one that clears
   * extra fields.
   */
  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  protected static class ViewsUnbinder<T extends ChangeMobileTwoActivity> implements Unbinder {
    /**
     * Set to null after unbinding, which marks the bindings as cleared.
     */
    private T target;

    /**
     * These are kept apart from the target's fields because those fields are nulled, and the
     * listeners still have to be removed from the views themselves.
     */
    View llToolbarLeftView;
    View ivDeleteMobileView;
    View ivClearCodeView;
    View tvGetCodeView;
    View llGetVoiceCodeView;
    View tvEnsureChangeView;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of clearing twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearViews reads the target, so it must run before the reference is dropped.
      clearViews(target);
      this.target = null;
    }

    /**
     * For each clickable view, the listener is detached from the stored view and then the target's
     * field is nulled.
     */
    protected void clearViews(T target) {
      target.tvToolbarMiddle = null;
      target.viewToolbarLine = null;
      llToolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvInputMobile = null;
      ivDeleteMobileView.setOnClickListener(null);
      target.ivDeleteMobile = null;
      ivClearCodeView.setOnClickListener(null);
      target.ivClearVerificationCode = null;
      target.etInputVerificationCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetVerificationCode = null;
      llGetVoiceCodeView.setOnClickListener(null);
      target.llGetVoiceCode = null;
      tvEnsureChangeView.setOnClickListener(null);
      target.tvEnsureChange = null;
    }
  }
}
