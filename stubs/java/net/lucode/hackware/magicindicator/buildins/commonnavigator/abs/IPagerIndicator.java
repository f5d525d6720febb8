// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): the mark under the selected tab; told where the titles lie and which is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titlePositions);

    void onPageSelected(int position);
}
