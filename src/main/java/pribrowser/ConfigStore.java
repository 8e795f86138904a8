/*
 * One map holds config values of any type. putAll merges new values over old ones, and every
 * getter reads a value's string form through raw before parsing it to the requested type.
 */
package pribrowser;

import java.util.HashMap;
import java.util.Map;

/** The app's config values (defaults, later remote values), typed on reading. */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private final Map<String, Object> values = new HashMap<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    synchronized void putAll(Map<String, Object> map) {
        values.putAll(map);
    }

    /**
     * Synchronized with putAll so a read does not race a merge; any value becomes its string form,
     * so a Long 5 becomes 5.
     */
    private synchronized String raw(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getString(String key) {
        String value = raw(key);
        return value == null ? "" : value;
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String value = raw(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(raw(key));
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    /**
     * The text is trimmed first, so " 30 " gives 30; text that is not a whole number, such as 1.5,
     * gives the default.
     */
    public Long getLongOrDefault(String key, Long defaultValue) {
        String value = raw(key);
        if (value == null) return defaultValue;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void postTask(Runnable task) {
        if (task != null) task.run();
    }
}
