/*
 * Tests the song grid reached through 流行歌曲 and the PlayerAudioActivity it launches. The list test
 * checks 30 songs in three columns, and that only the play button, not the row, starts the player
 * with title, img and path extras. The player test gives ShadowMediaPlayer a 1000 ms length, then
 * drives play, pause, resume, seek and completion, reading the SeekBar and the play button's
 * drawable. Because the player's progress ticker runs on real threads, play mixes looper time with
 * real sleeps, and the test ends by checking that progressHandler has no pending messages.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * Reports which drawable resource the ImageView's image was created from, so the play/pause
     * state can be compared with R.mipmap ids.
     */
    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Lets the clock run, then lets the player's ticker (real threads) post one more tick. */
    private static void play(long millis) throws InterruptedException {
        // Advances the paused main looper by the given time, then sleeps 60 ms so the ticker
        // thread can post. The loop waits until a message is queued, and the final idle runs it,
        // so the SeekBar shows the new position. If no tick is ever posted, the loop never ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(60);
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheThirtySongsInThreeColumnsAndThePlayButtonOpensThePlayer() {
        Activity list = Screens.open("流行歌曲").get();
        RecyclerView rv = MoreActivityTest.shown(list);
        assertEquals(30, rv.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertNotNull(Screens.find(rv.getChildAt(0), "一起走过的日子"));
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) rv.getChildAt(0).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        rv.getChildAt(2).performClick();
        // A tap on the row itself starts nothing; only its play_btn does.
        assertNull(shadowOf(list).getNextStartedActivity());
        rv.getChildAt(2).findViewById(R.id.play_btn).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("17岁", intent.getStringExtra("title"));
        assertEquals("https://img1.kuwo.cn/star/albumcover/300/35/46/3637466110.jpg", intent.getStringExtra("img"));
        assertEquals("voice/17岁.aac", intent.getStringExtra("path"));
    }

    @Test
    public void playerPlaysTheAssetPausesResumesAndSeeks() throws Exception {
        // the host's part: Robolectric's player learns the length of the one-second tones
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity list = Screens.open("流行歌曲").get();
        MoreActivityTest.shown(list).getChildAt(1).findViewById(R.id.play_btn).performClick();
        ActivityController<Activity> shown = Screens.started(list);
        Activity player = shown.get();
        SeekBar bar = player.findViewById(R.id.sb_idiom);

        // After 400 ms of looper time, progress is at least 400 but under the 1000 ms length. The
        // total reads 00:01 and the button shows the pause icon, which means playing.
        play(400);
        assertEquals("孤星泪", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals("00:01", Screens.text(player, R.id.tv_time2));
        assertEquals(1000, bar.getMax());
        int playing = bar.getProgress();
        assertTrue(playing >= 400 && playing < 1000);
        assertEquals(R.mipmap.ic_music_pause, icon(player, R.id.playButton));

        player.findViewById(R.id.playButton).performClick();
        assertEquals(R.mipmap.ic_music_play, icon(player, R.id.playButton));
        // play(0) runs any tick already queued, so paused is read after pausing has settled; 300
        // ms later the progress must not have moved.
        play(0);
        int paused = bar.getProgress();
        play(300);
        assertEquals(paused, bar.getProgress());

        player.findViewById(R.id.playButton).performClick();
        assertEquals(R.mipmap.ic_music_pause, icon(player, R.id.playButton));
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The seek goes through the listener's start and stop tracking calls around setProgress,
        // as a drag would. Starting from 100, progress 50 ms later is at least 150 and still below
        // the earlier paused value.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(100);
        drag.onStopTrackingTouch(bar);
        play(50);
        assertTrue(bar.getProgress() >= 150 && bar.getProgress() < paused);

        // 900 ms more runs past the 1000 ms end, after which the button is back to the play icon.
        play(900);
        assertEquals(R.mipmap.ic_music_play, icon(player, R.id.playButton));

        // leaving the player ends its ticks
        shown.pause().stop().destroy();
        // Real sleeps around the idle let the ticker thread finish any post already in flight. The
        // handler is then read by reflection from the field progressHandler.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertFalse(((Handler) ReflectionHelpers.getField(player, "progressHandler")).hasMessages(0));
    }

    @Test
    public void missingAssetLeavesThePlayIcon() {
        // A path with no matching asset: the player keeps the play icon and the total time stays
        // 00:00.
        Intent intent = new Intent().putExtra("title", "无").putExtra("path", "voice/无.m4a");
        Activity player = Robolectric.buildActivity(PlayerAudioActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ic_music_play, icon(player, R.id.playButton));
        assertEquals("00:00", Screens.text(player, R.id.tv_time2));
    }
}
