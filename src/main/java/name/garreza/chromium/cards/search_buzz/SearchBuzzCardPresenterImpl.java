/*
 * Receives the trending-search widget's callbacks, records whether data loaded, and shows or hides
 * the card both through the attached contract view and through a directly registered
 * SearchBuzzCard. A clicked keyword URL is opened in the activity's current tab and reported
 * through EventReportHelper.
 */
package name.garreza.chromium.cards.search_buzz;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.cmcm.android.csk.interfaces.SearchBuzzViewListener;

import name.garreza.chromium.cards.mvp.BasePresenter;
import name.garreza.chromium.util.EventReportHelper;

import org.chromium.chrome.browser.ChromeActivity;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.content_public.browser.LoadUrlParams;

public class SearchBuzzCardPresenterImpl extends BasePresenter<SearchBuzzCardContract.View>
        implements SearchBuzzViewListener, SearchBuzzCardContract.Presenter {
    private final ChromeActivity activity;
    private final Handler handler;
    private SearchBuzzCard viewToUpdate;

    private boolean dataLoaded;

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }


    public SearchBuzzCardPresenterImpl(ChromeActivity activity) {
        this.activity = activity;
        // The Handler binds to the constructing thread's Looper, so the presenter must be built on
        // a thread that has one, and every posted visibility change runs there.
        handler = new Handler();
    }

    @Override
    public void checkIfShowSearchBuzzCard() {
        setCardVisibility(true);
    }

    private void setCardVisibility(final boolean visible) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view may be detached by the time the runnable runs, in which case the change
                // is dropped.
                if (view != null) {
                    view.showSearchBuzzCard(visible);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        LoadUrlParams urlParams = new LoadUrlParams(url);
        Tab currentTab = activity.getActivityTab();
        // With no current tab the URL is neither loaded nor reported; the reported value is the
        // URL's p query parameter, null when it is absent.
        if (currentTab != null) {
            currentTab.loadUrl(urlParams);
            Uri uri = Uri.parse(url);
            EventReportHelper.trackSearchBuzzPressed(activity, uri.getQueryParameter("p"));
        }
    }

    @Override
    public void onSearchBuzzCardWantsVisibilityChange(boolean show) {
        setCardVisibility(show);
    }

    @Override
    public void onSearchBuzzViewReady() {
        dataLoaded = true;
        onSearchBuzzCardWantsVisibilityChange(true);
        if (viewToUpdate != null) {
            viewToUpdate.setVisibility(android.view.View.VISIBLE);
        }

    }

    @Override
    public void onSearchBuzzViewError(int errorCode, String errorReason) {
        dataLoaded = false;
        onSearchBuzzCardWantsVisibilityChange(false);
        if (viewToUpdate != null) {
            viewToUpdate.setVisibility(android.view.View.GONE);
        }
        Log.e(this.getClass().getSimpleName(), "CSK:onSearchBuzzViewError() errorCode - " +
          errorCode + ":" + errorReason );
    }

    @Override
    public void onSearchBuzzViewClicked(String url) {
        loadUrl(url);
    }

    /**
     * Registers the card whose visibility the ready and error callbacks set directly, on the
     * callback's own thread, alongside the posted contract-view update.
     */
    public void setViewToUpdate(SearchBuzzCard mSearchBuzzCard) {
        viewToUpdate = mSearchBuzzCard;
    }
}
