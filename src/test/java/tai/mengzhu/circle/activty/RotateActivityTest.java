/*
 * Tests RotateActivity, which Videos.open brings up through 视频旋转 before each test. Each
 * rotateButton tap turns the TextureView preview, and the top bar's right button saves. Tests
 * check the saved file with Videos.probe, the failure message when the source was deleted, the
 * dialog when the net turn is zero, and how the MediaPlayer held in the field player reacts when
 * its surface texture is destroyed.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
public class RotateActivityTest {

    private RotateActivity screen;

    @Before
    public void open() throws Exception {
        screen = Videos.open("视频旋转");
    }

    @Test
    public void eachTapTurnsThePreviewAndSaveWritesTheTurnedVideo() throws Exception {
        screen.findViewById(R.id.rotateButton).performClick();
        // A single tap leaves the preview rotation at 270 degrees; after saving, probe must report
        // 192 and then 320 for the written file.
        assertEquals(270f, screen.findViewById(R.id.textureView).getRotation(), 0);
        screen.findViewById(R.id.topbar_right_btn).performClick();
        int[] saved = Videos.probe(Videos.saved());
        assertEquals(192, saved[0]);
        assertEquals(320, saved[1]);
    }

    @Test
    public void aVideoGoneBeforeSavingSaysSoAndLeavesNoFile() throws Exception {
        // The file named by the videoPath extra is deleted before saving. The editor must then end
        // with 视频保存失败, and the video folder must hold no files.
        new File(screen.getIntent().getStringExtra("videoPath")).delete();
        screen.findViewById(R.id.rotateButton).performClick();
        screen.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("视频保存失败", Videos.editorEnded());
        assertEquals(0, new File(App.getInstance().getVideoDir()).list().length);
    }

    @Test
    public void unturnedOrTurnedFullCircleSaysThereIsNothingToSave() throws Exception {
        // four quarter turns are back where it started
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.rotateButton).performClick();
        }
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Videos.settle();
        assertTrue(Screens.dialogShows("未旋转，无需保存"));
    }

    @Test
    public void aTextureBackFromTheBackgroundPlaysAgainAndLeavingReleasesThePlayer() throws Exception {
        MediaPlayer player = ReflectionHelpers.getField(screen, "player");
        TextureView view = screen.findViewById(R.id.textureView);
        screen.findViewById(R.id.playButton).performClick();
        // Destroying the texture while playing, then letting Videos.play bring it back, must leave
        // the player playing. After finish, a second destroy must leave the player's shadow in the
        // END state.
        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(false));
        Videos.play(screen);
        assertTrue(player.isPlaying());

        screen.findViewById(R.id.playButton).performClick();
        screen.finish();
        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(false));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
