/*
 * Binds MusicModel items to music_item rows. convert loads each item's img into the row image with
 * Glide, using the launcher icon as placeholder, then sets the item title.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import tai.mengzhu.circle.entity.MusicModel;

public class MusicAdapter extends BaseQuickAdapter<MusicModel, BaseViewHolder> {

    public MusicAdapter() {
        super(R.layout.music_item);
    }

    @Override
    protected void convert(BaseViewHolder holder,MusicModel item) {
        // The launcher icon is the placeholder for this image request.
        RequestBuilder<Drawable> request= Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher);

        // The image view comes from this row's holder. The request is only started when into() is
        // called.
        ImageView iv =holder.findView(R.id.img);
        request.into(iv);



        // The title text is set straight from the model field.
        holder.setText(R.id.title,item.title);

    }
}
