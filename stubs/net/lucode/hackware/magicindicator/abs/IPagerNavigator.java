package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator (not on Maven Central): what a navigator hears of the pager.
 */
public interface IPagerNavigator {
    /**
     * The library's interface also declares scroll and attach callbacks.
     */
    void onPageSelected(int position);
}
