/*
 * Reads key/value entries from an XML resource into a map, using a pull parser. It walks the
 * events in order and remembers which element is open, so that text can be filed as a key or a
 * value. An entry is stored when its end tag is reached.
 */
package pribrowser;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/** Reads a config defaults XML: {@code <defaultsMap><entry><key/><value/></entry>...</defaultsMap>}. */
public class XmlConfigParser {
    public static Map<String, String> parse(Context context, int xmlResId) throws Exception {
        Map<String, String> defaults = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String tag = null, key = null, value = null;
            // Starts at the parser's current event and stops at the end of the document.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Remembers the open element, so the next TEXT event is filed as a key or a
                    // value.
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry with no key is dropped. An entry with no value is stored as "".
                    // When a key repeats, the later entry wins.
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    // Clearing the tag stops whitespace between elements from overwriting the key
                    // or value just read.
                    tag = null;
                }
            }
        } finally {
            // The resource parser is closed even when reading throws.
            parser.close();
        }
        return defaults;
    }
}
