package pribrowser;

/** The weather screens' base: the app's one base activity (unnamed.BaseActivity). */
public class BaseActivity extends unnamed.BaseActivity {}
