/*
 * Binds every view that OrderDetailsActivity keeps in a field to that field, and later clears
 * those fields again. bind looks up each id through the Finder as a required view, casts it to the
 * field's type and stores it on the target. Four of these views also get a click listener that
 * forwards to target.onClick: the toolbar left and right areas, the receive-notice image and the
 * copy-order-number text. Those four views are kept on the ActivityUnbinder that bind returns, so
 * unbind can detach their listeners before nulling the fields. createUnbinder is the hook that
 * decides which unbinder class holds that state.
 */
package com.pelbetra.huiaj.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.Customlistview;

/**
 * The bound T also accepts subclasses of OrderDetailsActivity. Every field this class writes must
 * be reachable from outside the activity, so those fields are package-private and this class sits
 * in the same package.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
    /**
     * source is what the Finder searches for each id, and target receives the views.
     * findRequiredView is ButterKnife's required lookup, so a layout that lacks any of these ids
     * fails the bind instead of leaving a null field. The string argument names the field, and the
     * click method where there is one, for that failure message.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each click-bound view can be recorded
        // on it as soon as it is found.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.tvToolbarMiddle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
        target.tvToolbarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
        // For a click-bound view the raw View is held in the local so that one object is cast into
        // the field, recorded on the unbinder and given the listener. The description names both
        // the field and the onClick method, because a missing id breaks both bindings.
        view = (View) finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onClick'");
        target.llToolbarRight = (LinearLayout) finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
        // unbind removes the listener through this reference rather than through the target's
        // field, so the view must be recorded here before bind returns.
        unbinder.toolbarRightView = view;
        // The listener debounces repeated taps before calling doClick. doClick passes the tapped
        // view on so that the single target.onClick can tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // viewToolbarLine is declared as a plain View, so no castView step is needed and the found
        // view is stored directly.
        target.viewToolbarLine = (View) finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
        target.ivToolbarLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'"), R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
        target.tvToolbarLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'"), R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
        view = (View) finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
        target.llToolbarLeft = (LinearLayout) finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
        unbinder.toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // castView fails the bind with a message naming the field when the view under this id is
        // not a RelativeLayout. The same check applies to every other typed field.
        target.toolbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.ivOrderStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_status, "field 'ivOrderStatus'"), R.id.iv_order_status, "field 'ivOrderStatus'");
        target.orderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'"), R.id.order_status, "field 'orderStatus'");
        target.tvStatusExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_explain, "field 'tvStatusExplain'"), R.id.tv_status_explain, "field 'tvStatusExplain'");
        target.cancelOrderButt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel_order_butt, "field 'cancelOrderButt'"), R.id.cancel_order_butt, "field 'cancelOrderButt'");
        target.orderReceiver = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_receiver, "field 'orderReceiver'"), R.id.order_receiver, "field 'orderReceiver'");
        target.orderDeliveryAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_delivery_address, "field 'orderDeliveryAddress'"), R.id.order_delivery_address, "field 'orderDeliveryAddress'");
        target.orderDeliveryTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_delivery_time, "field 'orderDeliveryTime'"), R.id.order_delivery_time, "field 'orderDeliveryTime'");
        view = (View) finder.findRequiredView(source, R.id.iv_receive_notice, "field 'ivReceiveNotice' and method 'onClick'");
        target.ivReceiveNotice = (ImageView) finder.castView(view, R.id.iv_receive_notice, "field 'ivReceiveNotice'");
        unbinder.receiveNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvShopcartGoods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopcart_goods, "field 'tvShopcartGoods'"), R.id.tv_shopcart_goods, "field 'tvShopcartGoods'");
        // The list is the project's Customlistview type, so the layout must use that class for
        // this id, not a plain ListView.
        target.ensureOrderList = (Customlistview) finder.castView((View) finder.findRequiredView(source, R.id.ensure_order_list, "field 'ensureOrderList'"), R.id.ensure_order_list, "field 'ensureOrderList'");
        target.tvCounponMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_counponMoney, "field 'tvCounponMoney'"), R.id.tv_counponMoney, "field 'tvCounponMoney'");
        target.llCounponMoney = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_counponMoney, "field 'llCounponMoney'"), R.id.ll_counponMoney, "field 'llCounponMoney'");
        target.ensureOrderPostFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ensure_order_postFee, "field 'ensureOrderPostFee'"), R.id.ensure_order_postFee, "field 'ensureOrderPostFee'");
        target.llPostfee = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_postfee, "field 'llPostfee'"), R.id.ll_postfee, "field 'llPostfee'");
        target.ensureDeliveryMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ensure_delivery_money, "field 'ensureDeliveryMoney'"), R.id.ensure_delivery_money, "field 'ensureDeliveryMoney'");
        target.ensureTotalTopay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ensure_total_topay, "field 'ensureTotalTopay'"), R.id.ensure_total_topay, "field 'ensureTotalTopay'");
        target.textView4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView4, "field 'textView4'"), R.id.textView4, "field 'textView4'");
        target.textView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.ensureOrderIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ensure_order_integral, "field 'ensureOrderIntegral'"), R.id.ensure_order_integral, "field 'ensureOrderIntegral'");
        target.orderTotalcost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_totalcost, "field 'orderTotalcost'"), R.id.order_totalcost, "field 'orderTotalcost'");
        target.tvOrderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_copy_order_num, "field 'tvCopyOrderNum' and method 'onClick'");
        target.tvCopyOrderNum = (TextView) finder.castView(view, R.id.tv_copy_order_num, "field 'tvCopyOrderNum'");
        unbinder.copyOrderNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.orderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
        target.tvOrderPaytype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_paytype, "field 'tvOrderPaytype'"), R.id.tv_order_paytype, "field 'tvOrderPaytype'");
        target.tvOrderPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'"), R.id.tv_order_pay_time, "field 'tvOrderPayTime'");
        target.llOrderDetailContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_detail_content, "field 'llOrderDetailContent'"), R.id.ll_order_detail_content, "field 'llOrderDetailContent'");
        target.tvGoodsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'"), R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvDiscounts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts'"), R.id.tv_discounts, "field 'tvDiscounts'");
        target.llCouponPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon_price, "field 'llCouponPrice'"), R.id.ll_coupon_price, "field 'llCouponPrice'");
        target.tvRefund = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund'"), R.id.tv_refund, "field 'tvRefund'");
        target.tvTipText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip_text, "field 'tvTipText'"), R.id.tv_tip_text, "field 'tvTipText'");
        target.tvDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'");
        target.llDiscount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_discount, "field 'llDiscount'"), R.id.ll_discount, "field 'llDiscount'");
        target.rlRefundPrice = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_refund_price, "field 'rlRefundPrice'"), R.id.rl_refund_price, "field 'rlRefundPrice'");
        // The caller must keep this unbinder and call unbind on it once. A second call throws.
        return unbinder;
    }

    /**
     * Overridable hook. A subclass binder can return an ActivityUnbinder subclass whose
     * unbindViews also clears fields of its own.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the four views that received listeners. The view fields
     * are package-private so that bind in the enclosing class can set them.
     */
    protected static class ActivityUnbinder<T extends OrderDetailsActivity>
        implements Unbinder {
        /**
         * Set to null by unbind. That null is how a repeated unbind is detected.
         */
        private T target;
        View toolbarRightView;
        View toolbarLeftView;
        View receiveNoticeView;
        View copyOrderNumView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Declared final so that the already-cleared check and the nulling of target always
         * surround unbindViews. Subclasses can change only unbindViews.
         */
        @Override public final void unbind() {
            // On a second call target is already null, so this throws instead of running
            // unbindViews on a missing target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Dropping the reference means the unbinder no longer keeps the activity reachable,
            // and it marks the bindings as cleared.
            target = null;
        }

        /**
         * Clears in the same order that bind found the views. Each view with a listener has that
         * listener set to null just before its matching field is cleared. After this the listener,
         * which captured target, is no longer reachable from the view.
         */
        protected void unbindViews(T target) {
            target.tvToolbarMiddle = null;
            target.tvToolbarRight = null;
            // Uses the view held by the unbinder, not target.llToolbarRight. The listener is
            // therefore removed even if the activity has reassigned that field since bind.
            toolbarRightView.setOnClickListener(null);
            target.llToolbarRight = null;
            target.viewToolbarLine = null;
            target.ivToolbarLeft = null;
            target.tvToolbarLeft = null;
            toolbarLeftView.setOnClickListener(null);
            target.llToolbarLeft = null;
            target.toolbar = null;
            target.ivOrderStatus = null;
            target.orderStatus = null;
            target.tvStatusExplain = null;
            target.cancelOrderButt = null;
            target.orderReceiver = null;
            target.orderDeliveryAddress = null;
            target.orderDeliveryTime = null;
            receiveNoticeView.setOnClickListener(null);
            target.ivReceiveNotice = null;
            target.tvShopcartGoods = null;
            target.ensureOrderList = null;
            target.tvCounponMoney = null;
            target.llCounponMoney = null;
            target.ensureOrderPostFee = null;
            target.llPostfee = null;
            target.ensureDeliveryMoney = null;
            target.ensureTotalTopay = null;
            target.textView4 = null;
            target.textView2 = null;
            target.ensureOrderIntegral = null;
            target.orderTotalcost = null;
            target.tvOrderNo = null;
            copyOrderNumView.setOnClickListener(null);
            target.tvCopyOrderNum = null;
            target.orderTime = null;
            target.tvOrderPaytype = null;
            target.tvOrderPayTime = null;
            target.llOrderDetailContent = null;
            target.tvGoodsNum = null;
            target.tvDiscounts = null;
            target.llCouponPrice = null;
            target.tvRefund = null;
            target.tvTipText = null;
            target.tvDiscount = null;
            target.llDiscount = null;
            target.rlRefundPrice = null;
        }
    }
}
