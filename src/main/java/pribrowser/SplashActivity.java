package pribrowser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: hands over to the home activity registered with AppFlowController. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFlowController.getInstance().onSplashFinished(this);
    }
}
