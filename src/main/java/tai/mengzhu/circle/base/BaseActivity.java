package tai.mengzhu.circle.base;

/**
 * Base of the screens that can choose a cast device and that ask before they close.
 */
public abstract class BaseActivity extends AppActivity {

    /** Runs after the user has chosen another cast device (App.selectedDevice). */
    public void onDeviceChanged() {
    }

    @Override
    public void onBackPressed() {
        // Back goes through confirmExit(); override that, not this, to ask before closing.
        confirmExit();
    }

    /** Leaves the screen; a screen that must ask first overrides this. */
    protected void confirmExit() {
        // AppCompatActivity's back handling, which closes the screen.
        super.onBackPressed();
    }
}
