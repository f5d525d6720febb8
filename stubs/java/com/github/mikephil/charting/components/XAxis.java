// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): the x axis (labels drawn under the chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
