package tai.mengzhu.circle.adapter;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.j_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.a;

import tai.mengzhu.circle.entity.MusicModel;

/**
 * Music list, with an image and a title per row.
 */
public class MusicAdapter extends a<MusicModel, BaseViewHolder> {

    public MusicAdapter() {
        super(R.layout.music_item);
        new MediaPlayer();
    }

    @Override
    protected void M(BaseViewHolder holder,MusicModel item) {
        // The launcher icon is passed to Z for this image request.
        j_2 requestOptions= com.bumptech.glide.b.t(T())
                .q(item.img)
                .Z(R.mipmap.ic_launcher);

        ImageView iv =holder.findView(R.id.img);
        requestOptions.e1(iv);



        holder.setText(R.id.title,item.title);

    }
}
