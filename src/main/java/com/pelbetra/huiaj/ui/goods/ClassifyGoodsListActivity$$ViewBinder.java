/*
 * Binds six views of the goods-list layout into the activity's fields and returns an unbinder that
 * sets them back to null. bind looks up each id with findRequiredView, which fails if the view is
 * missing, then casts the view to the field's type. The quoted field name is used in that failure
 * message. The unbinder holds the target until unbind clears the fields and drops it.
 */
package com.pelbetra.huiaj.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

@SuppressWarnings("unchecked")
public class ClassifyGoodsListActivity$$ViewBinder<T extends ClassifyGoodsListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the protected createUnbinder hook, so a subclass binder can supply
    // its own unbinder with extra clearing.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp_classify_goods_list, "field 'mViewPager'"), R.id.vp_classify_goods_list, "field 'mViewPager'");
    target.mButtonCart = finder.castView(finder.findRequiredView(source, R.id.iv_goods_list_cart, "field 'mButtonCart'"), R.id.iv_goods_list_cart, "field 'mButtonCart'");
    target.mTvCartNumb = finder.castView(finder.findRequiredView(source, R.id.bv_goodslist_cart_numb, "field 'mTvCartNumb'"), R.id.bv_goodslist_cart_numb, "field 'mTvCartNumb'");
    target.llToolbartotlaLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbartotlaLeft'"), R.id.ll_toolbar_left, "field 'llToolbartotlaLeft'");
    target.llToolbarRight = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight'"), R.id.ll_toolbar_right, "field 'llToolbarRight'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvTitle'"), R.id.tv_toolbar_middle, "field 'tvTitle'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends ClassifyGoodsListActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigned.
     */
    protected void clearViews(T target) {
      target.mViewPager = null;
      target.mButtonCart = null;
      target.mTvCartNumb = null;
      target.llToolbartotlaLeft = null;
      target.llToolbarRight = null;
      target.tvTitle = null;
    }
  }
}
