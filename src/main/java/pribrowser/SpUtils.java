/*
 * Reads and writes one private SharedPreferences file. It picks the typed getter or setter from
 * the runtime class of the default or the value. Anything that is not an Integer, Long, Boolean or
 * Float is stored as its toString, so a Double or any other object comes back as a String.
 */
package pribrowser;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences: values are read back with the type of the given default. */
public final class SpUtils {
    private static final String FILE = "app_prefs";

    private SpUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * If a key is stored under a different type than def's, the typed getter throws
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = prefs(context);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // With def "x" or def 3.5 (a Double), this reads a string; if the key is missing, it
        // returns "x" or "3.5".
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after it sees the new value.
        editor.apply();
    }
}
