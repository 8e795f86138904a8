/*
 * Plan-selection screen for three subscription products, built on the parent's billing setup.
 * onCreate fills the shared PRODUCT_IDS array and the plan titles from intent extras. Missing ids
 * fall back to remote config and then "power_mode", and missing titles fall back to string
 * resources. It then builds the feature list, the toolbar and the plan rows, and shows the
 * progress bar in place of the plans. onRetry queries all three ids asynchronously and hands the
 * results to a PriceQueryCallback holding this activity, and bindPlanPrice fills one row's price
 * and savings badge. Row clicks move the highlight and selectedIndex; the buy button either shows
 * an already-owned dialog or calls the inherited startPurchase with the selected id.
 * onPurchaseFinished is empty here, so billing failures leave the screen open.
 */
package name.garreza.chromium.subscriptions;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chromium.chrome.R;
import org.chromium.ui.base.DeviceFormFactor;

import unnamed.AnalyticsTracker;
import unnamed.AsyncOperationInProgressException;
import unnamed.BillingManager;
import unnamed.ConfigProvider;
import unnamed.CrashReporter;
import unnamed.DialogBuilder;
import unnamed.FeatureItemView;
import unnamed.InventoryQueryCallback;
import unnamed.NavigationClickListener;
import unnamed.OwnedPlanDialogListener;
import unnamed.PriceQueryCallback;
import unnamed.PurchaseStatus;

public class SubscriptionsChooseActivity extends SubscriptionsActivity implements View.OnClickListener {

    public View planContainer;
    public View itemOneView;
    public View itemTwoView;
    public View itemThreeView;
    public ProgressBar queryProgress;
    public TextView buyButtonDescription;
    /**
     * Starts at 0, so pressing buy before tapping a row buys the first plan.
     */
    public int selectedIndex;

    /**
     * Plan-name colors; the selected row uses the second one.
     */
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#3B4043");
    public static final int SELECTED_TEXT_COLOR = Color.parseColor("#75B554");
    /**
     * Static, so it is shared by all instances; each onCreate rewrites all three entries before
     * any use.
     */
    public static final String[] PRODUCT_IDS = new String[3];

    @Override
    public void onRetry() {
        List<String> productIds = Arrays.asList(PRODUCT_IDS);
        PriceQueryCallback priceCallback = new PriceQueryCallback(this);
        BillingManager manager = billingManager;
        ArrayList results = new ArrayList<>();
        try {
            // On either exception, the callback gets the still-empty results list directly, so the
            // price query ends instead of hanging.
            manager.billingHelper.queryInventoryAsync(true, null, productIds, new InventoryQueryCallback(productIds, results, priceCallback));
        } catch (AsyncOperationInProgressException e) {
            CrashReporter.instance.logException(e);
            priceCallback.onQueryFinished(results);
        } catch (IllegalStateException e) {
            CrashReporter.instance.logException(e);
            priceCallback.onQueryFinished(results);
        }
    }

    /**
     * Selecting a row also rewrites the shared text under the buy button from that row's price.
     * For example, a price text of "4.99 USD" is formatted into rocket_subs_after_trial_ends, and
     * an empty price clears the text. Deselecting a row changes only its background and name
     * color.
     */
    public final void setPlanSelected(View item, boolean selected) {
        TextView planName = (TextView) item.findViewById(R.id.tv_subscription_plan_name);
        String trialDescriptionByPromo;
        if (selected) {
            item.setBackgroundResource(R.drawable.rocket_subscription_activity_selected_item_bg);
            planName.setTextColor(SELECTED_TEXT_COLOR);
            trialDescriptionByPromo = "";
            String priceTxtOnButton = ((TextView) item.findViewById(R.id.tv_price)).getText().toString();
            if (!TextUtils.isEmpty(priceTxtOnButton)) {
                trialDescriptionByPromo = getString(R.string.rocket_subs_after_trial_ends, priceTxtOnButton);
            }
            buyButtonDescription.setText(trialDescriptionByPromo);
        } else {
            item.setBackgroundResource(R.drawable.rocket_subscription_activity_item_bg);
            planName.setTextColor(DEFAULT_TEXT_COLOR);
        }
    }

    /**
     * The plans and the progress bar are shown alternately, never both at once.
     */
    public final void setLoading(boolean loading) {
        planContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
        queryProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each row click highlights that row, clears the other two and records its index as 0, 1
        // or 2.
        if (id == R.id.subscription_item_one) {
            setPlanSelected(itemOneView, true);
            setPlanSelected(itemTwoView, false);
            setPlanSelected(itemThreeView, false);
            selectedIndex = 0;
        } else if (id == R.id.subscription_item_two) {
            setPlanSelected(itemOneView, false);
            setPlanSelected(itemTwoView, true);
            setPlanSelected(itemThreeView, false);
            selectedIndex = 1;
        } else if (id == R.id.subscription_item_three) {
            setPlanSelected(itemOneView, false);
            setPlanSelected(itemTwoView, false);
            setPlanSelected(itemThreeView, true);
            selectedIndex = 2;
        } else if (id == R.id.btn_subscription_buy) {
            final String productId = PRODUCT_IDS[selectedIndex];
            // If power mode is already owned, no purchase starts; the tap is logged under a
            // separate event name and a dialog is shown instead.
            if (PurchaseStatus.isPowerModeOwned()) {
                trackSelection("subscription_selection_buy_btn_powermode_owned", productId, selectedIndex);

                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.subscription_plan_already_owned_err_title);
                builder.setButton(R.string.subscription_plan_already_owned_err_btn, new OwnedPlanDialogListener(this));
                builder.show();
            } else {
                // The purchase is started before the event is logged.
                startPurchase(productId);

                trackSelection("subscription_selection_buy_btn", productId, selectedIndex);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are locked to sensor portrait. Tablets keep their orientation and instead stretch
        // the top image across the full width below.
        boolean isTablet = DeviceFormFactor.isTablet();
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.subscription_buy_activity);

        if (isTablet) {
            // on tablets the top image is stretched to the full width
            ImageView topImage = (ImageView) findViewById(R.id.iv_top_image);
            topImage.setScaleType(ImageView.ScaleType.FIT_XY);
            topImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        Toolbar tb = (Toolbar) findViewById(R.id.subscription_toolbar);
        tb.setNavigationOnClickListener(new NavigationClickListener(this));

        setSupportActionBar(tb);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        Window window = getWindow();
        // A transparent status bar plus no layout limits lets the content draw behind the system
        // bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        LinearLayout listContainer = (LinearLayout) findViewById(R.id.ll_features_list_container);

        // Three fixed feature rows, each with an icon and a title, are added in display order.
        FeatureItemView item0 = new FeatureItemView(this);
        item0.iconView.setImageResource(R.drawable.subscription_icon_1);
        item0.titleView.setText(R.string.iab_product_auto_update_list_title);
        listContainer.addView(item0);

        FeatureItemView item1 = new FeatureItemView(this);
        item1.iconView.setImageResource(R.drawable.subscription_icon_4);
        item1.titleView.setText(R.string.iab_product_reader_mode_title);
        listContainer.addView(item1);

        FeatureItemView item2 = new FeatureItemView(this);
        item2.iconView.setImageResource(R.drawable.subscription_icon_7);
        item2.titleView.setText(R.string.iab_product_remove_ads_title);
        listContainer.addView(item2);

        planContainer = findViewById(R.id.ll_subscription_plan_container);
        itemOneView = planContainer.findViewById(R.id.subscription_item_one);
        itemTwoView = planContainer.findViewById(R.id.subscription_item_two);
        itemThreeView = planContainer.findViewById(R.id.subscription_item_three);
        queryProgress = (ProgressBar) findViewById(R.id.subscription_query_progress);
        buyButtonDescription = (TextView) findViewById(R.id.tv_buy_btn_description);

        itemOneView.setOnClickListener(this);
        itemTwoView.setOnClickListener(this);
        itemThreeView.setOnClickListener(this);
        findViewById(R.id.btn_subscription_buy).setOnClickListener(this);

        // product ids passed in the intent
        Intent i = getIntent();
        ConfigProvider config = ConfigProvider.getInstance();

        // If there is no intent, the ids left in the static array from an earlier instance are
        // kept, unless they are empty.
        if (i != null) {
            PRODUCT_IDS[0] = i.getStringExtra("subscription_1_google_id");
            PRODUCT_IDS[1] = i.getStringExtra("subscription_2_google_id");
            PRODUCT_IDS[2] = i.getStringExtra("subscription_3_google_id");
        }

        // fall back to the configured ids, then to the power mode product
        if (TextUtils.isEmpty(PRODUCT_IDS[0])) {
            String configId = config.configs.remoteConfig.getString("subscription_selection_one");
            PRODUCT_IDS[0] = TextUtils.isEmpty(configId) ? "power_mode" : configId;
        }

        if (TextUtils.isEmpty(PRODUCT_IDS[1])) {
            String configId = config.configs.remoteConfig.getString("subscription_selection_two");
            PRODUCT_IDS[1] = TextUtils.isEmpty(configId) ? "power_mode" : configId;
        }

        if (TextUtils.isEmpty(PRODUCT_IDS[2])) {
            String configId = config.configs.remoteConfig.getString("subscription_selection_three");
            PRODUCT_IDS[2] = TextUtils.isEmpty(configId) ? "power_mode" : configId;
        }

        String[] titles = new String[3];

        // Titles use the same extra-first order, falling back to string resources instead of
        // config.
        i = getIntent();
        if (i != null) {
            titles[0] = i.getStringExtra("subscription_1_name");
            titles[1] = i.getStringExtra("subscription_2_name");
            titles[2] = i.getStringExtra("subscription_3_name");
        }

        if (TextUtils.isEmpty(titles[0])) {
            titles[0] = getString(R.string.subscription_plan_one_title);
        }

        if (TextUtils.isEmpty(titles[1])) {
            titles[1] = getString(R.string.subscription_plan_two_title);
        }

        if (TextUtils.isEmpty(titles[2])) {
            titles[2] = getString(R.string.subscription_plan_three_title);
        }

        ((TextView) itemOneView.findViewById(R.id.tv_subscription_plan_name)).setText(titles[0]);
        ((TextView) itemTwoView.findViewById(R.id.tv_subscription_plan_name)).setText(titles[1]);
        ((TextView) itemThreeView.findViewById(R.id.tv_subscription_plan_name)).setText(titles[2]);

        String btnTrialInfoFromConfig = null;
        Intent intent = getIntent();
        if (intent != null) {
            btnTrialInfoFromConfig = intent.getStringExtra("subs_button_trial_text");
        }

        // Only a missing extra keeps the layout's trial text; an extra that is present but empty
        // still replaces it.
        if (btnTrialInfoFromConfig != null) {
            TextView trialTextView = (TextView) findViewById(R.id.tv_buy_btn_trial);
            trialTextView.setText(btnTrialInfoFromConfig);
        }

        String appName = getString(R.string.app_name);
        ((TextView) findViewById(R.id.tv_rocket_subs_details)).setText(getString(R.string.rocket_subs_description, appName));

        // The first row always shows its promo badge, whatever prices arrive later.
        TextView promoView = (TextView) itemOneView.findViewById(R.id.tv_promo);
        promoView.setBackgroundResource(R.drawable.rocket_subscription_activity_selected_item_promo_bg);
        promoView.setVisibility(View.VISIBLE);
        promoView.setTextColor(Color.WHITE);

        // Passing null and -1 leaves both keys out of the event bundle.
        trackSelection("subscription_selection_page_shown", null, -1);

        // The plans stay hidden behind the progress bar until setLoading(false) is called.
        setLoading(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A price of zero or less hides the row. A whole price such as 5.0 (5.0 % 1 == 0) uses the
     * integer format with Math.round, giving 5; 4.99 uses the floating format. A savePercent of 0
     * leaves the promo badge as it is, so the first row keeps its always-visible badge. A positive
     * value shows the "save" text, and a negative value hides the badge while keeping its space.
     */
    public final void bindPlanPrice(View item, double price, int savePercent, String currency) {
        final boolean shouldBePresentedAsInt = (price % 1) == 0;
        String priceStr;
        if (price <= 0) {
            item.setVisibility(View.GONE);
        } else {
            item.setVisibility(View.VISIBLE);
            if (shouldBePresentedAsInt) {
                priceStr = getString(R.string.subscription_buy_int_price_format, Math.round(price), currency);
            } else {
                priceStr = getString(R.string.subscription_buy_floating_price_format, price, currency);
            }

            ((TextView) item.findViewById(R.id.tv_price)).setText(priceStr);

            if (savePercent != 0) {
                TextView savePercentView = (TextView) item.findViewById(R.id.tv_promo);
                if (savePercent > 0) {
                    savePercentView.setVisibility(View.VISIBLE);
                    savePercentView.setText(getString(R.string.rocket_subs_save, Integer.toString(savePercent)));
                } else {
                    savePercentView.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    /**
     * Either key is omitted when it is null or -1, so the page-shown event carries no selection.
     */
    public void trackSelection(String action, String productId, int index) {
        Bundle bundle = new Bundle();
        if (productId != null) {
            bundle.putString("selectedProductId", productId);
        }
        if (index != -1) {
            bundle.putInt("selectedProductPosition", index);
        }
        AnalyticsTracker.getInstance().logEvent(action, bundle);
    }

    /**
     * Overridden empty so that billing failures and early exits keep the plan list open, unlike
     * the parent.
     */
    @Override
    public void onPurchaseFinished(String productId) {}

}
