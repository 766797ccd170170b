package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import org.litepal.LitePal;

import tai.mengzhu.circle.util.NetworkInitializer;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        NetworkInitializer.init(this);
    }

    /** Where the video tools write the videos they make. */
    public String getVideoDir() {
        return getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }

    /** Where work files go (e.g. the text picture burnt into a video). */
    public String getTempDir() {
        return getCacheDir().getAbsolutePath();
    }
}
