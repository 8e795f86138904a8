package pribrowser;

import android.os.Handler;
import android.os.Looper;

/** Runs the clean card's actions on the main thread. */
public class CardCallbacks {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable action) {
        handler.post(action);
    }
}
