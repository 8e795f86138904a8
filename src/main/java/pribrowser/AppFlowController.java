/*
 * One shared instance keeps the start flow's wiring: the app registers the home activity, the
 * splash class, a config provider and an ad-flow listener. The splash screen then calls
 * onSplashFinished, which reports a skipped ad to the listener, starts the home activity and
 * finishes the splash. Static fields hold app-wide launch and ad switches.
 */
package pribrowser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** The start flow: the splash screen, its (app-open) ad, then the registered home activity. */
public class AppFlowController {
    private static final AppFlowController INSTANCE = new AppFlowController();
    public static boolean vipEnabled;
    public static boolean adsEnabled;
    public static long launchTime;

    public Class<?> homeActivityClass;
    public Class<?> adActivityClass;
    public Class<? extends Activity> splashActivityClass;
    public boolean homeAdEnabled;
    public ConfigProvider configProvider;
    public AdFlowListener adFlowListener;
    private Application app;

    public interface ConfigProvider {
        String getString(String key, String defaultValue);

        boolean getBoolean(String key, boolean defaultValue);

        int getInt(String key, int defaultValue);

        void postTask(Runnable task);
    }

    public interface AdFlowListener {
        void onAdDismissed(boolean hasEnterHomePage);

        void onAdSkipped(boolean hasEnterHomePage);

        void onPaidEvent(String unitId, double revenue, String currency);
    }

    public static AppFlowController getInstance() {
        return INSTANCE;
    }

    public static void initLaunchTime(Context context, long time) {
        launchTime = time;
    }

    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    public void init(Application application) {
        app = application;
    }

    public void setConfigProvider(ConfigProvider provider) {
        configProvider = provider;
    }

    public void setSplashActivity(Class<? extends Activity> splash) {
        splashActivityClass = splash;
    }

    public void registerHomeActivity(Application application, Class<? extends Activity> home, boolean showAd) {
        // Overwrites any application set by init, so whichever of the two calls runs later wins.
        app = application;
        homeActivityClass = home;
        homeAdEnabled = showAd;
    }

    public void setAdFlowListener(AdFlowListener listener) {
        adFlowListener = listener;
    }

    /** Called by the splash screen: no ad is shown (none fills, or VIP), so the flow goes on to home. */
    public void onSplashFinished(Activity splash) {
        // Passes false for hasEnterHomePage because the home activity has not been started yet at
        // this point.
        if (adFlowListener != null) adFlowListener.onAdSkipped(false);
        // registerHomeActivity must have run before this, since the intent targets
        // homeActivityClass.
        splash.startActivity(new Intent(splash, homeActivityClass));
        // Finishing the splash takes it off the back stack, so pressing back from home does not
        // return to it.
        splash.finish();
    }
}
