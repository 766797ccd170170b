/*
 * Fills InterTestActivity's annotated view fields from the root view and routes start-button
 * clicks to onClick. Each required lookup throws if the id is missing or the view has another
 * type, so the layout must hold all seven views.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class InterTestActivity_ViewBinding implements Unbinder {
    /**
     * Kept as the start button's click target; unbind leaves both it and its listener in place.
     */
    private View viewStartBtn;

    public InterTestActivity_ViewBinding(final InterTestActivity interTestActivity, View view) {
        interTestActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // Looked up once and used for both the startBtn field and the click listener.
        View startView = Utils.findRequiredView(view, R.id.startBtn, "field 'startBtn' and method 'onClick'");
        interTestActivity.startBtn = Utils.castView(startView, R.id.startBtn, "field 'startBtn'", TextView.class);
        viewStartBtn = startView;
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
        // quick double tap does not flip testing twice.
        viewStartBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                interTestActivity.onClick(view);
            }
        });
        interTestActivity.upSpeed = Utils.findRequiredViewAsType(view, R.id.upSpeed, "field 'upSpeed'", TextView.class);
        interTestActivity.downSpeed = Utils.findRequiredViewAsType(view, R.id.downSpeed, "field 'downSpeed'", TextView.class);
        interTestActivity.delayTime = Utils.findRequiredViewAsType(view, R.id.delaytime, "field 'delayTime'", TextView.class);
        interTestActivity.averageSpeed = Utils.findRequiredViewAsType(view, R.id.averageSpeed, "field 'averageSpeed'", TextView.class);
        interTestActivity.needle = Utils.findRequiredViewAsType(view, R.id.index, "field 'needle'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
