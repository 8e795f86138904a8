/*
 * Looks up one manifest meta-data entry by name through the package manager and falls back to the
 * caller's default.
 */
package pribrowser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the application's meta-data from the manifest. */
public class MetaDataReader {
    private static final MetaDataReader INSTANCE = new MetaDataReader();

    public static MetaDataReader getInstance() {
        return INSTANCE;
    }

    public Object getValue(Context context, String name, Object defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key absent from the meta-data, or no meta-data at all, returns defaultValue; a key
            // that is present with a null value returns null.
            if (info.metaData != null && info.metaData.containsKey(name)) return info.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            // If looking up the app's own package fails, the trace is printed and the default is
            // returned.
            e.printStackTrace();
        }
        return defaultValue;
    }
}
