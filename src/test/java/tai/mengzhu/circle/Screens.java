package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import org.robolectric.Robolectric;

/** Opens screens the way a user does: from the app's launcher, by the entry's title. */
public final class Screens {

    public static LauncherActivity launcher;

    public static <T extends Activity> T open(String title) {
        launcher = Robolectric.setupActivity(LauncherActivity.class);
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        int position = Arrays.asList(LauncherActivity.TITLES).indexOf(title);
        if (position < 0) {
            throw new IllegalArgumentException("no launcher entry " + title);
        }
        list.performItemClick(null, position, position);
        return started(launcher);
    }

    /** Starts, as the system would, the activity that the given one has just asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
