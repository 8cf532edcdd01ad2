/*
 * Connects MyGroupOrderDetailsActivity's view fields to the views of its inflated layout, and
 * later disconnects them. bind looks up each view by resource id in the source, casts it to the
 * field's type and assigns it to the target. Five of the views also get a click listener that
 * forwards to target.onViewClicked, and those five are kept on the BindingUnbinder that bind
 * returns. unbind then removes those listeners and sets every bound field back to null. It must
 * follow bind and may run only once for each returned unbinder.
 */
package com.pelbetra.huiaj.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * The type parameter accepts the activity or any subclass, so the same lookups fill the inherited
 * fields of a subclass instance.
 */
public class MyGroupOrderDetailsActivity$$ViewBinder<T extends MyGroupOrderDetailsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be stored on
        // it as soon as it is bound. createUnbinder is protected so a subclass binder can return
        // its own unbinder type.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws, naming the field, if the id is not in the layout, and castView
        // throws if the view is not of the field's type. The quoted strings only feed those error
        // messages, so a missing or mistyped view stops bind at that line.
        target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
        target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");

        // One local is reused for every clickable view because each such view is needed three
        // times: to cast into the field, to store on the unbinder and to attach the listener.
        View view;
        view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
        target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
        // Kept on the unbinder because unbind nulls the field but still has to remove the listener
        // from this same view.
        unbinder.toolbarRightView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
        // handled click, so a quick double tap reaches onViewClicked once. The listener holds
        // target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views call this one method, and onViewClicked tells them
                // apart by view id.
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
        target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
        unbinder.toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views without a listener need nothing on the unbinder; releasing them only means nulling
        // the field.
        target.tvPersonNum = finder.castView(finder.findRequiredView(source, R.id.tv_person_num, "field 'tvPersonNum'"), R.id.tv_person_num, "field 'tvPersonNum'");
        target.tvTimer = finder.castView(finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'"), R.id.tv_timer, "field 'tvTimer'");
        target.llStopTime = finder.castView(finder.findRequiredView(source, R.id.ll_stop_time, "field 'llStopTime'"), R.id.ll_stop_time, "field 'llStopTime'");
        target.tvShortNum = finder.castView(finder.findRequiredView(source, R.id.tv_short_num, "field 'tvShortNum'"), R.id.tv_short_num, "field 'tvShortNum'");

        // castView is generic and takes its return type from the assignment, so the avatar, the
        // pile layout and the timer views come back as their own classes without an explicit cast.
        target.ciCommanderImg = finder.castView(finder.findRequiredView(source, R.id.ci_commander_img, "field 'ciCommanderImg'"), R.id.ci_commander_img, "field 'ciCommanderImg'");
        target.pileLayout = finder.castView(finder.findRequiredView(source, R.id.pile_layout, "field 'pileLayout'"), R.id.pile_layout, "field 'pileLayout'");
        target.llHeadInfo = finder.castView(finder.findRequiredView(source, R.id.ll_head_info, "field 'llHeadInfo'"), R.id.ll_head_info, "field 'llHeadInfo'");

        target.tvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvReceiver = finder.castView(finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'"), R.id.tv_receiver, "field 'tvReceiver'");

        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");

        // The cancel button is bound and given its listener whatever its visibility; the activity
        // shows it later only for one order status.
        view = finder.findRequiredView(source, R.id.tv_cancel_group_order, "field 'tvCancelGroupOrder' and method 'onViewClicked'");
        target.tvCancelGroupOrder = finder.castView(view, R.id.tv_cancel_group_order, "field 'tvCancelGroupOrder'");
        unbinder.cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvGoodsNum = finder.castView(finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'"), R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.ensureOrderPostFee = finder.castView(finder.findRequiredView(source, R.id.ensure_order_postFee, "field 'ensureOrderPostFee'"), R.id.ensure_order_postFee, "field 'ensureOrderPostFee'");

        target.llPostfee = finder.castView(finder.findRequiredView(source, R.id.ll_postfee, "field 'llPostfee'"), R.id.ll_postfee, "field 'llPostfee'");

        target.tvTipText = finder.castView(finder.findRequiredView(source, R.id.tv_tip_text, "field 'tvTipText'"), R.id.tv_tip_text, "field 'tvTipText'");

        target.tvCounponMoney = finder.castView(finder.findRequiredView(source, R.id.tv_counponMoney, "field 'tvCounponMoney'"), R.id.tv_counponMoney, "field 'tvCounponMoney'");

        target.llCounponMoney = finder.castView(finder.findRequiredView(source, R.id.ll_counponMoney, "field 'llCounponMoney'"), R.id.ll_counponMoney, "field 'llCounponMoney'");

        target.ensureOrderIntegral = finder.castView(finder.findRequiredView(source, R.id.ensure_order_integral, "field 'ensureOrderIntegral'"), R.id.ensure_order_integral, "field 'ensureOrderIntegral'");

        target.tvDiscounts = finder.castView(finder.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts'"), R.id.tv_discounts, "field 'tvDiscounts'");

        target.tvOrderNo = finder.castView(finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");

        // The copy view follows the same three steps as the toolbar views: field, unbinder
        // reference, listener.
        view = finder.findRequiredView(source, R.id.tv_copy_order_num, "field 'tvCopyOrderNum' and method 'onViewClicked'");
        target.tvCopyOrderNum = finder.castView(view, R.id.tv_copy_order_num, "field 'tvCopyOrderNum'");
        unbinder.copyOrderNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.orderTime = finder.castView(finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");

        target.tvOrderDetailRefund = finder.castView(finder.findRequiredView(source, R.id.tv_order_detail_refund, "field 'tvOrderDetailRefund'"), R.id.tv_order_detail_refund, "field 'tvOrderDetailRefund'");

        target.llOrderDetailRefund = finder.castView(finder.findRequiredView(source, R.id.ll_order_detail_refund, "field 'llOrderDetailRefund'"), R.id.ll_order_detail_refund, "field 'llOrderDetailRefund'");

        target.tvOrderPaytype = finder.castView(finder.findRequiredView(source, R.id.tv_order_paytype, "field 'tvOrderPaytype'"), R.id.tv_order_paytype, "field 'tvOrderPaytype'");

        target.tvOrderPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'"), R.id.tv_order_pay_time, "field 'tvOrderPayTime'");

        target.tvDeliverTime = finder.castView(finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tvDeliverTime'"), R.id.tv_deliver_time, "field 'tvDeliverTime'");

        target.llGroupDetail = finder.castView(finder.findRequiredView(source, R.id.ll_group_detail, "field 'llGroupDetail'"), R.id.ll_group_detail, "field 'llGroupDetail'");
        target.llTip = finder.castView(finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'"), R.id.ll_tip, "field 'llTip'");
        target.llDiscount = finder.castView(finder.findRequiredView(source, R.id.ll_discounts, "field 'llDiscount'"), R.id.ll_discounts, "field 'llDiscount'");
        target.llShortNum = finder.castView(finder.findRequiredView(source, R.id.ll_short_num, "field 'llShortNum'"), R.id.ll_short_num, "field 'llShortNum'");
        target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvSpec = finder.castView(finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'"), R.id.tv_spec, "field 'tvSpec'");
        target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvGoodPriceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_good_price_money, "field 'tvGoodPriceMoney'"), R.id.tv_good_price_money, "field 'tvGoodPriceMoney'");
        target.tvGoodPriceDecimal = finder.castView(finder.findRequiredView(source, R.id.tv_good_price_decimal, "field 'tvGoodPriceDecimal'"), R.id.tv_good_price_decimal, "field 'tvGoodPriceDecimal'");
        target.tvOrderDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_order_discount, "field 'tvOrderDiscount'"), R.id.tv_order_discount, "field 'tvOrderDiscount'");
        target.tvPriceMoneyB = finder.castView(finder.findRequiredView(source, R.id.tv_price_money_b, "field 'tvPriceMoneyB'"), R.id.tv_price_money_b, "field 'tvPriceMoneyB'");
        target.tvPriceDecimalB = finder.castView(finder.findRequiredView(source, R.id.tv_price_decimal_b, "field 'tvPriceDecimalB'"), R.id.tv_price_decimal_b, "field 'tvPriceDecimalB'");

        // The share row is the last clickable view, and shareGroupView is the fifth and final view
        // stored on the unbinder.
        view = finder.findRequiredView(source, R.id.ll_share_number_group, "field 'llShareNumberGroup' and method 'onViewClicked'");
        target.llShareNumberGroup = finder.castView(view, R.id.ll_share_number_group, "field 'llShareNumberGroup'");
        unbinder.shareGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTimerBottom = finder.castView(finder.findRequiredView(source, R.id.tv_timer_bottom, "field 'tvTimerBottom'"), R.id.tv_timer_bottom, "field 'tvTimerBottom'");

        // The returned unbinder is the only handle that can release these bindings later.
        return unbinder;
    }

    /**
     * Each bind call gets a fresh unbinder tied to that one target.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind, plus the five views that received listeners, since
     * only those need work beyond nulling a field.
     */
    protected static class BindingUnbinder<T extends MyGroupOrderDetailsActivity> implements Unbinder {

        /**
         * Doubles as the bound flag: non-null means the bindings are still live.
         */
        private T target;
        View toolbarRightView;
        View toolbarLeftView;
        View cancelOrderView;
        View copyOrderNumView;
        View shareGroupView;


        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null below, a second unbind fails here instead of reaching
            // releaseViews with a null target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);

            // Clearing the reference also stops the unbinder from keeping the activity reachable.
            target = null;
        }

        /**
         * Works through the fields in the same order as bind, and clears each stored view's
         * listener before nulling the matching field. The stored view is used because the field is
         * about to become null. The method is protected, so a subclass unbinder can extend the
         * release.
         */
        protected void releaseViews(T target) {
            target.tvToolbarMiddle = null;
            target.tvToolbarRight = null;
            toolbarRightView.setOnClickListener(null);
            target.llToolbarRight = null;
            toolbarLeftView.setOnClickListener(null);
            target.llToolbarLeft = null;

            target.tvPersonNum = null;
            target.tvTimer = null;
            target.llStopTime = null;
            target.tvShortNum = null;

            target.ciCommanderImg = null;
            target.pileLayout = null;
            target.llHeadInfo = null;
            target.tvOrderStatus = null;
            target.tvReceiver = null;
            target.tvAddress = null;
            cancelOrderView.setOnClickListener(null);
            target.tvCancelGroupOrder = null;
            target.tvGoodsNum = null;
            target.ensureOrderPostFee = null;
            target.llPostfee = null;
            target.tvTipText = null;
            target.tvCounponMoney = null;
            target.llCounponMoney = null;
            target.ensureOrderIntegral = null;
            target.tvDiscounts = null;
            target.tvOrderNo = null;
            copyOrderNumView.setOnClickListener(null);
            target.tvCopyOrderNum = null;
            target.orderTime = null;
            target.tvOrderDetailRefund = null;
            target.llOrderDetailRefund = null;
            target.tvOrderPaytype = null;
            target.tvOrderPayTime = null;
            target.tvDeliverTime = null;
            target.llGroupDetail = null;
            target.llTip = null;
            target.llDiscount = null;
            target.llShortNum = null;
            target.tvGoodsName = null;
            target.tvSpec = null;
            target.tvNum = null;
            target.tvPrice = null;
            target.tvGoodPriceMoney = null;
            target.tvGoodPriceDecimal = null;
            target.tvOrderDiscount = null;
            target.tvPriceMoneyB = null;
            target.tvPriceDecimalB = null;
            shareGroupView.setOnClickListener(null);
            target.llShareNumberGroup = null;
            target.tvTimerBottom = null;
        }
    }
}
