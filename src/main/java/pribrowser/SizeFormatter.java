package pribrowser;

import java.util.Locale;

public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    /** A byte count as text in the largest unit that keeps the value at 1 or more, e.g. "1.5 MB". */
    public static String formatSize(long bytes) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? String.format(Locale.US, "%d %s", (long) value, UNITS[0])
                : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
