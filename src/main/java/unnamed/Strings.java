package unnamed;

import com.briredex.privatebrowser.R;

/** The app's string resource ids used by the subscription screens. */
public final class Strings {
    public static final int app_name = R.string.app_name;
    public static final int billing_not_available_mes = R.string.billing_not_available_mes;
    public static final int iab_product_auto_update_list_title = R.string.iab_product_auto_update_list_title;
    public static final int iab_product_reader_mode_title = R.string.iab_product_reader_mode_title;
    public static final int iab_product_remove_ads_title = R.string.iab_product_remove_ads_title;
    public static final int rocket_subs_after_trial_ends = R.string.rocket_subs_after_trial_ends;
    public static final int rocket_subs_description = R.string.rocket_subs_description;
    public static final int rocket_subs_save = R.string.rocket_subs_save;
    public static final int subscription_buy_floating_price_format = R.string.subscription_buy_floating_price_format;
    public static final int subscription_buy_int_price_format = R.string.subscription_buy_int_price_format;
    public static final int subscription_plan_already_owned_err_btn = R.string.subscription_plan_already_owned_err_btn;
    public static final int subscription_plan_already_owned_err_title = R.string.subscription_plan_already_owned_err_title;
    public static final int subscription_plan_one_title = R.string.subscription_plan_one_title;
    public static final int subscription_plan_three_title = R.string.subscription_plan_three_title;
    public static final int subscription_plan_two_title = R.string.subscription_plan_two_title;

    private Strings() {
    }
}
