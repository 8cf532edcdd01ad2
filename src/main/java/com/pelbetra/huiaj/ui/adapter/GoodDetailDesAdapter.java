/*
 * Shows product detail parameters as key and value rows. The base RecyclerArrayAdapter binds each
 * entry through the holder's setData call, which puts the entry's title in the key view and its
 * content in the value view.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.commodity.DetailsDesBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 商品详情参数说明
 */

public class GoodDetailDesAdapter  extends RecyclerArrayAdapter<DetailsDesBean> {

    public GoodDetailDesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodDetailDesViewHolder(parent);
    }

    /**
     * All the holder's content comes from setData, so a recycled holder only needs the next bind
     * to replace both texts.
     */
    public class GoodDetailDesViewHolder extends BaseViewHolder<DetailsDesBean> {

        private TextView keyText;
        private TextView valueText;

        public GoodDetailDesViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_good_detail_des);
            keyText = (TextView) itemView.findViewById(R.id.tv_good_des_key);
            valueText = (TextView) itemView.findViewById(R.id.tv_good_des_value);
        }

        @Override
        public void setData(DetailsDesBean data) {
            super.setData(data);
            keyText.setText(data.getTitle());
            valueText.setText(data.getContent());
        }
    }
}
