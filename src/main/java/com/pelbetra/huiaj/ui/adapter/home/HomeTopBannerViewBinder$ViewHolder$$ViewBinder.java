/*
 * Connects HomeTopBannerViewBinder.ViewHolder to its layout through ButterKnife. bind finds the
 * required view with id sdv_item_fresco_content under source, casts it to TransformBackgroundImage
 * and stores it in mImageViewBg. It returns an unbinder that clears that field.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.banner.TransformBackgroundImage;

public class HomeTopBannerViewBinder$ViewHolder$$ViewBinder<T extends HomeTopBannerViewBinder.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BannerUnbinder<T> unbinder = createUnbinder(target);
        target.mImageViewBg = (TransformBackgroundImage) finder.castView((View) finder.findRequiredView(source, R.id.sdv_item_fresco_content, "field 'mImageViewBg'"), R.id.sdv_item_fresco_content, "field 'mImageViewBg'");
        return unbinder;
    }

    protected BannerUnbinder<T> createUnbinder(T target) {
        return new BannerUnbinder<>(target);
    }

    protected static class BannerUnbinder<T extends HomeTopBannerViewBinder.ViewHolder> implements Unbinder {
        private T target;

        protected BannerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is allowed once. target is nulled afterwards, so a second call throws
            // IllegalStateException.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }

        /**
         * An overridable hook for clearing more fields. It runs before target is nulled.
         */
        protected void releaseViews(T target){
            target.mImageViewBg = null;
        }
    }
}
