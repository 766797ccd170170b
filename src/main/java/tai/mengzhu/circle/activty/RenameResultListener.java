package tai.mengzhu.circle.activty;

import tai.mengzhu.circle.view.RenameDialog;

final class RenameResultListener implements RenameDialog.NameInputListener {
    final RenameClickListener clickListener;
    final String extension;

    /**
     * Receives the text typed in the rename dialog.
     */
    RenameResultListener(RenameClickListener renameClickListener, String str) {
        this.clickListener = renameClickListener;
        this.extension = str;
    }

    @Override
    public final void onNameInput(String str) {
        // Rebuilds the full name, e.g. "song" + "." + "mp3", and refreshes that row at its current
        // position.
        clickListener.item.setName(str + "." + extension);
        RenameClickListener renameClickListener = clickListener;
        renameClickListener.adapter.setData(renameClickListener.holder.getAdapterPosition(), clickListener.item);
    }
}
