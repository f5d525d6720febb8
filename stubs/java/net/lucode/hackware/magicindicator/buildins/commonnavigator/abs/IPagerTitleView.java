// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): a tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
