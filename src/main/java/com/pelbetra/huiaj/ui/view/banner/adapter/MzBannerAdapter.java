/*
 * Feeds a looping banner. getItemCount reports Integer.MAX_VALUE positions when there are images,
 * and each bound position loads the url at that position modulo the list size, with
 * goods_small_error as placeholder and error image. A click reports the image index, not the
 * adapter position, to the optional listener.
 */
package com.pelbetra.huiaj.ui.view.banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.banner.BannerLayout;

import java.util.List;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;

/**
 * 轮播图适配器：位置数近似无限，第 n 个位置显示第 n % size 张图
 */
public class MzBannerAdapter extends RecyclerView.Adapter<MzBannerAdapter.ImageHolder> {
    private final Context context;
    private final List<String> urls;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public MzBannerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each page is a plain ImageView that fills the RecyclerView and is cropped to fill it.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Example: with three urls, position 7 shows and reports image 1.
        final int index = position % urls.size();
        ImageLoader2.with(context).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error)
                .load(urls.get(index)).into((ImageView) holder.itemView);
        // Every bind sets a new click listener, which replaces the one from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies.
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onBannerItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives no positions, so onBindViewHolder never takes a modulo by zero.
        return urls.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
