/*
 * Shows lib.media.picker FileItem entries in item_local rows. Each row has a Glide thumbnail
 * loaded from the file path, the file name and a duration text.
 */
package tai.mengzhu.circle.adapter;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/**
 * Implementing the library's LoadMoreModule interface lets this adapter use the library's
 * load-more support.
 */
public class LocalFileAdapter extends BaseQuickAdapter<lib.media.picker.model.FileItem, BaseViewHolder> implements LoadMoreModule {

    public LocalFileAdapter() {
        super(R.layout.item_local);
    }

    @Override
    protected void convert(BaseViewHolder holder, lib.media.picker.model.FileItem item) {
        // The item path is passed to Glide as the image source and drawn into the rounded QMUI
        // image view.
        Glide.with(getContext()).load(item.getPath()).into((QMUIRadiusImageView2) holder.getView(R.id.qiv2_item));
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getDurationText());
    }
}
