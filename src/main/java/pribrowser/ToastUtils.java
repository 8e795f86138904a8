package pribrowser;

/** Toasts under another name; see ToastHelper. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int resId) {
        ToastHelper.show(resId);
    }
}
