package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.besrf.mcsens.mkerhs.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import lib.media.picker.PickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens screens the way a user does: from the app's launcher, by the entry's title. */
public final class Screens {

    /**
     * The launcher used last, kept for the steps that follow.
     */
    public static LauncherActivity launcher;

    public static <T extends Activity> ActivityController<T> open(String title) {
        // A new launcher each time.
        return open(Robolectric.setupActivity(LauncherActivity.class), title);
    }

    /** Taps the entry on a launcher already shown (e.g. after typing in its search box). */
    public static <T extends Activity> ActivityController<T> open(LauncherActivity shown, String title) {
        launcher = shown;
        // ButterKnife's click debouncer is one static switch, turned back on by a message that an
        // earlier test may have left unhandled: a new screen starts with it on
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ListView list = launcher.findViewById(android.R.id.list);
        // An entry's index in TITLES is its position in the list.
        int position = Arrays.asList(LauncherActivity.TITLES).indexOf(title);
        if (position < 0) {
            throw new IllegalArgumentException("no launcher entry " + title);
        }
        list.performItemClick(null, position, position);
        return started(launcher);
    }

    /** Starts, as the system would, the activity that the given one has just asked for (null: none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> started(Activity from) {
        // Robolectric removes the intent from its queue, so a second call returns the next one or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // The intent must name its component; an implicit intent has none.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the screen through create, start and resume.
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picker that from opened: ticks the items at these positions and confirms (none: goes back), hands the result back. */
    public static <T extends Activity> T pick(Activity from, ActivityController<PickerActivity> picker, int... positions) {
        RecyclerView list = picker.get().findViewById(R.id.picker_list);
        for (int position : positions) {
            // Laid out before each click so the rows exist as child views; positions count those
            // children.
            laidOut(list).getChildAt(position).performClick();
        }
        // With no positions the picker finishes without confirming, which hands back its cancel
        // result.
        if (positions.length > 0) {
            picker.get().findViewById(R.id.picker_confirm).performClick();
        } else {
            picker.get().finish();
        }
        StartApp.answer(from, picker);
        ActivityController<T> screen = started(from);
        return screen == null ? null : screen.get();
    }

    /** Taps the view on the screen that shows this text, and lets the screen answer. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
        // Runs the work the tap posted on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view under root that shows this text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
    }

    public static View find(View root, String text) {
        // Depth first, in child order; the first view whose text equals this text exactly is
        // returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a screen of 1000 by 2000, so that its rows stand as views. */
    public static <T extends View> T laidOut(T list) {
        // A measure spec of 0 is UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Whether the latest dialog is showing and shows this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The text of the screen's text view with this id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in its own view; null: no toast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtils puts its text in a view with android.R.id.message.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
