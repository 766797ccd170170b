/*
 * Lists saved PasswordInfo entries as name and password rows with two actions. Copy puts the
 * password on the system clipboard and shows a toast. Delete forwards the entry id to a listener
 * registered through setDeleteListener.
 */
package tai.mengzhu.circle.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import tai.mengzhu.circle.entity.PasswordInfo;
import tai.mengzhu.circle.util.ProgressListener;

public class PasswordAdapter extends BaseQuickAdapter<PasswordInfo, BaseViewHolder> {
    /**
     * This callback is reused for deletion: onProgress receives the id of the entry to delete.
     */
    private ProgressListener deleteListener;

    public PasswordAdapter() {
        super(R.layout.item_mima);
    }

    @Override
    protected void convert(BaseViewHolder holder, PasswordInfo info) {
        holder.setText(R.id.tvZhanghao, info.getName());
        holder.setText(R.id.tvMima, info.getPsw());
        // Click listeners are replaced on every bind and capture the current info, so a recycled
        // row always acts on the item it now shows.
        holder.getView(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched from the adapter's context each time the button
                // is clicked.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(info.getPsw());
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        // A delete tap only passes the id on, and removing the row is left to the listener. The
        // field is used without a null check, so it must be set before a delete tap.
        holder.getView(R.id.tvDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onProgress(info.getId());

            }
        });

    }

    /**
     * Must be called before any delete tap is handled.
     */
    public void setDeleteListener(ProgressListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
