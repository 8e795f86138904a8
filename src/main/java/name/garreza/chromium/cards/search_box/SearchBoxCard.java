/*
 * A transparent, flat card that hosts the new tab page search box from the search_box_card layout.
 * Once setManager receives the page manager, it sizes and styles the inner box from dimension
 * resources and wires taps: the text field and the voice button both call the manager's
 * focusSearchBox, with true for the voice button and false for the text. Each time the window
 * becomes visible, the voice button is shown or removed depending on whether the manager reports
 * voice search as enabled.
 */
package name.garreza.chromium.cards.search_box;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import name.garreza.chromium.util.CustomCardView;

import org.chromium.chrome.R;
import org.chromium.chrome.browser.ntp.NewTabPageView;

public class SearchBoxCard extends CustomCardView {

    private ImageView voiceSearchButton;

    /**
     * Set in this file only by setManager and null until then, which the visibility handler checks
     * before touching the voice button.
     */
    NewTabPageView.NewTabPageManager manager;

    private View searchBoxView;

    public SearchBoxCard(Context context) {
        super(context);
    }

    public SearchBoxCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBoxCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Drops the card's own background and shadow so that only the inner search box draws its
     * card_single background.
     */
    @Override
    protected void initContainerView(Context context, ViewGroup someContainerView) {
        setCardViewBGColor(Color.TRANSPARENT);
        setCardElevation(0.0f);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The manager check skips the update until setManager has run, which is also where
        // voiceSearchButton is looked up; GONE rather than INVISIBLE also frees the space the
        // button would take.
        if (visibility == View.VISIBLE && manager != null) {
            voiceSearchButton.setVisibility(manager.isVoiceSearchEnabled() ?
                    View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getPaddingForInnerView() {
        return 0;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.search_box_card;
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    /**
     * Must run after the content layout is inflated, since it finds card_search_box among the
     * card's children; calling it again reapplies the same margins, size and padding and replaces
     * both click listeners.
     */
    public void setManager(final NewTabPageView.NewTabPageManager manager) {
        this.manager = manager;
        final Resources resources = getContext().getResources();
        searchBoxView = findViewById(R.id.card_search_box);
        // The cast needs the parent layout to give the box margin-aware layout params, otherwise
        // it throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) searchBoxView.getLayoutParams();
        layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_margin_left),
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_margin_top),
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_margin_right),
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_margin_bottom));
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_height);
        searchBoxView.setBackgroundResource(R.drawable.card_single);
        searchBoxView.setPadding(
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_padding_left),
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_padding_top),
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_padding_right),
                resources.getDimensionPixelSize(R.dimen.ntp_search_box_material_padding_bottom));
        TextView mSearchBoxTextView = (TextView) searchBoxView.findViewById(R.id.card_search_box_text);
        mSearchBoxTextView.setHint(getResources().getString(R.string.search_or_type_url));
        voiceSearchButton = (ImageView)searchBoxView.findViewById(R.id.card_voice_search_button);
        voiceSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.focusSearchBox(true, null);
            }
        });
        mSearchBoxTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.focusSearchBox(false, null);
            }
        });
    }
}
