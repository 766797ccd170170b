/*
 * Binds the top bar and list of an AlbumPrivateActivity from the given root view by id;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of another type. Unbinding
 * does nothing, as no listeners are attached.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AlbumPrivateActivity_ViewBinding implements Unbinder {
  public AlbumPrivateActivity_ViewBinding(AlbumPrivateActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
