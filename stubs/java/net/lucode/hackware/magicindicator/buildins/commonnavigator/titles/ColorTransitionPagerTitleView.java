// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): the colour-changing title (here the colour switches on selection, without a transition).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
