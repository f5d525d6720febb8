// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): easing functions (the chart stand-in does not animate, so none computes anything).
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
    }

    public static final EasingFunction Linear = new EasingFunction() {
    };
}
