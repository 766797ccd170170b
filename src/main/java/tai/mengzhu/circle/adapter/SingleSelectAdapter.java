/*
 * Base for adapters with at most one highlighted row. It keeps the chosen index in
 * selectedPosition and, when the choice changes, refreshes only the old and new rows so subclasses
 * can redraw from that index in convert.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Public, so subclasses and callers can read or set it directly. It starts at 0 unless a
     * subclass sets it.
     */
    public int selectedPosition;

    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * @return 是否选中了新的位置
     */
    public boolean selectPosition(int position) {
        // Reselecting the current row is a no-op and returns false.
        if (selectedPosition == position) return false;
        // Positions above the bound from getItemCount() are rejected, but negative positions are not checked
        // here.
        if (position > getItemCount() - 1) return false;
        // The old index is saved before overwriting so that row can be redrawn without its
        // highlight.
        int lastPosition = selectedPosition;
        selectedPosition = position;
        // Both rows must be refreshed. With selectedPosition 2, selectPosition(1) redraws row 2 as
        // unselected and row 1 as selected.
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

}
