package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Assigns the bound views to the activity fields; the fields are null until this has run.
 */
public class HistoryActivity_ViewBinding implements Unbinder {

    public HistoryActivity_ViewBinding(HistoryActivity historyActivity, View view) {
        historyActivity.topbar = c_2.c(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // The list field is bound to the view with id recycler_local.
        historyActivity.list = c_2.c(view, R.id.recycler_local, "field 'list'", RecyclerView.class);
    }
}
