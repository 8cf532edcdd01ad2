/*
 * Binds the views of the phone-binding screen to the activity's fields and sends clicks on five of
 * them to the activity's single onViewClicked handler. bind finds each required view by id in
 * source through the Finder, casts it and stores it on the target. For each of the five clickable
 * views it also records the view on the ViewUnbinder and attaches a listener. The returned
 * ViewUnbinder holds the target and those five views until unbind removes the listeners and nulls
 * every bound field, which can happen once.
 */
package com.pelbetra.huiaj.ui.main.login;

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

public class BindingThirdPartyActivity$$ViewBinder<T extends BindingThirdPartyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as it is
        // bound. createUnbinder is the hook a subclass can override to supply its own
        // ViewUnbinder.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView and castView use the description string to report a missing id or a
        // view of the wrong type, so a layout lacking any of these ids stops binding at that view.
        target.tvToolbarMiddle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
        target.viewToolbarLine = (View) finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
        target.ivToolbarLeft = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'"), R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
        target.tvToolbarLeft = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'"), R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
        View view;
        // One local variable is reused for every clickable view: the view is cast into the field,
        // saved on the unbinder so its listener can be removed later, and given a listener.
        view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
        target.llToolbarLeft = (LinearLayout) finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
        unbinder.toolbarLeftView = view;
        // All five listeners call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(
                        v
                );
            }
        });
        target.toolbar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(
                        v
                );
            }
        });
        target.etMobileNumber = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_mobile_number, "field 'etMobileNumber'"), R.id.et_mobile_number, "field 'etMobileNumber'");
        view = finder.findRequiredView(source, R.id.tv_get_vetify, "field 'tvGetVetify' and method 'onViewClicked'");
        target.tvGetVetify = (TextView) finder.castView(view, R.id.tv_get_vetify, "field 'tvGetVetify'");
        unbinder.getVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(
                        v
                );
            }
        });
        target.etVetify = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_vetify, "field 'etVetify'"), R.id.et_vetify, "field 'etVetify'");
        view = finder.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
        target.tvBinding = (TextView) finder.castView(view, R.id.tv_binding, "field 'tvBinding'");
        unbinder.bindingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(
                        v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
        target.llGetVoiceCode = (LinearLayout) finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
        unbinder.voiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(
                        v
                );
            }
        });
        target.llLogin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'"), R.id.ll_login, "field 'llLogin'");
        // The caller keeps this object and calls unbind on it when the views are no longer needed.
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the five views whose click listeners bind set.
     */
    protected static class ViewUnbinder<T extends BindingThirdPartyActivity> implements Unbinder {

        private T target;

        View toolbarLeftView;

        View cancelView;

        View getVerifyView;

        View bindingView;

        View voiceCodeView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing again.
            if (target == null) throw new IllegalStateException(
                    "Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Listeners are removed through the views saved during bind rather than through the
         * target's fields, because those fields are being set to null in this same pass. Every
         * field that bind set ends up null.
         */
        protected void unbindViews(T target) {
            target.tvToolbarMiddle = null;
            target.viewToolbarLine = null;
            target.ivToolbarLeft = null;
            target.tvToolbarLeft = null;
            toolbarLeftView.setOnClickListener(null);
            target.llToolbarLeft = null;
            target.toolbar = null;
            cancelView.setOnClickListener(null);
            target.ivCancel = null;
            target.etMobileNumber = null;
            getVerifyView.setOnClickListener(null);
            target.tvGetVetify = null;
            target.etVetify = null;
            bindingView.setOnClickListener(null);
            target.tvBinding = null;
            voiceCodeView.setOnClickListener(null);
            target.llGetVoiceCode = null;
            target.llLogin = null;
        }
    }
}
