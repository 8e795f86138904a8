/*
 * Keeps the registered feature classes and the application in static fields. init empties the
 * list, register appends to it and setup stores the app. isEnabled needs both a stored app and a
 * non-empty list.
 */
package pribrowser;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Registers the app's feature classes; enabled once set up with them. */
public class FeatureRegistry {
    private static final List<Class> features = new ArrayList<>();
    private static Application app;
    private static String[] ids;

    public static void init() {
        features.clear();
    }

    public static void register(Class[] classes) {
        // Duplicates are kept, since nothing checks whether a class is already listed.
        features.addAll(Arrays.asList(classes));
    }

    public static void setup(Application application, String id1, String id2, String id3) {
        app = application;
        ids = new String[]{id1, id2, id3};
    }

    public static boolean isEnabled() {
        return app != null && !features.isEmpty();
    }
}
