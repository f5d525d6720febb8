// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
