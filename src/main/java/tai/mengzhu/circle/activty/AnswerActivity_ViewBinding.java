/*
 * Binds ten views of an AnswerActivity from the root view by id and routes clicks on tvPre and
 * tvNext to its onViewClick. ButterKnife's findRequired calls throw when a view is missing or of
 * the wrong type. Both click views are kept in fields so unbind can remove their listeners.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AnswerActivity_ViewBinding implements Unbinder {
  private View preView;

  private View nextView;

  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.optionA = Utils.findRequiredViewAsType(source, R.id.optionA, "field 'optionA'", QMUIAlphaTextView.class);
    target.optionB = Utils.findRequiredViewAsType(source, R.id.optionB, "field 'optionB'", QMUIAlphaTextView.class);
    target.optionC = Utils.findRequiredViewAsType(source, R.id.optionC, "field 'optionC'", QMUIAlphaTextView.class);
    target.optionD = Utils.findRequiredViewAsType(source, R.id.optionD, "field 'optionD'", QMUIAlphaTextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.update_right = Utils.findRequiredViewAsType(source, R.id.update_right, "field 'update_right'", TextView.class);
    // The layout id update_rong feeds the field update_wrong; the id, not the field name, must
    // match the layout.
    target.update_wrong = Utils.findRequiredViewAsType(source, R.id.update_rong, "field 'update_wrong'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    preView = Utils.findRequiredView(source, R.id.tvPre, "method 'onViewClick'");
    // ButterKnife's debouncing listener ignores a click arriving before it has been re-enabled on
    // the main thread, so a quick double tap on Previous or Next moves one question, not two.
    preView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    nextView = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    preView.setOnClickListener(null);
    nextView.setOnClickListener(null);
  }
}
