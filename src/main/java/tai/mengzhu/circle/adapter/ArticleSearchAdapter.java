/*
 * Binds ArticleModel search results to seach_item rows. convert loads the item's img into the row
 * image with Glide, showing the launcher icon until it arrives, and puts the item's title in the
 * title view.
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

public class ArticleSearchAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleSearchAdapter() {
        super(R.layout.seach_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        // The launcher icon is the placeholder for this image request.
        RequestBuilder<Drawable> request= Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher);

        // The view is fetched from the holder and the built Glide request is started into it.
        ImageView iv =holder.findView(R.id.img);
        request.into(iv);

        // The title comes straight from the model field, with no formatting applied.
        holder.setText(R.id.title,item.title);
    }
}
