/*
 * Binds ArticleModel items to item_more rows. convert loads each item's img with Glide into the
 * row image, center-cropped and with a placeholder, then sets the item title, so the image fills
 * its view and the text sits beside it.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import tai.mengzhu.circle.entity.ArticleModel;

public class ArticleMoreAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleMoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        // The launcher icon is the placeholder for this image request, and centerCrop() is applied before it.
        RequestBuilder<Drawable> request= Glide.with(getContext())
                .load(item.img)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher);
        // The image request is only executed when into() receives this row's ImageView, which
        // findView takes from the holder.
        ImageView iv =holder.findView(R.id.item_img);
        request.into(iv);

        // The title text goes into item_title, an id separate from the one used by the other
        // article layouts.
        holder.setText(R.id.item_title,item.title);
    }
}
