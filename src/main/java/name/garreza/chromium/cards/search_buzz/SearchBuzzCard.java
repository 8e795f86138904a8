/*
 * A transparent, flat card that shows trending search keywords as bubbles inside the
 * trending_layout view. setPresenter hides the card, picks a keyword count from the screen size,
 * builds a widget setting with the presenter as its listener, gives each bubble one of two styles
 * and starts loading; the presenter's ready and error callbacks then decide whether the card is
 * shown.
 */
package name.garreza.chromium.cards.search_buzz;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cmcm.android.csk.widget.SearchBuzzSetting;
import com.cmcm.android.csk.widget.SearchBuzzView;

import java.util.Random;

import name.garreza.chromium.util.CustomCardView;

import org.chromium.base.ApiCompatibilityUtils;
import org.chromium.chrome.R;

public class SearchBuzzCard extends CustomCardView {
    private SearchBuzzView searchBuzzView;
    /**
     * The default of 6 is kept for every screen size except extra large.
     */
    private int keywordsCount = 6;

    public SearchBuzzCard(Context context) {
        super(context);
    }

    public SearchBuzzCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBuzzCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContainerView(Context context, ViewGroup someContainerView) {
        setCardViewBGColor(Color.TRANSPARENT);
        setCardElevation(0.0f);
        searchBuzzView = (SearchBuzzView) findViewById(R.id.trending_layout);
    }

    @Override
    protected int getPaddingForInnerView() {
        return 0;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.search_buzz_card;
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    /**
     * The presenter must be a SearchBuzzCardPresenterImpl, because it is cast to that class to act
     * as the widget's listener; any other implementation throws ClassCastException. The card stays
     * hidden until something makes it visible again.
     */
    public void setPresenter(SearchBuzzCardContract.Presenter presenter) {
        setVisibility(GONE);
        // Extra large screens get 9 keywords; large screens set 6, and every smaller size falls
        // through the default case and keeps the current value, 6 on a first call.
        switch (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                keywordsCount = 6;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                keywordsCount = 9;
                break;
            default:
                break;
        }
        SearchBuzzSetting.SettingBuilder builder = new SearchBuzzSetting.SettingBuilder("rGLQjr4c",
                getResources().getString(R.string.search_buzz_pos_id),
                (SearchBuzzCardPresenterImpl) presenter);
        SearchBuzzSetting.TextStyle[] styles = createBubbleStyles();
        builder.setBubbleShape(1);
        builder.setColumnsType(3);
        builder.setTextSize(14f);
        builder.setKeyWordsCount(keywordsCount);
        builder.setTextMargin(8, 8, 8, 8);
        builder.setTextPadding(16, 16, 16, 16);
        builder.setIconDimension(50, 50);
        SearchBuzzSetting.TextStyle[] bubleStyle = new SearchBuzzSetting.TextStyle[keywordsCount];
        Random random = new Random();
        // Two distinct random positions get the first style, all others the second.
        int[] colorPos = new int[]{random.nextInt(keywordsCount), random.nextInt(keywordsCount)};
        // Redraws until the second index differs, so keywordsCount must be at least 2 for this
        // loop to end; both 6 and 9 are.
        while (colorPos[1] == colorPos[0]) {
            colorPos[1] = random.nextInt(keywordsCount);
        }
        // Example with 6 keywords and colorPos {2, 5}: bubbles 2 and 5 get the gray style from
        // index 0, and bubbles 0, 1, 3 and 4 get the white style from index 1.
        for (int i = 0; i < keywordsCount; i++) {
            if (i == colorPos[0] || i == colorPos[1]) {
                bubleStyle[i] = styles[0];
            } else {
                bubleStyle[i] = styles[1];
            }
        }

        builder.setBubbleTextStyle(bubleStyle);

        SearchBuzzSetting setting = builder.createSetting();
        searchBuzzView.setSearchBuzzSetting(setting);
        searchBuzzView.loadData();
    }

    /**
     * Index 0 uses #DDDDDD for its first two colors and index 1 uses #FFFFFF; both take the
     * platform's light-theme primary text color as their third.
     */
    @NonNull
    private SearchBuzzSetting.TextStyle[] createBubbleStyles() {
        SearchBuzzSetting.TextStyle textStyle1 = new SearchBuzzSetting.TextStyle(
                Color.parseColor("#DDDDDD"),
                Color.parseColor("#DDDDDD"),
                ApiCompatibilityUtils.getColor(getResources(), android.R.color.primary_text_light));

        SearchBuzzSetting.TextStyle textStyle2 = new SearchBuzzSetting.TextStyle(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                ApiCompatibilityUtils.getColor(getResources(), android.R.color.primary_text_light));
        return new SearchBuzzSetting.TextStyle[]{textStyle1, textStyle2};


    }
}
