/*
 * Holds remote-config values in one static map keyed by the constant names and seeded with
 * defaults in the static block. Fetches overwrite entries, and the typed getters cast what is
 * stored, all under the class lock.
 */
package name.garreza.chromium.firebase;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote-config values. Each value keeps its default until a fetch hands over the
 * remote one through {@link #setFetchedValue(String, Object)}.
 */
public class RocketRemoteConfig {
    public static final String ONBOARDING_EMOJI_ENABLED = "onboarding_emoji_enabled";
    public static final String CHURN_ONBOARDING_TITLE_TEXT = "churn_onboarding_title_text";
    public static final String CHURN_ONBOARDING_DESCRIPTION_TEXT = "churn_onboarding_description_text";
    public static final String SUBSCRIPTION_ONBOARDING_FLOW_ENABLED = "subscription_onboarding_flow_enabled";

    /**
     * Every getter and setFetchedValue synchronize on the class, so a fetch on another thread
     * cannot race a read.
     */
    private static final Map<String, Object> values = new HashMap<>();

    static {
        values.put(ONBOARDING_EMOJI_ENABLED, false);
        // Empty texts keep the churn slide's own caption and description.
        values.put(CHURN_ONBOARDING_TITLE_TEXT, "");
        values.put(CHURN_ONBOARDING_DESCRIPTION_TEXT, "");
        values.put(SUBSCRIPTION_ONBOARDING_FLOW_ENABLED, true);
    }

    /**
     * Callers must pass a Boolean for the two flag keys and a String for the two text keys, since
     * the getters cast the stored object without checking.
     */
    public static synchronized void setFetchedValue(String key, Object value) {
        values.put(key, value);
    }

    public static synchronized boolean isOnboardingEmojiEnabled() {
        return (Boolean) values.get(ONBOARDING_EMOJI_ENABLED);
    }

    public static synchronized String getChurnOnboardingTitleText() {
        return (String) values.get(CHURN_ONBOARDING_TITLE_TEXT);
    }

    public static synchronized String getChurnOnboardingDescriptionText() {
        return (String) values.get(CHURN_ONBOARDING_DESCRIPTION_TEXT);
    }

    public static synchronized boolean isSubscriptionOnboardingFlowEnabled() {
        return (Boolean) values.get(SUBSCRIPTION_ONBOARDING_FLOW_ENABLED);
    }
}
