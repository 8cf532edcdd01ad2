/*
 * Connects each view field of GoodsListViewHolder to the view with the matching id under the
 * source, and returns an Unbinder that later sets those same fields back to null. bind looks up
 * every id through the Finder and stores the result on the target. Where the field is narrower
 * than View it first checks the type with castView, while the two fields declared as plain View
 * skip that check. The unbinder keeps the target until unbind clears the fields and drops its
 * reference. The ids and field names in bind and in unbindViews must stay in step with the
 * @BindView fields of the holder.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.CornerMarkView;

/**
 * 列表 ViewHolder binder
 */
public class GoodsListAdapter$GoodsListViewHolder$$ViewBinder<T extends GoodsListAdapter.GoodsListViewHolder>
        implements ViewBinder<T> {
    /**
     * Every lookup is a required one, so an id missing from the inflated layout stops binding with
     * an error. The quoted field name passed with each id appears in that error message. The
     * unbinder is created before any lookup and is returned only after all seventeen fields are
     * set.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        GoodsListAdapter$GoodsListViewHolder$$ViewBinder.ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // castView checks that the found view has the field's type, so a wrong widget in the
        // layout fails here with the field named, not later at the plain cast on the next line.
        view= finder.castView(finder.findRequiredView(source,
                R.id.iv_goods_list_small_image, "field 'mIvGoodsListSmallImage'"), R.id.iv_goods_list_small_image, "field 'mIvGoodsListSmallImage'");
        target.mIvGoodsListSmallImage=(ImageView)view;
        view=finder.castView(finder.findRequiredView(source, R.id.cmv_goods_list_corner_markView, "field 'mCmvGoodsListCornerMarkView'"),
                R.id.cmv_goods_list_corner_markView, "field 'mCmvGoodsListCornerMarkView'");
        target.mCmvGoodsListCornerMarkView = (CornerMarkView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_item_discount, "field 'mTvGoodsListDiscount'"),
                R.id.tv_goods_item_discount, "field 'mTvGoodsListDiscount'");
        target.mTvGoodsListDiscount = (TextView) view;

        // mVGoodsListDiscount is declared as a plain View, so the found view is stored directly
        // without castView.
        view = finder.findRequiredView(source, R.id.ll_goods_item_discount, "field 'mVGoodsListDiscount'");
        target.mVGoodsListDiscount = view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_name, "field 'mTvGoodsListName'"),
                R.id.tv_goods_list_name, "field 'mTvGoodsListName'");
        target.mTvGoodsListName = (TextView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_describe, "field 'mTvGoodsListDescribe'"),
                R.id.tv_goods_list_describe, "field 'mTvGoodsListDescribe'");
        target.mTvGoodsListDescribe = (TextView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_standard, "field 'mTvGoodsListStandard'"),
                R.id.tv_goods_list_standard, "field 'mTvGoodsListStandard'");
        target.mTvGoodsListStandard = (TextView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_item_price_symbol, "field 'mTvGoodsListPriceTips'"),
                R.id.tv_goods_item_price_symbol, "field 'mTvGoodsListPriceTips'");
        target.mTvGoodsListPriceTips = (TextView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_item_price_money,"field 'mTvGoodsListPrice'"),
                R.id.tv_goods_item_price_money,"field 'mTvGoodsListPrice'");
        target.mTvGoodsListPrice = (TextView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_item_price_decimal, "field 'mTvGoodsListPriceDot'"),
                R.id.tv_goods_item_price_decimal, "field 'mTvGoodsListPriceDot'");
        target.mTvGoodsListPriceDot = (TextView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_sold_out, "field 'mTvGoodsListSoldOut'"),
                R.id.tv_goods_list_sold_out, "field 'mTvGoodsListSoldOut'");
        target.mTvGoodsListSoldOut = (TextView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.iv_goods_list_buy, "field 'mIvGoodsListBuy'"),
                R.id.iv_goods_list_buy, "field 'mIvGoodsListBuy'");
        target.mIvGoodsListBuy = (ImageView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.rl_goods_list_buy, "field 'mRlGoodsListBuy'"),
                R.id.rl_goods_list_buy, "field 'mRlGoodsListBuy'");
        target.mRlGoodsListBuy = (RelativeLayout) view;
        // mVGoodsListPoint is also a plain View; GoodsListAdapter passes it to the cart animation
        // as a start point.
        view = finder.findRequiredView(source, R.id.v_goods_list_point, "field 'mVGoodsListPoint'");
        target.mVGoodsListPoint = view;
        view = finder.castView(finder.findRequiredView(source, R.id.rl_goods_content, "field 'mRlGoodsContent'"),
                R.id.rl_goods_content, "field 'mRlGoodsContent'");
        target.mRlGoodsContent = (RelativeLayout) view;

        view = finder.castView(finder.findRequiredView(source, R.id.tv_limitation, "field 'tvLimitation'"),
                R.id.tv_limitation, "field 'tvLimitation'");
        target.tvLimitation = (TextView) view;

        view = finder.castView(finder.findRequiredView(source, R.id.ll_limitation, "field 'llLimitation'"),
                R.id.ll_limitation, "field 'llLimitation'");
        target.llLimitation = (LinearLayout) view;

        // The caller keeps this Unbinder and calls unbind on it to release the views held by the
        // holder.
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own ViewBinderUnbinder that clears extra fields in an
     * overridden unbindViews.
     */
    protected GoodsListAdapter$GoodsListViewHolder$$ViewBinder.ViewBinderUnbinder<T> createUnbinder(T target) {
        return new GoodsListAdapter$GoodsListViewHolder$$ViewBinder.ViewBinderUnbinder<>(target);
    }

    /**
     * Holds the bound holder between bind and unbind; a null target means the bindings were
     * already cleared.
     */
    protected static class ViewBinderUnbinder<T extends GoodsListAdapter.GoodsListViewHolder> implements Unbinder {
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target already null and throws, rather than silently
            // clearing fields a later bind may have set again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Dropping the reference lets the unbinder no longer keep the holder and its views
            // reachable.
            target = null;
        }

        /**
         * Clears the same seventeen fields that bind sets, in the same order, so a field added to
         * bind must also be added here.
         */
        protected void unbindViews(T target) {
            target.mIvGoodsListSmallImage = null;
            target.mCmvGoodsListCornerMarkView = null;
            target.mTvGoodsListDiscount = null;
            target.mVGoodsListDiscount = null;
            target.mTvGoodsListName = null;
            target.mTvGoodsListDescribe = null;
            target.mTvGoodsListStandard = null;
            target.mTvGoodsListPriceTips = null;
            target.mTvGoodsListPrice = null;
            target.mTvGoodsListPriceDot = null;
            target.mTvGoodsListSoldOut = null;
            target.mIvGoodsListBuy = null;
            target.mRlGoodsListBuy = null;
            target.mVGoodsListPoint = null;
            target.mRlGoodsContent = null;
            target.tvLimitation = null;
            target.llLimitation = null;

        }
    }
}
