package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.j_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.a;

import tai.mengzhu.circle.entity.RecodModel;

/**
 * Record list; each row shows only an image loaded from the record's path.
 */
public class RecordAdapter extends a<RecodModel, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.tab3_item);
    }

    @Override
    protected void M(BaseViewHolder holder, RecodModel item) {
        // The launcher icon is passed to Z for this image request.
        j_2 requestOptions = com.bumptech.glide.b.t(T())
                .q(item.path)
                .Z(R.mipmap.ic_launcher);
        ImageView iv = holder.findView(R.id.img);
        requestOptions.e1(iv);

    }
}
