/*
 * Renders a coupon-picking list in which each row is either a section header or a coupon card,
 * chosen by the sign of the row's coupon id. Callers fill the list through addCoupon, addCoupons
 * or clearCoupons, each of which refreshes the list. setSelectedCouponId marks the chosen coupon
 * but does not refresh the list itself. getView colours a card as usable or grayed out from
 * isBgGray, splits the formatted amount between two views, and shows the check icon only on the
 * selected usable coupon. A tap on a card goes to VdsAgent first and then to the registered
 * OnCouponClickListener, if one is set.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.ui.view.ExpandableTextView;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends BaseAdapter {

    /**
     * Holds the rows in display order; header rows sit in this same list as coupons, so every
     * position counts both kinds.
     */
    private ArrayList<Coupon.CouponListBean> coupons = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * May stay null, in which case a tap reaches only VdsAgent.
     */
    private OnCouponClickListener listener;

    /**
     * Compared with each coupon's getId(), not getCouponId(). It is 0 until it is set, and a new
     * value only shows after the next redraw, such as the one notifyDataSetChanged triggers.
     */
    private int selectedCouponId;

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedCouponId(int selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    /**
     * Fetches the inflater once from the given context; every row is inflated through it.
     */
    public CouponSelectAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addCoupon(Coupon.CouponListBean coupon) {
        coupons.add(coupon);
        notifyDataSetChanged();
    }

    public void addCoupons(List<Coupon.CouponListBean> couponsData) {
        coupons.addAll(couponsData);
        notifyDataSetChanged();
    }

    public void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    public Coupon.CouponListBean getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id changes after clearCoupons or after rows
        // are added in front of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Coupon.CouponListBean coupon = coupons.get(position);

        // Negative coupon ids mark header rows: -1 heads the usable group, and any other negative
        // value, such as -2, heads the unusable group. Each call inflates a new view, so a
        // recycled row of the other type is never reused.
        if (coupon.getCouponId() < 0) {
            convertView = inflater.inflate(R.layout.item_coupon_tips, parent, false);
            TipViewHolder holder = new TipViewHolder();
            holder.tipText = convertView.findViewById(R.id.tv_item_coupon_select_tips);
            holder.tipHintText = convertView.findViewById(R.id.tv_item_coupon_select_tips_);
            convertView.setTag(holder);
            // Only the usable-group header shows the extra hint line.
            if (coupon.getCouponId() == -1) {
                holder.tipText.setText("当前可用优惠券");
                holder.tipHintText.setVisibility(View.VISIBLE);
            } else {
                holder.tipText.setText("当前不可用优惠券");
                holder.tipHintText.setVisibility(View.GONE);
            }
        } else {
            CouponViewHolder holder = new CouponViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_select_coupon_list_one, parent,
                    false);
            holder.nameText = convertView
                    .findViewById(R.id.tv_coupon_list_item_name);
            holder.ruleText = convertView
                    .findViewById(R.id.tv_coupon_list_item_coupon_rule);
            holder.dateText = convertView
                    .findViewById(R.id.tv_coupon_list_item_data);
            holder.moneySymbolText = convertView
                    .findViewById(R.id.tv_coupon_list_item_money_symbol);
            holder.moneyText = convertView
                    .findViewById(R.id.tv_coupon_list_item_money);
            holder.moneyDotText = convertView
                    .findViewById(R.id.tv_coupon_list_item_money_dot);
            holder.remarkText = convertView
                    .findViewById(R.id.expand_coupon_list_item_tip);
            holder.selectedIcon = convertView
                    .findViewById(R.id.iv_coupon_list_item_select);
            holder.disableIcon = convertView
                    .findViewById(R.id.iv_coupon_list_item_disable);
            holder.reasonText = convertView
                    .findViewById(R.id.tv_coupon_list_item_coupon_reason);

            // isBgGray chooses between two palettes. The usable one has dark text, red amounts and
            // hides the disabled icon and the reason line; the gray one shows both, with the
            // reason text taken from getReason().
            if (!coupon.isBgGray()) {
                holder.nameText.setTextColor(convertView.getContext().getResources().getColor(R.color.black_333333));
                holder.ruleText.setTextColor(convertView.getContext().getResources().getColor(R.color.red_E74C3C));
                holder.dateText.setTextColor(convertView.getContext().getResources().getColor(R.color.black_333333));
                holder.moneySymbolText.setTextColor(convertView.getContext().getResources().getColor(R.color.red_E74C3C));
                holder.moneyText.setTextColor(convertView.getContext().getResources().getColor(R.color.red_E74C3C));
                holder.moneyDotText.setTextColor(convertView.getContext().getResources().getColor(R.color.red_E74C3C));
                holder.remarkText.setTextColor(convertView.getContext().getResources().getColor(R.color.black_999999));
                holder.remarkText.setText(coupon.getRemark());
                holder.disableIcon.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.GONE);
            } else {
                holder.nameText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.ruleText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.dateText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.moneySymbolText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.moneyText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.moneyDotText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.remarkText.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_ccc));
                holder.remarkText.setText(coupon.getRemark());
                holder.disableIcon.setVisibility(View.VISIBLE);
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setText("不可用原因: " + coupon.getReason());
            }

            // The name, the validity range ("begin 至 end", meaning begin to end) and the rule text
            // are filled the same way under both palettes.
            holder.nameText.setText(coupon.getName());
            holder.dateText.setText(coupon.getBeginTime() + "至" + coupon.getEndTime());
            holder.ruleText.setText(coupon.getCondition());
            // The amount is formatted once and split: the first part goes to moneyText, the second
            // to moneyDotText. If the second part contains "00", as ".00" would, the fraction view
            // is hidden; a value like ".50" would be shown.
            String str = StringUtils.formatPrice(coupon.getCouponMoney());
            holder.moneyText.setText(StringUtils.splitDecimal(str)[0]);
            if (StringUtils.splitDecimal(str)[1].contains("00")) {
                holder.moneyDotText.setVisibility(View.GONE);
            } else {
                holder.moneyDotText.setVisibility(View.VISIBLE);
                holder.moneyDotText.setText(StringUtils.splitDecimal(str)[1]);
            }
            // The check mark needs both a matching id and a usable coupon, so a grayed coupon
            // whose id equals selectedCouponId still shows no mark.
            if (selectedCouponId == coupon.getId() && !coupon.isBgGray()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            //适配点击事件
            convertView.findViewById(R.id.ll_coupon_list_item).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The tap is reported to VdsAgent before the listener runs.
                    VdsAgent.onClick(this, v);
                    // listener is read at tap time, so a listener registered after the row was
                    // drawn still receives the tap.
                    if (listener != null) {
                        listener.onCouponClick(coupon);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Called for taps on coupon cards only; header rows never get a click handler.
     */
    public interface OnCouponClickListener {
        void onCouponClick(Coupon.CouponListBean coupon);
    }


    /**
     * Views of a header row, stored as that row's tag.
     */
    public class TipViewHolder {
        TextView tipText;
        TextView tipHintText;
    }

    /**
     * Views of a coupon card, filled once per getView call.
     */
    public class CouponViewHolder {
        TextView nameText;
        TextView ruleText;
        TextView dateText;
        TextView moneySymbolText;
        TextView moneyText;
        TextView moneyDotText;
        ExpandableTextView remarkText;
        ImageView selectedIcon;
        ImageView disableIcon;
        TextView reasonText;
    }

}
