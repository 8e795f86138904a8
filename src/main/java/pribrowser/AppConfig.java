/*
 * Holds the guide's state in static fields and reads typed config values from ConfigStore, falling
 * back to the caller's default.
 */
package pribrowser;

/** App settings read from the config store, and the guide's state. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public static long guideStartTime;
    public static boolean guideShowing;

    public boolean holdProgress;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static void markFlag(String key) {
        SpUtils.put(AppGlobals.getContext(), key, true);
    }

    public int getInt(String key, int defaultValue) {
        return ConfigStore.getInstance().getLongOrDefault(key, (long) defaultValue).intValue();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Only the text true, in any letter case, gives true; any other stored value, such as 1,
        // gives false.
        return Boolean.parseBoolean(ConfigStore.getInstance().getStringOrDefault(key, String.valueOf(defaultValue)));
    }
}
