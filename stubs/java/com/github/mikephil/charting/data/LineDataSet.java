// Stand-in for MPAndroidChart's LineDataSet (library not served): keeps entries and style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color;
    private float lineWidth = 1f;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setCircleColor(int color) {
    }

    /**
     * Ignored, so the stub chart draws a circle at every point even when this is false.
     */
    public void setDrawCircles(boolean draw) {
    }

    public void setDrawValues(boolean draw) {
    }

    public void setHighLightColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    /**
     * Ignored; segments stay straight, even for HORIZONTAL_BEZIER.
     */
    public void setMode(Mode mode) {
    }
}
