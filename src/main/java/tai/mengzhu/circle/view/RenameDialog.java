/*
 * Builds the whole dialog in its constructor. Cancel just closes it. Confirm trims the typed text
 * and, if the result is empty, shows a toast and keeps the dialog open; otherwise it calls the
 * listener once and closes.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.besrf.mcsens.mkerhs.R;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Asks for a new name, shown filled with the current one; confirming hands the typed name on.
 */
public class RenameDialog extends Dialog {

    public interface NameInputListener {
        void onNameInput(String name);
    }

    public RenameDialog(Context context, String name, NameInputListener listener) {
        super(context);
        setContentView(R.layout.dialog_rename);
        EditText input = findViewById(R.id.et_name);
        input.setText(name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Trimming first makes a name of only spaces count as empty, e.g. "  " becomes "" and
            // is refused.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入名称");
                return;
            }
            // The listener runs before dismiss, so if it throws, the dialog stays open.
            listener.onNameInput(text);
            dismiss();
        });
    }
}
