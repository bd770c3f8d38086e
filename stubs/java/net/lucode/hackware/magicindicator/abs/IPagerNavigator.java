package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator shows, fed with the
 * ViewPager's page events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Called once the navigator is placed in its MagicIndicator. */
    void onAttachToMagicIndicator();
}
