/*
 * Describes one image load: a source (URL, file path or File, asset, resource or content URI, or a
 * resource id), a target View or a bitmap listener, and display options such as scaling,
 * placeholders, caching, corners, borders, blur and animation. Callers chain Builder setters and
 * finish with target or callback. Either one copies the Builder into a new ImageRequest and hands
 * it to ImageConfig's loader at once, so nothing loads before one of them is called. Several
 * setters also switch companion flags (gif, loadType, thumbnailEnabled, borderEnabled,
 * hasCornerRadius, animationEnabled) that are exposed through getters.
 */
package dravalin.com.commonlibrary.images.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;

import dravalin.com.commonlibrary.R;
import dravalin.com.commonlibrary.images.utils.ImageUtils;

import java.io.File;

/**
 * 加载图片的对象
 */
public class ImageRequest {
    /**
     * 图片的uri
     */
    private String imageUrl;
    /**
     * Either a file: URI stored as given, or a plain path that existed on disk when
     * Builder.fileUri was called.
     */
    private String fileUri;
    private File file;
    private String assetUri;
    private String resourceUri;
    private String contentUri;
    private boolean borderEnabled;
    /**
     * One of the ScaleType values, or 0 when no scale setter was called; whichever of fitCenter,
     * scaleTo and centerInsideScale is called last wins.
     */
    private int scaleMode;
    /**
     * Pixels from Builder.scaleTo; kept only when scaleMode is CENTER_CROP, otherwise 0.
     */
    private int scaleValue;
    private DiskCacheStrategy diskCacheStrategy;
    private boolean animationEnabled;
    /**
     * True only for requests started through Builder.callback, which supply a LoadListener instead
     * of a target View.
     */
    private boolean callbackSet;
    private boolean hasCornerRadius;
    private boolean preserveRatio;
    private boolean dontAnimate;
    private boolean centerInside;
    public float borderWidth;
    private boolean circleCrop;
    private boolean dontTransform;
    /**
     * Drawable id that defaults to goods_small_error in the Builder; it is separate from
     * placeholderId, which defaults to 0.
     */
    private int placeholderDrawable;
    private Animation animation;
    private int animationRes;
    private float cornerRadius;
    private ViewPropertyAnimation.Animator listener;
    /**
     * 默认显示的图片
     */
    private int placeholderId;

    /**
     * 加载失败的图片
     */
    private int errorId;

    /**
     * 自定义宽高
     */
    private int width;

    private int height;

    /**
     * 目标view
     */
    private View target;
    private boolean centerCrop;

    /**
     * 图片加载类型
     */
    private int loadType;

    /**
     * 设置静态资源
     */
    private int resourceId;

    /**
     * Set when a source string given to the Builder contains "gif" anywhere, not only as an
     * extension; no setter clears it.
     */
    private boolean gif = false;
    /**
     * Turned on by Builder.frameIndex; setting thumbnailMultiplier alone leaves it false.
     */
    private boolean thumbnailEnabled;
    private float thumbnailMultiplier;

    private int frameIndex;
    private int priority;
    /**
     * Pixels, already converted from dp by Builder.overrideSize; 0 when that setter was not
     * called.
     */
    private int overrideWidth;
    private int overrideHeight;

    private LoadListener callback;
    private boolean skipMemoryCache = false;
    private boolean skipDiskCache = false;

    private int rotation;
    private float blurRadius;
    private boolean grayscale = false;
    private Context context;

    /**
     * Receives the Bitmap for loads started by Builder.callback, which have no target View.
     */
    public interface LoadListener {
        void onLoadSuccess(Bitmap bitmap);
        void onLoadStarted();
    }

    /**
     * Copies the Builder's settings; getContext falls back to the application context.
     */
    public ImageRequest(Builder builder) {
        // Copies the fields one by one without resetting the Builder, so calling target or
        // callback again on the same Builder starts another request with the same settings.
        context = builder.context;
        imageUrl = builder.imageUrl;
        thumbnailMultiplier = builder.thumbnailMultiplier;
        fileUri = builder.fileUri;
        file = builder.file;
        placeholderId = builder.placeholderId;
        assetUri = builder.assetUri;
        resourceUri = builder.resourceUri;
        contentUri = builder.contentUri;
        centerCrop = builder.centerCrop;
        target = builder.target;
        width = builder.width;
        height = builder.height;
        overrideWidth = builder.overrideWidth;
        overrideHeight = builder.overrideHeight;
        scaleMode = builder.scaleMode;
        // If fitCenter or centerInsideScale is called after scaleTo, the mode changes and
        // getScaleValue returns 0 even though the Builder still holds a value.
        if (scaleMode == ScaleType.CENTER_CROP) {
            scaleValue = builder.scaleValue;
        }
        rotation = builder.rotation;
        diskCacheStrategy = builder.diskCacheStrategy;
        resourceId = builder.resourceId;
        loadType = builder.loadType;
        listener = builder.listener;
        animation = builder.animation;
        priority = builder.priority;
        skipMemoryCache = builder.skipMemoryCache;
        skipDiskCache = builder.skipDiskCache;
        blurRadius = builder.blurRadius;
        grayscale = builder.grayscale;
        circleCrop = builder.circleCrop;
        borderWidth = builder.borderWidth;
        borderEnabled = builder.borderEnabled;
        dontAnimate = builder.dontAnimate;
        preserveRatio = builder.preserveRatio;
        centerInside = builder.centerInside;
        dontTransform = builder.dontTransform;
        hasCornerRadius = builder.hasCornerRadius;
        cornerRadius = builder.cornerRadius;
        frameIndex = builder.frameIndex;
        animationEnabled = builder.animationEnabled;
        thumbnailEnabled = builder.thumbnailEnabled;
        placeholderDrawable = builder.placeholderDrawable;
        callbackSet = builder.callbackSet;
        callback = builder.callback;
        gif = builder.gif;
        animationRes = builder.animationRes;
        errorId = builder.errorId;
    }

    /**
     * True when the request was started by Builder.callback rather than by Builder.target.
     */
    public boolean isCallbackSet() {
        return callbackSet;
    }

    /**
     * 开始加载
     */
    private void startLoad() {
        // getImageLoader creates an ImageLoaderImpl on first use even if ImageConfig.init has not
        // run, but that loader has then not been initialized.
        ImageConfig.getImageLoader().load(this);
    }

    public Context getContext() {
        // Without a Builder context, falls back to the application context, which is null until
        // ImageConfig.init has run.
        if (context == null) {
            context = ImageConfig.appContext;
        }
        return context;
    }

    /**
     * Collects options through chained setters. target and callback are the terminal calls: they
     * return void and start the load at once.
     */
    public static class Builder {
        /**
         * 图片的uri
         */
        private String imageUrl;
        private String fileUri;
        private File file;
        private String assetUri;
        private String resourceUri;
        private String contentUri;

        private boolean borderEnabled;
        /**
         * 默认显示的图片
         */
        private int placeholderId;
        private int scaleMode;
        private int scaleValue;
        /**
         * Defaults include the SOURCE disk cache strategy, goods_small_error for both the
         * placeholder and error drawables, centerCrop off, and loadType 0, which matches no
         * ImageLoadType constant.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.SOURCE;
        private boolean animationEnabled;
        private boolean callbackSet=false;
        private boolean hasCornerRadius;
        private boolean preserveRatio;
        private boolean dontAnimate;
        private boolean centerInside;
        private float borderWidth;
        private boolean circleCrop;
        private boolean dontTransform;
        private int placeholderDrawable = R.drawable.goods_small_error;
        private int animationRes;
        private float cornerRadius;
        public ViewPropertyAnimation.Animator listener;
        private Context context;
        /**
         * 加载失败的图片
         */
        private int errorId = R.drawable.goods_small_error;

        /**
         * 自定义宽高
         */
        private int width;

        private int height;

        /**
         * 目标view
         */
        private View target;
        private boolean centerCrop = false;

        /**
         * 图片加载类型
         */
        public int loadType;
        private int rotation;
        /**
         * 设置静态资源
         */
        public int resourceId;

        /**
         * 动画对象
         */
        public Animation animation;
        private boolean gif = false;
        private boolean thumbnailEnabled;
        private float thumbnailMultiplier;

        private int frameIndex;
        private int priority;
        private int overrideWidth;
        private int overrideHeight;
        private LoadListener callback;
        private boolean skipMemoryCache = false;
        private boolean skipDiskCache = false;
        private float blurRadius;
        private boolean grayscale = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Independent of scaleMode; scaleTo sets scaleMode to CENTER_CROP without changing this
         * flag.
         */
        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder thumbnailMultiplier(float thumbnailMultiplier) {
            this.thumbnailMultiplier = thumbnailMultiplier;
            return this;
        }

        public Builder errorId(int errorId) {
            this.errorId = errorId;
            return this;
        }

        /**
         * A null url throws NullPointerException at contains. The gif check is a plain substring
         * test, so ".../gifts/a.png" also sets gif, and a later non-gif source does not clear it.
         */
        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            if (imageUrl.contains("gif")) {
                gif = true;
            }
            return this;
        }

        /**
         * A string that starts with file: is stored without an existence check or gif detection;
         * any other string is treated as a filesystem path.
         */
        public Builder fileUri(String fileUri) {
            if (fileUri.startsWith("file:")) {
                this.fileUri = fileUri;
                return this;
            }
            File file = new File(fileUri);
            // A missing file is only logged; fileUri keeps any earlier value and the chain
            // continues.
            if (!file.exists()) {
                Log.e("imageloader", "文件不存在");
            } else {
                this.fileUri = fileUri;
                if (fileUri.contains("gif")) {
                    gif = true;
                }
            }
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        /**
         * 设置占位图
         */
        public Builder placeholderId(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        /**
         * Only strings that start with content: are stored, and those skip gif detection; any
         * other string leaves contentUri unchanged and can only set the gif flag.
         */
        public Builder contentUri(String contentUri) {
            if (contentUri.startsWith("content:")) {
                this.contentUri = contentUri;
                return this;
            }
            if (contentUri.contains("gif")) {
                gif = true;
            }
            return this;
        }

        /**
         * Stored exactly as given; no UriPrefix prefix is added here.
         */
        public Builder assetUri(String assetUri) {
            this.assetUri = assetUri;
            if (assetUri.contains("gif")) {
                gif = true;
            }
            return this;
        }

        /**
         * Uses the same substring gif check as imageUrl.
         */
        public Builder resourceUri(String resourceUri) {
            this.resourceUri = resourceUri;
            if (resourceUri.contains("gif")) {
                gif = true;
            }
            return this;
        }

        /**
         * 设置目标View
         */
        public void target(View target) {
            // Terminal call that builds the request and starts loading immediately; setters called
            // on this Builder afterwards do not affect that request.
            this.target = target;
            ImageRequest request = new ImageRequest(this);
            request.startLoad();
        }
        /** 仅用于获取图片 **/
        public void callback(LoadListener callback) {
            // Terminal call for loads with no View: it stores the wrapped listener, sets
            // callbackSet and starts loading at once.
            this.callback = ImageUtils.wrapCallback(callback);
            this.callbackSet = true;
            ImageRequest request = new ImageRequest(this);
            request.startLoad();
        }

        /**
         * Arguments are in dp; overrideSize(100, 50) stores the ImageUtils.dpToPx results, so
         * getOverrideWidth and getOverrideHeight return pixels.
         */
        public Builder overrideSize(int width, int height) {
            this.overrideWidth = ImageUtils.dpToPx(width);
            this.overrideHeight = ImageUtils.dpToPx(height);
            return this;
        }

        public Builder placeholderDrawable(int placeholderDrawable) {
            this.placeholderDrawable = placeholderDrawable;
            return this;
        }

        /**
         * Also sets animationEnabled but leaves loadType unchanged, unlike animation(Animation).
         */
        public Builder animationRes(int animationRes) {
            this.animationEnabled = true;
            this.animationRes = animationRes;
            return this;
        }

        /**
         * 适应中间
         */
        public Builder fitCenter() {
            this.scaleMode = ScaleType.FIT_CENTER;
            return this;
        }

        /**
         * 按照比例缩放宽高
         */
        public Builder scaleTo(int value) {
            // Converts dp to pixels and switches scaleMode to CENTER_CROP, replacing any earlier
            // fitCenter or centerInsideScale.
            this.scaleValue = ImageUtils.dpToPx(value);
            this.scaleMode = ScaleType.CENTER_CROP;
            return this;
        }

        /**
         * 居中适应
         */
        public Builder centerInsideScale() {
            this.scaleMode = ScaleType.CENTER_INSIDE;
            return this;
        }

        /**
         * 磁盘缓存策略
         */
        public Builder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder resourceId(int resourceId) {
            // resourceId, listener and animation each overwrite loadType, so whichever of the
            // three is called last decides it.
            this.loadType = ImageLoadType.RESOURCE;
            this.resourceId = resourceId;
            return this;
        }

        public Builder listener(ViewPropertyAnimation.Animator l) {
            this.loadType = ImageLoadType.LISTENER;
            this.listener = l;
            return this;
        }

        public Builder animation(Animation animation) {
            this.loadType = ImageLoadType.ANIMATION;
            this.animation = animation;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Also turns on thumbnailEnabled, which thumbnailMultiplier does not do.
         */
        public Builder frameIndex(int frameIndex) {
            this.frameIndex = frameIndex;
            this.thumbnailEnabled = true;
            return this;
        }

        /**
         * Sets hasCornerRadius even for a radius of 0.
         */
        public Builder cornerRadius(float cornerRadius) {
            this.hasCornerRadius = true;
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder dontTransform() {
            this.dontTransform = true;
            return this;
        }

        /**
         * Sets a flag separate from centerInsideScale, which changes scaleMode instead.
         */
        public Builder centerInside() {
            this.centerInside = true;
            return this;
        }

        public Builder preserveRatio() {
            this.preserveRatio = true;
            return this;
        }

        public Builder dontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        /**
         * Sets borderEnabled even for a width of 0.
         */
        public Builder borderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            this.borderEnabled = true;
            return this;
        }

        public Builder circleCrop() {
            this.circleCrop = true;
            return this;
        }

        /**
         * 模糊
         */
        public Builder blurRadius(float blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        /**
         * 跳过磁盘缓存
         */
        public Builder skipDiskCache() {
            this.skipDiskCache = true;
            return this;
        }

        /**
         * 跳过内存缓存
         */
        public Builder skipMemoryCache() {
            this.skipMemoryCache = true;
            return this;
        }
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getContentUri() {
        return contentUri;
    }

    public String getFileUri() {
        return fileUri;
    }

    public File getFile() {
        return file;
    }

    /**
     * True only after Builder.animationRes; animation(Animation) alone leaves it false.
     */
    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public int getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getScaleValue() {
        return scaleValue;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public String getAssetUri() {
        return assetUri;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public int getRotation() {
        return rotation;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public View getTarget() {
        return target;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Resolved on the first call and cached: a positive height is kept as is, otherwise the
     * target's measured height is used, otherwise ImageConfig.getPreferredHeight. Before layout
     * the measured height is 0, so in portrait on a 1080x1920 screen this returns 1920 and keeps
     * returning it after layout. The screen fallback needs ImageConfig.init to have run.
     */
    public int getHeight() {
        if (height <= 0) {
            if (target != null) {
                height = target.getMeasuredHeight();
            }
            if (height <= 0) {
                height = ImageConfig.getPreferredHeight();
            }
        }
        return height;
    }


    public int getWidth() {
        // Same resolution order as getHeight, with ImageConfig.getPreferredWidth as the screen
        // fallback.
        if (width <= 0) {
            if (target != null) {
                width = target.getMeasuredWidth();
            }
            if (width <= 0) {
                width = ImageConfig.getPreferredWidth();
            }
        }
        return width;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Animation getAnimation() {
        return animation;
    }

    public ViewPropertyAnimation.Animator getListener() {
        return listener;
    }

    public int getPriority() {
        return priority;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public boolean isThumbnailEnabled() {
        return thumbnailEnabled;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public boolean hasCornerRadius() {
        return hasCornerRadius;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    /**
     * Null for requests started through target, unless setCallback was called.
     */
    public LoadListener getCallback() {
        return callback;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public boolean isGif() {
        return gif;
    }

    public int getAnimationRes() {
        return animationRes;
    }

    public boolean isDontTransform() {
        return dontTransform;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public boolean isPreserveRatio() {
        return preserveRatio;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean isBorderEnabled() {
        return borderEnabled;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public boolean isSkipDiskCache() {
        return skipDiskCache;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    /**
     * Wraps the listener through ImageUtils.wrapCallback like Builder.callback does, but leaves
     * callbackSet unchanged and starts no load.
     */
    public void setCallback(LoadListener callback) {
        this.callback = ImageUtils.wrapCallback(callback);
    }
}
