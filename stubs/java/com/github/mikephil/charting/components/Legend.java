// Stand-in for MPAndroidChart's Legend (library not served).
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
