// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): the data of a bar chart: bar series, bar width, grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Puts the i-th entry of every set side by side in group i: group i spans
     * [fromX + i * w, fromX + (i + 1) * w] with w = sets * (barWidth + barSpace) + groupSpace.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int max = 0;
        for (IBarDataSet set : dataSets) max = Math.max(max, set.getEntryCount());
        float groupWidth = dataSets.size() * (barWidth + barSpace) + groupSpace;
        for (int i = 0; i < max; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2;
            for (IBarDataSet set : dataSets) {
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x + barSpace / 2 + barWidth / 2);
                x += barWidth + barSpace;
            }
        }
    }
}
