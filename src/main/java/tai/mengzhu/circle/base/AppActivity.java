package tai.mengzhu.circle.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens: what the loaders, dialogs and permission helpers take as the
 * screen they work for.
 */
public abstract class AppActivity extends AppCompatActivity {
}
