/*
 * Shows a feature image for each HomeFeatureBanner item in a multi-type RecyclerView list. Binding
 * runs from onBindViewHolder through bindFeatureBanner, which skips a holder already showing the
 * same loaded item. It then reaches FeatureBannerViewHolder.bind, which either hides the image or
 * starts an asynchronous load. The loaded bitmap is set by a callback rather than handed to the
 * loader as a target, and no tap handling is attached.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomeFeatureBanner;
import com.pelbetra.huiaj.ui.view.ResizableImageView;
import com.pelbetra.huiaj.utils.StringUtils;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

public class FeatureBannerViewBinder extends me.drakeet.multitype.ItemViewBinder {


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object homeFeatureBanner) {
        bindFeatureBanner((FeatureBannerViewHolder) holder,(HomeFeatureBanner) homeFeatureBanner);
    }

    @NonNull
    protected FeatureBannerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.homerecycle_item_feature, parent, false);
        return new FeatureBannerViewHolder(view);
    }
    /**
     * Binds once per item and holder. isLoad is set after the first bind, so later binds of the
     * same item to the same holder leave it as it is; a new holder is bound.
     */
    protected void bindFeatureBanner(@NonNull FeatureBannerViewHolder holder, @NonNull HomeFeatureBanner homeFeatureBanner){
        if(!homeFeatureBanner.isLoad() || holder.boundBanner != homeFeatureBanner){
            holder.bind(homeFeatureBanner);
            homeFeatureBanner.setLoad(true);
        }
    }
    static class FeatureBannerViewHolder extends RecyclerView.ViewHolder{
        ResizableImageView imageView;
        /**
         * Holds the item last bound to this holder. It is read only by the reference comparison in
         * bindFeatureBanner.
         */
        HomeFeatureBanner boundBanner;
        FeatureBannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ResizableImageView) itemView.findViewById(R.id.iv_home_recycle_item_feature);
        }

        public void bind(HomeFeatureBanner banner) {
            boundBanner = banner;
            // Only the image address is checked. Null or empty hides the image; any other value
            // makes it visible and loads it.
            if (banner.getBanner() == null || "".equals(banner.getBanner()))
                imageView.setVisibility(View.GONE);
            else {
                imageView.setVisibility(View.VISIBLE);
                // The address passes through StringUtils.encodeChinese, and icon_featur serves as
                // both the placeholder and the error drawable.
                ImageLoader2.with(itemView.getContext())
                        .placeholder(R.drawable.icon_featur)
                        .error(R.drawable.icon_featur)
                        .load(StringUtils.encodeChinese(banner.getBanner()))
                        .setCallback(new ImageRequest.LoadListener() {
                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                // With no into() target, the view receives a loaded bitmap only
                                // here; onLoadStarted does nothing.
                                imageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadStarted() {
                            }
                        });
            }
        }
    }
}
