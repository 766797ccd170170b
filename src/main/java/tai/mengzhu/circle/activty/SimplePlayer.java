/*
 * Plays one video with the platform VideoView. start() passes the title and path as extras, and
 * init() shows the title, adds a back button that closes the screen, attaches playback controls
 * and starts playing.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.BaseActivity;

/**
 * Plays the video at the given path under the given title.
 */
public class SimplePlayer extends BaseActivity {

    public static void start(Context context, String title, String path) {
        context.startActivity(new Intent(context, SimplePlayer.class).putExtra("title", title).putExtra("path", path));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(getIntent().getStringExtra("title"));
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.player_video);
        // MediaController adds the standard play, pause and seek controls over the video.
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("path"));
        // This is called before the video is prepared. VideoView keeps the request and starts
        // playback once preparation finishes.
        video.start();
    }
}
