/*
 * Applies a name from RenameDialog to the row's FileItem, adds back the saved extension and
 * refreshes the row.
 */
package tai.mengzhu.circle.activty;

import tai.mengzhu.circle.view.RenameDialog;

final class RenameResultListener implements RenameDialog.NameInputListener {
    final RenameClickListener clickListener;
    final String extension;

    RenameResultListener(RenameClickListener renameClickListener, String extension) {
        this.clickListener = renameClickListener;
        this.extension = extension;
    }

    @Override
    public final void onNameInput(String name) {
        // For example, "memo" with extension "mp3" becomes "memo.mp3".
        clickListener.item.setName(name + "." + extension);
        // The position is read now, so the right row is updated even if rows shifted while the
        // dialog was open.
        clickListener.adapter.setData(clickListener.holder.getAdapterPosition(), clickListener.item);
    }
}
