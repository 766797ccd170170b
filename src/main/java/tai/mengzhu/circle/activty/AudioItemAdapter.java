/*
 * Binds each audio FileItem to one list row, showing its name and duration text and wiring the
 * row's delete, iv_tp and rename icons to listeners that call back into this adapter and its
 * owning AudioTPActivity.
 */
package tai.mengzhu.circle.activty;

import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.media.picker.model.FileItem;

import kotlin.jvm.internal.Intrinsics;

public final class AudioItemAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {
    /**
     * Owning screen; the play listener launches from it and the rename listener hosts its dialog
     * through it.
     */
    final AudioTPActivity activity;

    AudioItemAdapter(AudioTPActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FileItem fileItem) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(fileItem, "item");
        baseViewHolder.setText(R.id.tv_name, fileItem.getName());
        baseViewHolder.setText(R.id.tv_time, fileItem.getDurationText());
        ((ImageView) baseViewHolder.getView(R.id.iv_delete)).setOnClickListener(new DeleteClickListener(this, baseViewHolder));
        ((ImageView) baseViewHolder.getView(R.id.iv_tp)).setOnClickListener(new PlayClickListener(this, fileItem));
        ((ImageView) baseViewHolder.getView(R.id.iv_rename)).setOnClickListener(new RenameClickListener(this, fileItem, baseViewHolder));
    }
}
