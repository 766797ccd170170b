/*
 * Tests the 密码管理 screen (PasswordActivtiy) and the AddMimaActivity that its addButton starts. add
 * fills account and password and taps the top bar's right button, then returns the add screen so
 * callers can check whether it finished. Rows are PasswordInfo records stored through LitePal,
 * either via the add screen or saved directly before the list opens. Tests check the list after a
 * pause and resume, copying to the clipboard, and the confirm dialog before a delete.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.PasswordInfo;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivtiyTest {

    private static RecyclerView shown(PasswordActivtiy screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles the main looper so the list's adapter and layout are current before rows are read;
        // this screen's list id is list, not rv.
        return screen.findViewById(R.id.list);
    }

    /**
     * Each call taps addButton again and takes the newly started AddMimaActivity, so calling it
     * twice gives two separate add screens.
     */
    private static AddMimaActivity add(PasswordActivtiy screen, String account, String password) {
        screen.findViewById(R.id.addButton).performClick();
        AddMimaActivity add = Screens.<AddMimaActivity>started(screen).get();
        ((EditText) add.findViewById(R.id.etZhanghao)).setText(account);
        ((EditText) add.findViewById(R.id.etMima)).setText(password);
        add.findViewById(R.id.topbar_right_btn).performClick();
        return add;
    }

    @Test
    public void addedAccountIsStoredAndListedOnReturn() {
        ActivityController<PasswordActivtiy> controller = Screens.open("密码管理");
        // The account is typed with a space on each side, and the list is later searched for
        // me@mail.
        AddMimaActivity add = add(controller.get(), " me@mail ", "secret");

        assertTrue(add.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The list is read only after a pause and resume, as happens when returning from the add
        // screen.
        controller.pause().resume();
        RecyclerView list = shown(controller.get());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertNotNull(Screens.find(list, "me@mail"));
        assertNotNull(Screens.find(list, "secret"));
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedAndNothingStored() {
        PasswordActivtiy screen = Screens.<PasswordActivtiy>open("密码管理").get();
        // An account of only spaces is refused like an empty one and the add screen stays open. An
        // empty password gets its own toast, and neither attempt stores a PasswordInfo.
        AddMimaActivity add = add(screen, "  ", "secret");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add = add(screen, "me", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(LitePal.findAll(PasswordInfo.class).isEmpty());
    }

    @Test
    public void emptyListShowsTheEmptyLayout() {
        PasswordActivtiy screen = Screens.<PasswordActivtiy>open("密码管理").get();
        assertNotNull(Screens.find(shown(screen), "暂无密码"));
    }

    @Test
    public void copyPutsThatRowsPasswordOnTheClipboard() {
        // Two records are saved in order before the screen opens; the second row's tvCopy must put
        // its password, two, on the clipboard.
        new PasswordInfo(0, "first", "one").save();
        new PasswordInfo(0, "second", "two").save();
        PasswordActivtiy screen = Screens.<PasswordActivtiy>open("密码管理").get();
        RecyclerView list = shown(screen);

        list.getChildAt(1).findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("two", clipboard.getText().toString());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRowOnConfirm() {
        new PasswordInfo(0, "first", "one").save();
        new PasswordInfo(0, "second", "two").save();
        PasswordActivtiy screen = Screens.<PasswordActivtiy>open("密码管理").get();

        shown(screen).getChildAt(0).findViewById(R.id.tvDel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 取消 leaves both records. 确定 deletes the first row's record, closes the dialog and leaves
        // a single row, second, in the refreshed list.
        Screens.tap(dialog.getWindow().getDecorView(), "取消");
        assertEquals(2, LitePal.findAll(PasswordInfo.class).size());

        shown(screen).getChildAt(0).findViewById(R.id.tvDel).performClick();
        dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().getDecorView(), "确定");
        List<PasswordInfo> left = LitePal.findAll(PasswordInfo.class);
        assertEquals(1, left.size());
        assertEquals("second", left.get(0).getName());
        assertFalse(dialog.isShowing());
        RecyclerView list = shown(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(Screens.find(list, "second"));
    }
}
