// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): the navigator a MagicIndicator shows.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
