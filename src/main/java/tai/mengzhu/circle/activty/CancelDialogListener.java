package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c_2;

/**
 * Shared stateless dialog action that only dismisses the dialog, so one instance serves every
 * dialog.
 */
final class CancelDialogListener implements c_2.b {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
