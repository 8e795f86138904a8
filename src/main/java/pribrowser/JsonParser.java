/*
 * Wraps one Gson instance shared through getInstance; parse and fromJson are the same call under
 * two names.
 */
package pribrowser;

import com.google.gson.Gson;

/** The app's JSON reader: Gson (fields named by @SerializedName). */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
