/*
 * Drives the plan chooser through creation, price loading, selection and buying. Each chooser gets
 * three store plan ids and one custom name through intent extras. The middle id has no store
 * details, so once prices load its item is hidden while the other two show prices. The tests read
 * the activity's item views, progress view, selected index and buy description directly, and read
 * purchase attempts from the billing log through the shared helper. Ownership and remote config
 * defaults are global, so the after hook resets them.
 */
package name.garreza.chromium.subscriptions;

import static name.garreza.chromium.subscriptions.SubscriptionsActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briredex.privatebrowser.R;
import com.briredex.privatebrowser.ui.vip.VipManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BillingHelper;
import unnamed.ConfigProvider;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsChooseActivityTest {

    @After
    public void reset() {
        BillingHelper.setOwned("subs_yearly", false);
        BillingHelper.setOwned("unlock_vpn", false);
        BillingHelper.setOwned("store_power_mode", false);
        ConfigProvider.getInstance().configs.remoteConfig.setDefaults(Collections.emptyMap());
    }

    private static ActivityController<SubscriptionsChooseActivity> chooser() {
        // Only the second plan gets a name extra; the first item still shows Yearly, so its name
        // comes from elsewhere.
        Intent intent = new Intent()
                .putExtra("subscription_1_google_id", "subs_yearly")
                .putExtra("subscription_2_google_id", "no_such_plan")
                .putExtra("subscription_3_google_id", "subs_monthly")
                .putExtra("subscription_2_name", "Trial plan");
        return Robolectric.buildActivity(SubscriptionsChooseActivity.class, intent);
    }

    /**
     * Setup plus an idle main looper, so prices have loaded before the test goes on.
     */
    private static SubscriptionsChooseActivity loaded() {
        SubscriptionsChooseActivity activity = chooser().setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView text(View item, int id) {
        return item.findViewById(id);
    }

    @Test
    public void showsFeaturesAndTitles_loadsUntilThePricesArrive() {
        // Only created. Features and names are bound here, but prices arrive only after start and
        // resume, so the progress view shows and the plans stay hidden.
        ActivityController<SubscriptionsChooseActivity> controller = chooser().create();
        SubscriptionsChooseActivity activity = controller.get();

        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_features_list_container)).getChildCount());
        assertEquals("Yearly", text(activity.itemOneView, R.id.tv_subscription_plan_name).getText().toString());
        assertEquals("Trial plan", text(activity.itemTwoView, R.id.tv_subscription_plan_name).getText().toString());
        assertEquals(View.VISIBLE, activity.queryProgress.getVisibility());
        assertEquals(View.GONE, activity.planContainer.getVisibility());

        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.queryProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.planContainer.getVisibility());
        // Traced from the extras: subs_yearly shows its price and a Save 50% promo; no_such_plan
        // has no details, so its item is gone; subs_monthly shows its price, with the promo slot
        // invisible rather than gone, so it still takes up space.
        assertEquals("29.99 USD", text(activity.itemOneView, R.id.tv_price).getText().toString());
        assertEquals("Save 50%", text(activity.itemOneView, R.id.tv_promo).getText().toString());
        assertEquals(View.GONE, activity.itemTwoView.getVisibility());
        assertEquals("5 USD", text(activity.itemThreeView, R.id.tv_price).getText().toString());
        assertEquals(View.INVISIBLE, text(activity.itemThreeView, R.id.tv_promo).getVisibility());
    }

    @Test
    public void tapSelectsOnePlanAlone_andWritesItsTrialDescription() {
        SubscriptionsChooseActivity activity = loaded();

        activity.itemThreeView.performClick();

        // Indices start at zero, so the third item is index 2. The other items go back to the
        // default color, so only one plan looks selected.
        assertEquals(2, activity.selectedIndex);
        assertEquals(SubscriptionsChooseActivity.SELECTED_TEXT_COLOR, text(activity.itemThreeView, R.id.tv_subscription_plan_name).getCurrentTextColor());
        assertEquals(SubscriptionsChooseActivity.DEFAULT_TEXT_COLOR, text(activity.itemOneView, R.id.tv_subscription_plan_name).getCurrentTextColor());
        // The buy description is built from the selected plan's price and mentions the free trial.
        assertEquals("5 USD after the free trial ends", activity.buyButtonDescription.getText().toString());
    }

    @Test
    public void buy_purchasesTheSelectedPlan_andStaysOpenWhenItDoesNotComplete() {
        SubscriptionsChooseActivity activity = loaded();
        activity.itemThreeView.performClick();

        activity.findViewById(R.id.btn_subscription_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("BillingHelper", "buy intent for subs_monthly, item type: subs"));
        // The log shows the selected subs_monthly being bought, not the first plan. With no
        // completion from the store, the chooser stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyWithPowerModeOwned_showsTheOwnedDialogInstead() {
        // Owning subs_yearly counts as owning power mode, so buy opens a dialog and no buy intent
        // is logged.
        BillingHelper.setOwned("subs_yearly", true);
        SubscriptionsChooseActivity activity = loaded();

        activity.findViewById(R.id.btn_subscription_buy).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(logged("BillingHelper", "buy intent"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler finish the chooser.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void owningOnlyTheVpn_leavesPowerModeForSale() {
        // The vpn is a separate product, so owning it neither blocks buying power mode nor makes
        // the user VIP.
        BillingHelper.setOwned("unlock_vpn", true);
        SubscriptionsChooseActivity activity = loaded();

        activity.findViewById(R.id.btn_subscription_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no tap, buy uses the first plan, subs_yearly.
        assertTrue(logged("BillingHelper", "buy intent for subs_yearly"));
        assertFalse(VipManager.getInstance().isVip());
        // power mode under the store id that remote config maps it to
        ConfigProvider.getInstance().configs.remoteConfig.setDefaults(Collections.singletonMap("iab_product_id_power_mode", "store_power_mode"));
        BillingHelper.setOwned("store_power_mode", true);
        // VIP status follows ownership of whatever store id remote config gives power_mode, and it
        // is read at the time of the check.
        assertTrue(VipManager.getInstance().isVip());
    }

    @Test
    public void home_closes() {
        SubscriptionsChooseActivity activity = loaded();

        // The action bar's home item finishes the chooser.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
