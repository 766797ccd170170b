package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the views to the activity and routes start button clicks to onClick.
 */
public class InterTestActivity_ViewBinding implements Unbinder {
    private View viewStartBtn;

    public InterTestActivity_ViewBinding(final InterTestActivity interTestActivity, View view) {
        interTestActivity.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The start view is looked up once and used both for the startBtn field and as the click
        // source.
        View startView = c_2.b(view, R.id.startBtn, "field 'startBtn' and method 'onClick'");
        interTestActivity.startBtn = c_2.a(startView, R.id.startBtn, "field 'startBtn'", TextView.class);
        viewStartBtn = startView;
        // Clicks go to the activity's onClick, which toggles the test state.
        viewStartBtn.setOnClickListener(new b() {

            @Override
            public void a(View view) {
                interTestActivity.onClick(view);
            }
        });
        interTestActivity.upSpeed = c_2.c(view, R.id.upSpeed, "field 'upSpeed'", TextView.class);
        interTestActivity.downSpeed = c_2.c(view, R.id.downSpeed, "field 'downSpeed'", TextView.class);
        interTestActivity.delayTime = c_2.c(view, R.id.delaytime, "field 'delayTime'", TextView.class);
        interTestActivity.averageSpeed = c_2.c(view, R.id.averageSpeed, "field 'averageSpeed'", TextView.class);
        interTestActivity.index = c_2.c(view, R.id.index, "field 'index'", ImageView.class);
    }
}
