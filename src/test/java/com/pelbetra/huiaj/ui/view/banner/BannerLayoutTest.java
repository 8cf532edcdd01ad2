/*
 * Checks that a BannerLayout built from the application context alone, with no AttributeSet, still
 * gets two page-dot drawables whose fills differ, so the current page stands out. Each dot is
 * unwrapped by fill, which reads the colour of the GradientDrawable in the first layer of a
 * LayerDrawable.
 */
package com.pelbetra.huiaj.ui.view.banner;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner's page dots, where its layout gives none of its own. */
@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest {

    @Test
    public void defaultDotsShowAndTellThePageShownApart() {
        BannerLayout banner = new BannerLayout(RuntimeEnvironment.getApplication());
        ColorStateList shown = fill(banner.indicatorDrawable);
        ColorStateList others = fill(banner.selectedDrawable);
        assertNotNull(shown);
        assertNotNull(others);
        // Only the default colours are compared; any per-state colours in the lists are not
        // checked.
        assertNotEquals(shown.getDefaultColor(), others.getDefaultColor());
    }

    private static ColorStateList fill(Drawable dot) {
        // A dot built any other way throws ClassCastException here, and that fails the test.
        return ((GradientDrawable) ((LayerDrawable) dot).getDrawable(0)).getColor();
    }
}
