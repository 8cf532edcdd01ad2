/*
 * Shows coupon cards, each styled by a single status value fixed when the adapter is built. Each
 * bound holder fills in the name, rule, validity range, remark and amount, then uses status to
 * pick the colors and which of three action views to show. The use button hands its coupon to the
 * OnCouponClickListener registered through setClickListener. Without a listener, a tap goes only
 * to click tracking.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.ui.view.ExpandableTextView;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 卡券Adapter
 */
public class CouponAdapter extends RecyclerArrayAdapter<Coupon.CouponListBean> {

    private Context context;
    private OnCouponClickListener clickListener;
    /**
     * Chooses the card style for every row: 0 means usable, 1 shows the used marker, and any other
     * value shows the expired marker. Only the int constructor sets it.
     */
    private int status;

    /**
     * The title flag is not read and status keeps its default of 0, so every card built this way
     * uses the usable style with an active use button.
     */
    public CouponAdapter(Context context, boolean title) {
        super(context);
        this.context = context;
    }

    /**
     * Holders look up their colors through their own item views, so this constructor sets only
     * status.
     */
    public CouponAdapter(Context context, int status) {
        super(context);
        this.status = status;
    }


    public interface OnCouponClickListener {
        void onCouponClick(Coupon.CouponListBean bean);
    }

    /**
     * The listener is read when the button is tapped, not when the row is bound, so setting it
     * after rows are shown still affects those rows.
     */
    public void setClickListener(OnCouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class CouponViewHolder extends BaseViewHolder<Coupon.CouponListBean> {

        TextView nameText;                  /* 券名 */
        TextView ruleText;                /* 满减 */
        TextView dataText;                  /* 使用期限 */
        TextView moneySymbolText;      /* 券金额符号 */
        TextView moneyText;             /* 券金额字段 */
        TextView moneyDotText;          /* 券金额小数点 */
        ExpandableTextView tipText;   /* 卡券说明 */
        View useButton;               /* 立即使用 */
        View useGrayButton;              /* 已使用 */
        View unUseView  ;                /* 已过期*/


        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_list);
            nameText = (TextView) itemView.findViewById(R.id.tv_coupon_list_item_name);
            ruleText = (TextView) itemView.findViewById(R.id.tv_coupon_list_item_coupon_rule);
            dataText = (TextView) itemView.findViewById(R.id.tv_coupon_list_item_data);
            moneySymbolText = (TextView) itemView.findViewById(R.id.tv_coupon_list_item_money_symbol);
            moneyText = (TextView) itemView.findViewById(R.id.tv_coupon_list_item_money);
            moneyDotText = (TextView) itemView.findViewById(R.id.tv_coupon_list_item_money_dot);
            tipText = (ExpandableTextView) itemView.findViewById(R.id.expand_coupon_list_item_tip);
            useButton = itemView.findViewById(R.id.tv_coupon_list_item_use);
            useGrayButton = itemView.findViewById(R.id.tv_coupon_list_item_use_gray);
            unUseView = itemView.findViewById(R.id.iv_coupon_list_item_unUse);

        }

        @Override
        public void setData(Coupon.CouponListBean bean) {
            super.setData(bean);
            nameText.setText(bean.getName());
            ruleText.setText(bean.getCondition());
            // The validity text is the begin and end times joined by 至, so begin A and end B gives
            // "A至B".
            dataText.setText(bean.getBeginTime() + "至" + bean.getEndTime());
            tipText.setText(bean.getRemark());
            // StringUtils.splitDecimal splits the formatted amount: element 0 goes into the main
            // amount view, and element 1 decides the small decimal view.
            String money = StringUtils.formatPrice(bean.getCouponMoney());
            moneyText.setText(StringUtils.splitDecimal(money)[0]);
            // When the decimal part contains "00", the decimal view is hidden and only the
            // whole-number part shows. Otherwise the decimal part gets its own view.
            if (StringUtils.splitDecimal(money)[1].contains("00")) {
                moneyDotText.setVisibility(View.GONE);
            } else {
                moneyDotText.setVisibility(View.VISIBLE);
                moneyDotText.setText(StringUtils.splitDecimal(money)[1]);
            }

            // Both branches set every text color and the visibility of all three action views, so
            // a recycled holder never keeps the previous coupon's look.
            if (status == 0) {
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                ruleText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                dataText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                moneySymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                moneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                moneyDotText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                tipText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
                useButton.setVisibility(View.VISIBLE);
                useGrayButton.setVisibility(View.GONE);
                unUseView.setVisibility(View.GONE);
                // A new listener is attached on each bind, so a recycled button reports the coupon
                // it now shows, not the one it was first bound to.
                useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (clickListener != null)
                            clickListener.onCouponClick(bean);
                    }
                });
            } else {
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                ruleText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                dataText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                moneySymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                moneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                moneyDotText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                tipText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                useButton.setVisibility(View.GONE);
                // Within the grayed-out style, status 1 shows the gray used button. Any other
                // value, for example 2, hides that button and shows the expired view instead.
                if (status == 1) {
                    useGrayButton.setVisibility(View.VISIBLE);
                    unUseView.setVisibility(View.GONE);
                } else {
                    useGrayButton.setVisibility(View.GONE);
                    unUseView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

}
