// Stand-in for MPAndroidChart's Description as the app names it (library not served).
package pribrowser;

public class ChartDescription {
    public void setText(String text) {
    }
}
