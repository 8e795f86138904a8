package pribrowser;

/** The app's event bus; reads config values through the resolver the app sets. */
public class EventBus {
    public static EventBus _instance = new EventBus();

    public interface Resolver {
        Long resolve(String key, Long defaultValue);
    }

    private Resolver resolver;
    private boolean started;

    public void setResolver(Resolver resolver) {
        this.resolver = resolver;
    }

    public void start() {
        started = true;
    }
}
