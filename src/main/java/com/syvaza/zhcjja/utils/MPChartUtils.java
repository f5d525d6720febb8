package com.syvaza.zhcjja.utils;

import com.github.mikephil.charting.charts.Chart;

public class MPChartUtils {
    /**
     * Empties the chart and shows nothing in its place (no "no data" text).
     */
    public static void NotShowNoDataText(Chart<?> chart) {
        chart.clear();
        chart.setNoDataText("");
    }
}
