// Stand-in for MPAndroidChart's OnChartValueSelectedListener as the app names it (library not served).
package pribrowser;

import com.github.mikephil.charting.data.Entry;

public interface ChartValueSelectedListener {
    void onValueSelected(Entry entry, ChartHighlight highlight);

    void onNothingSelected();
}
