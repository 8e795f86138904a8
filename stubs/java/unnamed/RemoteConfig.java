// Stand-in for Firebase Remote Config: nothing is fetched, it answers its defaults ("" for a key without one).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private final Map<String, String> defaults = new HashMap<>();

    public void setDefaults(Map<String, String> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
