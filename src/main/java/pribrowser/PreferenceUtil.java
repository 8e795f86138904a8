package pribrowser;

import android.content.Context;

/** The app's preferences under another name; see SpUtils. */
public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    public static Object get(Context context, String key, Object def) {
        return SpUtils.get(context, key, def);
    }

    public static void put(Context context, String key, Object value) {
        SpUtils.put(context, key, value);
    }
}
