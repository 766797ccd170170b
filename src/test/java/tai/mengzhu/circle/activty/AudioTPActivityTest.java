/*
 * Tests the audio casting screen that the launcher entry "音频投屏" opens. Before each test the device
 * gets two audio files. The tests check that the screen lists them with name and length, and that
 * the cast button starts TPActivity with type 3 and the file. They also cover deleting a row,
 * renaming a file while it keeps its extension, and recording by holding the button on the record
 * sheet. That last test checks that a short tap records nothing and that a held press adds a new
 * first row and stops the sheet's timer.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import lib.media.picker.model.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.view.RecordDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioTPActivityTest {

    /**
     * Path of song.mp3, compared with the path inside the cast intent's file item.
     */
    private String song;

    @Before
    public void audioFiles() throws Exception {
        MediaFiles.install();
        MediaFiles.audio("old.mp3", 5000);
        // 75000 ms is 75 s, which the row shows as 01:15 in mm:ss. This song, registered second,
        // is expected in the first row.
        song = MediaFiles.audio("song.mp3", 75000);
    }

    static RecyclerView shown(AudioTPActivity screen) {
        // Runs pending work and lays the list out, so `getChildAt(0)` is the first row.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.laidOut(screen.<RecyclerView>findViewById(R.id.recycler_view));
    }

    @Test
    public void listsTheAudioFilesAndCastsOneAsType3() {
        AudioTPActivity screen = Screens.<AudioTPActivity>open("音频投屏").get();
        RecyclerView list = shown(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(Screens.find(list.getChildAt(0), "song.mp3"));
        assertNotNull(Screens.find(list.getChildAt(0), "01:15"));

        // The cast button starts TPActivity with TYPE 3 and the row's FileItem as MODEL.
        list.getChildAt(0).findViewById(R.id.iv_tp).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TPActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("TYPE", 0));
        assertEquals(song, intent.<FileItem>getParcelableExtra("MODEL").getPath());
    }

    @Test
    public void deleteRemovesTheRowAndRenameKeepsTheExtension() {
        AudioTPActivity screen = Screens.<AudioTPActivity>open("音频投屏").get();
        RecyclerView list = shown(screen);
        // Deleting the first row (song.mp3) leaves only old.mp3.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        list = shown(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(Screens.find(list.getChildAt(0), "old.mp3"));

        list.getChildAt(0).findViewById(R.id.iv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_name);
        // The rename field starts with the name without its extension.
        assertEquals("old", name.getText().toString());
        // The new name is typed without ".mp3", and the row then shows it with ".mp3" added back.
        name.setText("new song");
        Screens.tap(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        assertNotNull(Screens.find(shown(screen).getChildAt(0), "new song.mp3"));
    }

    @Test
    public void holdingRecordsAndTheRecordingComesFirst() {
        // Granted up front, so the record sheet is reached with both permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AudioTPActivity screen = Screens.<AudioTPActivity>open("音频投屏").get();
        screen.findViewById(R.id.recordBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View record = decor.findViewById(R.id.iv_record);
        assertNotNull("the record sheet shows", record);
        // Walks up from the record button to the RecordDialog view that holds it, kept so that its
        // timer can still be read after the sheet closes.
        View sheet = record;
        while (!(sheet instanceof RecordDialog)) {
            sheet = (View) sheet.getParent();
        }

        // a tap without holding records nothing, and the sheet stays
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same moment make a short tap, not a long press: the sheet stays
        // and the list still has 2 rows.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(decor.findViewById(R.id.iv_record));
        assertEquals(2, shown(screen).getAdapter().getItemCount());

        // A long click starts recording, and the hint changes to "松开结束录音".
        record.performLongClick();
        assertNotNull(Screens.find(decor, "松开结束录音"));
        // Moves the main looper's clock 3 s on while recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        now = SystemClock.uptimeMillis();
        // Lifting the finger ends the recording and closes the sheet.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(decor.findViewById(R.id.iv_record));
        Timer timer = ReflectionHelpers.getField(sheet, "timer");
        // `java.util.Timer.schedule` throws IllegalStateException once the timer has been
        // cancelled, so this shows that closing the sheet stopped it.
        assertThrows("the closed sheet's timer is stopped", IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
        RecyclerView list = shown(screen);
        // The recording is the third row and comes first, named as digits plus ".mp3", with its
        // length in mm:ss.
        assertEquals(3, list.getAdapter().getItemCount());
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        assertTrue(name, name.matches("\\d+\\.mp3"));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
    }
}
