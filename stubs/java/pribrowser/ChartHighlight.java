// Stand-in for MPAndroidChart's Highlight as the app names it (library not served).
package pribrowser;

public class ChartHighlight {
}
