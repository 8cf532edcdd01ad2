/*
 * Turns an ImageRequest into a Glide 3 bitmap request. load picks the source with getModel and
 * applies the placeholder, error, cache and size options. It then adds one scaling or corner
 * transform and at most one animation option. The result goes to the request's callback if one is
 * set, else to an ImageView target. init only applies the memory category to Glide, and
 * RoundedCorners is the transform used for corner radii.
 */
package dravalin.com.commonlibrary.images.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import dravalin.com.commonlibrary.images.constants.ImageLoadType;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.constants.ScaleType;
import dravalin.com.commonlibrary.images.utils.ImageUtils;

/**
 * 基于 Glide 3 的图片加载实现
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void init(Context context, int memoryMb, MemoryCategory cacheSizeMemoryCategory, boolean enableDebug) {
        Glide.get(context).setMemoryCategory(cacheSizeMemoryCategory);
    }

    @Override
    public void load(ImageRequest request) {
        Context context = request.getContext();
        // The placeholder id set by the caller wins over the default placeholder drawable.
        int placeholder = request.getPlaceholderId() != 0 ? request.getPlaceholderId() : request.getPlaceholderDrawable();
        // asBitmap makes every result a Bitmap, which both the callback target and RoundedCorners
        // work on. skipDiskCache overrides whatever disk strategy the request holds.
        BitmapRequestBuilder<Object, Bitmap> builder = Glide.with(context).load(getModel(request)).asBitmap()
                .placeholder(placeholder)
                .error(request.getErrorId())
                .diskCacheStrategy(request.isSkipDiskCache() ? DiskCacheStrategy.NONE : request.getDiskCacheStrategy())
                .skipMemoryCache(request.isSkipMemoryCache());
        // Both sizes must be positive; otherwise Glide sizes the image from the target view.
        if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            builder.override(request.getOverrideWidth(), request.getOverrideHeight());
        }
        boolean centerCrop = request.isCenterCrop() || request.getScaleMode() == ScaleType.CENTER_CROP;
        // A transform call replaces centerCrop or fitCenter. With corners, the crop is passed as a
        // step before RoundedCorners, and a FIT_CENTER request gets only the corners.
        if (request.hasCornerRadius()) {
            // The corners are cut after the crop, so a cropped image still gets round corners.
            BitmapTransformation corners = new RoundedCorners(context, ImageUtils.dpToPx((int) request.getCornerRadius()));
            if (centerCrop) {
                builder.transform(new CenterCrop(context), corners);
            } else {
                builder.transform(corners);
            }
        } else if (centerCrop) {
            builder.centerCrop();
        } else if (request.getScaleMode() == ScaleType.FIT_CENTER) {
            builder.fitCenter();
        }
        // Only the first matching branch applies, in this order: listener, animation object,
        // animation resource, then dontAnimate. A LISTENER type with a null listener falls through
        // to the later checks.
        if (request.getLoadType() == ImageLoadType.LISTENER && request.getListener() != null) {
            builder.animate(request.getListener());
        } else if (request.getLoadType() == ImageLoadType.ANIMATION && request.getAnimation() != null) {
            builder.animate(request.getAnimation());
        } else if (request.getAnimationRes() != 0) {
            builder.animate(request.getAnimationRes());
        } else if (request.isDontAnimate()) {
            builder.dontAnimate();
        }
        // A set callback takes priority over any target and receives the raw Bitmap. The null
        // checks cover a callback flag that was set with no listener.
        if (request.isCallbackSet()) {
            final ImageRequest.LoadListener callback = request.getCallback();
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (callback != null) callback.onLoadStarted();
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callback != null) callback.onLoadSuccess(resource);
                }
            });
        } else if (request.getTarget() instanceof ImageView) {
            builder.into((ImageView) request.getTarget());
        }
    }

    /**
     * 取请求中设置的图片来源，资源图优先
     */
    private Object getModel(ImageRequest request) {
        // A RESOURCE request always uses the resource id. Otherwise the first non-null source in
        // this order wins, ending with the content Uri, which may itself be null.
        if (request.getLoadType() == ImageLoadType.RESOURCE) return request.getResourceId();
        if (request.getImageUrl() != null) return request.getImageUrl();
        if (request.getFileUri() != null) return request.getFileUri();
        if (request.getFile() != null) return request.getFile();
        if (request.getAssetUri() != null) return request.getAssetUri();
        if (request.getResourceUri() != null) return request.getResourceUri();
        return request.getContentUri();
    }

    /**
     * 圆角变换
     */
    private static class RoundedCorners extends BitmapTransformation {
        private final float radius;

        RoundedCorners(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output has the input's size, not outWidth by outHeight. A pooled bitmap is
            // reused when one of that size and config exists.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The source is painted through a shader, so only pixels inside the rounded rectangle
            // are drawn.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache keys, so each radius is cached separately, as in
            // "RoundedCorners8.0".
            return "RoundedCorners" + radius;
        }
    }
}
