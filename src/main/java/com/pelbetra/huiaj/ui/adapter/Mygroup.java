/*
 * Lists history orders, one row per HajOrderTimeBean, with order date, amount paid, item count,
 * refund and status label. Tapping a row's order_content area opens OrderDetailsActivity for that
 * order. setData stores the bean that onClick later reads, so the order passed on is the one last
 * bound to the holder.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.HistoryOrderBean;
import com.pelbetra.huiaj.ui.order.OrderDetailsActivity;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Mygroup extends RecyclerArrayAdapter<HistoryOrderBean.HajOrderTimeBean> {

    private Context context;

    public Mygroup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    public class OrderViewHolder extends BaseViewHolder<HistoryOrderBean.HajOrderTimeBean> implements View.OnClickListener {

        private View contentView;
        TextView dateText;
        TextView moneyText;
        TextView refundText;
        TextView numberText;
        TextView statusText;

        private HistoryOrderBean.HajOrderTimeBean bean;

        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_history);
            contentView = itemView.findViewById(R.id.order_content);
            dateText = (TextView) itemView.findViewById(R.id.his_order_date);
            moneyText = (TextView) itemView.findViewById(R.id.his_order_money);
            refundText = (TextView) itemView.findViewById(R.id.his_order_refund);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_status);
            // Only the order_content view is clickable, not the whole item.
            contentView.setOnClickListener(this);
        }


        @Override
        public void setData(final HistoryOrderBean.HajOrderTimeBean bean) {
            super.setData(bean);
            this.bean = bean;
            dateText.setText("下单时间   " + this.bean.getOrderDate());
            moneyText.setText("实付款：¥" + this.bean.getActualPayment());
            numberText.setText("共" + this.bean.getNumber() + "件商品");
            // The refund line is cleared when the refund is zero, so a recycled row does not keep
            // an earlier order's refund.
            if (bean.getRefund() != 0) {
                refundText.setText("已退款 : ¥" + bean.getRefund());
            } else {
                refundText.setText("");
            }
            // The colour depends on the status text itself. Exactly 待退款 or 等待配送 turns it orange;
            // any other text, including null, gives black.
            if ("待退款".equals(this.bean.getStatusText()) || "等待配送".equals(this.bean.getStatusText())) {
                statusText.setTextColor(context.getResources().getColor(R.color.orange_7800));
            } else {
                statusText.setTextColor(context.getResources().getColor(R.color.black_2626));
            }
            statusText.setText(this.bean.getStatusText());

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Both the order date and the order number are passed, under the keys orderDate and
            // orderNo.
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderDate", bean.getOrderDate());//下单时间
                intent.putExtra("orderNo", bean.getOrderNo());//订单编号
                context.startActivity(intent);

            }
        }
    }
}
