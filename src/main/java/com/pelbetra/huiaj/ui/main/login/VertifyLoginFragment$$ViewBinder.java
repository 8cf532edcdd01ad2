/*
 * Binds the login fragment's views by id and wires five clickable views to one click handler. bind
 * looks up each required view in source and casts it into the matching field of target. For each
 * clickable view it installs a debouncing listener that passes the clicked view to
 * target.onViewClicked, so the handler tells the views apart by id. Those five views are also kept
 * in the returned ViewUnbinder, and unbind uses them to remove the listeners and null every bound
 * field. unbind may be called only once per bind.
 */
package com.pelbetra.huiaj.ui.main.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class VertifyLoginFragment$$ViewBinder<T extends VertifyLoginFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the layout lacks this id, and the quoted text names the
        // field and method in that error. castView uses its own text if the view has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.mCancelIV, "field 'mCancelIV' and method 'onViewClicked'");
        target.mCancelIV = finder.castView(view, R.id.mCancelIV, "field 'mCancelIV'");
        // The view is stored so clearViews can remove this listener during unbind.
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two text fields get no click listener, so only their fields are set and nothing is
        // kept in the unbinder for them.
        target.mUsernameET = finder.castView(finder.<View>findRequiredView(source, R.id.mUsernameET, "field 'mUsernameET'"), R.id.mUsernameET, "field 'mUsernameET'");
        view = finder.findRequiredView(source, R.id.mGetVetifyBtn, "field 'mGetVetifyBtn' and method 'onViewClicked'");
        target.mGetVetifyBtn = finder.castView(view, R.id.mGetVetifyBtn, "field 'mGetVetifyBtn'");
        unbinder.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVetifyET = finder.castView(finder.<View>findRequiredView(source, R.id.mVetifyET, "field 'mVetifyET'"), R.id.mVetifyET, "field 'mVetifyET'");
        view = finder.findRequiredView(source, R.id.tv_loginactivity_login, "field 'tvEnsureLogin' and method 'onViewClicked'");
        target.tvEnsureLogin = finder.castView(view, R.id.tv_loginactivity_login, "field 'tvEnsureLogin'");
        unbinder.loginTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_get_voice_code, "field 'llGetVoiceCode' and method 'onViewClicked'");
        target.llGetVoiceCode = finder.castView(view, R.id.ll_get_voice_code, "field 'llGetVoiceCode'");
        unbinder.voiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        unbinder.loginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory for the unbinder that bind fills in with the clickable views.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the target until unbind. A null target marks the bindings as already cleared.
     */
    protected static class ViewUnbinder<T extends VertifyLoginFragment> implements Unbinder {
        private T target;

        View cancelView;
        View getCodeView;
        View loginTextView;
        View voiceCodeView;
        View loginLayoutView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Removes each stored view's click listener and nulls all seven bound fields, so the
         * fragment keeps no views once the bindings are cleared.
         */
        protected void clearViews(T target) {
            cancelView.setOnClickListener(null);
            target.mCancelIV = null;
            target.mUsernameET = null;
            getCodeView.setOnClickListener(null);
            target.mGetVetifyBtn = null;
            target.mVetifyET = null;
            loginTextView.setOnClickListener(null);
            target.tvEnsureLogin = null;
            voiceCodeView.setOnClickListener(null);
            target.llGetVoiceCode = null;
            loginLayoutView.setOnClickListener(null);
            target.llLogin = null;
        }
    }
}
