// Stand-in for MagicIndicator's buildins.commonnavigator.abs.IPagerIndicator (library not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the titles of a CommonNavigator; it follows the pager between titles. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Told where every title is, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
