package pribrowser;

/** Switches the app's debug logging. */
public class DebugLogger {
    public static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
