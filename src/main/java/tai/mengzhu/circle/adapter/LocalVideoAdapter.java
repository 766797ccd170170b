package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tai.mengzhu.circle.entity.LocalVideoInfo;

/**
 * Shows one local video per row: name, a time line, size and a cover loaded from the item's URL.
 */
public class LocalVideoAdapter extends a<LocalVideoInfo, BaseViewHolder> {

    public LocalVideoAdapter(List<LocalVideoInfo> data) {
        super(R.layout.item_ablum, data);
    }

    @Override
    protected void M(BaseViewHolder holder, LocalVideoInfo item) {
        holder.setText(R.id.title, item.getName());
        // The duration value is reused: when getShowCreateTime() is true it is formatted as a
        // date-time from epoch milliseconds, for example 0 gives 1970-01-01 plus the zone offset.
        holder.setText(R.id.duration, item.getShowCreateTime() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getDuration())) : f.m.a.a.i(item.getDuration()));
        holder.setText(R.id.size, f.m.a.a.b(item.getSize()));
        com.bumptech.glide.b.t(T()).q(item.getUrl()).e1((ImageView) holder.getView(R.id.cover));
    }
}
