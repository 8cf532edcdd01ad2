/*
 * Renders a list of communities, with each row showing a community name above its address. The
 * base RecyclerArrayAdapter holds the items. It asks OnCreateViewHolder for a holder per row, then
 * passes each row's bean to that holder's setData.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.CommunityInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CommunitySelectAdapter extends RecyclerArrayAdapter<CommunityInfo.HajCommunityPersionBean> {

    public CommunitySelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    /**
     * Binding only sets text, so the next setData call fully rewrites a recycled holder, and the
     * holder keeps no state of its own.
     */
    public class CouponViewHolder extends BaseViewHolder<CommunityInfo.HajCommunityPersionBean> {

        TextView nameView;
        TextView addressView;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_city_list);
            nameView = (TextView) itemView.findViewById(R.id.item_community_name_text);
            addressView = (TextView) itemView.findViewById(R.id.item_community_address);
        }

        @Override
        public void setData(CommunityInfo.HajCommunityPersionBean data) {
            super.setData(data);
            nameView.setText(data.getCommunityName());
            addressView.setText(data.getAddress());
        }
    }
}
