package tai.mengzhu.circle.activty;

import android.view.View;

import f.m.a.i.b;

/**
 * Sends the bound file to the casting screen via the activity.
 */
final class PlayClickListener implements View.OnClickListener {
    final AudioItemAdapter adapter;
    final b item;

    PlayClickListener(AudioItemAdapter audioItemAdapter, b fileItem) {
        this.adapter = audioItemAdapter;
        this.item = fileItem;
    }

    @Override
    public final void onClick(View view) {
        AudioTPActivity.launchTP(this.adapter.activity, this.item);
    }
}
