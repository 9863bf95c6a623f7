package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator (not on Maven Central): the mark under the selected tab.
 */
public interface IPagerIndicator {
}
