package tai.mengzhu.circle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's media store (the device's part, as the camera is): files created under external
 * storage and registered here answer MediaStore queries, newest first, as on a device.
 */
public final class MediaFiles extends ContentProvider {

    /**
     * Kept in insertion order; each row's index + 1 is both its id and its date added, so a later
     * insert counts as newer.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /** Gives the device its media store, empty. */
    public static void install() {
        // Registered under MediaStore.AUTHORITY, so the app's media queries reach this provider.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
    }

    /** Creates a video file of that name (in Movies/) and registers it; returns its path. */
    public static String video(String name, long durationMs, int width, int height) throws IOException {
        return add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", name, "video/mp4", durationMs, width, height);
    }

    /** Creates an audio file of that name (in Music/) and registers it; returns its path. */
    public static String audio(String name, long durationMs) throws IOException {
        return add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", name, "audio/mpeg", durationMs, 0, 0);
    }

    /** Creates an image file of that name (in Pictures/) and registers it; returns its path. */
    public static String image(String name, int width, int height) throws IOException {
        return add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", name, "image/png", 0, width, height);
    }

    private static String add(Uri uri, String dir, String name, String mime, long durationMs, int width, int height) throws IOException {
        // Lies under the external storage directory, which StartApp may point at a host folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes, so the file exists and SIZE is not 0.
            out.write(new byte[2048]);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // Duration, width and height are stored for every kind, as 0 where they do not apply.
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        // Goes through the resolver, so the row gets its id and date from insert below.
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Ids and dates count from 1.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        row.put(MediaStore.MediaColumns.DATE_ADDED, rows.size() + 1);
        rows.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    /** The rows of the uri's kind (video, audio, images; file: all), newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Segment 1 of a media uri, e.g. external/video/media gives video; the files uri gives
        // file.
        String kind = uri.getPathSegments().get(1);
        MatrixCursor cursor = new MatrixCursor(projection);
        // Walked from last to first so the newest comes first; selection and sort order are not
        // applied.
        for (int i = rows.size() - 1; i >= 0; i--) {
            String mime = rows.get(i).getAsString(MediaStore.MediaColumns.MIME_TYPE);
            // The images segment is plural, so it maps to the image/ prefix; video and audio match
            // their mime prefix directly.
            if (kind.equals("file") || mime.startsWith(kind.equals("images") ? "image/" : kind + "/")) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // A column that was never stored gives null.
                    values[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
