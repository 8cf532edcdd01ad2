package com.pelbetra.huiaj.ui.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.lzy.okgo.OkGo;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Glide 自定义设置
 **/

public class GlideConfiguration implements GlideModule {

    /**
     * Prefers 4 bytes per pixel. A 1080x1920 bitmap then takes about 8.3 MB, twice the size of a
     * 2-byte format.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片的解码格式
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Images load through the app's OkHttp client, so they follow the huiaj.server setting too.
     * Each call asks OkGo for its client then: Glide starts before the HTTP layer adds its
     * interceptor.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new Call.Factory() {
            @Override
            public Call newCall(Request request) {
                return OkGo.getInstance().getOkHttpClient().newCall(request);
            }
        }));
    }
}
