/*
 * Shows the product thumbnails of an order being confirmed, using a plain RecyclerView.Adapter
 * over its own list. setItems replaces the list with at most the first five items.
 * onBindViewHolder loads each item's small picture into its row. A tap on any row calls the single
 * OnEnsureClickListener without saying which item was tapped.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;

/**
 * 确认订单展示商品
 */

public class EnsureOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setItems copies entries into it rather than keeping the caller's list.
     */
    private List<ShopcartBean.ListCartCommodityBean> items;
    private Context context;
    private OnEnsureClickListener clickListener;

    public EnsureOrderAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<ShopcartBean.ListCartCommodityBean> items) {
        // A null list is ignored and the current items stay. Otherwise only the first five are
        // kept: a list of 8 keeps items 0 to 4, and a list of 3 keeps all 3.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items.size() > 5 ? items.subList(0, 5) : items);
            notifyDataSetChanged();
        }
    }

    //--------------------Item点击
    public interface OnEnsureClickListener {
        void onEnsureClick();
    }

    public void setClickListener(OnEnsureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //----------------------RecyclerView
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItem(parent, R.layout.item_ensureorder_image);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopcartBean.ListCartCommodityBean bean = items.get(position);
        loadImage((ImageViewHolder) holder, bean);
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageViewHolder viewHolder, ShopcartBean.ListCartCommodityBean bean) {
        // The same drawable serves as both placeholder and error image. The picture address goes
        // through StringUtils.encodeChinese before loading.
        ImageLoader2.with(context).error(R.drawable.goods_small_error).placeholder(R.drawable.goods_small_error)
                .load(StringUtils.encodeChinese(bean.getSmallPic())).into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    //商品图片ViewHolder
    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.im_ensure_commodity);
            // The listener is attached once per holder and reads clickListener at tap time, so a
            // listener set later still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (clickListener != null)
                        clickListener.onEnsureClick();
                }
            });
        }
    }

    private View inflateItem(ViewGroup parent, int layoutId) {
        // The parent is passed so its layout parameters apply, but attachToRoot is false because
        // RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

}
