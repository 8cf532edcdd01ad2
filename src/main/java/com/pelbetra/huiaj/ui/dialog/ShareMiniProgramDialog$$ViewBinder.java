/*
 * Connects a ShareMiniProgramDialog to the views of its inflated layout, acting as the butterknife
 * binder for its @BindView and @OnClick members. bind looks up each required id in source, casts
 * it and stores it in the dialog's package-visible fields. The close icon and the screenshot
 * button get debounced click listeners that forward to onViewClicked. The returned unbinder keeps
 * those two clickable views so unbind can remove their listeners and null every bound field.
 * unbind works once and throws if called again.
 */
package com.pelbetra.huiaj.ui.dialog;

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

public class ShareMiniProgramDialog$$ViewBinder<T extends ShareMiniProgramDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ShareMiniProgramUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_close_share, "field 'ivCloseShare' and method 'onViewClicked'");
        target.ivCloseShare = finder.castView(view, R.id.iv_close_share, "field 'ivCloseShare'");
        // The view is kept on the unbinder so clearViews can detach its listener directly instead
        // of through the target's field, which it nulls in the same pass.
        unbinder.closeView = view;
        // The debouncing listener ignores a second click that arrives before the main thread has
        // handled the first, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display content get no listener, so the unbinder does not need to keep a
        // reference to them.
        target.ivShareGoods = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_goods, "field 'ivShareGoods'"),
                R.id.iv_share_goods, "field 'ivShareGoods'");
        target.tvGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"),
                R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_describe, "field 'tvGoodsDescribe'"),
                R.id.tv_goods_describe, "field 'tvGoodsDescribe'");
        target.tvGoodsItemPriceMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_item_price_money, "field 'tvGoodsItemPriceMoney'"),
                R.id.tv_goods_item_price_money, "field 'tvGoodsItemPriceMoney'");
        target.tvGoodsItemPriceDecimal = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_item_price_decimal, "field 'tvGoodsItemPriceDecimal'"),
                R.id.tv_goods_item_price_decimal, "field 'tvGoodsItemPriceDecimal'");
        target.tvMarketPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'"),
                R.id.tv_market_price, "field 'tvMarketPrice'");
        target.ivMiniProgramQrCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_mini_program_qr_code, "field 'ivMiniProgramQrCode'"),
                R.id.iv_mini_program_qr_code, "field 'ivMiniProgramQrCode'");
        target.rlShareMiniProgram = finder.castView((View) finder.findRequiredView(source, R.id.rl_share_mini_program, "field 'rlShareMiniProgram'"),
                R.id.rl_share_mini_program, "field 'rlShareMiniProgram'");
        target.llGoodsItemPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_item_price, "field 'llGoodsItemPrice'"),
                R.id.ll_goods_item_price, "field 'llGoodsItemPrice'");
        view = finder.findRequiredView(source, R.id.tv_screenshot_share, "field 'tvScreenshotShare' and method 'onViewClicked'");
        target.tvScreenshotShare = finder.castView(view, R.id.tv_screenshot_share, "field 'tvScreenshotShare'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Because this is protected, a subclass binder can return its own unbinder that clears extra
     * fields.
     */
    protected ShareMiniProgramUnbinder<T> createUnbinder(T target) {
        return new ShareMiniProgramUnbinder<>(target);
    }

    /**
     * Holds the target and the two views that have click listeners until unbind clears them.
     */
    protected static class ShareMiniProgramUnbinder<T extends ShareMiniProgramDialog> implements Unbinder {
        private T target;
        View closeView;
        View shareView;

        protected ShareMiniProgramUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null after the first unbind, so a second call throws instead of
            // touching views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            // Each listener is removed before its field is nulled, using the view kept at bind
            // time.
            closeView.setOnClickListener(null);
            target.ivCloseShare = null;

            target.ivShareGoods = null;
            target.tvGoodsName = null;
            target.tvGoodsDescribe = null;
            target.tvGoodsItemPriceMoney = null;
            target.tvGoodsItemPriceDecimal = null;
            target.tvMarketPrice = null;
            target.ivMiniProgramQrCode = null;
            target.rlShareMiniProgram = null;
            target.llGoodsItemPrice = null;
            shareView.setOnClickListener(null);
            target.tvScreenshotShare = null;
        }
    }
}
