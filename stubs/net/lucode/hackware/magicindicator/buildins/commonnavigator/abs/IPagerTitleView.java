// Stand-in for MagicIndicator's tab title (net.lucode.hackware.magicindicator, not served): told
// when its page is selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Unlike MagicIndicator's interface, this stub has no onEnter or onLeave scroll callbacks.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
