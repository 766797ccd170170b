/*
 * Fills SearcheActivity's two view fields from the inflated layout by id and checks each view's
 * type; unbind leaves the fields as they are.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SearcheActivity_ViewBinding implements Unbinder {

    public SearcheActivity_ViewBinding(SearcheActivity target, View source) {
        // Each lookup fails with an exception naming the field if the layout lacks the id.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
