package com.briredex.privatebrowser;

/**
 * Attribute arrays of the app's custom views, in the index order their readers use
 * (the role R.styleable plays for declare-styleable).
 */
public final class StyleRes {

    public static final class Styleable {
        /** 0: unselected dot drawable, 1: selected dot drawable, 2: spacing between dots. */
        public static final int[] BannerIndicator = {
                R.attr.indicatorUnselected, R.attr.indicatorSelected, R.attr.indicatorSpacing};
    }

    public static final class RatioLayout {
        /** 0: width ratio (height = width / ratio), 1: height ratio (height = width * ratio). */
        public static final int[] RatioLinearLayout = {R.attr.widthRatio, R.attr.heightRatio};
    }
}
