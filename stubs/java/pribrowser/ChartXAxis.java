// Stand-in for MPAndroidChart's XAxis as the app names it (library not served): keeps its range and label formatter.
package pribrowser;

import com.github.mikephil.charting.components.AxisBase;

public class ChartXAxis extends AxisBase {
    public enum Position { TOP, BOTTOM }

    private ChartValueFormatter valueFormatter;

    public void setValueFormatter(ChartValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ChartValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setPosition(Position position) {
    }
}
