/*
 * Row of dot ImageViews marking which banner page is selected. setCount rebuilds one dot per page
 * with the first dot selected, and setCurrentPosition moves the selection by swapping drawables.
 * createLayoutParams spaces the dots along the current orientation. Drawables and spacing come
 * from XML attributes read in initAttributes, and a currentPosition of -1 means no dot is
 * selected.
 */
package com.briredex.privatebrowser.ui.vip.smallview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briredex.privatebrowser.R;

public class BannerIndicator extends LinearLayout {

    /**
     * Stays -1 until setCount adds at least one dot.
     */
    public int currentPosition = -1;
    public int unselectedResId = 0;
    /**
     * Gap in pixels. The default 4 is raw pixels, while a value from XML is converted from its
     * dimension.
     */
    public int spacing         = 4;

    /**
     * Both stay null when the view is built without attributes or when the resource is unset, and
     * setImageDrawable(null) then shows nothing for that dot.
     */
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    public BannerIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The first dot gets no margin, so spacing appears only between dots. With three horizontal
     * dots and spacing 4, the left margins are 0, 4, 4.
     */
    public LayoutParams createLayoutParams(int position) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if ( position > 0 )
        {
            if ( getOrientation() == HORIZONTAL )
            {
                params.leftMargin = spacing;
            } else
            {
                params.topMargin = spacing;
            }
        }
        return params;
    }

    /**
     * An unchanged or out-of-range position is ignored and the old selection stays. Every child is
     * cast to ImageView, as setCount adds them.
     */
    public void setCurrentPosition(final int currentPosition) {
        if ( currentPosition == this.currentPosition )
        {
            return;
        }
        if ( currentPosition >= 0 && currentPosition < getChildCount() )
        {
            int childCount = getChildCount();
            for ( int i = 0; i < childCount; i++ )
            {
                ImageView imageView = (ImageView) getChildAt(i);
                if ( currentPosition == i )
                {
                    imageView.setImageDrawable(selectedDrawable);
                } else
                {
                    imageView.setImageDrawable(unselectedDrawable);
                }
            }
            this.currentPosition = currentPosition;
        }
    }

    /**
     * Clears and resets first, so a count of 0 or less leaves an empty indicator with nothing
     * selected.
     */
    public void setCount(final int count) {
        removeAllViews();
        this.currentPosition = -1;
        if ( count <= 0 )
        {
            return;
        }

        for ( int i = 0; i < count; i++ )
        {
            ImageView imageView = new ImageView(getContext());
            if ( i == 0 )
            {
                // Sets the field directly, because setCurrentPosition would reject 0 here: its
                // range check counts children, and none is added yet.
                currentPosition = i;
                imageView.setImageDrawable(selectedDrawable);
            } else
            {
                imageView.setImageDrawable(unselectedDrawable);
            }
            addView(imageView, createLayoutParams(i));
        }
    }

    /**
     * Orientation is forced to horizontal even if XML set it, because this runs after the
     * LinearLayout constructor has read its attributes.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        if ( attrs != null )
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            spacing = a.getDimensionPixelOffset(R.styleable.BannerIndicator_indicatorSpacing, spacing);
            unselectedResId = a.getResourceId(R.styleable.BannerIndicator_indicatorUnselected,
                    unselectedResId);
            // the selected drawable falls back to the unselected one
            int selectedRes = a.getResourceId(R.styleable.BannerIndicator_indicatorSelected, unselectedResId);

            // A resource id of 0 means the attribute was not set, so the drawable stays null.
            if ( unselectedResId > 0 )
            {
                unselectedDrawable = getResources().getDrawable(unselectedResId);
            }

            if ( selectedRes > 0 )
            {
                selectedDrawable = getResources().getDrawable(selectedRes);
            }

            // recycle returns the TypedArray to the framework, and it must not be read after this.
            a.recycle();
        }
    }
}
