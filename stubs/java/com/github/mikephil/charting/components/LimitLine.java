// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): a limit line (declared by the app, never drawn).
package com.github.mikephil.charting.components;

public class LimitLine {
}
