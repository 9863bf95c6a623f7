package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator (not on Maven Central): a tab's title.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    /**
     * The library also declares onLeave and onEnter here.
     */
    void onDeselected(int index, int totalCount);
}
