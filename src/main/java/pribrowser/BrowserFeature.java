package pribrowser;

/** A feature registered with FeatureRegistry at app start. */
public class BrowserFeature {
}
