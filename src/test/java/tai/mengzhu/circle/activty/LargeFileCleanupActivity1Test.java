/*
 * Robolectric tests for the large-file cleanup screen. Sized files are made on emulated external
 * storage, storage permission is granted or withheld, and the background scan is awaited before
 * the list is read. The tests check which files are listed, how row checks and select-all follow
 * each other, that cleaning deletes only checked files after a confirm dialog, and that scanning
 * starts once permission arrives.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.StartApp.waitFor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class LargeFileCleanupActivity1Test {

    /**
     * 20 × 1024 × 1024 = 20971520 bytes, the size the scan must list.
     */
    private static final long MB20 = 20 * 1024 * 1024;

    private LargeFileCleanupActivity1 screen;

    /**
     * setLength makes a file of the given size without writing its contents, so 40 MB costs no
     * real I/O.
     */
    private static File file(String path, long length) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    private void openGranted() {
        // Granted before opening, so the scan starts as soon as the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Screens.<LargeFileCleanupActivity1>open("大文件清理").get();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recycler_large_file);
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private void tapRow(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs what the click posted, such as the select-all update, before the test
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the row's checkbox; the row must be laid out or the view holder is null.
     */
    private boolean checked(int position) {
        return ((CheckBox) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_item)).isChecked();
    }

    private boolean shows(String text) {
        return Screens.find(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void scanListsEveryVisibleFileOf20MbOrMore() throws Exception {
        File big = file("Movies/big.mp4", MB20);
        file("Download/deep/more/huge.zip", MB20 * 2);
        file("small.bin", MB20 - 1);
        file(".hidden.bin", MB20);
        file(".cache/inside.bin", MB20);
        openGranted();
        // Row order is not assumed, so each file is found by its text rather than its position.
        waitFor("the scan lists files", () -> rows() > 0);

        // Of five files only two qualify: the exact-20 MB one and the 40 MB one two folders deep;
        // one byte under 20 MB, a dot-named file and a file inside a dot folder are all left out.
        assertEquals(2, rows());
        RecyclerView list = list();
        assertNotNull(Screens.find(list, "big.mp4"));
        assertNotNull(Screens.find(list, big.getAbsolutePath()));
        // Sizes show in MB with two decimals: 20971520 / 1048576 = 20.00.
        assertNotNull(Screens.find(list, "20.00MB"));
        assertNotNull(Screens.find(list, "huge.zip"));
        assertNotNull(Screens.find(list, "40.00MB"));
        assertTrue(screen.findViewById(R.id.btn_clear).isEnabled());
        assertTrue(screen.findViewById(R.id.qib_all_check).isEnabled());
    }

    @Test
    public void noLargeFileShowsTheEmptyMessageAndDisablesTheButtons() throws Exception {
        file("small.bin", MB20 - 1);
        openGranted();
        waitFor("暂无可清理的大文件", () -> shows("暂无可清理的大文件"));
        assertEquals(0, rows());
        assertFalse(screen.findViewById(R.id.btn_clear).isEnabled());
        // With no rows, clean and select-all are both disabled.
        assertFalse(screen.findViewById(R.id.qib_all_check).isEnabled());
    }

    @Test
    public void selectAllFollowsWhetherEveryRowIsChecked() throws Exception {
        file("a.bin", MB20);
        file("b.bin", MB20);
        openGranted();
        waitFor("two rows", () -> rows() == 2);
        View allCheck = screen.findViewById(R.id.qib_all_check);

        tapRow(0);
        assertTrue(checked(0));
        assertFalse(allCheck.isSelected());
        tapRow(1);
        assertTrue(checked(1));
        // Select-all turns on only when every row is checked and off as soon as one is unchecked.
        assertTrue(allCheck.isSelected());
        tapRow(0);
        assertFalse(checked(0));
        assertFalse(allCheck.isSelected());

        // Tapping select-all checks every row, and tapping again clears them all.
        allCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(allCheck.isSelected());
        assertTrue(checked(0) && checked(1));
        allCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(allCheck.isSelected());
        assertFalse(checked(0) || checked(1));
    }

    @Test
    public void cleanDeletesTheSelectedFilesAfterConfirming() throws Exception {
        File a = file("a.bin", MB20);
        File b = file("b.bin", MB20);
        openGranted();
        waitFor("two rows", () -> rows() == 2);
        tapRow(0);
        // The second line of a row shows the full path, used to tell which of the two files the
        // tapped row holds.
        String selected = ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item2)).getText().toString();
        File gone = selected.equals(a.getAbsolutePath()) ? a : b;
        File kept = gone == a ? b : a;

        Screens.tap(screen, "清理");
        assertTrue(Screens.dialogShows("确定清理选中文件吗？"));
        // Nothing is deleted until the dialog is confirmed.
        assertTrue(gone.exists());
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("清理完成", () -> Screens.dialogShows("清理完成"));

        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, rows());
        assertNull(Screens.find(list(), gone.getAbsolutePath()));
        assertNotNull(Screens.find(list(), kept.getAbsolutePath()));
        // The remaining row is shown unchecked after the list refreshes.
        assertFalse(checked(0));
    }

    @Test
    public void cleanWithNothingSelectedSaysSoAndDeletesNothing() throws Exception {
        File a = file("a.bin", MB20);
        openGranted();
        waitFor("one row", () -> rows() == 1);
        Screens.tap(screen, "清理");
        // With nothing checked, cleaning only shows this message.
        assertTrue(Screens.dialogShows("未选择文件！"));
        assertTrue(a.exists());
        assertEquals(1, rows());
    }

    @Test
    public void withoutStoragePermissionItAsksAndScansOnceGranted() throws Exception {
        file("a.bin", MB20);
        // No permission is granted here, so no scan runs and the screen asks for access.
        screen = Screens.<LargeFileCleanupActivity1>open("大文件清理").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows("未授予存储权限，无法查看手机文件"));
        assertEquals(0, rows());

        Screens.tap(screen.getWindow().getDecorView(), "去授权");
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric shows no system dialog, so the grant is made by hand and the result passed
        // to the screen, which must then start the scan.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("one row", () -> rows() == 1);
        assertNotNull(Screens.find(list(), "a.bin"));
    }
}
