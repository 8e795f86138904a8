// Stand-in for Chromium's org.chromium.ui.base.DeviceFormFactor (the host program): a tablet is a
// screen whose smallest width is at least 600dp.
package org.chromium.ui.base;

import android.content.res.Resources;

public class DeviceFormFactor {
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
