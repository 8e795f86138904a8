/*
 * Wraps the AlertDialog builder so a dialog with a title and one button can be set up in a chain
 * and shown.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Builds and shows a dialog with a title and one button. */
public class DialogBuilder {
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    /**
     * Sets the positive button, so the dialog has this one button. A second call replaces it.
     */
    public DialogBuilder setButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textRes, listener);
        return this;
    }

    /**
     * Creates the dialog, shows it and returns it so the caller can dismiss it.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
