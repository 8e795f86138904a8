package pribrowser;

import java.util.Map;

/** Loads config values (the defaults) into the ConfigStore. */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void apply(Map<String, Object> values) {
        ConfigStore.getInstance().putAll(values);
    }
}
