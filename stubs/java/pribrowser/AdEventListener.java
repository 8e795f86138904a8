// Stand-in for the ad SDK's show callback: plain no-op methods that subclasses override.
package pribrowser;

public class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdFailed(String error) {
    }

    public void onAdClosed(String unitId) {
    }

    public void onAdImpression(String impressionId) {
    }
}
