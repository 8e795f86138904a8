/*
 * Pairs a search-buzz presenter, which opens URLs and tracks whether data loaded, with a view that
 * shows or hides the card.
 */
package name.garreza.chromium.cards.search_buzz;

import name.garreza.chromium.cards.mvp.MVP;

public interface SearchBuzzCardContract {
    interface Presenter extends MVP.Presenter<View> {
        void loadUrl(String url);

        void onSearchBuzzCardWantsVisibilityChange(boolean show);
        boolean isDataLoaded();
        void checkIfShowSearchBuzzCard();
    }

    interface View {
        void showSearchBuzzCard(boolean show);
    }
}
