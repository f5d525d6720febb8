/*
 * Turns parallel name, value and colour lists into one pie data set and puts it on the chart given
 * to the constructor, so each setPieChart call replaces the chart's data. The constructor hides
 * the legend once, and setDescription swaps in a new description object.
 */
package com.syvaza.zhcjja.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a PieChart: one slice per name/value pair, coloured in the same order.
 */
public class PieChartManager {
    private final PieChart pieChart;

    public PieChartManager(PieChart pieChart) {
        this.pieChart = pieChart;
        pieChart.getLegend().setEnabled(false);
    }

    public void setPieChart(List<String> names, List<Float> values, List<Integer> colors) {
        setPieChart(names, values, colors, true);
    }

    /**
     * @param showValues whether each slice draws its name and value
     */
    public void setPieChart(List<String> names, List<Float> values, List<Integer> colors, boolean showValues) {
        List<PieEntry> entries = new ArrayList<>();
        // Slices follow the values list: if the name list is shorter, the later slices get an
        // empty label, and extra names are ignored.
        for (int i = 0; i < values.size(); i++) {
            entries.add(new PieEntry(values.get(i), i < names.size() ? names.get(i) : ""));
        }
        // The data set's own label stays empty, since the legend that would show it is switched
        // off in the constructor.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(showValues);
        pieChart.setData(new PieData(dataSet));
    }

    public void setDescription(String text) {
        Description description = new Description();
        description.setText(text);
        pieChart.setDescription(description);
    }
}
