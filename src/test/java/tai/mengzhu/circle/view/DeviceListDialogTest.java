/*
 * Tests the device choice list. Opening it returns no screen; instead its RecyclerView appears
 * inside the launcher's decor view, with one row per entry of App.deviceList. Tapping a row makes
 * that device App.selectedDevice, toasts 已选择 with its name, and detaches the list. A list opened
 * again marks the chosen row with iv_select.
 */
package tai.mengzhu.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {

    private static RecyclerView shownList() {
        // Screens.open returns null here, because the list is shown inside the launcher's window
        // rather than as a screen of its own.
        assertNull(Screens.open("选择投屏设备"));
        // Idling the main looper lets the list be attached and its rows bound before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) Screens.launcher.getWindow().getDecorView();
        return Screens.laidOut(decor.<RecyclerView>findViewById(R.id.recycler_view));
    }

    @Test
    public void choosingADeviceSelectsItMarksItAndTellsTheScreen() {
        RecyclerView list = shownList();
        assertEquals(App.getInstance().deviceList.size(), list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // Before any choice, no row shows the selection mark.
        assertEquals(View.GONE, row.findViewById(R.id.iv_select).getVisibility());

        row.performClick();
        // The selected device must be the very object from deviceList, not a copy.
        assertSame(App.getInstance().deviceList.get(0), App.getInstance().selectedDevice);
        assertEquals("已选择 " + App.getInstance().selectedDevice.getName(), ShadowToast.getTextOfLatestToast());
        // A null grandparent means the list's container was removed from the decor view, so the
        // choice closed it.
        assertNull(list.getParent().getParent());

        // Reopening builds a fresh list, whose first row must now show the mark.
        list = shownList();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
    }
}
