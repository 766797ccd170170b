package tai.mengzhu.circle;

import android.app.Application;

import java.io.File;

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

    /** The folder the app keeps its videos in (the private box, edited videos), ending in "/". */
    public String getVideoDir() {
        File dir = new File(getExternalFilesDir(null), "video");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    /** Where work files go (e.g. the text picture burnt into a video). */
    public String getTempDir() {
        return getCacheDir().getAbsolutePath();
    }
}
