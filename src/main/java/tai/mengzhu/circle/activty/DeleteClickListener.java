/*
 * Removes a row from the AudioItemAdapter when its delete icon is tapped, using the row's position
 * at click time.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

final class DeleteClickListener implements View.OnClickListener {
    final AudioItemAdapter adapter;
    final BaseViewHolder holder;

    DeleteClickListener(AudioItemAdapter audioItemAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = audioItemAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only the list entry is removed; nothing here deletes the file at the item's path.
        this.adapter.removeAt(this.holder.getAdapterPosition());
    }
}
