/*
 * Binds the views of NumberGroupBuyActivity's layout into the activity's fields, and routes clicks
 * on ten of those views to the activity's single onViewClicked method. bind looks up each view by
 * id from the supplied source and casts it to the field's type. For each clickable view it also
 * records the view in an ActivityUnbinder and attaches a listener. The returned unbinder later
 * nulls every bound field and detaches those listeners. unbind may run only once per bind; a
 * second call throws.
 */
package com.pelbetra.huiaj.ui.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

@SuppressWarnings("ALL")
public class NumberGroupBuyActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.goods.NumberGroupBuyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // found; clearFields needs those stored references to remove the listeners.
    com.pelbetra.huiaj.ui.goods.NumberGroupBuyActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);

    // Plain bindings use one pattern: look up by id, cast to the field's declared type, and
    // assign. No listener is involved, so nothing about these views is kept on the unbinder.
    target.convenientBannerGroupDatail = finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner_group_datail, "field 'convenientBannerGroupDatail'"), R.id.convenientBanner_group_datail, "field 'convenientBannerGroupDatail'");
    target.tvGroupBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_buy_price, "field 'tvGroupBuyPrice'"), R.id.tv_group_buy_price, "field 'tvGroupBuyPrice'");
    target.tvGroupGoodMarketPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_good_market_price, "field 'tvGroupGoodMarketPrice'"), R.id.tv_group_good_market_price, "field 'tvGroupGoodMarketPrice'");
    target.llMarketPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_market_price, "field 'llMarketPrice'"), R.id.ll_market_price, "field 'llMarketPrice'");
    target.countDownView = finder.castView((View) finder.findRequiredView(source, R.id.count_down_view, "field 'countDownView'"), R.id.count_down_view, "field 'countDownView'");
    target.tvGroupGoodName = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_good_name, "field 'tvGroupGoodName'"), R.id.tv_group_good_name, "field 'tvGroupGoodName'");
    target.tvGroupGoodDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_good_describe, "field 'tvGroupGoodDescribe'"), R.id.tv_group_good_describe, "field 'tvGroupGoodDescribe'");
    target.llGroupPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_group_price, "field 'llGroupPrice'"), R.id.ll_group_price, "field 'llGroupPrice'");
    target.tvPersonNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_num, "field 'tvPersonNum'"), R.id.tv_person_num, "field 'tvPersonNum'");
    target.tvGroupBuyNotice = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_buy_notice, "field 'tvGroupBuyNotice'"), R.id.tv_group_buy_notice, "field 'tvGroupBuyNotice'");
    target.llGroupBuyNotice = finder.castView((View) finder.findRequiredView(source, R.id.ll_group_buy_notice, "field 'llGroupBuyNotice'"), R.id.ll_group_buy_notice, "field 'llGroupBuyNotice'");
    target.recQuickGroupBuy = finder.castView((View) finder.findRequiredView(source, R.id.rec_quick_group_buy, "field 'recQuickGroupBuy'"), R.id.rec_quick_group_buy, "field 'recQuickGroupBuy'");
    // One local is reused for every clickable view. Each value is copied into its own unbinder
    // field before the local is overwritten by the next lookup.
    View view;
    // The description mentions both the field and the onViewClicked method, so a missing view
    // reports that the click handler would have been lost as well.
    view = (View) finder.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onViewClicked'");
    target.tvShowAll = finder.castView(view, R.id.tv_show_all, "field 'tvShowAll'");
    // Kept so that clearFields can detach this listener even after target.tvShowAll has been set
    // to null.
    unbinder.tvShowAllView = view;
    // DebouncingOnClickListener drops further clicks until the current click has been handled, so
    // a double tap reaches onViewClicked once. Each of the ten clickable views gets an identical
    // forwarder, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommodityDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_commodity_detail, "field 'tvCommodityDetail'"), R.id.tv_commodity_detail, "field 'tvCommodityDetail'");
    target.recGoodsDetailsDes = finder.castView((View) finder.findRequiredView(source, R.id.rec_goods_details_des, "field 'recGoodsDetailsDes'"), R.id.rec_goods_details_des, "field 'recGoodsDetailsDes'");
    // No castView here because the target field is declared as a plain View. The same applies to
    // viewTitleLine further down.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.lvGroupParticulars = finder.castView((View) finder.findRequiredView(source, R.id.lv_group_particulars, "field 'lvGroupParticulars'"), R.id.lv_group_particulars, "field 'lvGroupParticulars'");
    target.observbalescrollview = finder.castView((View) finder.findRequiredView(source, R.id.observbalescrollview, "field 'observbalescrollview'"), R.id.observbalescrollview, "field 'observbalescrollview'");
    view = (View) finder.findRequiredView(source, R.id.iv_group_detail_sub, "field 'ivGroupDetailSub' and method 'onViewClicked'");
    target.ivGroupDetailSub = finder.castView(view, R.id.iv_group_detail_sub, "field 'ivGroupDetailSub'");
    unbinder.ivGroupDetailSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGroupDetailNum = finder.castView((View) finder.findRequiredView(source, R.id.iv_group_detail_num, "field 'ivGroupDetailNum'"), R.id.iv_group_detail_num, "field 'ivGroupDetailNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_group_detail_add, "field 'ivGroupDetailAdd' and method 'onViewClicked'");
    target.ivGroupDetailAdd = finder.castView(view, R.id.iv_group_detail_add, "field 'ivGroupDetailAdd'");
    unbinder.ivGroupDetailAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_join_group, "field 'tvJoinGroup' and method 'onViewClicked'");
    target.tvJoinGroup = finder.castView(view, R.id.tv_join_group, "field 'tvJoinGroup'");
    unbinder.tvJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBecomeGroupHead = finder.castView((View) finder.findRequiredView(source, R.id.tv_become_group_head, "field 'tvBecomeGroupHead'"), R.id.tv_become_group_head, "field 'tvBecomeGroupHead'");
    target.rlButtom = finder.castView((View) finder.findRequiredView(source, R.id.rl_buttom, "field 'rlButtom'"), R.id.rl_buttom, "field 'rlButtom'");
    view = (View) finder.findRequiredView(source, R.id.iv_group_to_top, "field 'ivGroupToTop' and method 'onViewClicked'");
    target.ivGroupToTop = finder.castView(view, R.id.iv_group_to_top, "field 'ivGroupToTop'");
    unbinder.ivGroupToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back_gray, "field 'ivBackGray' and method 'onViewClicked'");
    target.ivBackGray = finder.castView(view, R.id.iv_back_gray, "field 'ivBackGray'");
    unbinder.ivBackGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back_black, "field 'ivBackBlack' and method 'onViewClicked'");
    target.ivBackBlack = finder.castView(view, R.id.iv_back_black, "field 'ivBackBlack'");
    unbinder.ivBackBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share_gray, "field 'ivShareGray' and method 'onViewClicked'");
    target.ivShareGray = finder.castView(view, R.id.iv_share_gray, "field 'ivShareGray'");
    unbinder.ivShareGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share_black, "field 'ivShareBlack' and method 'onViewClicked'");
    target.ivShareBlack = finder.castView(view, R.id.iv_share_black, "field 'ivShareBlack'");
    unbinder.ivShareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTitleLine = finder.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.bulletinView = finder.castView((View) finder.findRequiredView(source, R.id.bulletin_view, "field 'bulletinView'"), R.id.bulletin_view, "field 'bulletinView'");
    target.flTitle = finder.castView((View) finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
    target.rlQuickGroup = finder.castView((View) finder.findRequiredView(source, R.id.rl_quick_group, "field 'rlQuickGroup'"), R.id.rl_quick_group, "field 'rlQuickGroup'");
    target.rlNumberGroup = finder.castView((View) finder.findRequiredView(source, R.id.rl_number_group, "field 'rlNumberGroup'"), R.id.rl_number_group, "field 'rlNumberGroup'");
    target.tvDiscount = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'");
    target.tvdeliverTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tvdeliverTime'"), R.id.tv_deliver_time, "field 'tvdeliverTime'");
    view = (View) finder.findRequiredView(source, R.id.ll_become_group_head, "field 'llBecomeGroupHead' and method 'onViewClicked'");
    target.llBecomeGroupHead = finder.castView(view, R.id.ll_become_group_head, "field 'llBecomeGroupHead'");
    unbinder.llBecomeGroupHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBulletin = finder.castView((View) finder.findRequiredView(source, R.id.ll_bulletin, "field 'llBulletin'"), R.id.ll_bulletin, "field 'llBulletin'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The caller must keep this unbinder and call unbind at most once to release the fields and
    // listeners set above.
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder bind fills in. A subclass returning its own
   * ActivityUnbinder subtype can extend clearFields.
   */
  protected com.pelbetra.huiaj.ui.goods.NumberGroupBuyActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T activity) {
    return new ActivityUnbinder<T>(activity);
  }

  @SuppressWarnings("unchecked")
  protected static class ActivityUnbinder<T extends com.pelbetra.huiaj.ui.goods.NumberGroupBuyActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private T target;

    /**
     * These ten package-private fields are written directly by bind in the outer class, one per
     * clickable view, in the same order as the listeners are attached.
     */
    View tvShowAllView;

    View ivGroupDetailSubView;

    View ivGroupDetailAddView;

    View tvJoinGroupView;

    View ivGroupToTopView;

    View ivBackGrayView;

    View ivBackBlackView;

    View ivShareGrayView;

    View ivShareBlackView;

    View llBecomeGroupHeadView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind, or one made after clearFields has already run through this instance,
      // fails immediately instead of touching a target that no longer belongs to it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because clearFields needs the
      // target to null its view fields.
      clearFields(target);
      this.target = null;
    }

    /**
     * Follows the same field order as bind. Each listener-bearing view has its listener removed
     * just before the matching target field is nulled. It assumes bind stored all ten views;
     * otherwise the setOnClickListener calls would hit null.
     */
    protected void clearFields(T target) {
      target.convenientBannerGroupDatail = null;
      target.tvGroupBuyPrice = null;
      target.tvGroupGoodMarketPrice = null;
      target.llMarketPrice = null;
      target.countDownView = null;
      target.tvGroupGoodName = null;
      target.tvGroupGoodDescribe = null;
      target.llGroupPrice = null;
      target.tvPersonNum = null;
      target.tvGroupBuyNotice = null;
      target.llGroupBuyNotice = null;
      target.recQuickGroupBuy = null;
      // Removing the listener also drops the view's reference to the anonymous forwarder, which
      // captures the target activity.
      tvShowAllView.setOnClickListener(null);
      target.tvShowAll = null;
      target.tvCommodityDetail = null;
      target.recGoodsDetailsDes = null;
      target.view = null;
      target.lvGroupParticulars = null;
      target.observbalescrollview = null;
      ivGroupDetailSubView.setOnClickListener(null);
      target.ivGroupDetailSub = null;
      target.ivGroupDetailNum = null;
      ivGroupDetailAddView.setOnClickListener(null);
      target.ivGroupDetailAdd = null;
      tvJoinGroupView.setOnClickListener(null);
      target.tvJoinGroup = null;
      target.tvBecomeGroupHead = null;
      target.rlButtom = null;
      ivGroupToTopView.setOnClickListener(null);
      target.ivGroupToTop = null;
      ivBackGrayView.setOnClickListener(null);
      target.ivBackGray = null;
      ivBackBlackView.setOnClickListener(null);
      target.ivBackBlack = null;
      ivShareGrayView.setOnClickListener(null);
      target.ivShareGray = null;
      ivShareBlackView.setOnClickListener(null);
      target.ivShareBlack = null;
      target.viewTitleLine = null;
      target.bulletinView = null;
      target.flTitle = null;
      target.rlQuickGroup = null;
      target.rlNumberGroup = null;
      target.tvDiscount = null;
      target.tvdeliverTime = null;
      llBecomeGroupHeadView.setOnClickListener(null);
      target.llBecomeGroupHead = null;
      target.llBulletin = null;
      target.swipeRefreshLayout = null;
    }
  }
}
