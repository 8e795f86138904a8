// Stand-in for the ad SDK's request policy: never blocks.
package pribrowser;

public class AdRefreshPolicy {
    public static boolean shouldBlock() {
        return false;
    }
}
