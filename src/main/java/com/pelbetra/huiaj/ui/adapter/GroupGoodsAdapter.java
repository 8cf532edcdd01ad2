/*
 * Shows a list of group-buy goods in a RecyclerView, one row per entry in goods, and opens a
 * screen chosen by the item's group type when the image or the buy button is tapped. setGoods and
 * clearGoods replace the list contents and refresh every row. bindItem fills a holder from goods
 * at its position and records the holder in holders, so updateCountdowns can later rewrite each
 * recorded holder's countdown text from the same list. A scroll listener added when the adapter is
 * attached calls the load-more listener whenever the list cannot scroll further down.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.GroupBuyListBean;
import com.pelbetra.huiaj.ui.goods.NumberGroupBuyActivity;
import com.pelbetra.huiaj.ui.goods.PresellGroupBuyActivity;
import com.pelbetra.huiaj.ui.view.ResizableImageView;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class GroupGoodsAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /**
     * Every holder that has been bound at least once, in first-bind order and without repeats;
     * updateCountdowns walks this list, and no method in this class removes entries.
     */
    public List<GroupGoodsViewHolder> holders = new ArrayList<>();
    /**
     * Backing list for the rows: getItemCount returns its size, and every bind and click reads
     * from it by index.
     */
    public List<GroupBuyListBean.HajGroupBuyingListBean> goods = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a GroupGoodsViewHolder for every
        // viewType.
        bindItem((GroupGoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but does not change the inflated layout.
        return createItemHolder(parent, viewType);
    }

    private RecyclerView recyclerView;

    private Context context;

    public GroupGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes to the argument do not reach the rows.
     */
    public void setGoods(List<GroupBuyListBean.HajGroupBuyingListBean> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public void clearGoods() {
        this.goods.clear();
        notifyDataSetChanged();
    }

    public GroupGoodsViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_group_item, parent, false);
        return new GroupGoodsViewHolder(view);
    }

    public void bindItem(final GroupGoodsViewHolder viewHolder, final int position) {
        // Records the bound position on the holder; updateCountdowns uses it later to find this
        // holder's goods entry.
        viewHolder.setPosition(position);
        // ViewHolder does not override equals, so contains compares by identity and a recycled
        // holder is added only once.
        if (!holders.contains(viewHolder))
            holders.add(viewHolder);
        viewHolder.name.setText(goods.get(position).getName());
        // Resets the recycled image to gray before the asynchronous load, so the previous item's
        // bitmap is not shown for the new one.
        viewHolder.image.setImageResource(R.color.gray_e5);
        final String groupPic = StringUtils.encodeChinese(goods.get(position).getGroupPic());
        // The tag records the URL this ImageView currently wants, and the load callback compares
        // against it.
        viewHolder.image.setTag(StringUtils.encodeChinese(goods.get(position).getGroupPic()));
        if (viewHolder.image.getTag() != null && viewHolder.image.getTag().toString().equals(StringUtils.encodeChinese(goods.get(position).getGroupPic()))) {
            ImageLoader2
                    .with(context)
                    .placeholder(R.color.gray_e5)
                    .error(R.color.gray_e5)
                    .load(StringUtils.encodeChinese(goods.get(position).getGroupPic()))
                    .setCallback(new ImageRequest.LoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            // Applies the bitmap only if the holder has not been rebound to
                            // another picture while the load was running.
                            if (groupPic.equals(viewHolder.image.getTag()))
                                viewHolder.image.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadStarted() {
                            viewHolder.image.setBackgroundResource(R.color.gray_e5);
                        }
                    });
        }
        // The listener captures this bind's position. Group type 1 opens PresellGroupBuyActivity,
        // type 2 opens NumberGroupBuyActivity, and any other type does nothing; both pass the item
        // id under the GroupGoodsId extra.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (goods.get(position).getGroupType() == 1) {
                    Intent intent = new Intent(context, PresellGroupBuyActivity.class);
                    intent.putExtra("GroupGoodsId", goods.get(position).getId());
                    context.startActivity(intent);
                } else if (goods.get(position).getGroupType() == 2) {
                    Intent intent = new Intent(context, NumberGroupBuyActivity.class);
                    intent.putExtra("GroupGoodsId", goods.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });

        // Type 1 rows show the tag label and the remaining-time countdown. Every other type hides
        // both and shows the participant count instead.
        if (goods.get(position).getGroupType() == 1) {
            viewHolder.tagLabel.setVisibility(View.VISIBLE);
            viewHolder.countdown.setVisibility(View.VISIBLE);
            viewHolder.peopleNum.setVisibility(View.GONE);
            viewHolder.countdown.setText(goods.get(position).getRemainingTime());
        } else {
            viewHolder.tagLabel.setVisibility(View.GONE);
            // The user count comes first, followed by a fixed Chinese suffix.
            viewHolder.peopleNum.setText(goods.get(position).getUserNum() + "人团");
            viewHolder.peopleNum.setVisibility(View.VISIBLE);
            viewHolder.countdown.setVisibility(View.GONE);
        }
        viewHolder.soldNum.setText("已有" + goods.get(position).getSalesVolume() + "人拼团");
        viewHolder.retailPrice.setText(StringUtils.encodeChinese(goods.get(position).getOriginalPrice()));
        // Strikes through the original price so it reads as the crossed-out retail price beside
        // the group price.
        StringUtils.setStrikeThrough(viewHolder.retailPrice);
        String price = StringUtils.encodeChinese(goods.get(position).getGroupPrice());
        // Element 0 of splitDecimal fills the integer view and element 1 fills the decimal view,
        // so the price is shown in two separately styled parts.
        viewHolder.priceInteger.setText(StringUtils.splitDecimal(price)[0]);
        viewHolder.priceDecimal.setText(StringUtils.splitDecimal(price)[1]);
        // The buy button routes by group type exactly as the image click does.
        viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (goods.get(position).getGroupType() == 1) {
                    Intent intent = new Intent(context, PresellGroupBuyActivity.class);
                    intent.putExtra("GroupGoodsId", goods.get(position).getId());
                    context.startActivity(intent);
                } else if (goods.get(position).getGroupType() == 2) {
                    Intent intent = new Intent(context, NumberGroupBuyActivity.class);
                    intent.putExtra("GroupGoodsId", goods.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Call on each countdown tick. Holders whose stored position is no longer a valid index into
     * goods are skipped. Holders with a hidden countdown also get text, but stay GONE.
     */
    public void updateCountdowns() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).position >= goods.size())
                continue;
            // Each holder reads the goods entry at the position it was last bound to, so a holder
            // that was rebound to another row follows that row.
            holders.get(i).countdown.setText(goods.get(holders.get(i).position).getRemainingTime());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        try {
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            // onScrolled runs on every scroll event while the bottom is reached, so onLoadMore can
            // be called several times in a row and the listener has to tolerate repeated calls.
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // canScrollVertically(1) is false once the content cannot move further down,
                    // meaning the last row is fully in view.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (loadMoreListener != null)
                            loadMoreListener.onLoadMore();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set through setOnLoadMoreListener and may stay null, in which case reaching the bottom does
     * nothing.
     */
    private OnLoadMoreListener loadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, together with the position
     * the row was last bound to.
     */
    class GroupGoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written only by bindItem, through setPosition.
         */
        int position;
        ResizableImageView image;
        TextView name;
        TextView soldNum;
        TextView priceInteger;
        TextView priceDecimal;
        TextView countdown;
        TextView buyButton;
        TextView tagLabel;
        TextView peopleNum;
        TextView retailPrice;

        private void setPosition(int position) {
            this.position = position;
        }

        public GroupGoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_group_image);
            name = itemView.findViewById(R.id.tv_group_commodity_name);
            soldNum = itemView.findViewById(R.id.tv_sold_num);
            priceInteger = itemView.findViewById(R.id.tv_good_price_money);
            priceDecimal = itemView.findViewById(R.id.tv_good_price_decimal);
            countdown = itemView.findViewById(R.id.tv_stop_time);
            buyButton = itemView.findViewById(R.id.tv_buy_group);
            tagLabel = itemView.findViewById(R.id.tv_label_text);
            peopleNum = itemView.findViewById(R.id.tv_peopele_num);
            retailPrice = itemView.findViewById(R.id.tv_retail_price);
        }
    }
}
