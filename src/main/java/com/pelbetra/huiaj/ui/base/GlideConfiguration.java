package com.pelbetra.huiaj.ui.base;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.m;

/**
 * Glide 自定义设置
 **/

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {

    /**
     * Prefers 4 bytes per pixel. A 1080x1920 bitmap then takes about 8.3 MB, twice the size of a
     * 2-byte format.
     */
    @Override
    public void a(Context context, m builder) {
        //设置图片的解码格式
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, l options) {

    }
}
