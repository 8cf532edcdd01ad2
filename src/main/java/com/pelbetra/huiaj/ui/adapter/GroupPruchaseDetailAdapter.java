/*
 * Lists image URLs with one picture per row, using RecyclerArrayAdapter to hold the strings and to
 * create a holder for each row, and each holder loads its URL asynchronously into a resizable
 * image view.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.ResizableImageView;
import com.pelbetra.huiaj.utils.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

public class GroupPruchaseDetailAdapter extends RecyclerArrayAdapter<String> {
    private Context context;

    public GroupPruchaseDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, whatever viewType is.
        return new GroupPruchaseViewHolder(parent);
    }

    public class GroupPruchaseViewHolder extends BaseViewHolder<String> {
        ResizableImageView image;
        /**
         * The URL most recently given to this holder. The load callback compares it against the
         * URL its own request was started for.
         */
        private String imageUrl;

        public GroupPruchaseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_grouppurchase_detail);
            image = itemView.findViewById(R.id.iv_group_detail_item);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            imageUrl = data;
            final String requestUrl = data;
            // Shows the error drawable straight away, so a recycled row does not keep the previous
            // picture while the new one loads.
            image.setImageResource(R.drawable.goods_small_error);
            ImageLoader2
                    .with(getContext())
                    .placeholder(R.drawable.goods_small_error)
                    .error(R.drawable.goods_small_error)
                    .load(StringUtils.encodeChinese(imageUrl))
                    .setCallback(new ImageRequest.LoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            // If setData has run again before this load finishes, imageUrl has
                            // moved on and the stale bitmap is ignored; TextUtils.equals also
                            // treats two nulls as equal.
                            if (TextUtils.equals(requestUrl, imageUrl)) {
                                image.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadStarted() {

                        }
                    });
        }
    }
}
