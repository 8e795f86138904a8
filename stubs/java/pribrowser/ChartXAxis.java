// Stand-in for MPAndroidChart's XAxis as the app names it (library not served): keeps its range and label formatter.
package pribrowser;

public class ChartXAxis {
    public enum Position { TOP, BOTTOM }

    private ChartValueFormatter valueFormatter;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public void setValueFormatter(ChartValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ChartValueFormatter getValueFormatter() {
        return valueFormatter;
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

    public void setLabelCount(int count) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setPosition(Position position) {
    }
}
