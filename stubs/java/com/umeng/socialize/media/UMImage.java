// Stand-in for Umeng share's UMImage (Umeng is not served): a shared picture, from a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** A picture, shared on its own or as a thumbnail. */
public class UMImage extends BaseMediaObject {

    private Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public UMImage getImage() {
        return this;
    }

    @Override
    public String toString() {
        return bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() : url;
    }
}
