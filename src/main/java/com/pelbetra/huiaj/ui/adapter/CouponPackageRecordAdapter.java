/*
 * Lists coupon package purchase records, with each row showing the package name, creation time and
 * paid amount. Tapping a row opens CouponPackageOrderDetailActicity for that record's package
 * code. The holder keeps the last bound record in a field, and the click listener reads that field
 * at tap time.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.coupon.CouponPackageRecordBean;
import com.pelbetra.huiaj.ui.coupon.CouponPackageOrderDetailActicity;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CouponPackageRecordAdapter extends RecyclerArrayAdapter<CouponPackageRecordBean.SaleListBean> {

    private Context context;

    public CouponPackageRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TranshisViewHolder(parent);
    }


    public class TranshisViewHolder extends BaseViewHolder<CouponPackageRecordBean.SaleListBean> {

        TextView nameText;
        TextView timeText;
        TextView priceText;
        private CouponPackageRecordBean.SaleListBean bean;

        public TranshisViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_package_record);
            nameText = (TextView) itemView.findViewById(R.id.tv_package_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_order_time);
            priceText = (TextView) itemView.findViewById(R.id.tv_package_price);
        }

        @Override
        public void setData(CouponPackageRecordBean.SaleListBean data) {
            super.setData(data);
            // Stored so that the click handler, which reads this field when tapped, acts on
            // whichever record the holder shows after recycling.
            this.bean = data;
            nameText.setText(bean.getTicketPackageName());
            timeText.setText(bean.getCreateTime());
            // The paid amount goes through StringUtils.formatPrice before display, as the coupon
            // amount does in CouponAdapter.
            priceText.setText(StringUtils.formatPrice(bean.getPayMoney()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The activity is started from the item view's own context, not the stored
                    // adapter context. The detail screen receives the package under the extra key
                    // "packageCode".
                    Intent intent = new Intent(itemView.getContext(), CouponPackageOrderDetailActicity.class);
                    intent.putExtra("packageCode", bean.getPackageCode());
                    itemView.getContext().startActivity(intent);
                }
            });
        }


    }
}
