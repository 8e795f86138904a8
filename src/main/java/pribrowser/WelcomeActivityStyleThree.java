package pribrowser;

import androidx.appcompat.app.AppCompatActivity;

/** A screen the app starts, in its plainest form: it shows nothing of its own. */
public class WelcomeActivityStyleThree extends AppCompatActivity {
}
