/*
 * Sends one row's FileItem to AudioTPActivity.launchTP when the row's iv_tp icon is tapped, which
 * opens TPActivity with that file.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import lib.media.picker.model.FileItem;

final class PlayClickListener implements View.OnClickListener {
    final AudioItemAdapter adapter;
    final FileItem item;

    PlayClickListener(AudioItemAdapter audioItemAdapter, FileItem fileItem) {
        this.adapter = audioItemAdapter;
        this.item = fileItem;
    }

    @Override
    public final void onClick(View view) {
        AudioTPActivity.launchTP(this.adapter.activity, this.item);
    }
}
