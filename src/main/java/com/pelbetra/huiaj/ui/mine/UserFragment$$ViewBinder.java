/*
 * Binds the views of the user screen's layout to a UserFragment. bind finds each required view by
 * id in the source and stores it in the fragment's field, cast to the field's type where needed.
 * Each clickable view also gets a debouncing listener that forwards the click to the one
 * onViewClicked(View) handler, and is recorded in the returned unbinder. The unbinder is the only
 * holder for the seven views that are bound just for clicks. Calling unbind on it later removes
 * all twenty listeners and nulls all twenty-five fields that bind set, so it must follow bind and
 * may run only once.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
    /**
     * Views are found in field order. If an id is missing from source, findRequiredView throws
     * with the quoted description. The fragment is then left partly bound and no unbinder is
     * returned.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each view that gets a listener can be recorded in it as
        // soon as it is found.
        UserFragmentUnbinder<T> unbinder = createUnbinder(target);
        // Holds each view that also gets a listener. Field-only lookups assign straight to the
        // target and bypass it.
        View view;
        // The description string only appears in the exception message when the id is absent or
        // the cast below fails.
        view = finder.findRequiredView(source, R.id.userf_user_head, "field 'mUserHead' and method 'onViewClicked'");
        // castView casts to the declared field type, here CircleImageView, so a layout element of
        // another type fails at bind time rather than at first use.
        target.mUserHead = finder.castView(view, R.id.userf_user_head, "field 'mUserHead'");
        // Kept here so releaseViews can still detach the listener after the fragment's field has
        // been nulled.
        unbinder.userHeadView = view;
        // Each listener is an anonymous class that captures target. ButterKnife's debouncing base
        // suppresses rapid repeat clicks before doClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler, which tells the views apart by
                // view.getId().
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.userf_username, "field 'userName' and method 'onViewClicked'");
        target.userName = finder.castView(view, R.id.userf_username, "field 'userName'");
        unbinder.userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.userf_community_name, "field 'communityName' and method 'onViewClicked'");
        target.communityName = finder.castView(view, R.id.userf_community_name, "field 'communityName'");
        unbinder.communityNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only view: it gets a field but no listener and is not recorded in the unbinder,
        // so releaseViews only nulls the field.
        target.userbalance = finder.castView((View) finder.findRequiredView(source, R.id.my_remaining_text, "field 'userbalance'"), R.id.my_remaining_text, "field 'userbalance'");
        view = finder.findRequiredView(source, R.id.transaction_his_layout, "field 'mHistory' and method 'onViewClicked'");
        target.mHistory = finder.castView(view, R.id.transaction_his_layout, "field 'mHistory'");
        unbinder.transactionHisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userIntegral = finder.castView((View) finder.findRequiredView(source, R.id.user_integral_text, "field 'userIntegral'"), R.id.user_integral_text, "field 'userIntegral'");
        view = finder.findRequiredView(source, R.id.userinfo_integral_layout, "field 'mIntegralLayout' and method 'onViewClicked'");
        target.mIntegralLayout = finder.castView(view, R.id.userinfo_integral_layout, "field 'mIntegralLayout'");
        unbinder.integralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfo'"), R.id.user_info_layout, "field 'mUserInfo'");
        view = finder.findRequiredView(source, R.id.delivery_order_layout, "field 'todayOrder' and method 'onViewClicked'");
        target.todayOrder = finder.castView(view, R.id.delivery_order_layout, "field 'todayOrder'");
        unbinder.deliveryOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complete_order_layout, "field 'completeOrder' and method 'onViewClicked'");
        target.completeOrder = finder.castView(view, R.id.complete_order_layout, "field 'completeOrder'");
        unbinder.completeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_order_layout, "field 'refundOrder' and method 'onViewClicked'");
        target.refundOrder = finder.castView(view, R.id.refund_order_layout, "field 'refundOrder'");
        unbinder.refundOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.check_order_layout, "field 'mCheckOrder' and method 'onViewClicked'");
        target.mCheckOrder = finder.castView(view, R.id.check_order_layout, "field 'mCheckOrder'");
        unbinder.checkOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'"), R.id.swipe_target, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.userf_setting, "field 'userfSetting' and method 'onViewClicked'");
        target.userfSetting = finder.castView(view, R.id.userf_setting, "field 'userfSetting'");
        unbinder.settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyCoupon = finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_text, "field 'tvMyCoupon'"), R.id.my_coupon_text, "field 'tvMyCoupon'");
        // The field is typed View, so the found view is assigned with a plain cast and castView is
        // not needed.
        target.vUpdate = (View) finder.findRequiredView(source, R.id.view_user_update_red, "field 'vUpdate'");
        target.tvDeliveryNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_num, "field 'tvDeliveryNum'"), R.id.tv_delivery_num, "field 'tvDeliveryNum'");
        target.tvShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
        target.ivSignStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_sign_status, "field 'ivSignStatus'"), R.id.iv_user_sign_status, "field 'ivSignStatus'");
        target.ivUserStatueShare = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivUserStatueShare'");
        target.ivUserStatueGetPlace = (View) finder.findRequiredView(source, R.id.iv_get_places, "field 'ivUserStatueGetPlace'");
        target.rlUserStatueSubscribe = (View) finder.findRequiredView(source, R.id.rl_subscribe, "field 'rlUserStatueSubscribe'");
        view = finder.findRequiredView(source, R.id.ll_user_statue_banner, "field 'llUserStatue' and method 'onViewClicked'");
        // Also a plain View field, so there is no cast, but unlike vUpdate it takes a listener and
        // is recorded for release.
        target.llUserStatue = view;
        unbinder.statueBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_group_order, "field 'llMyGroupOrder' and method 'onViewClicked'");
        target.llMyGroupOrder = finder.castView(view, R.id.ll_my_group_order, "field 'llMyGroupOrder'");
        unbinder.myGroupOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_exchange_coupon, "field 'llExchangeCoupon' and method 'onViewClicked'");
        target.llExchangeCoupon = finder.castView(view, R.id.ll_exchange_coupon, "field 'llExchangeCoupon'");
        unbinder.exchangeCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only binding: no fragment field receives this view, so the unbinder's reference is
        // the only way to remove its listener later.
        view = finder.findRequiredView(source, R.id.ll_coupon_layout, "method 'onViewClicked'");
        unbinder.couponLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.userf_user_info, "method 'onViewClicked'");
        unbinder.userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delivery_service_layout, "method 'onViewClicked'");
        unbinder.deliveryServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complete_big_order_layout, "method 'onViewClicked'");
        unbinder.completeBigOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.check_check_layout, "method 'onViewClicked'");
        unbinder.checkCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_si_layout, "method 'onViewClicked'");
        unbinder.refundSiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
        unbinder.evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The caller keeps this object to undo the binding; UserFragment stores it and calls
        // unbind in onDestroyView.
        return unbinder;
    }

    /**
     * Overridable factory, so a binder for a subclass can return an unbinder subclass that
     * releases extra views.
     */
    protected UserFragmentUnbinder<T> createUnbinder(T target) {
        return new UserFragmentUnbinder<T>(target);
    }

    /**
     * Holds the bound fragment plus every view that received a listener. The fragment reference
     * also serves as the bound-or-released flag.
     */
    protected static class UserFragmentUnbinder<T extends UserFragment> implements Unbinder {
        /**
         * Non-null while bound. unbind sets it to null, so a second unbind throws
         * IllegalStateException.
         */
        private T fragment;
        /**
         * Package-private so the enclosing binder can fill these directly during bind.
         */
        View userHeadView;
        View userNameView;
        View communityNameView;
        View transactionHisView;
        View integralView;
        View deliveryOrderView;
        View completeOrderView;
        View refundOrderView;
        View checkOrderView;
        View settingView;
        View statueBannerView;
        View myGroupOrderView;
        View exchangeCouponView;
        View couponLayoutView;
        View userInfoView;
        View deliveryServiceView;
        View completeBigOrderView;
        View checkCheckView;
        View refundSiView;
        View evaluateView;

        /**
         * Only records the target; bind fills in the view references afterwards.
         */
        protected UserFragmentUnbinder(T target) {
            fragment = target;
        }

        @Override
        public final void unbind() {
            // Rejects a repeated unbind, because after the first call fragment is null.
            if (fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Views are released before fragment is cleared because releaseViews needs the target
            // to null its fields.
            releaseViews(fragment);
            fragment = null;
        }

        /**
         * Follows the order of bind: for each listener view the listener is removed, then the
         * matching field on target is set to null.
         */
        protected void releaseViews(T target) {
            userHeadView.setOnClickListener(null);
            target.mUserHead = null;
            userNameView.setOnClickListener(null);
            target.userName = null;
            communityNameView.setOnClickListener(null);
            target.communityName = null;
            // userbalance never had a listener, so only its field is cleared.
            target.userbalance = null;
            transactionHisView.setOnClickListener(null);
            target.mHistory = null;
            target.userIntegral = null;
            integralView.setOnClickListener(null);
            target.mIntegralLayout = null;
            target.mUserInfo = null;
            deliveryOrderView.setOnClickListener(null);
            target.todayOrder = null;
            completeOrderView.setOnClickListener(null);
            target.completeOrder = null;
            refundOrderView.setOnClickListener(null);
            target.refundOrder = null;
            checkOrderView.setOnClickListener(null);
            target.mCheckOrder = null;
            target.scrollView = null;
            settingView.setOnClickListener(null);
            target.userfSetting = null;
            target.tvMyCoupon = null;
            target.vUpdate = null;
            target.tvDeliveryNum = null;
            target.tvShare = null;
            target.ivSignStatus = null;
            target.ivUserStatueShare = null;
            target.ivUserStatueGetPlace = null;
            target.rlUserStatueSubscribe = null;
            statueBannerView.setOnClickListener(null);
            target.llUserStatue = null;
            myGroupOrderView.setOnClickListener(null);
            target.llMyGroupOrder = null;
            exchangeCouponView.setOnClickListener(null);
            target.llExchangeCoupon = null;
            // These last seven views had listeners but no fragment field, so only their listeners
            // are removed.
            couponLayoutView.setOnClickListener(null);
            userInfoView.setOnClickListener(null);
            deliveryServiceView.setOnClickListener(null);
            completeBigOrderView.setOnClickListener(null);
            checkCheckView.setOnClickListener(null);
            refundSiView.setOnClickListener(null);
            evaluateView.setOnClickListener(null);
        }
    }
}
