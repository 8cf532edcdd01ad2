/*
 * Shows one tappable promotional image for each HomeActivityBanner item in a multi-type
 * RecyclerView list. onCreateViewHolder inflates the row and wraps it in an
 * ActivityBannerViewHolder. onBindViewHolder casts the item and passes it to bindActivityBanner,
 * which decides whether the holder must be refilled. The holder's bind loads the image and
 * installs the tap that opens the banner's link in WebviewActivty through openWebPage.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomeActivityBanner;
import com.pelbetra.huiaj.listener.DebouncedClickListener;
import com.pelbetra.huiaj.ui.h5.WebviewActivty;
import com.pelbetra.huiaj.utils.StringUtils;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

public class ActivityBannerViewBinder extends me.drakeet.multitype.ItemViewBinder {


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object homeActivityBanner) {
        // The casts assume the item is a HomeActivityBanner and the holder came from
        // createViewHolder; any other pairing throws ClassCastException.
        bindActivityBanner((ActivityBannerViewHolder) holder,(HomeActivityBanner) homeActivityBanner);
    }
    @NonNull
    protected ActivityBannerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.homerecycle_item_activity, parent, false);
        return new ActivityBannerViewHolder(view);
    }
    /**
     * Binds once per item and holder. isLoad is set after the first bind, so later binds of the
     * same item to the same holder leave it untouched; a new holder is bound.
     */
    protected void bindActivityBanner(@NonNull ActivityBannerViewHolder holder, @NonNull HomeActivityBanner homeActivityBanner){
        if(!homeActivityBanner.isLoad() || holder.boundBanner != homeActivityBanner){
            holder.bind(homeActivityBanner);
            homeActivityBanner.setLoad(true);
        }
    }
    static class ActivityBannerViewHolder extends RecyclerView.ViewHolder{
        private Intent intent;
        ImageView imageView;
        /**
         * Holds the item last passed to bind. bindActivityBanner compares it by reference to tell
         * a rebind of the same item from a recycled holder.
         */
        HomeActivityBanner boundBanner;
        ActivityBannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_home_recycle_item_special_offer_activity);
        }

        public void bind(HomeActivityBanner banner) {
            boundBanner = banner;
            // The image is shown only when both the image address and the link are non-null and
            // non-empty; otherwise it is GONE.
            if (banner.getBanner() == null || banner.getUrl() == null || "".equals(banner.getBanner()) || "".equals(banner.getUrl()))
                imageView.setVisibility(View.GONE);
            else {
                imageView.setVisibility(View.VISIBLE);
                // The address passes through StringUtils.encodeChinese before loading, and the
                // same drawable stands in while loading and on error.
                ImageLoader2.with(itemView.getContext())
                        .placeholder(R.drawable.banner_zhan_h280)
                        .error(R.drawable.banner_zhan_h280)
                        .load(StringUtils.encodeChinese(banner.getBanner()))
                        .into(imageView);
                imageView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        openWebPage(banner.getUrl(), "");
                    }
                });
            }
        }
        /**
         * One Intent is made lazily per holder and reused, and each call overwrites its two
         * extras, so the page opened is always the latest url. From bind the title is always
         * empty.
         */
        private void openWebPage(String url, String listtitle) {
            if (null == this.intent) {
                this.intent = new Intent(itemView.getContext(), WebviewActivty.class);
            }
            this.intent.putExtra("detailUrl", url);
            this.intent.putExtra("listtitle", listtitle);
            itemView.getContext().startActivity(this.intent);
        }
    }
}
