/*
 * Binds LocalVideoInfo entries to item_ablum rows. Each row shows the name, a time text, a
 * formatted size, and a Glide cover loaded from the item URL.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.common.util.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tai.mengzhu.circle.entity.LocalVideoInfo;
import tai.mengzhu.circle.util.FileUtil;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {

    public LocalVideoAdapter(List<LocalVideoInfo> data) {
        super(R.layout.item_ablum, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalVideoInfo item) {
        holder.setText(R.id.title, item.getName());
        // If getShowCreateTime() is true, the getDuration() value is read as epoch milliseconds
        // and printed as a yyyy-MM-dd HH:mm:ss date. Otherwise the same value goes through
        // TimeFormatter.formatTime as an elapsed time.
        holder.setText(R.id.duration, item.getShowCreateTime() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getDuration())) : TimeFormatter.formatTime(item.getDuration()));
        // The raw size is turned into display text by FileUtil.formatFileSize.
        holder.setText(R.id.size, FileUtil.formatFileSize(item.getSize()));
        // The cover view is cast to ImageView so Glide can load the URL into it.
        Glide.with(getContext()).load(item.getUrl()).into((ImageView) holder.getView(R.id.cover));
    }
}
