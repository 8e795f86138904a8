/*
 * Counts how many of the app's activities sit between onActivityStarted and onActivityStopped. The
 * count is kept in one object that the Application calls for each activity. register hooks that
 * shared instance into an Application. Only the started and stopped callbacks change the count;
 * the other callbacks do nothing.
 */
package pribrowser;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tracks the app's started activities (in foreground while any is started). */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * One shared instance, so every registration and every count go through the same object.
     */
    private static final LifecycleTracker INSTANCE = new LifecycleTracker();
    /**
     * Raised on each start and lowered on each stop. In the usual Android order, when A opens B, B
     * starts before A stops, so the count goes to 2 and not to 0 during the switch.
     */
    private int startedCount;

    public static LifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void register(Application app) {
        // Removing first means a second register call with the same Application does not add the
        // callback twice, which would count each start and stop twice.
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
