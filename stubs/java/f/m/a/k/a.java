/*
 * Stand-in for the media loaders of a media picker library that is not served on Maven Central:
 * o(..) hands back the device's audio files, t(..) its videos one page at a time, both read from
 * MediaStore, newest first. query(..) is what they and the picker screen (PickerActivity) share.
 */
package f.m.a.k;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.media.picker.model.FileItem;

public final class a {

    /** Videos per page of t(..). */
    public static final int PAGE_SIZE = 20;

    private static final String[] COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.MIME_TYPE};

    /** The device's audio files. */
    public static void o(Context context, Function1<? super ArrayList<FileItem>, Unit> callback) {
        callback.invoke(query(context, FileItem.TYPE_AUDIO, -1));
    }

    /** Page `page` (from 0) of the device's videos; an empty list after the last page. */
    public static void t(Context context, int page, Function1<? super ArrayList<FileItem>, Unit> callback) {
        callback.invoke(query(context, FileItem.TYPE_VIDEO, page));
    }

    /** The media of one type (FileItem.TYPE_*), newest first: all of them, or one page from 0. */
    public static ArrayList<FileItem> query(Context context, int type, int page) {
        Uri uri = type == FileItem.TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type == FileItem.TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : type == FileItem.TYPE_AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        ArrayList<FileItem> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || (page > 0 && !cursor.moveToPosition(page * PAGE_SIZE - 1))) {
                return items;
            }
            while (cursor.moveToNext() && (page < 0 || cursor.getPosition() < (page + 1) * PAGE_SIZE)) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                String name = cursor.getString(1) != null ? cursor.getString(1) : new File(path).getName();
                String title = cursor.getString(2) != null ? cursor.getString(2) : name.replaceFirst("\\.[^.]*$", "");
                String mime = cursor.getString(7) != null ? cursor.getString(7) : "";
                int itemType = mime.startsWith("image/") ? FileItem.TYPE_IMAGE : mime.startsWith("video/") ? FileItem.TYPE_VIDEO
                        : mime.startsWith("audio/") ? FileItem.TYPE_AUDIO : FileItem.TYPE_FILE;
                items.add(new FileItem(name, path, title, cursor.getLong(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6), itemType));
            }
        }
        return items;
    }
}
