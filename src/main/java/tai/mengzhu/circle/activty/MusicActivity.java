/*
 * Shows a three-column grid of songs from MusicModel.getData2() and opens PlayerAudioActivity for
 * the chosen song. init, called by the base activity, sets the top bar title and back button and
 * then builds the list. Tapping a cell's play button passes that song's title, cover image and
 * path as intent extras.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.MusicAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;
import tai.mengzhu.circle.entity.MusicModel;

public class MusicActivity extends AdActivity {

    private MusicAdapter adapter;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void init() {

        topbar.setTitle("流行歌曲");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClicked);
        initList();
    }

    private void initList() {
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Both the horizontal and vertical spacing are 10 dp, converted to pixels for the current
        // screen density.
        rv.addItemDecoration(new GridSpacingDecoration(3, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 10)));
        adapter = new MusicAdapter();
        rv.setAdapter(adapter);
        adapter.setList(MusicModel.getData2());
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            MusicModel musicModel = adapter.getItem(position);
            Intent intent = new Intent(mContext, PlayerAudioActivity.class);
            intent.putExtra("title", musicModel.title);
            intent.putExtra("img", musicModel.img);
            // PlayerAudioActivity opens this path from the app's assets, so it must name an asset
            // file.
            intent.putExtra("path", musicModel.url);
            startActivity(intent);
        });
        // Without this registration the child click listener above never fires, and only the play
        // button triggers playback, not the whole cell.
        adapter.addChildClickViewIds(R.id.play_btn);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music;
    }
}
