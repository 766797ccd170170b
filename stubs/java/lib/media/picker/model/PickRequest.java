/*
 * Stand-in for the pick request of a media picker library that is not served on Maven Central:
 * what the picker screen lists (images, videos or files), how many may be picked, what is picked
 * already, the request code and mode handed back with the result, and the look of its title bar.
 */
package lib.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PickRequest implements Parcelable {

    private int type = FileItem.TYPE_IMAGE;
    private int maxCount = 1;
    private ArrayList<FileItem> pickedList = new ArrayList<>();
    private int requestCode;
    private int mode;
    private int backIcon;
    private int titleBarColor;
    private int statusBarColor;

    public PickRequest() {
    }

    public void selectImages() {
        type = FileItem.TYPE_IMAGE;
    }

    public void selectVideos() {
        type = FileItem.TYPE_VIDEO;
    }

    public void selectFiles() {
        type = FileItem.TYPE_FILE;
    }

    public int getType() {
        return type;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setPickedList(ArrayList<FileItem> pickedList) {
        this.pickedList = new ArrayList<>(pickedList);
    }

    public ArrayList<FileItem> getPickedList() {
        return pickedList;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public int getBackIcon() {
        return backIcon;
    }

    /** A colour resource. */
    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    /** A colour resource. */
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(maxCount);
        dest.writeTypedList(pickedList);
        dest.writeInt(requestCode);
        dest.writeInt(mode);
        dest.writeInt(backIcon);
        dest.writeInt(titleBarColor);
        dest.writeInt(statusBarColor);
    }

    public static final Creator<PickRequest> CREATOR = new Creator<PickRequest>() {
        @Override
        public PickRequest createFromParcel(Parcel in) {
            PickRequest request = new PickRequest();
            request.type = in.readInt();
            request.maxCount = in.readInt();
            request.pickedList = in.createTypedArrayList(FileItem.CREATOR);
            request.requestCode = in.readInt();
            request.mode = in.readInt();
            request.backIcon = in.readInt();
            request.titleBarColor = in.readInt();
            request.statusBarColor = in.readInt();
            return request;
        }

        @Override
        public PickRequest[] newArray(int size) {
            return new PickRequest[size];
        }
    };
}
