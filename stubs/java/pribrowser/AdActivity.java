// Stand-in for the ad SDK's full-screen ad activity: a plain screen (no ad ever fills).
package pribrowser;

import androidx.appcompat.app.AppCompatActivity;

public class AdActivity extends AppCompatActivity {
}
