// Stand-in for Chromium's org.chromium.chrome.browser.firstrun.FirstRunStatus (the host program,
// not served): whether the host's first-run flow has completed. The host sets it when its flow ends.
package org.chromium.chrome.browser.firstrun;

public class FirstRunStatus {
    private static boolean firstRunFlowComplete;

    public static void setFirstRunFlowComplete(boolean isComplete) {
        firstRunFlowComplete = isComplete;
    }

    public static boolean getFirstRunFlowComplete() {
        return firstRunFlowComplete;
    }
}
