/*
 * Builds the start screen in code: a search box, then a list of the TITLES entries, then a list of
 * tips, with the two lists sharing the height the box leaves. A tap on a title goes through
 * open(), which uses the tapped position as an index into SCREENS. The cast device entry opens the
 * device chooser. The casting entries and the video tools first open the media picker and are
 * started from openPicked() with what was picked. Every other entry starts its screen at once, and
 * the search screen and MoreActivity get one extra each.
 */
package tai.mengzhu.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.util.Arrays;
import java.util.List;

import lib.media.picker.model.PickRequest;
import lib.media.picker.result.PickResult;
import lib.media.picker.result.contract.PickerContract;

import tai.mengzhu.circle.activty.AlbumPrivateActivity;
import tai.mengzhu.circle.activty.AnswerActivity;
import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.AudioTPActivity;
import tai.mengzhu.circle.activty.ClippingTimeActivity;
import tai.mengzhu.circle.activty.CropActivity;
import tai.mengzhu.circle.activty.FilterActivity;
import tai.mengzhu.circle.activty.HistoryActivity;
import tai.mengzhu.circle.activty.ImageTPActivity;
import tai.mengzhu.circle.activty.InterTestActivity;
import tai.mengzhu.circle.activty.LargeFileCleanupActivity1;
import tai.mengzhu.circle.activty.LocalVideoActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.MusicActivity;
import tai.mengzhu.circle.activty.PasswordActivtiy;
import tai.mengzhu.circle.activty.RotateActivity;
import tai.mengzhu.circle.activty.SearcheActivity;
import tai.mengzhu.circle.activty.SendMiddleActivity;
import tai.mengzhu.circle.activty.ShouDianTongActivity;
import tai.mengzhu.circle.activty.TextActivity;
import tai.mengzhu.circle.activty.TianqiActivity;
import tai.mengzhu.circle.activty.VideoTPActivity;
import tai.mengzhu.circle.activty.WaitingConnectionActivity;
import tai.mengzhu.circle.activty.WaterActivity;
import tai.mengzhu.circle.adapter.ArticleMoreAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.view.DeviceListDialog;

/**
 * The app's start: one entry per screen, under the title the screen gives itself; a search box
 * whose text the search entry opens with; the tips below.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * TITLES and SCREENS are read in parallel: the list shows TITLES, and a tap's position indexes
     * SCREENS. Entry i of one belongs to entry i of the other, so both must keep the same length
     * (29) and order, and a new screen must be added to both at the same place.
     */
    static final String[] TITLES = {"手电筒", "清灰", "密码管理", "搜索结果", "热门榜单", "人气榜单", "高分榜单", "最近上映", "我的喜欢", "我的收藏", "网络测速", "答题", "大文件清理", "天气", "流行歌曲", "本地视频播放", "视频私密箱", "编辑历史", "选择投屏设备", "音频投屏", "发送", "接收", "视频时长裁剪", "尺寸裁剪", "视频旋转", "添加文字", "视频滤镜", "图片投屏", "视频投屏"};
    /**
     * Six entries share MoreActivity, so the class alone cannot tell which list it should show.
     * open() tells them apart by the title instead.
     */
    static final Class<?>[] SCREENS = {ShouDianTongActivity.class, WaterActivity.class, PasswordActivtiy.class, SearcheActivity.class, MoreActivity.class, MoreActivity.class, MoreActivity.class, MoreActivity.class, MoreActivity.class, MoreActivity.class, InterTestActivity.class, AnswerActivity.class, LargeFileCleanupActivity1.class, TianqiActivity.class, MusicActivity.class, LocalVideoActivity.class, AlbumPrivateActivity.class, HistoryActivity.class, DeviceListDialog.class, AudioTPActivity.class, SendMiddleActivity.class, WaitingConnectionActivity.class, ClippingTimeActivity.class, CropActivity.class, RotateActivity.class, TextActivity.class, FilterActivity.class, ImageTPActivity.class, VideoTPActivity.class};
    /** MoreActivity's lists, by its "type" 1..6. */
    static final List<String> MORE_TYPES = Arrays.asList("热门榜单", "人气榜单", "高分榜单", "最近上映", "我的喜欢", "我的收藏");
    /** The video tools: each opens on a video picked first. */
    static final List<Class<?>> VIDEO_TOOLS = Arrays.asList(ClippingTimeActivity.class, CropActivity.class, RotateActivity.class, TextActivity.class, FilterActivity.class);

    /**
     * Kept as a field because open() reads the box's text at the moment the search entry is
     * tapped, not when the screen is built.
     */
    private EditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        search = new EditText(this);
        // Giving the box an id lets the framework save and restore the typed text when the screen
        // is recreated.
        search.setId(R.id.launcher_search);
        search.setHint("搜索标题，再点“搜索结果”");
        root.addView(search);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TITLES));
        list.setOnItemClickListener((parent, view, position, id) -> open(position));
        // A height of 0 with weight 1, here and for the tips below, gives the two lists equal
        // shares of the height left under the search box.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        RecyclerView tips = new RecyclerView(this);
        tips.setLayoutManager(new LinearLayoutManager(this));
        ArticleMoreAdapter adapter = new ArticleMoreAdapter();
        List<ArticleModel> data = ArticleModel.getData();
        // The second set of tips is appended after the first, so the two are shown in that order.
        data.addAll(ArticleModel.getData2());
        adapter.setList(data);
        // A tapped tip opens ArticleDetailActivity with the adapter's item at the tapped position.
        adapter.setOnItemClickListener((a, view, position) -> ArticleDetailActivity.start(this, adapter.getItem(position)));
        tips.setAdapter(adapter);
        root.addView(tips, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void open(int position) {
        // The order of the checks matters: the device entry is not started as a screen, and the
        // picker screens must not start before something is picked. Both cases therefore return
        // before a plain Intent is built.
        if (SCREENS[position] == DeviceListDialog.class) {
            chooseDevice();
            return;
        }
        if (SCREENS[position] == ImageTPActivity.class || SCREENS[position] == VideoTPActivity.class || VIDEO_TOOLS.contains(SCREENS[position])) {
            pickThenOpen(SCREENS[position]);
            return;
        }
        Intent intent = new Intent(this, SCREENS[position]);
        if (SCREENS[position] == SearcheActivity.class) {
            // The search screen gets whatever is in the box when the entry is tapped, which may be
            // an empty string.
            intent.putExtra("title", search.getText().toString());
        }
        if (SCREENS[position] == MoreActivity.class) {
            // The type is the title's place in MORE_TYPES plus one. For example, position 6 is
            // titled 高分榜单, which sits at index 2 there, so type 3 is sent. A title missing from
            // MORE_TYPES would send 0.
            intent.putExtra("type", MORE_TYPES.indexOf(TITLES[position]) + 1);
        }
        startActivity(intent);
    }

    /**
     * Remembers which screen the pick is for, because the picker's callback receives only the
     * PickResult. pickThenOpen() sets it and openPicked() reads it.
     */
    private Class<?> pickedFor;
    /**
     * Registered as a field initializer, so registration happens while the activity is constructed
     * and before it starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<PickRequest> picker = registerForActivityResult(new PickerContract(), this::openPicked);

    /** The media picker first (images, at most 20, or one video), then the screen with what was picked. */
    private void pickThenOpen(Class<?> screen) {
        pickedFor = screen;
        PickRequest request = new PickRequest();
        // Only the image casting screen takes several items. The video casting screen and each
        // video tool get a single video.
        if (screen == ImageTPActivity.class) {
            request.selectImages();
            request.setMaxCount(20);
        } else {
            request.selectVideos();
            request.setMaxCount(1);
        }
        picker.launch(request);
    }

    /** The cast devices, from the bottom of the screen; choosing one calls onDeviceChanged(). */
    private void chooseDevice() {
        new f.j.b.f_2.a(this).a(new DeviceListDialog(this)).D();
    }

    @Override
    public void onDeviceChanged() {
        // Reads App's selectedDevice, so it expects selectDevice() to have set a device there
        // before this runs.
        Toast.makeText(this, "已选择 " + App.getInstance().selectedDevice.getName(), Toast.LENGTH_SHORT).show();
    }

    /** A video tool opens on the video picked, through its own start where it has one (nothing picked: none opens); a casting screen on all that were picked. */
    private void openPicked(PickResult result) {
        if (!VIDEO_TOOLS.contains(pickedFor)) {
            // The casting screens get the picker's whole item list under MODEL_LIST.
            startActivity(new Intent(this, pickedFor).putParcelableArrayListExtra("MODEL_LIST", result.getItems()));
        } else if (result.isSuccess() && pickedFor == CropActivity.class) {
            CropActivity.start(this, result.getItems().get(0).getPath());
        } else if (result.isSuccess() && pickedFor == RotateActivity.class) {
            RotateActivity.launch(this, result.getItems().get(0).getPath());
        } else if (result.isSuccess() && pickedFor == TextActivity.class) {
            TextActivity.launch(this, result.getItems().get(0).getPath());
        } else if (result.isSuccess()) {
            // The remaining video tools, ClippingTimeActivity and FilterActivity, get the path
            // under videoPath, the extra that activty.BaseActivity reads in onCreate().
            startActivity(new Intent(this, pickedFor).putExtra("videoPath", result.getItems().get(0).getPath()));
        }
    }
}
