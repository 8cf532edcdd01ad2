/*
 * Shows transaction-history entries one per row, cutting each entry's content at the full-width
 * colon and its creation time at spaces. The list itself is kept by RecyclerArrayAdapter. This
 * class only supplies the holder, which finds its four text views once and fills them in setData.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.TransactionHisBean;
import com.pelbetra.huiaj.utils.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TranshisAdapter extends RecyclerArrayAdapter<TransactionHisBean.TradingListBean> {
    /**
     * Used only to look up the colors for the amount.
     */
    private   Context context;
    public TranshisAdapter(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TranshisViewHolder(parent);
    }

    public class TranshisViewHolder extends BaseViewHolder<TransactionHisBean.TradingListBean> {
        TextView contentText;
        TextView moneyText;
        TextView dateText;
        TextView timeText;
        private TransactionHisBean.TradingListBean tradingBean;

        public TranshisViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_transaction_list);
            contentText=(TextView) itemView.findViewById(R.id.tradingContent);
            dateText=(TextView) itemView.findViewById(R.id.tv_trading_date);
            moneyText=(TextView) itemView.findViewById(R.id.tradingmoney);
            timeText=(TextView) itemView.findViewById(R.id.tv_trading_min);
        }

        @Override
        public void setData(TransactionHisBean.TradingListBean bean) {
            super.setData(bean);
            this.tradingBean=bean;
            // Only the part before the first full-width colon is shown. Content without one is
            // shown whole.
            String content[]=this.tradingBean.getTradingContent().split("：");
            String dateTime[]=this.tradingBean.getCreateTime().split(" ");

            contentText.setText(content[0]);
            // Example: a creation time of "day clock" puts "day" in the date view and "clock" in
            // the time view. With no space, both views are left unchanged on this bind.
            if(dateTime.length>1) {
                dateText.setText(dateTime[0]);
                timeText.setText(dateTime[1]);
            }
           // The amount is hidden only for this one fixed label and shown for any other label.
           if(content[0].equals("余额提现成功")){
                moneyText.setVisibility(View.GONE);
            }else{
                moneyText.setVisibility(View.VISIBLE);
            }
            // Type 1 shows a plus sign in green and type 0 a minus sign in red. Any other type
            // leaves the amount's text and color as they were.
            if(bean.getType()==1){
                moneyText.setText("+¥"+ StringUtils.formatPrice(this.tradingBean.getMoney()));
                moneyText.setTextColor(context.getResources().getColor(R.color.Green_Style_));
            }
            if(bean.getType()==0) {
                moneyText.setText("-¥"+StringUtils.formatPrice(this.tradingBean.getMoney()));
                moneyText.setTextColor(context.getResources().getColor(R.color.red_FF47));
            }
        }
    }
}
