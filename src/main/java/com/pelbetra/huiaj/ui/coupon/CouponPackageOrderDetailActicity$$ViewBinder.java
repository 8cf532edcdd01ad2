/*
 * Connects the detail screen's layout views to the activity's fields and later disconnects them.
 * bind looks up each id in source through the Finder, casts the view and assigns it to the
 * matching field on target. It also gives the toolbar-left view a click listener that forwards to
 * onViewClicked. It returns an ActivityUnbinder that keeps the target and that one clickable view.
 * Calling unbind on that object once nulls every field and removes the listener; a second call
 * throws.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ObservableScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CouponPackageOrderDetailActicity$$ViewBinder<T extends CouponPackageOrderDetailActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the toolbar-left view can be stored in it as
    // soon as it is found. A subclass can override createUnbinder to supply its own unbinder type.
    ActivityUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    target.tvToolbarMiddle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    // This lookup is held in a local because both the field and the click listener need the same
    // view, and the description names both uses so a missing view reports each of them.
    view = (View) finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = (LinearLayout) finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Kept so clearViews can still reach the view to remove its listener after the target's
    // llToolbarLeft field has been nulled.
    viewBinding.toolbarLeftView = view;
    // The debouncing listener passes a click on to doClick but drops repeats that arrive in quick
    // succession, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredView throws when the id is absent from source, and castView throws when the
    // found view is not of the field's type. Every id bound here must therefore exist in the
    // inflated layout with the matching widget class.
    target.tvPackageNameShort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_name_short, "field 'tvPackageNameShort'"), R.id.tv_package_name_short, "field 'tvPackageNameShort'");
    target.tvPackageDescribeShort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_describe_short, "field 'tvPackageDescribeShort'"), R.id.tv_package_describe_short, "field 'tvPackageDescribeShort'");
    target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.tvSaleNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'"), R.id.tv_sale_num, "field 'tvSaleNum'");
    target.tvPackageName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'"), R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_describe, "field 'tvPackageDescribe'"), R.id.tv_package_describe, "field 'tvPackageDescribe'");
    target.ervCouponInfo = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.erv_coupon_info, "field 'ervCouponInfo'"), R.id.erv_coupon_info, "field 'ervCouponInfo'");
    target.tvUseDemand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_use_demand, "field 'tvUseDemand'"), R.id.tv_use_demand, "field 'tvUseDemand'");
    target.tvPurchaseInformation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_information, "field 'tvPurchaseInformation'"), R.id.tv_purchase_information, "field 'tvPurchaseInformation'");
    target.tvOrderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
    target.orderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
    target.tvOrderPaytype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_paytype, "field 'tvOrderPaytype'"), R.id.tv_order_paytype, "field 'tvOrderPaytype'");
    target.tvOrderPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'"), R.id.tv_order_pay_time, "field 'tvOrderPayTime'");
    target.scrollView = (ObservableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    return viewBinding;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs; a null target is how a cleared binding is
   * recognised.
   */
  protected static class ActivityUnbinder<T extends CouponPackageOrderDetailActicity> implements Unbinder {
    private T target;

    /**
     * Set by bind and read only by clearViews.
     */
    View toolbarLeftView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise write nulls into a target that is no
      // longer held.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvToolbarMiddle = null;
      // Removing the listener drops the anonymous listener's reference to the target, so the view
      // no longer keeps the activity reachable.
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvPackageNameShort = null;
      target.tvPackageDescribeShort = null;
      target.tvEndTime = null;
      target.tvSaleNum = null;
      target.tvPackageName = null;
      target.tvPackageDescribe = null;
      target.ervCouponInfo = null;
      target.tvUseDemand = null;
      target.tvPurchaseInformation = null;
      target.tvOrderNo = null;
      target.orderTime = null;
      target.tvOrderPaytype = null;
      target.tvOrderPayTime = null;
      target.scrollView = null;
    }
  }
}
