// Stand-in for MPAndroidChart's YAxis (library not served): keeps the settings the app makes.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean enabled = true;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }
}
