/*
 * Binds every view the group-buy detail screen declares to its field by id and routes seven
 * clickable views to the activity's single onViewClicked handler. bind fills the fields and
 * returns a ViewUnbinder that keeps its own reference to each of the seven clickable views. Later,
 * unbind removes their click listeners and sets every bound field back to null. bind must run
 * after the layout is in place and before any field is read. unbind may run only once.
 */
package com.pelbetra.huiaj.ui.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * T is bounded by the activity type so that bind can write the package-visible fields and call
 * onViewClicked directly. That also lets a subclass of the activity reuse this binder.
 */
public class PresellGroupBuyActivity$$ViewBinder<T extends PresellGroupBuyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView looks the id up in source and throws if it is absent, using the quoted
    // description to name the field. castView then converts the result to the field's declared
    // type and reports a type mismatch with the same description. A layout that lacks any of these
    // ids therefore fails here, before the activity uses a null field.
    target.convenientBannerGroupDatail = finder.castView(finder.findRequiredView(source, R.id.convenientBanner_group_datail, "field 'convenientBannerGroupDatail'"), R.id.convenientBanner_group_datail, "field 'convenientBannerGroupDatail'");
    target.tvGroupBuyPrice = finder.castView(finder.findRequiredView(source, R.id.tv_group_buy_price, "field 'tvGroupBuyPrice'"), R.id.tv_group_buy_price, "field 'tvGroupBuyPrice'");
    target.tvGroupGoodMarketPrice = finder.castView(finder.findRequiredView(source, R.id.tv_group_good_market_price, "field 'tvGroupGoodMarketPrice'"), R.id.tv_group_good_market_price, "field 'tvGroupGoodMarketPrice'");
    target.llMarketPrice = finder.castView(finder.findRequiredView(source, R.id.ll_market_price, "field 'llMarketPrice'"), R.id.ll_market_price, "field 'llMarketPrice'");
    target.tvSaleNum = finder.castView(finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'"), R.id.tv_sale_num, "field 'tvSaleNum'");
    target.countDownView = finder.castView(finder.findRequiredView(source, R.id.count_down_view, "field 'countDownView'"), R.id.count_down_view, "field 'countDownView'");
    target.tvGroupGoodName = finder.castView(finder.findRequiredView(source, R.id.tv_group_good_name, "field 'tvGroupGoodName'"), R.id.tv_group_good_name, "field 'tvGroupGoodName'");
    target.tvGroupGoodDescribe = finder.castView(finder.findRequiredView(source, R.id.tv_group_good_describe, "field 'tvGroupGoodDescribe'"), R.id.tv_group_good_describe, "field 'tvGroupGoodDescribe'");
    target.llGroupPrice = finder.castView(finder.findRequiredView(source, R.id.ll_group_price, "field 'llGroupPrice'"), R.id.ll_group_price, "field 'llGroupPrice'");
    target.tvGroupBuyNotice = finder.castView(finder.findRequiredView(source, R.id.tv_group_buy_notice, "field 'tvGroupBuyNotice'"), R.id.tv_group_buy_notice, "field 'tvGroupBuyNotice'");
    target.tvdeliverTime = finder.castView(finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tvdeliverTime'"), R.id.tv_deliver_time, "field 'tvdeliverTime'");
    target.llGroupBuyNotice = finder.castView(finder.findRequiredView(source, R.id.ll_group_buy_notice, "field 'llGroupBuyNotice'"), R.id.ll_group_buy_notice, "field 'llGroupBuyNotice'");
    target.tvCommodityDetail = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_detail, "field 'tvCommodityDetail'"), R.id.tv_commodity_detail, "field 'tvCommodityDetail'");
    target.recGoodsDetailsDes = finder.castView(finder.findRequiredView(source, R.id.rec_goods_details_des, "field 'recGoodsDetailsDes'"), R.id.rec_goods_details_des, "field 'recGoodsDetailsDes'");
    // This field and viewTitleLine are declared as plain View, so the found view is assigned
    // without a cast.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.lvGroupParticulars = finder.castView(finder.findRequiredView(source, R.id.lv_group_particulars, "field 'lvGroupParticulars'"), R.id.lv_group_particulars, "field 'lvGroupParticulars'");
    target.observbalescrollview = finder.castView(finder.findRequiredView(source, R.id.observbalescrollview, "field 'observbalescrollview'"), R.id.observbalescrollview, "field 'observbalescrollview'");
    View view;
    // The description names both the field and the handler because this one view serves both. A
    // lookup failure then tells the maintainer about both dependents.
    view = finder.findRequiredView(source, R.id.iv_group_detail_sub, "field 'ivGroupDetailSub' and method 'onViewClicked'");
    target.ivGroupDetailSub = finder.castView(view, R.id.iv_group_detail_sub, "field 'ivGroupDetailSub'");
    // The view is stored on the unbinder as well as on the target. unbindViews can then detach the
    // listener through this reference even though it nulls the target field in the same pass.
    unbinder.viewGroupDetailSub = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted back to the
    // main thread. A rapid double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the seven wired views calls this same method, and the activity tells them apart
        // with view.getId().
        target.onViewClicked(v);
      }
    });
    // The quantity display is bound as a field only; it gets no click listener and is not stored
    // on the unbinder.
    target.ivGroupDetailNum = finder.castView(finder.findRequiredView(source, R.id.iv_group_detail_num, "field 'ivGroupDetailNum'"), R.id.iv_group_detail_num, "field 'ivGroupDetailNum'");
    view = finder.findRequiredView(source, R.id.iv_group_detail_add, "field 'ivGroupDetailAdd' and method 'onViewClicked'");
    target.ivGroupDetailAdd = finder.castView(view, R.id.iv_group_detail_add, "field 'ivGroupDetailAdd'");
    unbinder.viewGroupDetailAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_detail_ensure, "field 'tvGroupDetailEnsure' and method 'onViewClicked'");
    target.tvGroupDetailEnsure = finder.castView(view, R.id.tv_group_detail_ensure, "field 'tvGroupDetailEnsure'");
    unbinder.viewGroupDetailEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlButtom = finder.castView(finder.findRequiredView(source, R.id.rl_buttom, "field 'rlButtom'"), R.id.rl_buttom, "field 'rlButtom'");
    view = finder.findRequiredView(source, R.id.iv_group_to_top, "field 'ivGroupToTop' and method 'onViewClicked'");
    target.ivGroupToTop = finder.castView(view, R.id.iv_group_to_top, "field 'ivGroupToTop'");
    unbinder.viewGroupToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_gray, "field 'ivBackGray' and method 'onViewClicked'");
    target.ivBackGray = finder.castView(view, R.id.iv_back_gray, "field 'ivBackGray'");
    unbinder.viewBackGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_black, "field 'ivBackBlack' and method 'onViewClicked'");
    target.ivBackBlack = finder.castView(view, R.id.iv_back_black, "field 'ivBackBlack'");
    unbinder.viewBackBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_gray, "field 'ivShareGray' and method 'onViewClicked'");
    target.ivShareGray = finder.castView(view, R.id.iv_share_gray, "field 'ivShareGray'");
    unbinder.viewShareGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTitleLine = finder.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.bulletinView = finder.castView(finder.findRequiredView(source, R.id.bulletin_view, "field 'bulletinView'"), R.id.bulletin_view, "field 'bulletinView'");
    target.flTitle = finder.castView(finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
    target.llBulletin = finder.castView(finder.findRequiredView(source, R.id.ll_bulletin, "field 'llBulletin'"), R.id.ll_bulletin, "field 'llBulletin'");
    // The field llPresell is filled from the view whose id is re_presell. The names differ, so
    // search by the id when tracing the layout.
    target.llPresell = finder.castView(finder.findRequiredView(source, R.id.re_presell, "field 'llPresell'"), R.id.re_presell, "field 'llPresell'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The caller must keep this unbinder to release the views later; bind keeps no reference to
    // it.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return a ViewUnbinder subtype that
   * clears extra fields through an overridden unbindViews.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the seven views that received click listeners. These are exactly
   * the objects that unbinding has to touch.
   */
  protected static class ViewUnbinder<T extends PresellGroupBuyActivity> implements Unbinder {
    /**
     * This is non-null from construction until the first unbind. null is the marker that the
     * bindings have already been cleared.
     */
    private T target;

    /**
     * These seven fields are package-visible so that bind can assign them directly. Each one is
     * written once per bind and read only by unbindViews.
     */
    View viewGroupDetailSub;

    View viewGroupDetailAdd;

    View viewGroupDetailEnsure;

    View viewGroupToTop;

    View viewBackGray;

    View viewBackBlack;

    View viewShareGray;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws IllegalStateException instead of silently running unbindViews
      // against nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // target is cleared only after unbindViews has finished. If unbindViews throws, this
      // unbinder still holds its target.
      target = null;
    }

    /**
     * Fields are cleared in the same order bind assigned them. Before each clickable field is
     * cleared, its listener is removed through the stored view.
     */
    protected void unbindViews(T target) {
      target.convenientBannerGroupDatail = null;
      target.tvGroupBuyPrice = null;
      target.tvGroupGoodMarketPrice = null;
      target.llMarketPrice = null;
      target.tvSaleNum = null;
      target.countDownView = null;
      target.tvGroupGoodName = null;
      target.tvGroupGoodDescribe = null;
      target.llGroupPrice = null;
      target.tvGroupBuyNotice = null;
      target.tvdeliverTime = null;
      target.llGroupBuyNotice = null;
      target.tvCommodityDetail = null;
      target.recGoodsDetailsDes = null;
      target.view = null;
      target.lvGroupParticulars = null;
      target.observbalescrollview = null;
      // Setting the listener to null drops the anonymous DebouncingOnClickListener, which captured
      // the target. The view then no longer refers back to the activity.
      viewGroupDetailSub.setOnClickListener(null);
      target.ivGroupDetailSub = null;
      target.ivGroupDetailNum = null;
      viewGroupDetailAdd.setOnClickListener(null);
      target.ivGroupDetailAdd = null;
      viewGroupDetailEnsure.setOnClickListener(null);
      target.tvGroupDetailEnsure = null;
      target.rlButtom = null;
      viewGroupToTop.setOnClickListener(null);
      target.ivGroupToTop = null;
      viewBackGray.setOnClickListener(null);
      target.ivBackGray = null;
      viewBackBlack.setOnClickListener(null);
      target.ivBackBlack = null;
      viewShareGray.setOnClickListener(null);
      target.ivShareGray = null;
      target.viewTitleLine = null;
      target.bulletinView = null;
      target.flTitle = null;
      target.llBulletin = null;
      target.llPresell = null;
      target.swipeRefreshLayout = null;
    }
  }
}
