package pribrowser;

import java.util.HashMap;

/** The config defaults set in code; R.xml.f adds the rest. */
public class ConfigDefaults {
    public static HashMap<String, Object> createMap() {
        return new HashMap<>();
    }
}
