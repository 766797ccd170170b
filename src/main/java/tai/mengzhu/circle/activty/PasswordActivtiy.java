/*
 * Lists saved PasswordInfo records from the LitePal database in a two-column grid. A button opens
 * AddMimaActivity to add a record, and a confirmation dialog guards each delete. The list is
 * reloaded from the database in onResume, so entries added on the other screen appear on return,
 * and it is reloaded again after each delete. Views are looked up through a lazily built
 * id-to-view cache.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

import org.litepal.LitePal;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.PasswordAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;
import tai.mengzhu.circle.entity.PasswordInfo;
import tai.mengzhu.circle.util.ProgressListener;

public final class PasswordActivtiy extends AdActivity {
   /**
    * Maps view ids to the views found for them; created on the first lookup.
    */
   private HashMap _$_findViewCache;
    private final PasswordAdapter adapter = new PasswordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    public final PasswordAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topbar)).setTitle("密码管理");
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        ((QMUIRadiusImageView2) this._$_findCachedViewById(ViewIds.addButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                startActivity(new Intent(PasswordActivtiy.this.mActivity, AddMimaActivity.class));
            }
        });
        // The adapter reports the database id of the entry to delete, and nothing is removed until
        // the user confirms.
        this.adapter.setDeleteListener(new ProgressListener() {
            public final void onProgress(final long id) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(PasswordActivtiy.this.mActivity);
                builder.setMessage("确定要删除吗？");
                builder.addAction("取消", CancelDialogListener.instance);
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    public final void onClick(QMUIDialog dialog, int it) {
                        dialog.dismiss();
                        // Deletes by primary key and then reloads every record, so the grid
                        // follows the database instead of removing one item locally.
                        LitePal.delete(PasswordInfo.class, id);
                        PasswordActivtiy.this.getAdapter().setList(LitePal.findAll(PasswordInfo.class));
                    }
                });
                builder.show();
            }
        });
        ((RecyclerView) this._$_findCachedViewById(ViewIds.list)).addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(this.mActivity, 12), QMUIDisplayHelper.dp2px(this.mActivity, 6)));
        RecyclerView list = (RecyclerView) this._$_findCachedViewById(ViewIds.list);
        list.setLayoutManager(new GridLayoutManager(this.mActivity, 2));
        list.setAdapter(this.adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, which picks up records saved by AddMimaActivity.
        this.adapter.setList(LitePal.findAll(PasswordInfo.class));
        this.adapter.setEmptyView(R.layout.empty_ps_ui);

    }

    /**
     * Calls findViewById once per id and reuses the result. A null result is stored too, but get
     * then returns null again, so a missing view is searched for on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
