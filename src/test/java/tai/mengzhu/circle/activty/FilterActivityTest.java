/*
 * Robolectric tests for the filter screen: picking a row in the filter list hands a filter to the
 * GlVideoView preview and moves the row marker, while saving exports the filtered video, stores a
 * RecodModel through LitePal and lists it in the edit history. Saving with no filter, and saving a
 * file that is no longer a video, each end in a dialog and store nothing.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tai.mengzhu.circle.StartApp.waitFor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.marvhong.videoeffect.GlVideoView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;
import tai.mengzhu.circle.entity.RecodModel;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private FilterActivity screen;

    @Before
    public void open() throws Exception {
        screen = Videos.open("视频滤镜");
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // visible positions can be used here.
        return ((RecyclerView) screen.findViewById(R.id.recycler_filter)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void pick(int position) {
        row(position).performClick();
        // Settling after the click lets the preview and marker updates posted by the click run
        // before the test reads them.
        Videos.settle();
    }

    private void save() {
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Videos.settle();
    }

    @Test
    public void pickingAFilterGivesItToThePreviewAndMarksItsRow() throws Exception {
        assertNotNull(Screens.find(row(0), "无滤镜"));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_item2).getVisibility());

        pick(2);
        // Row 2 must hand the preview the SEPIA filter built by the library's own factory, so the
        // two are compared as values.
        assertEquals(com.marvhong.videoeffect.k.a.c(com.marvhong.videoeffect.k.b.SEPIA), ((GlVideoView) screen.findViewById(R.id.video_view)).getFilter());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.iv_item2).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.iv_item2).getVisibility());
    }

    @Test
    public void saveWritesTheFilteredVideoAndTheHistoryListsIt() throws Exception {
        pick(1);
        save();
        // The wait ends on either outcome, success closing the screen or failure showing the
        // dialog, so a failed export does not stall until the timeout.
        waitFor("the export ends", () -> screen.isFinishing() || Screens.dialogShows("视频保存失败！"));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        List<RecodModel> records = LitePal.findAll(RecodModel.class);
        assertEquals(1, records.size());
        // the sample's colour 0x3050A0, inverted
        byte[] frame = Videos.firstFrame(records.get(0).path);
        // Each channel must be within 8 of the inverse of the sample's colour, for example 0xFF −
        // 0x30 = 0xCF for red, allowing for encoding loss.
        assertEquals(0xCF, frame[0] & 0xFF, 8);
        assertEquals(0xAF, frame[1] & 0xFF, 8);
        assertEquals(0x5F, frame[2] & 0xFF, 8);

        HistoryActivity history = Screens.<HistoryActivity>open("编辑历史").get();
        Videos.settle();
        // The one stored record must produce exactly one history row.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recycler_local)).getAdapter().getItemCount());
    }

    @Test
    public void saveWithNoFilterSaysThereIsNothingToSave() throws Exception {
        save();
        // With row 0 still chosen, saving shows this dialog, keeps the screen open and writes no
        // record.
        assertTrue(Screens.dialogShows("未选择滤镜，无需保存"));
        assertFalse(screen.isFinishing());
        assertEquals(0, LitePal.findAll(RecodModel.class).size());
    }

    @Test
    public void aFailedExportSaysSoAndStoresNothing() throws Exception {
        // the picked file is no longer a video when it is saved
        Files.write(Paths.get(screen.getIntent().getStringExtra("videoPath")), new byte[2048]);
        pick(1);
        save();
        // Two kilobytes of zeros replace the video, so the export has to fail and the wait ends on
        // the failure dialog.
        waitFor("the export ends", () -> screen.isFinishing() || Screens.dialogShows("视频保存失败！"));

        assertTrue(Screens.dialogShows("视频保存失败！"));
        assertFalse(screen.isFinishing());
        assertEquals(0, LitePal.findAll(RecodModel.class).size());
    }
}
