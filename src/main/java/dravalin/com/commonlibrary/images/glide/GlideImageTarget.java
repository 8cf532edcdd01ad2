/*
 * Serves as a Glide 3 view target in which every load stage ends in setDrawable, so the view's
 * background moves from the placeholder to the loaded or error image.
 */
package dravalin.com.commonlibrary.images.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 把 Glide 加载的图片设为任意 View 的背景：占位图、错误图和结果图都经过 setDrawable
 */
public class GlideImageTarget extends ViewTarget<View, GlideDrawable> {

    public GlideImageTarget(View view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // When Glide clears the request, the placeholder replaces the old image.
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The glideAnimation is not run, so the image appears without a transition.
        setDrawable(resource);
    }

    public void setDrawable(Drawable drawable) {
        // A null drawable removes the background.
        view.setBackgroundDrawable(drawable);
    }
}
