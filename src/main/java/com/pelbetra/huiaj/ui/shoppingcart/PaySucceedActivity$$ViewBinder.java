/*
 * Connects the views of a PaySucceedActivity layout to that activity's fields and wires three of
 * them to its onViewClicked handler. bind looks up each id in source through the Finder, casts the
 * view to the field's type and assigns it. For each clickable view it also records the view in the
 * returned ActivityUnbinder and attaches a debouncing click listener. A later unbind call on that
 * object nulls every field and detaches those three listeners, so bind must come first and unbind
 * may be called only once.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * T is bounded by PaySucceedActivity so that every field written below is known to exist on the
 * target.
 */
public class PaySucceedActivity$$ViewBinder<T extends PaySucceedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Scratch slot reused for the three clickable views; each is held just long enough to cast it,
    // record it and attach its listener.
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description names the
    // field in that error; castView then converts the result to the field's declared type.
    target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.dishes_money, "field 'mTvMoney'"), R.id.dishes_money, "field 'mTvMoney'");
    target.mTvMoneyDot = finder.castView(finder.findRequiredView(source, R.id.dishes_money_dot, "field 'mTvMoneyDot'"), R.id.dishes_money_dot, "field 'mTvMoneyDot'");
    target.mTvToOrderDetail = finder.castView(finder.findRequiredView(source, R.id.tv_to_order_detail, "field 'mTvToOrderDetail'"), R.id.tv_to_order_detail, "field 'mTvToOrderDetail'");
    target.mTvToHome = finder.castView(finder.findRequiredView(source, R.id.tv_to_home, "field 'mTvToHome'"), R.id.tv_to_home, "field 'mTvToHome'");
    target.mTvPaySucceedCommunityName = finder.castView(finder.findRequiredView(source, R.id.tv_pay_succeed_community_name, "field 'mTvPaySucceedCommunityName'"), R.id.tv_pay_succeed_community_name, "field 'mTvPaySucceedCommunityName'");
    target.mTvJoinInChat = finder.castView(finder.findRequiredView(source, R.id.tv_join_in_chat, "field 'mTvJoinInChat'"), R.id.tv_join_in_chat, "field 'mTvJoinInChat'");
    target.mTvGuessLikeBigTitle = finder.castView(finder.findRequiredView(source, R.id.tv_guess_like_big_title, "field 'mTvGuessLikeBigTitle'"), R.id.tv_guess_like_big_title, "field 'mTvGuessLikeBigTitle'");
    target.mTvGuessLikSmallTitle = finder.castView(finder.findRequiredView(source, R.id.tv_guess_like_small_title, "field 'mTvGuessLikSmallTitle'"), R.id.tv_guess_like_small_title, "field 'mTvGuessLikSmallTitle'");
    target.mLlEnsureHarvestGuidelines = finder.castView(finder.findRequiredView(source, R.id.ll_ensure_harvest_guidelines, "field 'mLlEnsureHarvestGuidelines'"), R.id.ll_ensure_harvest_guidelines, "field 'mLlEnsureHarvestGuidelines'");
    target.mRvGuessYouLike = finder.castView(finder.findRequiredView(source, R.id.rv_guess_you_like, "field 'mRvGuessYouLike'"), R.id.rv_guess_you_like, "field 'mRvGuessYouLike'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.mVGuessYouLike = finder.findRequiredView(source, R.id.ll_guess_like, "field 'mVGuessYouLike'");
    target.llCouponPrice = finder.castView(finder.findRequiredView(source, R.id.ll_coupon_price, "field 'llCouponPrice'"), R.id.ll_coupon_price, "field 'llCouponPrice'");
    target.tvExplain = finder.castView(finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'"), R.id.tv_explain, "field 'tvExplain'");
    target.llAddXiaoer = finder.castView(finder.findRequiredView(source, R.id.ll_add_xiaoer, "field 'llAddXiaoer'"), R.id.ll_add_xiaoer, "field 'llAddXiaoer'");
    // The description names both the field and the handler because this one view serves both.
    view = finder.findRequiredView(source, R.id.iv_before_shared, "field 'ivBeforeShared' and method 'onViewClicked'");
    target.ivBeforeShared = finder.castView(view, R.id.iv_before_shared, "field 'ivBeforeShared'");
    // Stored here because releaseViews needs the view to remove its listener.
    unbinder.viewBeforeShared = view;
    // The debouncing listener collapses rapid repeat taps into one call; all three clickable views
    // share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponPrice = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'"), R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_check_coupon, "field 'tvCheckCoupon' and method 'onViewClicked'");
    target.tvCheckCoupon = finder.castView(view, R.id.tv_check_coupon, "field 'tvCheckCoupon'");
    unbinder.viewCheckCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_again, "field 'tvShareAgain' and method 'onViewClicked'");
    target.tvShareAgain = finder.castView(view, R.id.tv_share_again, "field 'tvShareAgain'");
    unbinder.viewShareAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAfterShared = finder.castView(finder.findRequiredView(source, R.id.rl_after_shared, "field 'rlAfterShared'"), R.id.rl_after_shared, "field 'rlAfterShared'");
    target.bulletinView = finder.castView(finder.findRequiredView(source, R.id.bulletin_view, "field 'bulletinView'"), R.id.bulletin_view, "field 'bulletinView'");
    target.ivImageview = finder.castView(finder.findRequiredView(source, R.id.iv_imageview, "field 'ivImageview'"), R.id.iv_imageview, "field 'ivImageview'");
    target.rlBulletinView = finder.castView(finder.findRequiredView(source, R.id.rl_bulletin_view, "field 'rlBulletinView'"), R.id.rl_bulletin_view, "field 'rlBulletinView'");
    target.ivAfterShared = finder.castView(finder.findRequiredView(source, R.id.iv_after_shared, "field 'ivAfterShared'"), R.id.iv_after_shared, "field 'ivAfterShared'");
    // The caller keeps this object and calls unbind once the views are no longer needed.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass of this binder can return its own ActivityUnbinder subtype.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that carry listeners; those are the only views that need
   * more than a null assignment on release.
   */
  protected static class ActivityUnbinder<T extends PaySucceedActivity> implements Unbinder {
    /**
     * A null value marks the bindings as already released.
     */
    private T target;

    View viewBeforeShared;

    View viewCheckCoupon;

    View viewShareAgain;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, so the release runs at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // releaseViews runs before target is cleared because it writes through target.
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mTvToolbarMiddle = null;
      target.mLlToolbarLeft = null;
      target.mTvMoney = null;
      target.mTvMoneyDot = null;
      target.mTvToOrderDetail = null;
      target.mTvToHome = null;
      target.mTvPaySucceedCommunityName = null;
      target.mTvJoinInChat = null;
      target.mTvGuessLikeBigTitle = null;
      target.mTvGuessLikSmallTitle = null;
      target.mLlEnsureHarvestGuidelines = null;
      target.mRvGuessYouLike = null;
      target.mVGuessYouLike = null;
      target.llCouponPrice = null;
      target.tvExplain = null;
      target.llAddXiaoer = null;
      // The anonymous listener captures target, so removing it drops this view's reference to the
      // activity.
      viewBeforeShared.setOnClickListener(null);
      target.ivBeforeShared = null;
      target.tvCouponPrice = null;
      viewCheckCoupon.setOnClickListener(null);
      target.tvCheckCoupon = null;
      viewShareAgain.setOnClickListener(null);
      target.tvShareAgain = null;
      target.rlAfterShared = null;
      target.bulletinView = null;
      target.ivImageview = null;
      target.rlBulletinView = null;
      target.ivAfterShared = null;
    }
  }
}
