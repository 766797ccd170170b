/*
 * Tests the 手电筒 torch screen against Robolectric's shadow CameraManager, where camera 0 is added
 * only after the screen has opened. In the first test, each tap on common flips the torch mode of
 * camera 0. In the second, a tap before any camera exists is followed by a tap after adding one,
 * and that tap turns the torch on, so the first tap must not have changed the screen's on/off
 * state.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class ShouDianTongActivityTest {

    @Test
    public void eachTapTogglesTheTorchOfCameraZero() {
        ShouDianTongActivity screen = Screens.<ShouDianTongActivity>open("手电筒").get();
        CameraManager cameras = (CameraManager) screen.getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 is registered only after the screen has opened, yet the next tap must reach it.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        screen.findViewById(R.id.common).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        screen.findViewById(R.id.common).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void aTapThatCannotLightTheTorchChangesNothing() {
        ShouDianTongActivity screen = Screens.<ShouDianTongActivity>open("手电筒").get();
        // No camera exists yet, so this tap cannot turn a torch on.
        screen.findViewById(R.id.common).performClick();
        CameraManager cameras = (CameraManager) screen.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        screen.findViewById(R.id.common).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }
}
