// Stand-in: the string decoder under its other name; see StringDecoder (returns an empty string).
package pribrowser;

public final class iiiknrav {
    private iiiknrav() {
    }

    public static String vfavk(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
