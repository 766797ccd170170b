package tai.mengzhu.circle.adapter;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.a;
import com.chad.library.c.a.f.d_2;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/**
 * Shows local media entries with a thumbnail and two text lines.
 */
public class LocalFileAdapter extends a<lib.media.picker.model.FileItem, BaseViewHolder> implements d_2 {

    public LocalFileAdapter() {
        super(R.layout.item_local);
    }

    @Override
    protected void M(BaseViewHolder holder, lib.media.picker.model.FileItem item) {
        com.bumptech.glide.b.t(T()).q(item.getPath()).e1((QMUIRadiusImageView2) holder.getView(R.id.qiv2_item));
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getDurationText());
    }
}
