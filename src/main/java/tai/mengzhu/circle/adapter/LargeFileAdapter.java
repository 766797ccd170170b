/*
 * Shows large files as checkable rows. The adapter is its own click listener. Clicks toggle a file
 * in selectedFiles and refresh that row, and convert draws each checkbox from that list. selectAll
 * replaces the whole selection at once. An optional SelectionListener is told after each click
 * whether every row is now selected.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import tai.mengzhu.circle.entity.LargeFileModel;

public class LargeFileAdapter extends BaseQuickAdapter<LargeFileModel, BaseViewHolder> implements OnItemClickListener {
    /**
     * Holds the selection. Membership is tested with contains and remove, so it relies on
     * LargeFileModel equality.
     */
    private final ArrayList<LargeFileModel> selectedFiles = new ArrayList<>();
    private SelectionListener selectionListener;

    public LargeFileAdapter() {
        super(R.layout.item_large_file);
        // This adapter registers itself with setOnItemClickListener, so its own onItemClick method handles the rows.
        setOnItemClickListener(this);
    }

    //全选
    public void selectAll(boolean all) {
        // Clearing first means selectAll(false) empties the selection. For true, the list ends up
        // holding exactly the current data.
        selectedFiles.clear();
        if (all) {
            selectedFiles.addAll(getData());
        }
        // Every row is redrawn so all checkboxes follow the new selection. The SelectionListener
        // is not called from here.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, LargeFileModel item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getPath());
        holder.setText(R.id.tv_item3, item.getSize());
        // The checkbox state is rebuilt on every bind from selectedFiles, so a recycled view never
        // keeps a stale tick.
        holder.<CheckBox>getView(R.id.cb_item).setChecked(selectedFiles.contains(item));
    }

    public ArrayList<LargeFileModel> getSelectedFiles() {
        // Callers receive the adapter's own live list, not a snapshot, so later clicks change what
        // they hold.
        return selectedFiles;
    }

    /**
     * Returns this, so the setter can be chained after the constructor.
     */
    public LargeFileAdapter setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LargeFileModel item = getItem(position);
        // A row is unselected if it is already in the list, and selected otherwise.
        if (selectedFiles.contains(item)) {
            selectedFiles.remove(item);
            notifyItemChanged(position);
            if (selectionListener == null) return;
            // After a removal the selection cannot be complete, so false is reported.
            selectionListener.onSelectionChanged(false);
        } else {
            selectedFiles.add(item);
            notifyItemChanged(position);
            if (selectionListener == null) return;
            // After an addition this reports whether every row is selected. With 3 rows, the third
            // pick makes size 3 equal getItemCount() 3, giving true.
            selectionListener.onSelectionChanged(selectedFiles.size() == getItemCount());
        }

    }

    /**
     * Receives true only when the selection covers every row.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean all);
    }
}
