// Stand-in for the app's string decoder: the code hides its own strings behind this call, and this
// stand-in decodes nothing. It returns an empty string for every hidden value.
package pribrowser;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
