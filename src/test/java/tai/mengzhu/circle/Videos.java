package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import lib.media.picker.PickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for the video screens: a short video made with ffmpeg, and the device's
 * playback (the player learns each file's length and size from ffprobe; video views are
 * prepared as a device would once it has loaded the file).
 */
public final class Videos {

    /** A 4 s, 320x192, one-colour video with a tone, made once. */
    public static String sample() throws Exception {
        // Kept under target/ and reused by later runs; it is made only when missing, so deleting
        // it makes a new one.
        File file = new File("target/videos/sample.mp4").getAbsoluteFile();
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            // lavfi makes 4 s of one-colour frames at 10 fps and a 440 Hz tone; -shortest ends at
            // the shorter input and -y overwrites a partial file.
            run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=0x3050A0:s=320x192:r=10:d=4", "-f", "lavfi",
                    "-i", "sine=frequency=440:duration=4", "-pix_fmt", "yuv420p", "-shortest", file.getPath());
        }
        return file.getPath();
    }

    /**
     * Opens the video tool from the launcher as a user does: the sample video is on the device
     * (the newest in its media store), it is picked and the tool opens on it, playing.
     */
    public static <T extends Activity> T open(String title) throws Exception {
        MediaFiles.install();
        return open(Robolectric.setupActivity(LauncherActivity.class), title);
    }

    /** The same from a launcher already shown, on the device's media store as it is. */
    public static <T extends Activity> T open(LauncherActivity launcher, String title) throws Exception {
        return open(launcher, title, "样片.mp4");
    }

    /** The same on a video file of that name. */
    public static <T extends Activity> T open(LauncherActivity launcher, String title, String name) throws Exception {
        // The file and its media store entry must exist before the picker opens, or the picker has
        // nothing to list at position 0.
        onDevice(name);
        // Granted before the picker opens, since the tool reads the file from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // seeks end without a seek-complete call (nothing listens for one): a seek on a player not
        // yet given its video does nothing, as on a device, where the shadow would fail
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setSeekDelay(-1));
        // The listener is set before the tool exists, so every player it makes gets the seek
        // delay.
        ActivityController<PickerActivity> picker = Screens.open(launcher, title);
        T tool = Screens.pick(launcher, picker, 0);
        // The picked tool only starts playing once its views get the calls a device would make.
        play(tool);
        return tool;
    }

    /** The sample video on the device: a file of that name, registered with its media store as a 4 s, 320x192 video; returns its path. */
    public static String onDevice(String name) throws Exception {
        // The registered length and size, 4000 ms and 320x192, match what sample() makes.
        String path = MediaFiles.video(name, 4000, 320, 192);
        // REPLACE_EXISTING lets a second call with the same name overwrite the file instead of
        // failing.
        Files.copy(Paths.get(sample()), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        return path;
    }

    /** Width, height and length (ms) of the video. */
    public static int[] probe(String path) throws Exception {
        // With nokey and no wrappers, ffprobe prints the stream entries, then the format entry,
        // one value per line: "320\n192\n4.000000\n".
        String[] facts = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", path).split("\n");
        // The length is cut to whole ms: 4.000000 s gives {320, 192, 4000}.
        return new int[]{Integer.parseInt(facts[0].trim()), Integer.parseInt(facts[1].trim()), (int) (Double.parseDouble(facts[2].trim()) * 1000)};
    }

    /** The first frame, as RGB bytes. */
    public static byte[] firstFrame(String path) throws Exception {
        // Error output is not merged, so it cannot mix with the frame bytes; rgb24 is 3 bytes a
        // pixel, 184320 for 320x192.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] frame = process.getInputStream().readAllBytes();
        // Called after the output is read to the end, so ffmpeg never waits on a full pipe.
        process.waitFor();
        return frame;
    }

    /** Plays the screen's video ("videoPath"): video views get their prepared call, texture views their surface. */
    public static void play(Activity screen) throws Exception {
        String path = screen.getIntent().getStringExtra("videoPath");
        // Registered before the views are played, with the probed length and no preparation delay,
        // so players opened on this path find it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(probe(path)[2], 0));
        play(screen.getWindow().getDecorView());
        settle();
    }

    /**
     * Walks the view tree depth first; a VideoView or TextureView without a listener is neither
     * played nor searched further.
     */
    private static void play(View view) throws Exception {
        if (view instanceof VideoView && shadowOf((VideoView) view).getOnPreparedListener() != null) {
            // Probes the path the view was given, which can differ from the screen's "videoPath".
            int[] facts = probe(shadowOf((VideoView) view).getVideoPath());
            shadowOf((VideoView) view).setDuration(facts[2]);
            // The prepared call gets a player that answers with the probed width, height and
            // length.
            shadowOf((VideoView) view).getOnPreparedListener().onPrepared(new MediaPlayer() {
                @Override
                public int getVideoWidth() {
                    return facts[0];
                }

                @Override
                public int getVideoHeight() {
                    return facts[1];
                }

                @Override
                public int getDuration() {
                    return facts[2];
                }
            });
        } else if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                play(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A finger put down on the view, moved and lifted; then the screen settles. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share one time, and the single move jumps straight to the end point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** Lets the screen lay out, animate and run its messages. */
    public static void settle() {
        // Moves the main looper's clock on 500 ms and runs every message due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the video editor's toast (saved or failed) and returns it. */
    public static String editorEnded() throws Exception {
        // A wall-clock limit of 60 s; the sleeps give the editor's worker threads time, and idle()
        // runs what they posted.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            // Only these two texts end the wait; any other toast is passed over.
            if (toast != null && (toast.startsWith("视频已保存到：") || toast.equals("视频保存失败"))) {
                return toast;
            }
        }
        throw new AssertionError("the editor never ended");
    }

    /** Waits for the video editor to save; returns the saved file. */
    public static String saved() throws Exception {
        String toast = editorEnded();
        if (!toast.startsWith("视频已保存到：")) {
            throw new AssertionError(toast);
        }
        // The saved path is what follows the prefix.
        return toast.substring("视频已保存到：".length());
    }

    private static String run(String... command) throws Exception {
        // Error output is merged so that a failure message carries the tool's own words.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line).append('\n');
            }
        }
        // The exit code is read only after the output is drained.
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + out);
        }
        return out.toString();
    }
}
