package pribrowser;

import android.content.Context;
import android.content.SharedPreferences;

/** Records each app launch; answers the time of the launch before this one (0 on the first). */
public class LaunchCounter {
    public static long getLaunchTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        long previous = prefs.getLong("last_launch_time", 0L);
        prefs.edit().putLong("last_launch_time", System.currentTimeMillis()).apply();
        return previous;
    }
}
