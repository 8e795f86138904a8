// Stand-in for MPAndroidChart's YAxis (library not served): keeps the range the app sets.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setEnabled(boolean enabled) {
    }
}
