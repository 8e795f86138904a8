package pribrowser;

import androidx.appcompat.app.AppCompatActivity;

/** A screen the app starts; the first commit holds none of its content. */
public class WelcomeActivityStyleOne extends AppCompatActivity {
}
