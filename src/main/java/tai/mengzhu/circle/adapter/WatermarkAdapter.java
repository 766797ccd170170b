/*
 * Shows the watermark drawables from WatermarkUtils.getWatermarks() as a simple image list.
 */
package tai.mengzhu.circle.adapter;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import tai.mengzhu.circle.util.WatermarkUtils;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WatermarkAdapter() {
        super(R.layout.item_watermark, WatermarkUtils.getWatermarks());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // Each Integer item is used directly as a drawable resource id.
        holder.setImageResource(R.id.iv_item, item);
    }
}
