package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen: an AppCompat activity, so subclasses get the support action bar
 * (setSupportActionBar / getSupportActionBar), fragments, lifecycle and activity results.
 */
public class BaseActivity extends AppCompatActivity {
}
