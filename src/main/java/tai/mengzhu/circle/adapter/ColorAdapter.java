/*
 * Shows the colors from WatermarkUtils.getColors() as round swatches. Each is outlined in its own
 * color and filled only when it is the one selected in the SingleSelectAdapter state.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.besrf.mcsens.mkerhs.R;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.util.WatermarkUtils;

public class ColorAdapter extends SingleSelectAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, WatermarkUtils.getColors());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // The background drawable of the item view is cast to GradientDrawable, so the layout must
        // give that view a shape drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.getView(R.id.iv_item).getBackground();
        gradientDrawable.setStroke(SizeUtils.dp2px(1), item);
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(15));
        // Fill depends on comparing the item's position with selectedPosition. That field starts
        // at Java's default 0, so the first color is filled until another is chosen.
        gradientDrawable.setColor(getItemPosition(item) == selectedPosition ? item : Color.TRANSPARENT);
    }
}
