/*
 * Title bar view that inflates its own layout, with a back button, a title and a subtitle text, an
 * icon and an action text. The constructor reads the XML attributes into the public fields, and
 * setupViews then applies them to the child views. The setters change single parts at runtime. The
 * title shows in either the title view or the subtitle view, never both. By default the back
 * button finishes the hosting Activity until setBackClickListener replaces that.
 */
package module.speed.cleaner.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import pribrowser.R;

public class BaseTitle extends RelativeLayout {

    public ImageView backButton;
    public TextView subtitleText;
    public TextView titleText;
    public TextView actionText;
    public ImageView iconView;

    public String titleValue;
    public String hint;
    public boolean useTitleView;
    public boolean backVisible;
    public int iconResId;
    public String actionLabel;

    /**
     * Inflation must come before setupViews so that its findViewById calls find the children. The
     * attributes are read into fields first because setupViews reads only the fields. Defaults:
     * useTitleView true, showBack false, icon 0 (none).
     */
    public BaseTitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_base_title, this);
        TypedArray typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.BaseTitle, 0, 0);
        // Each attribute is read in its own try block, so one failing read leaves that field at
        // its default and the others still load.
        try {
            titleValue = typedArray.getString(
                R.styleable.BaseTitle_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            useTitleView = typedArray.getBoolean(
                R.styleable.BaseTitle_useTitleView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            backVisible = typedArray.getBoolean(
                R.styleable.BaseTitle_showBack, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iconResId = typedArray.getResourceId(R.styleable.BaseTitle_icon, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            actionLabel = typedArray.getString(R.styleable.BaseTitle_actionText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The TypedArray is recycled only after the reads, and it must not be used after recycle.
        setupViews();
        typedArray.recycle();
    }

    /**
     * Replaces the default finish behaviour set in setupViews. The lookup again covers the case
     * where the public field was cleared.
     */
    public void setBackClickListener(OnClickListener onClickListener) {
        if (backButton == null) {
            backButton = findViewById(R.id.iv_back);
        }
        backButton.setOnClickListener(onClickListener);
    }

    /**
     * Unlike setupViews, this sets both views' visibility explicitly, so switching modes at
     * runtime hides the other view. For example, calling it with false after an XML title shows
     * the subtitle and hides the title.
     */
    public void setTitle(String title, boolean showTitleView) {
        titleValue = title;
        if (subtitleText == null) {
            subtitleText = findViewById(R.id.tv_subtitle);
        }
        if (titleText == null) {
            titleText = findViewById(R.id.tv_title);
        }
        useTitleView = showTitleView;
        if (useTitleView) {
            titleText.setText(titleValue);
            titleText.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setText(titleValue);
            titleText.setVisibility(View.GONE);
            subtitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the back button uses INVISIBLE rather than GONE, so it still takes its space and the
     * title keeps its position. In title mode the title view's visibility is left as the layout
     * sets it.
     */
    public final void setupViews() {
        backButton = findViewById(R.id.iv_back);
        subtitleText = findViewById(R.id.tv_subtitle);
        titleText = findViewById(R.id.tv_title);
        actionText = findViewById(R.id.tv_action);
        iconView = findViewById(R.id.iv_icon);
        if (backVisible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }
        // The default back action assumes the view's context is an Activity, because onBackClicked
        // casts it directly.
        backButton.setOnClickListener(view -> onBackClicked(view));
        if (useTitleView) {
            titleText.setText(titleValue);
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setText(titleValue);
            titleText.setVisibility(View.GONE);
        }
        // Zero means no icon attribute was given, so the icon view keeps whatever the layout sets.
        if (iconResId != 0) {
            iconView.setImageDrawable(getContext().getResources()
                .getDrawable(iconResId));
        }
        actionText.setText(actionLabel);
    }

    public void setActionClickListener(OnClickListener onClickListener) {
        if (actionText == null) {
            actionText = findViewById(R.id.tv_action);
        }
        actionText.setOnClickListener(onClickListener);
    }

    /**
     * Unlike setupViews there is no zero check here, so iconRes must be a real drawable id or the
     * resource lookup throws.
     */
    public void setIconRes(int iconRes) {
        iconResId = iconRes;
        if (iconView == null) {
            iconView = findViewById(R.id.iv_icon);
        }
        iconView.setImageDrawable(getContext().getResources().getDrawable(iconResId));
    }

    public void setIconClickListener(OnClickListener onClickListener) {
        if (iconView == null) {
            iconView = findViewById(R.id.iv_icon);
        }
        iconView.setOnClickListener(onClickListener);
    }

    /**
     * Takes a color resource id, not a color value, and applies it to both the title and the
     * subtitle, whichever is visible.
     */
    public void setTextColorRes(int colorRes) {
        if (subtitleText == null) {
            subtitleText = findViewById(R.id.tv_subtitle);
        }
        if (titleText == null) {
            titleText = findViewById(R.id.tv_title);
        }
        subtitleText.setTextColor(getResources().getColor(colorRes));
        titleText.setTextColor(getResources().getColor(colorRes));
    }

    public void setBackIcon(@DrawableRes int iconRes) {
        if (backButton == null) {
            backButton = findViewById(R.id.iv_back);
        }
        backButton.setImageResource(iconRes);
    }


    /**
     * Requires the context to be an Activity; any other context type fails at the cast.
     */
    private void onBackClicked(View view) {
        ((Activity) getContext()).finish();
    }
}
