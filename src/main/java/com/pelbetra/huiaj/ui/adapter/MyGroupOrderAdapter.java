/*
 * Shows the user's group-buy orders as a list, turning each order's status code into a label,
 * colours and, for one status, a countdown and a share button. OrderViewHolder looks up its views
 * once. setData fills them from a RapidListBean on every bind, and a row tap opens
 * MyGroupOrderDetailsActivity for the bound order. Holders are recycled, so setData first resets
 * colours and hides the timer and invite views, then lets the status switch override them. The
 * adapter's context is used for colours and for starting screens, and it is cast to
 * FragmentActivity to show the share dialog.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.MyGroupOrderListBean;
import com.pelbetra.huiaj.ui.dialog.GroupShareWayDialog;
import com.pelbetra.huiaj.ui.order.MyGroupOrderDetailsActivity;
import com.pelbetra.huiaj.ui.view.TimerTextView;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

/**
 * Every view type gets the same OrderViewHolder. The context passed in is kept so holders can read
 * resources and start screens from it.
 */
public class MyGroupOrderAdapter extends RecyclerArrayAdapter<MyGroupOrderListBean.RapidListBean> {


    private Context context;

    public MyGroupOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because the list has a single row layout.
        return new OrderViewHolder(parent);
    }

    /**
     * The holder is also the click listener of its own itemView, so setData must have stored a
     * bean before any click arrives.
     */
    public class OrderViewHolder extends BaseViewHolder<MyGroupOrderListBean.RapidListBean> implements View.OnClickListener {

        private View view;
        TextView statusText;
        TextView remainTimeText;
        ImageView goodsImage;
        TextView groupNameText;
        TextView priceMoneyText;
        TextView priceDecimalText;
        TextView headDiscountText;
        TextView retailPriceText;
        LinearLayout remainTimeLayout;
        TimerTextView timerText;

        /**
         * The order bound last, read by onClick to pick the order number.
         */
        private MyGroupOrderListBean.RapidListBean bean;

        TextView retailText;
        TextView priceSymbolText;
        //邀邻居
        TextView inviteNeighborsText;

        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_order_list);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_status);
            remainTimeText = (TextView) itemView.findViewById(R.id.tv_remain_time);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            groupNameText = (TextView) itemView.findViewById(R.id.tv_group_name);
            priceMoneyText = (TextView) itemView.findViewById(R.id.tv_good_price_money);
            priceDecimalText = (TextView) itemView.findViewById(R.id.tv_good_price_decimal);
            headDiscountText = (TextView) itemView.findViewById(R.id.tv_head_discount);
            retailPriceText = (TextView) itemView.findViewById(R.id.tv_retail_price);
            remainTimeLayout = (LinearLayout) itemView.findViewById(R.id.ll_remain_time);
            timerText = (TimerTextView) itemView.findViewById(R.id.tv_timer);
            retailText = (TextView) itemView.findViewById(R.id.tv_retail_text);
            priceSymbolText = (TextView) itemView.findViewById(R.id.tv_good_price_symbol);
            inviteNeighborsText = (TextView) itemView.findViewById(R.id.tv_invite_neighbors);

            // Only a tap on the whole row reaches onClick; the invite text gets its own listener
            // in setData.
            itemView.setOnClickListener(this);
        }


        @Override
        public void setData(final MyGroupOrderListBean.RapidListBean bean) {
            super.setData(bean);
            this.bean = bean;
            groupNameText.setText(bean.getGroupName());
            // The formatted price is split by splitDecimal, and elements 0 and 1 fill the whole
            // and fractional price views, so the split must yield at least two parts.
            String priceFormat = StringUtils.formatPrice(bean.getGroupPrice());
            priceMoneyText.setText(StringUtils.splitDecimal(priceFormat)[0]);
            priceDecimalText.setText(StringUtils.splitDecimal(priceFormat)[1]);
            retailPriceText.setText("¥" + StringUtils.formatPrice(bean.getOriginalPrice()));
            StringUtils.setStrikeThrough(retailPriceText);
            // The tag is shown only for a positive amount; zero or less hides it, so a recycled
            // row never keeps an earlier discount.
            if (bean.getHeadDiscountAmount() > 0) {
                headDiscountText.setVisibility(View.VISIBLE);
                headDiscountText.setText("团长已减¥" + bean.getHeadDiscountAmount());
            } else {
                headDiscountText.setVisibility(View.GONE);
            }
            // Default colours and the normal discount background are applied on every bind before
            // the switch. Status 13 greys them, and without this reset a recycled row would keep
            // that grey.
            groupNameText.setTextColor(context.getResources().getColor(R.color.black_333333));
            priceMoneyText.setTextColor(context.getResources().getColor(R.color.red_E74C3C));
            priceSymbolText.setTextColor(context.getResources().getColor(R.color.red_E74C3C));
            priceDecimalText.setTextColor(context.getResources().getColor(R.color.red_E74C3C));
            headDiscountText.setTextColor(context.getResources().getColor(R.color.red_E74C3C));
            retailText.setTextColor(context.getResources().getColor(R.color.black_999999));
            retailPriceText.setTextColor(context.getResources().getColor(R.color.black_999999));
            headDiscountText.setBackgroundResource(R.drawable.commander_discount);

            //设置状态
            remainTimeLayout.setVisibility(View.GONE);
            inviteNeighborsText.setVisibility(View.GONE);
            // Each case sets the label text, and only some of them also set the label's background
            // and text colour.
            switch (bean.getStatus()) {
                case 1:
                    statusText.setText("等待付款");
                    break;
                // Status 13 (未拼成) greys the name, prices and retail text, and switches the
                // discount tag to its disabled background with white text.
                case 13:
                    statusText.setText("未拼成");
                    statusText.setBackgroundResource(R.drawable.text_bg_cccccc);
                    statusText.setTextColor(Color.parseColor("#CCCCCC"));
                    groupNameText.setTextColor(Color.parseColor("#CCCCCC"));
                    priceMoneyText.setTextColor(Color.parseColor("#CCCCCC"));
                    headDiscountText.setTextColor(context.getResources().getColor(R.color.white));
                    retailText.setTextColor(Color.parseColor("#CCCCCC"));
                    retailPriceText.setTextColor(Color.parseColor("#CCCCCC"));
                    priceSymbolText.setTextColor(Color.parseColor("#CCCCCC"));
                    priceDecimalText.setTextColor(Color.parseColor("#CCCCCC"));
                    headDiscountText.setBackgroundResource(R.drawable.commander_discount_disable);

                    break;
                case 9:
                    statusText.setText("系统取消");

                    break;
                case 6:
                    statusText.setText("已取消");
                    statusText.setBackgroundResource(R.drawable.text_bg_e74c3c);
                    statusText.setTextColor(Color.parseColor("#E74C3C"));
                    break;
                case 5:
                    statusText.setText("待退款");

                    break;
                case 7:
                    statusText.setText("退款完成");
                    break;
                case 14:
                    statusText.setText("准备发货");
                    statusText.setBackgroundResource(R.drawable.text_bg_f1c40f);
                    statusText.setTextColor(Color.parseColor("#D1AB11"));
                    break;
                case 2:
                    statusText.setText("等待配送");
                    statusText.setBackgroundResource(R.drawable.text_bg_f1c40f);
                    statusText.setTextColor(Color.parseColor("#D1AB11"));
                    break;
                case 8:
                    statusText.setText("补单");

                    break;
                case 3:
                    statusText.setText("已发货");
                    statusText.setBackgroundResource(R.drawable.text_bg_e74c3c);
                    statusText.setTextColor(Color.parseColor("#D1AB11"));
                    break;
                case 4:
                    statusText.setText("已完成");
                    statusText.setBackgroundResource(R.drawable.text_bg_2ecc71);
                    statusText.setTextColor(Color.parseColor("#2ECC71"));
                    break;
                case 10:
                    statusText.setText("接龙中");

                    break;
                case 12:
                    statusText.setText("已拼成");
                    statusText.setBackgroundResource(R.drawable.text_bg_2ecc71);
                    statusText.setTextColor(Color.parseColor("#2ECC71"));
                    break;
                // Status 11 is the only case that shows the invite button and, when time is left,
                // the countdown. The label reads 还差N人拼成 while laveNum is above zero; for example,
                // laveNum 2 gives 还差2人拼成.
                case 11:
                    //待拼成
                    if (bean.getLaveNum()>0){
                        statusText.setText("还差"+bean.getLaveNum()+"人拼成");
                    }else{
                        statusText.setText("待拼成");
                    }
                    inviteNeighborsText.setVisibility(View.VISIBLE);
                    statusText.setBackgroundResource(R.drawable.text_bg_e74c3c);
                    statusText.setTextColor(Color.parseColor("#E74C3C"));
                    if (bean.getLeftGroupTime() > 0) {
                        // The time is set on every bind. The timer is started only when it is not
                        // already running, so a rebind does not start a second countdown.
                        timerText.setTimes(bean.getLeftGroupTime());
                        if (!timerText.isRunning()) {
                            timerText.startTimer();
                        }
                        remainTimeLayout.setVisibility(View.VISIBLE);

                    } else {
                        // With no time left, the countdown is hidden and the timer is set to zero.
                        remainTimeLayout.setVisibility(View.GONE);
                        timerText.setTimes(0);
                    }

                    break;
            }

            //图片
            goodsImage.setImageResource(R.drawable.goods_small_error);
            // The tag records the encoded path this row wants, and the load callback compares
            // against it.
            goodsImage.setTag(StringUtils.encodeChinese(bean.getImagePath()));
            if (goodsImage.getTag() != null && goodsImage.getTag().toString().equals(StringUtils.encodeChinese(bean.getImagePath()))) {
                ImageLoader2.with(itemView.getContext()).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error).load(StringUtils.encodeChinese(bean.getImagePath())).setCallback(new ImageRequest.LoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap image) {
                        Object tag = goodsImage.getTag();
                        // This is checked again on success: if the holder has been rebound to
                        // another order in the meantime, the tag holds the other path and the late
                        // bitmap is dropped.
                        if (tag != null && tag.toString().equals(StringUtils.encodeChinese(bean.getImagePath()))) {
                            goodsImage.setImageBitmap(image);
                        }

                    }

                    @Override
                    public void onLoadStarted() {
                        // The placeholder is restored whenever a load begins.
                        goodsImage.setImageResource(R.drawable.goods_small_error);

                    }
                });
            }
            // A new listener is set on every bind, so the dialog always uses the order currently
            // shown in this row.
            inviteNeighborsText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The share link is collageShareDetailPath followed by groupBuyingId and
                    // headId parameters. The third argument joins the two ids with an underscore;
                    // for example, group 8 and head 3 give 8_3.
                    GroupShareWayDialog groupShareWayDialog = GroupShareWayDialog.newInstance(
                                                         context,//上下文
                                                         GroupShareWayDialog.collageShareDetailPath + "groupBuyingId=" + bean.getGroupId() + "&headId=" + bean.getHeadId(),
                                                         bean.getGroupId() + "_" + bean.getHeadId(),
                                                         GroupShareWayDialog.collageDetailPathBase,
                                                         bean.getSmallPic(),//链接图片路径
                                                         bean.getGroupName(),//链接标题
                                                         bean.getGroupPrice(),//拼团价
                                                         bean.getDescription(),//描述
                                                         bean.getOriginalPrice());//原价
                    // The dialog cannot be dismissed with the back key.
                    groupShareWayDialog.setCancelable(false);
                    // The adapter's context must be a FragmentActivity here, or the cast throws
                    // ClassCastException.
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    // A DialogFragment is shown through VdsAgent.showDialogFragment; any other
                    // instance is shown directly. Both paths use an empty tag.
                    if (!(groupShareWayDialog instanceof DialogFragment)) {
                        groupShareWayDialog.show(fragmentManager, "");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) groupShareWayDialog, fragmentManager, "");
                    }
                }
            });

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Nothing happens when ClickUtils reports a fast click, so repeated taps do not open
            // several detail screens.
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent(context, MyGroupOrderDetailsActivity.class);
                // The details screen receives only the order number, under the key orderNo.
                intent.putExtra("orderNo", bean.getOrderNo());
                context.startActivity(intent);

            }
        }
    }
}
