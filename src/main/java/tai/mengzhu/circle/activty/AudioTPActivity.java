/*
 * Lists audio FileItems in a RecyclerView backed by an AudioItemAdapter, fills it through
 * ListCallback and prepends each recording announced by a RecordEvent on the main thread. The
 * adapter must be built before anything reads listAdapter, because every read goes through a null
 * check that throws. The record button requests recording and storage permissions and, once
 * granted, opens a RecordDialog; a row's iv_tp icon comes back through launchTP, which starts
 * TPActivity with the file. The static accessors let the row listeners in this package reach the
 * activity's host, context, adapter and launcher.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.j.b.f_2;
import lib.media.picker.model.FileItem;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.base.AppActivity;
import tai.mengzhu.circle.entity.RecordEvent;
import tai.mengzhu.circle.view.RecordDialog;

/**
 * Screen that lists recorded audio files and sends a chosen one to the casting screen; a new
 * recording is added at the top with its name, path and length.
 */
public final class AudioTPActivity extends BaseActivity {
    /**
     * View cache keyed by id, created lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Null until initRecyclerView runs; reads go through getListAdapter or an explicit check that
     * throws.
     */
    private BaseQuickAdapter<FileItem, BaseViewHolder> listAdapter;

    public static final AppActivity getLifecycleHost(AudioTPActivity activity) {
        return activity.lifecycleHost;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when called before
     * initRecyclerView.
     */
    public static final BaseQuickAdapter getListAdapter(AudioTPActivity activity) {
        BaseQuickAdapter<FileItem, BaseViewHolder> adapter = activity.listAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        return adapter;
    }

    public static final Context contextOf(AudioTPActivity activity) {
        return activity.mContext;
    }

    public static final void launchTP(AudioTPActivity activity, FileItem fileItem) {
        activity.startTPActivity(fileItem);
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).setTitle("音频投屏");
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AudioTPActivity.this.finish();
            }
        });
        // The adapter must exist before ListCallback is handed over, because the callback writes
        // into it through getListAdapter.
        initRecyclerView();
        // ListCallback is passed along with the lifecycle host; each time it is invoked it
        // replaces the whole list.
        f.m.a.k.a.o(this.lifecycleHost, new ListCallback());
        ((ImageView) _$_findCachedViewById(ViewIds.recordBtn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppActivity activity = getLifecycleHost(AudioTPActivity.this);
                Intrinsics.checkNotNullExpressionValue(activity, "activity");
                f.m.a.k.b.a.a(activity, "音频投屏", new f.m.a.k.b.a.a_2() {

                    @Override
                    public void a() {
                        f.m.a.k.b.a.a_2.a_3.a(this);
                    }

                    // Permissions are available: open the recording dialog.
                    @Override
                    public void b() {
                        final f_2.a builder = new f_2.a(contextOf(AudioTPActivity.this));
                        builder.c(true);
                        builder.b(false);
                        Context context = contextOf(AudioTPActivity.this);
                        Intrinsics.checkNotNullExpressionValue(context, "mContext");
                        BasePopupView dialog = new RecordDialog(context);
                        builder.a(dialog);
                        dialog.D();
                    }
                },
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
        // Hands both ad containers from the layout to showBannerAd from the base activity.
        showBannerAd((FrameLayout) _$_findCachedViewById(ViewIds.adContainer1), (FrameLayout) _$_findCachedViewById(ViewIds.adContainer2));
    }

    private final void initRecyclerView() {
        this.listAdapter = new AudioItemAdapter(this, R.layout.item_audio);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        BaseQuickAdapter<FileItem, BaseViewHolder> adapter = this.listAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // A single vertical column; setHasFixedSize tells RecyclerView that item changes do
            // not change its own size, so inserts and removals skip relayout of the list view
            // itself.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
        throw null;
    }

    private final void startTPActivity(FileItem fileItem) {
        // Starts TPActivity with the FileItem under "MODEL" and the integer 3 under "TYPE" as
        // intent extras.
        AnkoInternals.internalStartActivity(this, TPActivity.class, new Pair[]{TuplesKt.to("MODEL", fileItem), TuplesKt.to("TYPE", 3)});
    }

    // Cached lookup of views by id.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A view that is not found is stored as null, so get returns null again and the lookup
        // repeats on the next call instead of being cached.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(RecordEvent recordEvent) {
        Intrinsics.checkNotNullParameter(recordEvent, "event");
        // Duration must be "minutes:seconds"; for example "02:15" gives (2*60+15)*1000 = 135000
        // ms. Fewer than two parts throws ArrayIndexOutOfBoundsException and non-digits throw
        // NumberFormatException.
        String[] time = recordEvent.duration.split(":");
        long duration = (Long.parseLong(time[0]) * 60 + Long.parseLong(time[1])) * 1000;
        // The event name fills both name arguments, and the size comes from File.length, which is
        // 0 when the path does not exist.
        FileItem fileItem = new FileItem(recordEvent.name, recordEvent.path, recordEvent.name, new File(recordEvent.path).length(), duration, 0, 0, FileItem.TYPE_AUDIO);
        BaseQuickAdapter<FileItem, BaseViewHolder> adapter = this.listAdapter;
        if (adapter != null) {
            // Inserts the new recording at position 0 and scrolls there so it is visible.
            adapter.addData(0, fileItem);
            ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).scrollToPosition(0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
        throw null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tp;
    }

    // Fills the list with the loaded audio files.
    private final class ListCallback extends Lambda<Unit> implements Function1<ArrayList<FileItem>, Unit> {
        ListCallback() {
            super(1);
        }

        public final void updateList(ArrayList<FileItem> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "it");
            // setList swaps in the given list, dropping every row shown before, including
            // recordings already prepended.
            getListAdapter(AudioTPActivity.this).setList(arrayList);
        }

        @Override
        public Unit invoke(ArrayList<FileItem> arrayList) {
            updateList(arrayList);
            return Unit.INSTANCE;
        }
    }

}
