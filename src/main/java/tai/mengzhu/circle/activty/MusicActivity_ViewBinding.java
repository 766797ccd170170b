/*
 * Connects MusicActivity's topbar and rv fields to views in the inflated layout by id. ButterKnife
 * fails at once if a view is missing or has the wrong type, and unbind releases nothing.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MusicActivity_ViewBinding implements Unbinder {
  public MusicActivity_ViewBinding(MusicActivity target, View source) {

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
