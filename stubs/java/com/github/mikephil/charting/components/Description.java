// Stand-in for MPAndroidChart's Description (library not served).
package com.github.mikephil.charting.components;

public class Description {
    public void setText(String text) {
    }
}
