package unnamed;

/** Holds the app's configuration; configs.remoteConfig answers remote-config values (its defaults). */
public class ConfigProvider {
    private static ConfigProvider instance;

    public final Configs configs = new Configs();

    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
        }
        return instance;
    }

    public static class Configs {
        public final RemoteConfig remoteConfig = new RemoteConfig();
    }
}
