/*
 * Robolectric tests for the local video list: media files are registered through MediaFiles,
 * storage permission is granted, and the list is read as a two-column grid of videos, newest
 * first, loaded in pages of 20. Tapping a row starts SimplePlayer with that file, and a device
 * with only audio shows the empty text.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.media.picker.model.FileItem;
import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoActivityTest {

    @Before
    public void deviceWithStorageAccess() {
        // install sets up the media store the files below are added to, and the permission lets
        // the screen query it.
        MediaFiles.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<FileItem, ?> shown(RecyclerView list) {
        // Idling first lets the query posted on opening fill the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseQuickAdapter<FileItem, ?>) list.getAdapter();
    }

    @Test
    public void devicesVideosAreListedNewestFirstAndTappedOnePlays() throws Exception {
        MediaFiles.audio("song.mp3", 3000);
        MediaFiles.video("old.mp4", 65000, 640, 480);
        // Made last, this file must be listed first, and the audio file not at all.
        String newest = MediaFiles.video("new.mp4", 5000, 640, 480);
        LocalVideoActivity screen = Screens.<LocalVideoActivity>open("本地视频播放").get();
        RecyclerView list = screen.findViewById(R.id.recycler_local);
        BaseQuickAdapter<FileItem, ?> adapter = shown(list);

        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, adapter.getData().size());
        assertEquals("new.mp4", adapter.getData().get(0).getName());
        // 65000 ms shows as 01:05.
        assertNotNull(Screens.find(list, "01:05"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek leaves the intent in place, so Screens.started can still launch the player from it.
        Intent play = shadowOf(screen).peekNextStartedActivity();
        assertEquals(newest, play.getStringExtra("path"));
        SimplePlayer player = Screens.<SimplePlayer>started(screen).get();
        assertEquals("new.mp4", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
    }

    @Test
    public void noVideosShowsTheEmptyText() throws Exception {
        MediaFiles.audio("song.mp3", 3000);
        LocalVideoActivity screen = Screens.<LocalVideoActivity>open("本地视频播放").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.find(screen.findViewById(R.id.empty_view), "暂无视频文件"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenStops() throws Exception {
        for (int i = 0; i < 25; i++) {
            MediaFiles.video("v" + i + ".mp4", 1000, 640, 480);
        }
        LocalVideoActivity screen = Screens.<LocalVideoActivity>open("本地视频播放").get();
        RecyclerView list = screen.findViewById(R.id.recycler_local);
        // 25 videos, but the first page holds 20.
        assertEquals(20, shown(list).getData().size());

        for (int i = 0; i < 3; i++) {
            // Each pass scrolls to the last row, lays out and idles, letting the load-more module
            // fetch the next page; three passes allow for the page plus the call that finds
            // nothing left.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.laidOut(list);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BaseQuickAdapter<FileItem, ?> adapter = shown(list);
        assertEquals(25, adapter.getData().size());
        // v0 was made first, so it is oldest and ends up last, and the module reports End once no
        // page is left.
        assertEquals("v0.mp4", adapter.getData().get(24).getName());
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }
}
