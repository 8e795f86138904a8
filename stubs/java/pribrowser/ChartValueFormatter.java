// Stand-in for MPAndroidChart's ValueFormatter as the app names it (library not served).
package pribrowser;

public abstract class ChartValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
