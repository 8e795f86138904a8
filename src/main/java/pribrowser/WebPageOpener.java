package pribrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page (the privacy policy, the terms) for the user. */
public class WebPageOpener {
    public static void open(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }
}
