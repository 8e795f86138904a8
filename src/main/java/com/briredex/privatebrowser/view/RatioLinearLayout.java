/*
 * RelativeLayout that sets its height from the width it is given. It uses heightRatio or
 * widthRatio, read as fractions from XML attributes.
 */
package com.briredex.privatebrowser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.briredex.privatebrowser.R;

public class RatioLinearLayout extends RelativeLayout {
	/**
	 * Zero means unset; fields default to zero when no attributes are read.
	 */
	public float widthRatio;
	public float heightRatio;

	public RatioLinearLayout(Context context) {
		// This constructor does not read attributes, so both ratios stay zero and RelativeLayout
		// measures normally.
		super(context);
	}

	// Height is derived from the measured width by whichever ratio is set.
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// heightRatio wins when both are set. With width 1080 and heightRatio 0.5 the exact height
		// is 540. With only widthRatio 2 it is 1080 / 2 = 540. The int cast truncates, so 1081 *
		// 0.5 = 540.5 becomes 540.
		if (heightRatio != 0.0f) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) (width * heightRatio),
					MeasureSpec.EXACTLY);
		} else if (widthRatio != 0.0f) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) (width / widthRatio),
					MeasureSpec.EXACTLY);
		}
		// The width spec passes through unchanged; only the height is forced.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout);
		// With base and pbase both 1, getFraction returns the raw fraction: 50% and 50%p both give
		// 0.5. A missing attribute gives 0.
		heightRatio = ta.getFraction(R.styleable.RatioLinearLayout_heightRatio, 1, 1, 0.0f);
		widthRatio = ta.getFraction(R.styleable.RatioLinearLayout_widthRatio, 1, 1, 0.0f);
		// Both values are read before recycling, because a recycled TypedArray must not be used
		// again.
		ta.recycle();
	}

	public RatioLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public RatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

}
