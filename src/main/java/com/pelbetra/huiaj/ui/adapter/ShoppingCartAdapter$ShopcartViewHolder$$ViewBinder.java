/*
 * Looks up every view the cart row holder needs inside an inflated row and stores each one in the
 * holder's matching field. It fails at once if an id is missing or has the wrong widget type. bind
 * fills the twenty fields in one pass and returns a ShopcartUnbinder that remembers the holder.
 * Calling unbind on that object later sets the same twenty fields back to null and drops the
 * holder, so it can succeed only once.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeItemLayout;
import com.pelbetra.huiaj.R;

/**
 * The type bound lets this binder fill a ShopcartViewHolder or any subclass of it.
 */
public class ShoppingCartAdapter$ShopcartViewHolder$$ViewBinder<T extends ShoppingCartAdapter.ShopcartViewHolder> implements ViewBinder<T> {


  /**
   * source is what the finder searches, such as the inflated row view. target is the holder whose
   * fields receive the views.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only stores the target. If a lookup below throws, no unbinder reaches the
    // caller.
    ShopcartUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws if right_menu is absent from source, and castView throws if the
    // found view is not a FrameLayout. The quoted field name goes into those error messages. Every
    // line below follows the same pattern, so a layout change that drops or retypes one of these
    // ids fails here rather than later as a null field.
    target.mRightMenu = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.right_menu, "field 'mRightMenu'"),  R.id.right_menu, "field 'mRightMenu'");
    target.mIvItemShopcartCheckItem = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_shopcart_check_item, "field 'mIvItemShopcartCheckItem'"),  R.id.iv_item_shopcart_check_item, "field 'mIvItemShopcartCheckItem'");
    target.mLlItemShopcartCheckItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item_shopcart_check_item, "field 'mLlItemShopcartCheckItem'"),  R.id.ll_item_shopcart_check_item, "field 'mLlItemShopcartCheckItem'");
    target.mCartDatilImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cart_datil_img, "field 'mCartDatilImg'"),  R.id.cart_datil_img, "field 'mCartDatilImg'");
    target.mCartDatilNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_name, "field 'mCartDatilNameText'"),  R.id.dishes_name, "field 'mCartDatilNameText'");
    target.mCartDatilWeightText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_weight, "field 'mCartDatilWeightText'"),  R.id.dishes_weight, "field 'mCartDatilWeightText'");
    target.mCartShelveMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_item_selved, "field 'mCartShelveMark'"),  R.id.tv_goods_item_selved, "field 'mCartShelveMark'");
    target.mCartDatilActivityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_activity_name, "field 'mCartDatilActivityName'"),  R.id.dishes_activity_name, "field 'mCartDatilActivityName'");
    target.mCartDatilMoneyTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_coupon_money_tips, "field 'mCartDatilMoneyTips'"),  R.id.tv_item_coupon_money_tips, "field 'mCartDatilMoneyTips'");
    target.mCartDatilMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_money, "field 'mCartDatilMoney'"),  R.id.dishes_money, "field 'mCartDatilMoney'");
    target.mCartDatilMoneyDot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_money_dot, "field 'mCartDatilMoneyDot'"),  R.id.dishes_money_dot, "field 'mCartDatilMoneyDot'");
    target.mCartDatilNumberTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_number_tips, "field 'mCartDatilNumberTips'"),  R.id.dishes_number_tips, "field 'mCartDatilNumberTips'");
    target.mImgOrderRemove = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shopcart_remove, "field 'mImgOrderRemove'"),  R.id.iv_shopcart_remove, "field 'mImgOrderRemove'");
    target.mImgOrderReduce = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_order_reduce, "field 'mImgOrderReduce'"),  R.id.img_order_reduce, "field 'mImgOrderReduce'");
    target.mTvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum'"),  R.id.tv_order_num, "field 'mTvOrderNum'");
    target.mImgOrderAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_order_add, "field 'mImgOrderAdd'"),  R.id.img_order_add, "field 'mImgOrderAdd'");
    target.mLlCartNumb = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cart_numb, "field 'mLlCartNumb'"),  R.id.ll_cart_numb, "field 'mLlCartNumb'");
    target.mSwipeLayout = (SwipeItemLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"),  R.id.swipe_layout, "field 'mSwipeLayout'");
    target.llLimitation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_limitation, "field 'llLimitation'"),  R.id.ll_limitation, "field 'llLimitation'");
    target.tvLimitation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limitation, "field 'tvLimitation'"),  R.id.tv_limitation, "field 'tvLimitation'");
    // The returned Unbinder is the only handle for clearing these fields afterwards.
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return a ShopcartUnbinder subclass that releases
   * extra fields.
   */
  protected ShopcartUnbinder<T> createUnbinder(T target) {
    return new ShopcartUnbinder<>(target);
  }

  protected static class ShopcartUnbinder<T extends ShoppingCartAdapter.ShopcartViewHolder> implements Unbinder {
    /**
     * Set to null by unbind, and that null also marks the bindings as already cleared.
     */
    private T target;

    protected ShopcartUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // The views are released through the stored reference before it is dropped. Swapping these
      // two lines would pass null to releaseViews, which would fail on its first field.
      releaseViews(target);
      target = null;
    }



    /**
     * Must clear exactly the fields that bind assigns. A field added to bind but not here keeps
     * its view after unbind.
     */
    protected void releaseViews(T target) {
      target.mRightMenu = null;
      target.mIvItemShopcartCheckItem = null;
      target.mLlItemShopcartCheckItem = null;
      target.mCartDatilImg = null;
      target.mCartDatilNameText = null;
      target.mCartDatilWeightText = null;
      target.mCartShelveMark = null;
      target.mCartDatilActivityName = null;
      target.mCartDatilMoneyTips = null;
      target.mCartDatilMoney = null;
      target.mCartDatilMoneyDot = null;
      target.mCartDatilNumberTips = null;
      target.mImgOrderRemove = null;
      target.mImgOrderReduce = null;
      target.mTvOrderNum = null;
      target.mImgOrderAdd = null;
      target.mLlCartNumb = null;
      target.mSwipeLayout = null;
      target.llLimitation = null;
      target.tvLimitation = null;
    }
  }
}
