package unnamed;

import com.briredex.privatebrowser.R;

/** The app's view ids used by the subscription screens. */
public final class Ids {
    public static final int btn_subscription_buy = R.id.btn_subscription_buy;
    public static final int iv_top_image = R.id.iv_top_image;
    public static final int ll_features_list_container = R.id.ll_features_list_container;
    public static final int ll_subscription_plan_container = R.id.ll_subscription_plan_container;
    public static final int subscription_item_one = R.id.subscription_item_one;
    public static final int subscription_item_two = R.id.subscription_item_two;
    public static final int subscription_item_three = R.id.subscription_item_three;
    public static final int subscription_query_progress = R.id.subscription_query_progress;
    public static final int subscription_toolbar = R.id.subscription_toolbar;
    public static final int tv_buy_btn_description = R.id.tv_buy_btn_description;
    public static final int tv_buy_btn_trial = R.id.tv_buy_btn_trial;
    public static final int tv_price = R.id.tv_price;
    public static final int tv_promo = R.id.tv_promo;
    public static final int tv_rocket_subs_details = R.id.tv_rocket_subs_details;
    public static final int tv_subscription_plan_name = R.id.tv_subscription_plan_name;

    private Ids() {
    }
}
