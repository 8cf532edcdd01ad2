/*
 * Supplies page views for a banner carousel whose items are image URL strings. createView builds
 * one ImageView per page and keeps it in a field. UpdateUI then asks ImageLoader2 to fetch the URL
 * with a gray placeholder and error color, and the success callback writes the bitmap into that
 * stored view. So one holder serves one page view, and createView must run before UpdateUI.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.StringUtils;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

public class BannerUrlHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        // The URL goes through encodeChinese before loading. The bitmap reaches the view only
        // through onLoadSuccess, and imageView must already exist from createView(Context).
        ImageLoader2.with(context)
                .placeholder(R.color.gray_e5)
                .error(R.color.gray_e5)
                .load(StringUtils.encodeChinese(url))
                .setCallback(new ImageRequest.LoadListener() {
                    @Override
                    public void onLoadStarted() {
                    }

                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }
}
