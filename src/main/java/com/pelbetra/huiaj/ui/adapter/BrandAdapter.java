/*
 * Shows promotion areas as a list of banner images and opens PromotionListActivity for the area
 * that is tapped. The adapter keeps the list it was given, and replaceItems refills that same list
 * in place before notifying a full refresh. Each row is inflated from item_home_promotion_brand,
 * and its BrandViewHolder loads the area's homeBanner image and wires up the click.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.PromotionEntity;
import com.pelbetra.huiaj.ui.home.PromotionListActivity;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.log.LogUtil;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PromotionEntity.PromotionAreaListBean> items;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller and the adapter
     * share one list.
     */
    public BrandAdapter(List<PromotionEntity.PromotionAreaListBean> items) {
        this.items = items;
    }

    public void replaceItems(List<PromotionEntity.PromotionAreaListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, R.layout.item_home_promotion_brand);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        viewHolder.bindBanner(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.dishes_img);
        }

        private void bindBanner(final PromotionEntity.PromotionAreaListBean banner) {
            // Skips the whole bind, including the load and the click listener, when the tag stored
            // under imageloader_uri_recomm already equals this banner's URL. The raw URL is
            // compared here, while the encoded URL is the one that gets loaded.
            if (banner.getHomeBanner().equals(imageView.getTag(R.id.imageloader_uri_recomm))) return;

            // The URL passes through StringUtils.encodeChinese before loading, and the bitmap is
            // set by the callback rather than by into().
            ImageLoader2.with(itemView.getContext())
                    .placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error)
                    .load(StringUtils.encodeChinese(banner.getHomeBanner())).setCallback(new ImageRequest.LoadListener() {


                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadStarted() {
                    LogUtil.logJson("ImageLoader", "onFail");
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent it = new Intent(itemView.getContext(), PromotionListActivity.class);
                    // The id is sent as a string. banner_url falls back to an empty string when
                    // banner3_2 is null, and count is the number of commodities in the area.
                    it.putExtra("promotionAreaId", banner.getId() + "");
                    it.putExtra("banner_url", banner.getBanner3_2() != null ? banner.getBanner3_2() : "");
                    it.putExtra("title", banner.getName());
                    it.putExtra("count", banner.getCommodityList().size());
                    itemView.getContext().startActivity(it);
                }
            });
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while parent still supplies
     * the layout params.
     */
    private View inflateItemView(ViewGroup viewGroup, int layoutRes) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
    }
}
