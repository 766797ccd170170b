package tai.mengzhu.circle;

import android.app.Application;

import com.toupin.lib.screening.CastController;
import com.toupin.lib.screening.model.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.util.NetworkInitializer;

public class App extends Application {

    private static App instance;

    /** Sends the cast commands to the selected device. */
    public final CastController castController = new CastController();
    /** The cast devices found at start. */
    public final List<DeviceInfo> deviceList = new ArrayList<>();
    public DeviceInfo selectedDevice;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the initializers below can already reach the app through
        // getInstance().
        instance = this;
        LitePal.initialize(this);
        NetworkInitializer.init(this);
        deviceList.addAll(castController.search());
    }

    /**
     * Use this rather than setting selectedDevice alone, so the field and the controller name the
     * same device.
     */
    public void selectDevice(DeviceInfo device) {
        selectedDevice = device;
        castController.setDevice(device);
    }

    /** The folder the app saves its own files in (recordings, received files, edited pictures and videos). */
    public String getSavePath() {
        File dir = getExternalFilesDir("save");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder the weather screen's city database is copied to from the assets. */
    public String getDatabaseDir() {
        // Only the folder is returned; the database file need not exist yet.
        return getDatabasePath("xiaomi_weather.db").getParent();
    }

    /** The folder the app keeps its videos in (the private box, edited videos), ending in "/". */
    public String getVideoDir() {
        File dir = new File(getExternalFilesDir(null), "video");
        dir.mkdirs();
        // Callers append a file name directly, e.g. "clip.mp4" gives ".../video/clip.mp4".
        return dir.getPath() + "/";
    }

    /** Where work files go (e.g. the text picture burnt into a video). */
    public String getTempDir() {
        return getCacheDir().getAbsolutePath();
    }
}
