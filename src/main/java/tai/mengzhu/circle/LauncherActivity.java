package tai.mengzhu.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import tai.mengzhu.circle.activty.AnswerActivity;
import tai.mengzhu.circle.activty.InterTestActivity;
import tai.mengzhu.circle.activty.PasswordActivtiy;
import tai.mengzhu.circle.activty.ShouDianTongActivity;
import tai.mengzhu.circle.activty.WaterActivity;

/**
 * The app's start: one entry per screen, under the title the screen gives itself.
 */
public class LauncherActivity extends Activity {

    static final String[] TITLES = {"手电筒", "清灰", "密码管理", "网络测速", "答题"};
    static final Class<?>[] SCREENS = {ShouDianTongActivity.class, WaterActivity.class, PasswordActivtiy.class, InterTestActivity.class, AnswerActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TITLES));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, SCREENS[position])));
        setContentView(list);
    }
}
