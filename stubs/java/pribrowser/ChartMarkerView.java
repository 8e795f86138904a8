// Stand-in for the app's MarkerView of MPAndroidChart (library not served): the marker the chart would show.
package pribrowser;

import android.content.Context;
import android.widget.RelativeLayout;

public class ChartMarkerView extends RelativeLayout {
    public ChartMarkerView(Context context) {
        super(context);
    }
}
