// Stand-in for the statistics SDK's initialiser: logs.
package pribrowser;

import android.util.Log;

public class StatsInitializer {
    public static void init() {
        Log.d("StatsInitializer", "init");
    }
}
