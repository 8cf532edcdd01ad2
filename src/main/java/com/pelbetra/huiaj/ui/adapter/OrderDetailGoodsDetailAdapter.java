/*
 * Binds each cart commodity of an order to one item_ensureorder_vege row, showing its alias,
 * weight, quantity and line total, plus the total saving when the sale price is below the original
 * price. RecyclerArrayAdapter supplies the list, recycling and holder creation, so this class only
 * provides the holder. Each bind in setData starts a fresh asynchronous image load, guarded so
 * that a late result cannot land on a row that has been reused.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.utils.MoneyUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

public class OrderDetailGoodsDetailAdapter extends RecyclerArrayAdapter<ShopcartBean.ListCartCommodityBean> {
    public OrderDetailGoodsDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderGoodsViewHolder(parent);
    }

    /**
     * Looks up the row's views once in the constructor, so each rebind only sets text, visibility
     * and the image.
     */
    class OrderGoodsViewHolder extends BaseViewHolder<ShopcartBean.ListCartCommodityBean> {

        private ImageView image;
        private TextView weight;
        private TextView name;
        private TextView totalPrice;
        private TextView totalNumber;
        private TextView limitDiscount;

        public OrderGoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ensureorder_vege);
            image = itemView.findViewById(R.id.iv_ensure_order);
            weight = itemView.findViewById(R.id.tv_weight);
            name = itemView.findViewById(R.id.detail_name);
            totalPrice = itemView.findViewById(R.id.datail_total_money);
            totalNumber = itemView.findViewById(R.id.detail_total_number);
            limitDiscount = itemView.findViewById(R.id.tv_limit_discounts);
        }

        @Override
        public void setData(ShopcartBean.ListCartCommodityBean data) {
            name.setText(data.getAlias());
            // The line total is the unit sale price times the quantity, e.g. 12.5 × 3 = 37.5,
            // formatted by formatPrice and prefixed with the yuan sign.
            totalPrice.setText("¥" + StringUtils.formatPrice(data.getSalePrice() * data.getNum()));
            weight.setText(data.getWeight());
            totalNumber.setText(String.valueOf("x" + data.getNum()));
            // The image view shows goods_small_error until onLoadSuccess delivers this row's bitmap.
            // The placeholder and the error image are both goods_small_error.
            final Object imageToken = new Object();
            // A fresh token is created on every bind and stored on the image under the
            // iv_ensure_order key. Rebinding a recycled holder replaces it, so a bitmap arriving
            // for the earlier row fails the identity check in onLoadSuccess and is dropped.
            image.setTag(R.id.iv_ensure_order, imageToken);
            image.setImageResource(R.drawable.goods_small_error);
            ImageLoader2.with(itemView.getContext())
                    .placeholder(R.drawable.goods_small_error)
                    .error(R.drawable.goods_small_error)
                    .load(StringUtils.encodeChinese(data.getSmallPic()))
                    .setCallback(new ImageRequest.LoadListener() {
                        @Override
                        public void onLoadStarted() {

                        }

                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            if (image.getTag(R.id.iv_ensure_order) == imageToken) {
                                image.setImageBitmap(bitmap);
                            }
                        }

                    });

            // 计算是不是有优惠
            if (MoneyUtils.subtract(data.getOriginalPrice(), data.getSalePrice()) > 0) {
                // Reached only when original minus sale price is positive. For example, with
                // original 10, sale 8 and quantity 3, the label shows "-¥" followed by
                // multiplyPrecise(3, 2), the per-unit saving times the quantity.
                limitDiscount.setVisibility(View.VISIBLE);
                limitDiscount.setText("-¥" + StringUtils.multiplyPrecise(data.getNum(), MoneyUtils.subtract(data.getOriginalPrice(), data.getSalePrice())));
            } else {
                // Hidden when there is no saving, so a reused row never keeps the previous item's
                // discount label.
                limitDiscount.setVisibility(View.GONE);
            }
        }
    }
}
