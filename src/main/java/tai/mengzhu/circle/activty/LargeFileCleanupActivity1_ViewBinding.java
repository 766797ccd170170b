/*
 * Assigns the six views that LargeFileCleanupActivity1 marks with @BindView by finding each id in
 * the given source view and casting it to the field's type. Every lookup is required, so a layout
 * that lacks one of these ids fails at binding time, and the error names the quoted field. unbind
 * clears no fields.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LargeFileCleanupActivity1_ViewBinding implements Unbinder {
    /**
     * Writes the fields directly on target, so they are all set by the time this constructor
     * returns and init can use them.
     */
    public LargeFileCleanupActivity1_ViewBinding(LargeFileCleanupActivity1 target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.recyclerLargeFile = Utils.findRequiredViewAsType(source, R.id.recycler_large_file, "field 'recyclerLargeFile'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_large_file, "field 'emptyView'", QMUIEmptyView.class);
        target.allCheck = Utils.findRequiredViewAsType(source, R.id.qib_all_check, "field 'allCheck'", QMUIAlphaImageButton.class);
        target.clearBtn = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'clearBtn'", Button.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Nothing is released here, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
