// Stand-in for Chromium's org.chromium.ui.base.DeviceFormFactor (the host program, not served):
// only isTablet(), read from the configuration's smallest width as Chromium does.
package org.chromium.ui.base;

import android.content.res.Resources;

public class DeviceFormFactor {
    /** The smallest width, in dp, from which a device counts as a tablet. */
    private static final int MINIMUM_TABLET_WIDTH_DP = 600;

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= MINIMUM_TABLET_WIDTH_DP;
    }
}
