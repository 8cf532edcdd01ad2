// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator (library not served).
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told of the pager's scrolling and of being attached. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
