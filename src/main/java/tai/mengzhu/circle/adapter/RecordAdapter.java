/*
 * Binds RecodModel items to tab3_item rows. Each row shows only an image, loaded with Glide from
 * the item path with the launcher icon as placeholder.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.RecodModel;

public class RecordAdapter extends BaseQuickAdapter<RecodModel, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.tab3_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecodModel item) {
        // The launcher icon is the placeholder for this image request.
        RequestBuilder<Drawable> request = Glide.with(getContext())
                .load(item.path)
                .placeholder(R.mipmap.ic_launcher);
        // The image view is looked up in the holder, and the prepared request is started into it.
        ImageView iv = holder.findView(R.id.img);
        request.into(iv);

    }
}
