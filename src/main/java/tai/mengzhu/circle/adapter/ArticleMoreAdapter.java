package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.j_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.a;

import tai.mengzhu.circle.entity.ArticleModel;

/**
 * Shows one article per row with its image and title.
 */
public class ArticleMoreAdapter extends a<ArticleModel, BaseViewHolder> {

    public ArticleMoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void M(BaseViewHolder holder, ArticleModel item) {
        // The launcher icon is passed to Z for this image request, and d() is applied before it.
        j_2 requestOptions= com.bumptech.glide.b.t(T())
                .q(item.img)
                .d()
                .Z(R.mipmap.ic_launcher);
        ImageView iv =holder.findView(R.id.item_img);
        requestOptions.e1(iv);

        holder.setText(R.id.item_title,item.title);
    }
}
