/*
 * Connects SettingActivity's fields to its layout views and routes their taps to one click
 * handler. bind looks up each view id in the source through Finder, casts it into the matching
 * field on the target and, for clickable rows, attaches a debouncing listener that calls
 * target.onViewClicked. Each view that gets a listener is also stored in a ViewBinderUnbinder.
 * unbind later uses those stored views to detach the listeners and null the fields. The unbinder
 * returned by bind can be unbound only once.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * Fills the target's fields and click listeners for one SettingActivity instance, in the order the
 * ids appear below.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is found.
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the description string when the id is
        // absent, so a layout missing any of these ids stops binding at that point, leaving later
        // fields unset.
        view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
        target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
        view = finder.findRequiredView(source, R.id.set_clear_cache, "field 'clearCache' and method 'onViewClicked'");
        target.clearCache = finder.castView(view, R.id.set_clear_cache, "field 'clearCache'");
        // Kept so clearViews can remove this listener later; the field alone is not enough because
        // clearViews nulls it.
        unbinder.clearCacheView = view;
        // Butter Knife's debouncing listener shares one enabled flag across all its instances, so
        // a second tap on any of these rows in the same frame is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener below calls the same method; the target tells the rows apart by
                // view id.
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.about_haj_layout, "field 'aboutHuiaj' and method 'onViewClicked'");
        target.aboutHuiaj = finder.castView(view, R.id.about_haj_layout, "field 'aboutHuiaj'");
        unbinder.aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.user_help_layout, "field 'useHelp' and method 'onViewClicked'");
        target.useHelp = finder.castView(view, R.id.user_help_layout, "field 'useHelp'");
        unbinder.helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.service_tele_num, "field 'phoneNum'");
        target.phoneNum = finder.castView(view, R.id.service_tele_num, "field 'phoneNum'");
        view = finder.findRequiredView(source, R.id.service_tele_layout, "field 'callService' and method 'onViewClicked'");
        target.callService = finder.castView(view, R.id.service_tele_layout, "field 'callService'");
        unbinder.callServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // updateRed is a plain View, so the found view is assigned directly without castView.
        view = finder.findRequiredView(source, R.id.service_update_red, "field 'updateRed'");
        target.updateRed = view;
        view = finder.findRequiredView(source, R.id.service_update_text, "field 'updateTv'");
        target.updateTv = finder.castView(view, R.id.service_update_text, "field 'updateTv'");
        view = finder.findRequiredView(source, R.id.service_update_layout, "field 'update' and method 'onViewClicked'");
        target.update = finder.castView(view, R.id.service_update_layout, "field 'update'");
        unbinder.updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.user_exit_layout, "field 'exitlogin' and method 'onViewClicked'");
        target.exitlogin = finder.castView(view, R.id.user_exit_layout, "field 'exitlogin'");
        unbinder.exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.huiaj_versions, "field 'mVersion'");
        target.mVersion = finder.castView(view, R.id.huiaj_versions, "field 'mVersion'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_toolbar_middle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'");
        target.tvUserMobile = finder.castView(view, R.id.tv_user_mobile, "field 'tvUserMobile'");
        view = finder.findRequiredView(source, R.id.rl_change_mobile, "field 'rlChangeMobile' and method 'onViewClicked'");
        target.rlChangeMobile = finder.castView(view, R.id.rl_change_mobile, "field 'rlChangeMobile'");
        unbinder.changeMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_pwd, "field 'rlSettingPwd' and method 'onViewClicked'");
        target.rlSettingPwd = finder.castView(view, R.id.rl_setting_pwd, "field 'rlSettingPwd'");
        unbinder.setPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_pay_pwd, "field 'rlSettingPayPwd' and method 'onViewClicked'");
        target.rlSettingPayPwd = finder.castView(view, R.id.rl_setting_pay_pwd, "field 'rlSettingPayPwd'");
        unbinder.payPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_binding_wechat, "field 'rlBindingWechat' and method 'onViewClicked'");
        target.rlBindingWechat = finder.castView(view, R.id.rl_binding_wechat, "field 'rlBindingWechat'");
        unbinder.wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_binding_status, "field 'tvBindingStatus'");
        target.tvBindingStatus = finder.castView(view, R.id.tv_binding_status, "field 'tvBindingStatus'");
        view = finder.findRequiredView(source, R.id.iv_setting_push, "field 'ivPush' and method 'onViewClicked'");
        target.ivPush = finder.castView(view, R.id.iv_setting_push, "field 'ivPush'");
        unbinder.pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The back area in the toolbar has no field, only a click handler, so it is stored on the
        // unbinder but never assigned to the target.
        view = finder.findRequiredView(source, R.id.ll_toolbar_left, "method 'onViewClicked'");
        unbinder.toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Binding stops at the first missing id, so reaching this line means all listed ids were
        // found.
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can supply an unbinder that also tracks its own extra
     * views.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    /**
     * Holds the views that received listeners plus the target. A null target marks the bindings as
     * already released.
     */
    protected static class ViewBinderUnbinder<T extends SettingActivity> implements Unbinder {
        /*package*/ View clearCacheView;
        /*package*/ View aboutView;
        /*package*/ View helpView;
        /*package*/ View callServiceView;
        /*package*/ View updateView;
        /*package*/ View exitView;
        /*package*/ View changeMobileView;
        /*package*/ View setPwdView;
        /*package*/ View payPwdView;
        /*package*/ View wechatView;
        /*package*/ View pushView;
        /*package*/ View toolbarLeftView;
        /**
         * Set to null by unbind; the null is what makes a second unbind call throw.
         */
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a double unbind. The second call throws instead of touching views
            // that were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // clearViews runs before the target is dropped because it writes null into the
            // target's fields.
            clearViews(target);
            target = null;
        }

        /**
         * Detaches each stored listener and nulls each bound field. Views bound only as fields,
         * such as cacheSize or mTitle, just have their field nulled.
         */
        protected void clearViews(T target) {
            target.cacheSize = null;
            clearCacheView.setOnClickListener(null);
            target.clearCache = null;
            aboutView.setOnClickListener(null);
            target.aboutHuiaj = null;
            helpView.setOnClickListener(null);
            target.useHelp = null;
            target.phoneNum = null;
            callServiceView.setOnClickListener(null);
            target.callService = null;
            target.updateRed = null;
            target.updateTv = null;
            updateView.setOnClickListener(null);
            target.update = null;
            exitView.setOnClickListener(null);
            target.exitlogin = null;
            target.mVersion = null;
            target.mTitle = null;
            target.tvUserMobile = null;
            changeMobileView.setOnClickListener(null);
            target.rlChangeMobile = null;
            setPwdView.setOnClickListener(null);
            target.rlSettingPwd = null;
            payPwdView.setOnClickListener(null);
            target.rlSettingPayPwd = null;
            wechatView.setOnClickListener(null);
            target.rlBindingWechat = null;
            target.tvBindingStatus = null;
            pushView.setOnClickListener(null);
            target.ivPush = null;
            // Only the listener is removed here, since this view was never assigned to a field.
            toolbarLeftView.setOnClickListener(null);
        }
    }
}
