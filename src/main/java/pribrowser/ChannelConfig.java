package pribrowser;

/** The distribution channel the app was installed from. */
public class ChannelConfig {
    public static String channel;
}
