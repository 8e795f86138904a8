package unnamed;

import android.content.DialogInterface;

import name.garreza.chromium.subscriptions.SubscriptionsChooseActivity;

/** The "already owned" dialog's button: nothing is left to buy, so the chooser closes. */
public class OwnedPlanDialogListener implements DialogInterface.OnClickListener {
    private final SubscriptionsChooseActivity activity;

    public OwnedPlanDialogListener(SubscriptionsChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
