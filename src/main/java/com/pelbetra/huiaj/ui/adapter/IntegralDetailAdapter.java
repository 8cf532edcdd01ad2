/*
 * Lists points-detail entries: RecyclerArrayAdapter keeps the items and asks OnCreateViewHolder
 * for holders, and each holder's setData writes the entry's remark, creation time and point amount
 * with a points suffix.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.IntegralDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Description：积分明细的适配器
 */
public class IntegralDetailAdapter extends RecyclerArrayAdapter<IntegralDetailBean.ListBean> {
    private Context context;

    public IntegralDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new IntegralMallViewHolder(viewGroup);
    }

    public class IntegralMallViewHolder extends BaseViewHolder<IntegralDetailBean.ListBean> {
        private IntegralDetailBean.ListBean bean;

        /**
         * These initializers run after super has inflated item_integral_detail into itemView, so
         * findViewById finds the row's views.
         */
        TextView remarkText = (TextView) itemView.findViewById(R.id.tv_detail_describe);

        TextView timeText = (TextView) itemView.findViewById(R.id.tv_detail_time);

        TextView numText = (TextView) itemView.findViewById(R.id.tv_detail_num);

        public IntegralMallViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_integral_detail);
        }

        @Override
        public void setData(IntegralDetailBean.ListBean item) {
            super.setData(item);
            bean = item;
            remarkText.setText(item.getRemark());

            timeText.setText(item.getCreateTime());

            // The amount is shown as getDetail returns it, with only the suffix appended and no
            // sign or number formatting.
            numText.setText(item.getDetail()+"积分");

        }
    }
}
