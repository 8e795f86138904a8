// Stand-in for the in-app update SDK's update description.
package pribrowser;

public class UpdateInfo {
}
