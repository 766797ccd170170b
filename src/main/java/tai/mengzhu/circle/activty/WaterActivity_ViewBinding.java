/*
 * Binds WaterActivity's annotated fields to views found in source and routes startBtn clicks
 * through a DebouncingOnClickListener to OnClick; unbind detaches that listener.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WaterActivity_ViewBinding implements Unbinder {
  private View startBtnView;

  public WaterActivity_ViewBinding(final WaterActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.curRate = Utils.findRequiredViewAsType(source, R.id.curRate, "field 'curRate'", TextView.class);
    View view;
    // startBtn is looked up as a plain View first, so the same view fills the field and receives
    // the listener; the Utils lookups throw when a view is missing.
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'OnClick'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the click listener is cleared; the target's fields keep their views.
    if (startBtnView != null) {
      startBtnView.setOnClickListener(null);
      startBtnView = null;
    }
  }
}
