// Stand-in for MPAndroidChart's LineData as the app names it (library not served).
package pribrowser;

import java.util.Arrays;
import java.util.List;

public class ChartLineData {
    private final List<ChartLineDataSet> dataSets;

    public ChartLineData(ChartLineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<ChartLineDataSet> getDataSets() {
        return dataSets;
    }
}
