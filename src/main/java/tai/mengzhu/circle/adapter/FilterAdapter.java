/*
 * Lists FilterModel entries with an icon and title, and marks the selected entry using
 * SingleSelectAdapter's selectedPosition.
 */
package tai.mengzhu.circle.adapter;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tai.mengzhu.circle.entity.FilterModel;

public class FilterAdapter extends SingleSelectAdapter<FilterModel, BaseViewHolder> {

    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter, data);
        // This makes the first entry selected from the start.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        // The marker view is shown only on the row whose position matches selectedPosition.
        holder.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }
}
