/*
 * Opens a RenameDialog for one audio row, prefilled with the file name before its first dot and
 * hosted by the activity's lifecycle host; RenameResultListener keeps the part after that dot as
 * the extension.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.media.picker.model.FileItem;

import kotlin.text.StringsKt;

import tai.mengzhu.circle.view.RenameDialog;

final class RenameClickListener implements View.OnClickListener {
    final AudioItemAdapter adapter;
    final FileItem item;
    final BaseViewHolder holder;

    RenameClickListener(AudioItemAdapter audioItemAdapter, FileItem fileItem, BaseViewHolder baseViewHolder) {
        this.adapter = audioItemAdapter;
        this.item = fileItem;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The name needs at least one "."; for example "clip.mp3" gives base "clip" and extension
        // "mp3", while a name with no dot makes get(1) throw IndexOutOfBoundsException.
        String baseName = StringsKt.split(this.item.getName(), new String[]{"."}, false, 0).get(0);
        new RenameDialog(AudioTPActivity.getLifecycleHost(this.adapter.activity), baseName, new RenameResultListener(this, StringsKt.split(this.item.getName(), new String[]{"."}, false, 0).get(1))).show();
    }
}
