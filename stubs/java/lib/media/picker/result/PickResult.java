/*
 * Stand-in for the pick result of a media picker library that is not served on Maven Central:
 * whether items were picked, the picker's result code (0: confirmed), the items, and the request's
 * code and mode handed back.
 */
package lib.media.picker.result;

import java.util.ArrayList;

import lib.media.picker.model.FileItem;

public class PickResult {

    /** The code of a confirmed pick. */
    public static final int CONFIRMED = 0;
    /** The code of a screen left without confirming. */
    public static final int CANCELLED = 1;

    private final boolean success;
    private final int resultCode;
    private final ArrayList<FileItem> items;
    private final int requestCode;
    private final int mode;

    public PickResult(boolean success, int resultCode, ArrayList<FileItem> items, int requestCode, int mode) {
        this.success = success;
        this.resultCode = resultCode;
        this.items = items;
        this.requestCode = requestCode;
        this.mode = mode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getMode() {
        return mode;
    }
}
