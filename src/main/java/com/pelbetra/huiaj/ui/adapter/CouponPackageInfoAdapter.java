/*
 * Lists the coupons inside a coupon package, one row per entry with the coupon name, remark and
 * count. The base adapter keeps the entries and hands each one to CouponInfoViewHolder.setData,
 * which writes the three text views.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.coupon.MiddleListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CouponPackageInfoAdapter extends RecyclerArrayAdapter<MiddleListBean> {

    private Context context;

    public CouponPackageInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponInfoViewHolder(parent);
    }


    public class CouponInfoViewHolder extends BaseViewHolder<MiddleListBean> {

        TextView nameText;
        TextView describeText;
        TextView numText;
        private MiddleListBean bean;

        public CouponInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_package_coupon_info);
            nameText = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            describeText = (TextView) itemView.findViewById(R.id.tv_coupon_describe);
            numText = (TextView) itemView.findViewById(R.id.tv_coupon_num);
        }

        @Override
        public void setData(MiddleListBean data) {
            super.setData(data);
            // The bound entry is also kept in the holder, but only setData reads it.
            this.bean = data;
            nameText.setText(bean.getCouponName());
            describeText.setText(bean.getRemark());
            // The count is shown followed by 张, so a coupon number of 3 reads "3张".
            numText.setText(String.valueOf(bean.getCouponNumber()) + "张");
        }


    }
}
