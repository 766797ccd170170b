/*
 * Assigns LocalVideoActivity's top bar, grid and empty view by finding each required id in the
 * source view and casting it to the field's type. A layout missing any of these ids fails at
 * binding time. unbind does nothing, so the fields keep their views.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LocalVideoActivity_ViewBinding implements Unbinder {
    public LocalVideoActivity_ViewBinding(LocalVideoActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.recycler_local, "field 'list'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", QMUIEmptyView.class);
    }

    @Override
    public void unbind() {
    }
}
