/*
 * Renders each queued media item with its thumbnail, size and, for videos, duration. Each row's
 * status text, progress bar and transferred-amount text are taken from
 * AppState.transmissionStatus, looked up by the row's position. Rows are rebuilt on every bind, so
 * a status change appears once the affected row is notified.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import lib.media.picker.model.FileItem;

import tai.mengzhu.circle.entity.TransmissionStatusModel;
import tai.mengzhu.circle.util.AppState;
import tai.mengzhu.circle.util.FileUtil;

/**
 * Transfer list backed by the shared AppState.mediaList list, so changes to that list
 * change the rows.
 */
public class TransmissionAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {
    public TransmissionAdapter() {
        super(R.layout.item_transmission_media, AppState.mediaList);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileItem item) {
        Glide.with(getContext()).load(item.getPath()).into((QMUIRadiusImageView2) holder.getView(R.id.qiv2_item));
        ProgressBar pb_item = holder.getView(R.id.pb_item);
        // The bar's maximum comes from item.getSize() cast to int, so progress values share that unit.
        pb_item.setMax((int) item.getSize());
        TextView tv_item1 = holder.getView(R.id.tv_item1);
        TextView tv_item2 = holder.getView(R.id.tv_item2);
        // The status is found by the item's current position, so entries in transmissionStatus
        // must stay aligned with mediaList order.
        TransmissionStatusModel transmissionStatusModel = AppState.transmissionStatus.get(getItemPosition(item));
        // A missing status means the item has not started. That case is handled in the else
        // branch.
        if (transmissionStatusModel != null) {
            switch (transmissionStatusModel.getType()) {
                // Both in-flight states show the same text and the current progress. The amount
                // text is formatted with FileUtil.formatFileSize, like sizes.
                case SENDING:
                case PROGRESS:
                    tv_item1.setText(R.string.transmission2);
                    pb_item.setProgress(transmissionStatusModel.getProgress());
                    tv_item2.setText(FileUtil.formatFileSize(transmissionStatusModel.getProgress()));
                    break;
                // On success the bar is filled to its maximum whatever progress was last reported,
                // and the full size text is shown.
                case SUCCESS:
                    tv_item1.setText(R.string.transmission3);
                    pb_item.setProgress(pb_item.getMax());
                    tv_item2.setText(item.getSizeText());
                    break;
                // Any other status type gets its own label but still shows the last reported
                // progress.
                default:
                    tv_item1.setText(R.string.transmission4);
                    pb_item.setProgress(transmissionStatusModel.getProgress());
                    tv_item2.setText(FileUtil.formatFileSize(transmissionStatusModel.getProgress()));
                    break;
            }
        } else {
            tv_item1.setText(R.string.transmission1);
            pb_item.setProgress(0);
            tv_item2.setText(R.string._0kb);
        }
        // The total size text is shown in every state, next to the progress amount.
        holder.setText(R.id.tv_item3, item.getSizeText());
        TextView tv_item4 = holder.getView(R.id.tv_item4);
        // The extra line is shown only for videos; otherwise it is hidden so recycled rows
        // don't keep it.
        if (item.getType() == FileItem.TYPE_VIDEO) {
            tv_item4.setVisibility(View.VISIBLE);
            tv_item4.setText(item.getDurationText());
        } else {
            tv_item4.setVisibility(View.GONE);
        }
    }
}
