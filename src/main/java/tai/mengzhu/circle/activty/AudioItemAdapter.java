package tai.mengzhu.circle.activty;

import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.media.picker.model.FileItem;

import i.x.d.j_2;

/**
 * Binds each audio item: name, time, and delete, cast and rename buttons.
 */
public final class AudioItemAdapter extends com.chad.library.c.a.a<FileItem, BaseViewHolder> {
    final AudioTPActivity activity;

    AudioItemAdapter(AudioTPActivity activity, int layoutResId) {
        super(layoutResId, null, 2, null);
        this.activity = activity;
    }

    @Override
    protected void M(BaseViewHolder baseViewHolder, FileItem fileItem) {
        j_2.e(baseViewHolder, "holder");
        j_2.e(fileItem, "item");
        baseViewHolder.setText(R.id.tv_name, fileItem.getName());
        baseViewHolder.setText(R.id.tv_time, fileItem.getDurationText());
        ((ImageView) baseViewHolder.getView(R.id.iv_delete)).setOnClickListener(new DeleteClickListener(this, baseViewHolder));
        ((ImageView) baseViewHolder.getView(R.id.iv_tp)).setOnClickListener(new PlayClickListener(this, fileItem));
        ((ImageView) baseViewHolder.getView(R.id.iv_rename)).setOnClickListener(new RenameClickListener(this, fileItem, baseViewHolder));
    }
}
