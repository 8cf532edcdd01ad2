// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.ViewPagerHelper (library not served).
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** Ties an indicator to a ViewPager. */
public class ViewPagerHelper {

    /** From now on the indicator follows every page event of viewPager. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
