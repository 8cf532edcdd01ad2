/*
 * Connects fourteen views of a CouponPackageDetailActivity to its fields and wires two of them,
 * the toolbar's left area and the buy button, to the same handler. bind looks up each required
 * view in source and casts it into the target field. It keeps both clickable views in the unbinder
 * so their listeners can be removed later. The clicked view is passed to onViewClicked, and the
 * activity tells the two apart by id. Each bind is undone by exactly one unbind call.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CouponPackageDetailActivity$$ViewBinder<T extends CouponPackageDetailActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup names its field, so a view missing from the layout fails with a message that
   * points to the field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PackageDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup message names both the field and the method, because this one view feeds a field
    // and also triggers a click handler.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // Stored so unbind can clear this view's listener after the target's field has been nulled.
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The view is passed on, so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvPackageNameShort = finder.castView(finder.findRequiredView(source, R.id.tv_package_name_short, "field 'tvPackageNameShort'"), R.id.tv_package_name_short, "field 'tvPackageNameShort'");
    target.tvPackageDescribeShort = finder.castView(finder.findRequiredView(source, R.id.tv_package_describe_short, "field 'tvPackageDescribeShort'"), R.id.tv_package_describe_short, "field 'tvPackageDescribeShort'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.tvSaleNum = finder.castView(finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'"), R.id.tv_sale_num, "field 'tvSaleNum'");
    target.rlPackageInfo = finder.castView(finder.findRequiredView(source, R.id.rl_package_info, "field 'rlPackageInfo'"), R.id.rl_package_info, "field 'rlPackageInfo'");
    target.tvPackageName = finder.castView(finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'"), R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageDescribe = finder.castView(finder.findRequiredView(source, R.id.tv_package_describe, "field 'tvPackageDescribe'"), R.id.tv_package_describe, "field 'tvPackageDescribe'");
    target.tvUseDemand = finder.castView(finder.findRequiredView(source, R.id.tv_use_demand, "field 'tvUseDemand'"), R.id.tv_use_demand, "field 'tvUseDemand'");
    target.tvPurchaseInformation = finder.castView(finder.findRequiredView(source, R.id.tv_purchase_information, "field 'tvPurchaseInformation'"), R.id.tv_purchase_information, "field 'tvPurchaseInformation'");
    // The buy button is wired the same way as the toolbar's left area, with the same debounced
    // listener and the same handler.
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    // Kept for the same reason as toolbarLeftView: unbind needs it to remove the buy button's
    // listener.
    unbinder.buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ervCouponInfo = finder.castView(finder.findRequiredView(source, R.id.erv_coupon_info, "field 'ervCouponInfo'"), R.id.erv_coupon_info, "field 'ervCouponInfo'");
    target.llCouponPackage = finder.castView(finder.findRequiredView(source, R.id.ll_coupon_package, "field 'llCouponPackage'"), R.id.ll_coupon_package, "field 'llCouponPackage'");
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    return unbinder;
  }

  protected PackageDetailUnbinder<T> createUnbinder(T target) {
    return new PackageDetailUnbinder<>(target);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind. A null target marks an
   * unbinder that has already run.
   */
  protected static class PackageDetailUnbinder<T extends CouponPackageDetailActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View buyNowView;

    protected PackageDetailUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds the target already null and throws IllegalStateException instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Both click listeners are removed through the stored views, so neither keeps the activity
     * alive, and every bound field is set back to null.
     */
    protected void unbindViews(T target) {
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvPackageNameShort = null;
      target.tvPackageDescribeShort = null;
      target.tvEndTime = null;
      target.tvSaleNum = null;
      target.rlPackageInfo = null;
      target.tvPackageName = null;
      target.tvPackageDescribe = null;
      target.tvUseDemand = null;
      target.tvPurchaseInformation = null;
      buyNowView.setOnClickListener(null);
      target.tvBuyNow = null;
      target.ervCouponInfo = null;
      target.llCouponPackage = null;
      target.tvToolbarMiddle = null;
    }
  }
}
