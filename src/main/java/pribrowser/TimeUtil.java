/*
 * Tells whether two epoch-millisecond times fall on the same calendar day in the device's default
 * time zone.
 */
package pribrowser;

import java.util.Calendar;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // Comparing year and day of year compares the date: 23:59 and 00:01 the next day differ.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
