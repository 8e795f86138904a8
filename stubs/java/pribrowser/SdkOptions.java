// Stand-in for the options of the SDK started by SdkInitializer.
package pribrowser;

public class SdkOptions {
    final boolean debugMode;

    SdkOptions(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public static class Builder {
        private boolean debugMode;

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public SdkOptions build() {
            return new SdkOptions(debugMode);
        }
    }
}
