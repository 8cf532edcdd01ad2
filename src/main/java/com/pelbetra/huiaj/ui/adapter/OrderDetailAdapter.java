/*
 * Lists the detail lines of one order. Each row shows a commodity name, its quantity as "x" plus
 * the number, its weight, and its actual payment after a yen sign. Rows are inflated once and
 * reused through a holder kept in the view tag. The list passed in is used directly, so positions
 * index that list.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.OrderDetailInfro;
import com.pelbetra.huiaj.utils.StringUtils;

import java.util.List;

/**
 * Description:订单详情
 */

public class OrderDetailAdapter extends BaseAdapter {

    private List<OrderDetailInfro.HajOrderBean.OrderDetailListBean> details;
    private Context context;

    private LayoutInflater inflater;

    public OrderDetailAdapter(Context context, List<OrderDetailInfro.HajOrderBean.OrderDetailListBean> details) {
        this.context = context;
        this.details = details;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before any view work, so a position outside the list fails before a row
        // is inflated or reused.
        OrderDetailInfro.HajOrderBean.OrderDetailListBean detailListBean = details.get(position);
        OrderDetailHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_todayorder_vege, parent,
                    false);
            holder = new OrderDetailHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.detail_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.detail_total_number);
            holder.totalText = (TextView) convertView.findViewById(R.id.datail_total_money);
            holder.weightText = (TextView) convertView.findViewById(R.id.tv_weight);
            convertView.setTag(holder);
        } else {
            holder = (OrderDetailHolder) convertView.getTag();
        }
        // The text is "¥ " followed by whatever StringUtils.formatPrice returns for the actual
        // payment, with a space after the sign.
        holder.totalText.setText("¥ "+ StringUtils.formatPrice(detailListBean.getActualPayment()));
        holder.nameText.setText(detailListBean.getCommodityName());

        // A number of 3 shows as "x3".
        holder.numberText.setText("x" + detailListBean.getNumber());
        holder.weightText.setText(detailListBean.getWeight());

        return convertView;
    }

    class OrderDetailHolder {
        TextView nameText;
        TextView numberText;
        TextView totalText;
        TextView weightText;
    }

}
