/*
 * A shared instance whose getValue and putValue pass straight to SpUtils, so reads and writes go
 * to the same preference file.
 */
package pribrowser;

import android.content.Context;

/** The app's preferences under another name; see SpUtils. */
public final class PrefsManager {
    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The return type follows the type of def; see SpUtils.get.
     */
    public Object getValue(Context context, String key, Object def) {
        return SpUtils.get(context, key, def);
    }

    public void putValue(Context context, String key, Object value) {
        SpUtils.put(context, key, value);
    }
}
