// Stand-in for MPAndroidChart's XAxis (library not served): keeps its range and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Ignored here, like the text and position setters below.
     */
    public void setLabelCount(int count) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
