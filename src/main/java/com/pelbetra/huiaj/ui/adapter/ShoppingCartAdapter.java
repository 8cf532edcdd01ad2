/*
 * Shows shopping-cart entries as swipeable rows and reports row actions to a CartActionListener
 * without changing the list itself. The owner replaces the whole list with setItems or empties it
 * with clearItems, and each call redraws every row. For each position a ShopcartViewHolder is
 * built from one row layout. Its bindData styles the row by the entry's shelf state, limit flag,
 * promotion mark and tip, starts an image load checked against a view tag, and wires click
 * handlers that capture that entry. Quantity, check and delete taps go to the listener by
 * commodity id, while a tap on the row body opens the goods detail screen.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitsuki.swipe.SwipeItemLayout;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.utils.StringUtils;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShopcartBean.ListCartCommodityBean> items;
    /**
     * May be null. Every row click handler checks it, and when it is null the swipe-menu buttons
     * get no handlers at all.
     */
    private CartActionListener listener;

    public ShoppingCartAdapter(CartActionListener listener
                             ) {
        // This list instance is never replaced. setItems and clearItems change its contents in
        // place.
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * 设置购物车数据源
     *
     * @param items 购物车商品列表
     */
    public void setItems(List<ShopcartBean.ListCartCommodityBean> items) {
        // The entries are copied, so later edits to the caller's list do not reach the adapter
        // until setItems is called again. A null argument makes addAll throw NullPointerException
        // after the list has already been cleared.
        this.items.clear();
        this.items.addAll(items);
        // Refreshes the whole list, so every visible row is rebound rather than animated one by
        // one.
        notifyDataSetChanged();
    }

    /**
     * 清空数据源
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The entry's type becomes the view type, but onCreateViewHolder inflates the same row
        // layout for every type. Differing types only keep RecyclerView from reusing a holder
        // across them.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are only ever created here, and always as ShopcartViewHolder.
        ShopcartViewHolder viewHolder = new ShopcartViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcart_right_menu, parent, false)
        );
        return viewHolder;
    }

    /**
     * Because onCreateViewHolder creates only ShopcartViewHolder, this cast always succeeds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopcartViewHolder) holder).bindData(items.get(position));
    }


    /**
     * Inner rather than static, so its click handlers can read the adapter's listener.
     * ButterKnife.bind in the constructor fills the annotated fields through the matching
     * $$ViewBinder class.
     */
    class ShopcartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.right_menu)
        FrameLayout mRightMenu;
        @BindView(R.id.iv_item_shopcart_check_item)
        ImageView mIvItemShopcartCheckItem;
        @BindView(R.id.ll_item_shopcart_check_item)
        LinearLayout mLlItemShopcartCheckItem;
        @BindView(R.id.cart_datil_img)
        ImageView mCartDatilImg;
        @BindView(R.id.dishes_name)
        TextView mCartDatilNameText;
        @BindView(R.id.dishes_weight)
        TextView mCartDatilWeightText;
        @BindView(R.id.tv_goods_item_selved)
        TextView mCartShelveMark;
        @BindView(R.id.dishes_activity_name)
        TextView mCartDatilActivityName;
        @BindView(R.id.tv_item_coupon_money_tips)
        TextView mCartDatilMoneyTips;
        @BindView(R.id.dishes_money)
        TextView mCartDatilMoney;
        @BindView(R.id.dishes_money_dot)
        TextView mCartDatilMoneyDot;
        @BindView(R.id.dishes_number_tips)
        TextView mCartDatilNumberTips;
        @BindView(R.id.iv_shopcart_remove)
        ImageView mImgOrderRemove;
        @BindView(R.id.img_order_reduce)
        ImageView mImgOrderReduce;
        @BindView(R.id.tv_order_num)
        TextView mTvOrderNum;
        @BindView(R.id.img_order_add)
        ImageView mImgOrderAdd;
        @BindView(R.id.ll_cart_numb)
        RelativeLayout mLlCartNumb;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout mSwipeLayout;
        @BindView(R.id.ll_limitation)
        LinearLayout llLimitation;
        @BindView(R.id.tv_limitation)
        TextView tvLimitation;

        ShopcartViewHolder(View itemView) {
            super(itemView);
            // After this returns, every annotated field below holds its view, or the call has
            // thrown.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, and holders are reused for different entries. For that reason, each
         * view property that one shelf branch changes is reset either by the other branch or by an
         * earlier line. Every click listener is also replaced so that it captures the current
         * bean.
         */
        public void bindData(final ShopcartBean.ListCartCommodityBean bean) {
            //初始化状态,swipe_layout设置为可打开状态
            mSwipeLayout.setSwipeEnable(true);
            // An isLimit of 0 hides the limit row. Any other value shows it with the entry's limit
            // description.
            if (bean.getIsLimit() == 0) {
                llLimitation.setVisibility(View.GONE);
            } else {
                llLimitation.setVisibility(View.VISIBLE);
                tvLimitation.setText(bean.getLimitDesc());
            }

            //商品名称
            mCartDatilNameText.setText(bean.getAlias());
            //商品价格整数部分
            mCartDatilMoney.setText(StringUtils.splitDecimal(
                    StringUtils.formatPrice(bean.getSalePrice(),   6))[0]);
            //商品价格小数部分
            mCartDatilMoneyDot.setText(StringUtils.splitDecimal(
                    StringUtils.formatPrice(bean.getSalePrice() ,  6))[1]);
            //商品数量
            mTvOrderNum.setText(String.valueOf(bean.getNum()));
            //商品规格
            mCartDatilWeightText.setText(bean.getWeight());


            // Only a shelves value of 0 takes the grey branch. Any other value gets the normal
            // styling, but the tick, promotion mark and tip below also require shelves to be
            // exactly 1.
            if(bean.getShelves()==0){
                //已下架：隐藏数量操作区
                mLlCartNumb.setVisibility(View.GONE);
                //显示删除按钮
                mImgOrderRemove.setVisibility(View.VISIBLE);
                // The disabled tick ignores getSelected, so an off-shelf entry never appears
                // checked.
                mIvItemShopcartCheckItem.setImageResource(R.drawable.shopping_tick_dis);
                mCartShelveMark.setVisibility(View.VISIBLE);
                mCartDatilNameText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mCartDatilMoney.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mCartDatilMoneyTips.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mCartDatilMoneyDot.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mCartDatilWeightText.setBackgroundResource(R.drawable.bg_goods_list_weight_disable);
                mCartDatilWeightText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
                // Replaces the spec text set above with the off-shelf label.
                mCartDatilWeightText.setText("下架");
                mCartDatilActivityName.setBackgroundResource(R.drawable.bg_goods_list_weight_disable);
                mCartDatilActivityName.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
                mCartDatilActivityName.setVisibility(View.GONE);
            }else{
                //显示数量操作区
                mLlCartNumb.setVisibility(View.VISIBLE);
                //隐藏删除按钮
                mImgOrderRemove.setVisibility(View.GONE);
                // Example: selected 1 with shelves 2 reaches this branch but still shows the
                // unchecked box, because both values must be 1.
                if (bean.getSelected() == 1 && bean.getShelves()==1) {
                    mIvItemShopcartCheckItem.setImageResource(R.drawable.shopping_tick);
                } else {
                    mIvItemShopcartCheckItem.setImageResource(R.drawable.shopping_notick);
                }
                mCartShelveMark.setVisibility(View.GONE);
                mCartDatilNameText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                //全部恢复成普通样式
                mCartDatilMoney.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mCartDatilMoneyTips.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mCartDatilMoneyDot.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mCartDatilWeightText.setBackgroundResource(R.drawable.bg_goods_list_weight_enable);
                mCartDatilWeightText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mCartDatilActivityName.setBackgroundResource(R.drawable.bg_goods_list_weight_enable);
                mCartDatilActivityName.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mCartDatilActivityName.setVisibility(View.VISIBLE);
            }

            // This decides the final visibility and overrides what either branch set. The mark
            // shows only when it is non-null and non-empty and shelves is exactly 1.
            mCartDatilActivityName.setVisibility(bean.getPromotionMark()==null  ||  "".equals(bean.getPromotionMark()) ||  bean.getShelves()!=1  ? View.GONE : View.VISIBLE );
            //商品的活动提示文案
            mCartDatilActivityName.setText(bean.getPromotionMark());

            //提示文案，仅上架商品显示
            mCartDatilNumberTips.setVisibility(bean.getTip()==null  ||  "".equals(bean.getTip()) ||  bean.getShelves()!=1  ? View.GONE : View.VISIBLE );
            mCartDatilNumberTips.setText("("+ bean.getTip()+")");

            //商品图片
            mCartDatilImg.setImageResource(R.drawable.goods_small_error);
            // The tag records the URL this bind asked for. A later bind of the same reused holder
            // overwrites it, and the success callback compares against it.
            mCartDatilImg.setTag(StringUtils.encodeChinese(bean.getSmallPic()));
            if (mCartDatilImg.getTag() != null && mCartDatilImg.getTag().toString().equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
                // The placeholder and the error image are the same fallback that was set just
                // above, so a failed load leaves that fallback showing.
                ImageLoader2.with(mCartDatilImg.getContext()).placeholder(R.drawable.goods_small_error)
                        .error(R.drawable.goods_small_error)
                        .load(StringUtils.encodeChinese(bean.getSmallPic()))
                        .setCallback(new ImageRequest.LoadListener() {
                            @Override
                            public void onLoadStarted() {
                            }
                            @Override
                            public void onLoadSuccess(Bitmap resource) {
                                // The callback sets the bitmap only while this holder's image view
                                // still carries the URL that was requested.
                                if (StringUtils.encodeChinese(bean.getSmallPic()).equals(mCartDatilImg.getTag())) {
                                    mCartDatilImg.setImageBitmap(resource);
                                }
                            }
                        });
            }

            //减少商品数量
            mImgOrderReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // At quantity 1, onReduceClick is not called, so this button never takes
                        // the count to 0. Instead it opens the swipe menu.
                        if (bean.getNum() == 1) {
                            mSwipeLayout.open();
                        } else {
                            // The adapter never changes num itself. The count shown changes only
                            // when new entries arrive through setItems.
                            listener.onReduceClick(bean.getCommodityId());
                        }
                    }
                }
            });
            mImgOrderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {

                        // Every add tap from a row passes false as the second argument, and the
                        // adapter applies no upper bound of its own.
                        listener.onAddClick(bean.getCommodityId(), false);
                    }
                }
            });
            //选中checkBox
            mLlItemShopcartCheckItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reported even for off-shelf entries. The row does not change its own
                        // tick, which follows getSelected on the next bind.
                        listener.onCheckClick(bean.getCommodityId());
                    }
                }
            });
            mImgOrderRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the tap happens, not when the row was bound.
                        // The count is the num captured at bind time.
                        listener.onDeleteClick(bean.getCommodityId(), bean.getNum(), getAdapterPosition());
                    }
                }
            });
            //点击item打开商品详情
            mSwipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row's own context and passes the commodity id under the extra key
                    // commodityId. This works even when listener is null.
                    Intent intent = new Intent(itemView.getContext(), GoodDetailActivity.class);
                    intent.putExtra("commodityId", bean.getCommodityId());
                    itemView.getContext().startActivity(intent);
                }
            });
            // Both menu buttons are looked up inside mRightMenu on every bind, so their handlers
            // always refer to the current bean.
            if (listener != null && mRightMenu != null) {

                //滑动后取消按钮
                mRightMenu.findViewById(R.id.tv_shopcart_right_menu_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSwipeLayout.close();
                            }
                        });
                // 滑动后删除按钮
                mRightMenu.findViewById(R.id.tv_shopcart_right_menu_del)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the menu first, as cancel does, then reports the same
                                // arguments as the off-shelf remove button.
                                mSwipeLayout.close();
                                // The list is redrawn from the server's cart once the removal is answered.
                                listener.onDeleteClick(bean.getCommodityId(), bean.getNum(), getAdapterPosition());
                            }
                        });
            }
        }
    }

    /**
     * Receives every row action except a tap on the row body, keyed by commodity id. The adapter
     * only reports actions, so the listener's owner must push any change back through setItems.
     */
    public interface CartActionListener {
        /**
         * 点击减数量的动作
         *
         * @param commodityId 商品id
         */
        void onReduceClick(int commodityId);

        /**
         * 点击加数量的动作
         *
         * @param commodityId 商品id
         */
        void onAddClick(int commodityId, boolean isShowWarnning);

        /**
         * 点击复选框的动作
         *
         * @param commodityId 商品id
         */
        void onCheckClick(int commodityId);

        /**
         * 点击删除的动作
         * @param commodityId 商品id
         * @param num 商品数量
         * @param index item位置
         */
        void onDeleteClick(int commodityId, int num, int index);


    }

}
