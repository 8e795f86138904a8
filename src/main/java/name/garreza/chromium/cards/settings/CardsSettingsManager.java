/*
 * Keeps the four new tab page cards and saves each card's order number and enabled flag in shared
 * preferences under keys such as news_order and news_enabled. The constructor fills in stored
 * values, falling back to the values each card was built with, then sorts by order number. Callers
 * change the returned list and call saveNtpCardsList to persist.
 */
package name.garreza.chromium.cards.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import name.garreza.chromium.ntp.RocketNewTabPageListItem;

import org.chromium.chrome.R;

/**
 * Keeps the new tab page cards in their order, with their enabled state, in shared preferences.
 */
public class CardsSettingsManager {
    private static final String PREFS_NAME = "ntp_cards_settings";
    private static final String ORDER_SUFFIX = "_order";
    private static final String ENABLED_SUFFIX = "_enabled";

    private static CardsSettingsManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final List<RocketNewTabPageListItem> ntpCards = new ArrayList<>();

    public static synchronized CardsSettingsManager getInstance(Context context) {
        // Rebuilds only when the application context object differs, which re-reads preferences
        // and drops unsaved changes made to the old list.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CardsSettingsManager(context);
        }
        return instance;
    }

    CardsSettingsManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ntpCards.add(new RocketNewTabPageListItem("search_box", R.string.cards_search_box, false, 0));
        ntpCards.add(new RocketNewTabPageListItem("most_visited", R.string.cards_most_visited, true, 1));
        ntpCards.add(new RocketNewTabPageListItem("search_buzz", R.string.cards_search_buzz, true, 2));
        ntpCards.add(new RocketNewTabPageListItem("news", R.string.cards_news, true, 3));
        for (RocketNewTabPageListItem card : ntpCards) {
            // Stored values win; the values each card was built with above are used only for keys
            // never saved.
            card.setSortingOrder(prefs.getInt(card.getKey() + ORDER_SUFFIX, card.getSortingOrder()));
            card.setEnabled(prefs.getBoolean(card.getKey() + ENABLED_SUFFIX, card.isEnabled()));
        }
        // Ascending by order number, e.g. cards holding 2, 0 and 1 end up as the second, third and
        // first card; the sort is stable, so equal numbers keep the order added above.
        Collections.sort(ntpCards, new Comparator<RocketNewTabPageListItem>() {
            @Override
            public int compare(RocketNewTabPageListItem a, RocketNewTabPageListItem b) {
                return Integer.compare(a.getSortingOrder(), b.getSortingOrder());
            }
        });
    }

    /** The manager's own list, in page order; callers reorder it in place and then save. */
    public List<RocketNewTabPageListItem> getNtpCards() {
        return ntpCards;
    }

    public void saveNtpCardsList() {
        SharedPreferences.Editor editor = prefs.edit();
        for (RocketNewTabPageListItem card : ntpCards) {
            // Saves each card's sortingOrder, not its list position, so a caller that moves cards
            // must update sortingOrder first for the new order to survive a restart; apply writes
            // in the background.
            editor.putInt(card.getKey() + ORDER_SUFFIX, card.getSortingOrder());
            editor.putBoolean(card.getKey() + ENABLED_SUFFIX, card.isEnabled());
        }
        editor.apply();
    }
}
