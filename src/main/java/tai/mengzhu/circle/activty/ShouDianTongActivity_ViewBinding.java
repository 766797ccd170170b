package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShouDianTongActivity_ViewBinding implements Unbinder {

    public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
        // The field topbar3 is bound to the layout id topbar, not to an id of its own name.
        target.topbar3 = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar3'", QMUITopBarLayout.class);
        // The field v3 is bound to the layout id common; the layout must contain a view with that
        // id of type ImageView.
        target.v3 = Utils.findRequiredViewAsType(source, R.id.common, "field 'v3'", ImageView.class);

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
