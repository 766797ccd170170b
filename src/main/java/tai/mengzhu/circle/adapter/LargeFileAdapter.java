package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.a;
import com.chad.library.c.a.d.d_2;

import java.util.ArrayList;

import tai.mengzhu.circle.entity.LargeFileModel;

/**
 * Large files with checkboxes; selection state lives in selectedFiles, not in the items.
 */
public class LargeFileAdapter extends a<LargeFileModel, BaseViewHolder> implements d_2 {
    private final ArrayList<LargeFileModel> selectedFiles = new ArrayList<>();
    private SelectionListener selectionListener;

    public LargeFileAdapter() {
        super(R.layout.item_large_file);
        // This adapter registers itself with B0, so its own b method handles the rows.
        B0(this);
    }

    //全选
    public void selectAll(boolean all) {
        // The list is cleared first, so selectAll(false) leaves nothing selected.
        selectedFiles.clear();
        if (all) {
            selectedFiles.addAll(U());
        }
        l();
    }

    @Override
    protected void M(BaseViewHolder holder, LargeFileModel item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getPath());
        holder.setText(R.id.tv_item3, item.getSize());
        // The checkbox state is taken from selectedFiles each time, so recycled rows show the
        // right state.
        holder.<CheckBox>getView(R.id.cb_item).setChecked(selectedFiles.contains(item));
    }

    /**
     * Returns the live list, so changes made by the caller also change what is checked.
     */
    public ArrayList<LargeFileModel> getSelectedFiles() {
        return selectedFiles;
    }

    public LargeFileAdapter setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    @Override
    public void b(com.chad.library.c.a.a<?, ?> adapter, View view, int position) {
        LargeFileModel item = c0(position);
        if (selectedFiles.contains(item)) {
            selectedFiles.remove(item);
            m(position);
            // With no listener set, only the selection and the row change.
            if (selectionListener == null) return;
            // Removing any item means the list can no longer be fully selected.
            selectionListener.onSelectionChanged(false);
        } else {
            selectedFiles.add(item);
            m(position);
            if (selectionListener == null) return;
            // Reports true only when every item is selected, so the screen can update its
            // select-all control.
            selectionListener.onSelectionChanged(selectedFiles.size() == g());
        }

    }

    public interface SelectionListener {
        void onSelectionChanged(boolean all);
    }
}
