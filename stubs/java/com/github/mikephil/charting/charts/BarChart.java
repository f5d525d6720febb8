// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): a bar chart drawn as plain rectangles with x labels; touch/zoom settings are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws every data set's bars as filled rectangles, scaled from the x axis minimum to its maximum
 * and over a y range that spans zero and every value, then draws a baseline with x labels under
 * it. Unlike MPAndroidChart, the left and right axes are handed out but never drawn.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * These setters have empty bodies, so drag, scale, zoom, border, shadow and grid settings
     * change nothing here, while MPAndroidChart applies them.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        // The x range is the one the app sets on the x axis; the y range spans 0 and every bar.
        float half = data.getBarWidth() / 2;
        float xMin = xAxis.getAxisMinimum(), xMax = xAxis.getAxisMaximum(), yMin = 0, yMax = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                yMin = Math.min(yMin, set.getEntryForIndex(i).getY());
                yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
            }
        }
        if (yMax == yMin) yMax = yMin + 1;
        float textSize = 10 * density;
        float left = getPaddingLeft(), top = getPaddingTop() + textSize;
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - textSize * 1.6f;
        float sx = (right - left) / (xMax - xMin), sy = (bottom - top) / (yMax - yMin);
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float y0 = bottom + yMin * sy, y1 = bottom - (e.getY() - yMin) * sy;
                canvas.drawRect(left + (e.getX() - half - xMin) * sx, Math.min(y0, y1),
                        left + (e.getX() + half - xMin) * sx, Math.max(y0, y1), paint);
            }
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        boolean center = xAxis.isCenterAxisLabelsEnabled();
        float step = xAxis.getGranularity();
        for (float v = (float) Math.ceil(xMin); center ? v < xMax : v <= xMax; v += step) {
            float pos = center ? v + step / 2 : v;
            String label = xAxis.getValueFormatter().getFormattedValue(pos, xAxis);
            canvas.drawText(label, left + (pos - xMin) * sx, bottom + textSize * 1.3f, paint);
        }
    }
}
