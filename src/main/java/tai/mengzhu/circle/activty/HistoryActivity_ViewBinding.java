/*
 * Assigns HistoryActivity's topbar and list fields from the root view by id; each lookup throws if
 * the view is missing or has another type.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HistoryActivity_ViewBinding implements Unbinder {

    public HistoryActivity_ViewBinding(HistoryActivity historyActivity, View view) {
        historyActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        historyActivity.list = Utils.findRequiredViewAsType(view, R.id.recycler_local, "field 'list'", RecyclerView.class);
    }

    /**
     * Nothing is released; the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
