/*
 * Stand-in for the picked-media item of a media picker library that is not served on Maven
 * Central: one file of the device's media (name, path, title, size, duration, width, height, type),
 * as the loaders f.m.a.k.a and the picker screen read it from MediaStore.
 */
package lib.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.common.util.TimeFormatter;
import tai.mengzhu.circle.util.FileUtil;

public class FileItem implements Parcelable {

    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private String name;
    private String path;
    private String title;
    private long size;
    private long duration;
    private int width;
    private int height;
    private int type;

    public FileItem(String name, String path, String title, long size, long duration, int width, int height, int type) {
        this.name = name;
        this.path = path;
        this.title = title;
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }

    /** The size as text, e.g. "1.50MB". */
    public String getSizeText() {
        return FileUtil.formatFileSize(size);
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** The duration as text, "mm:ss". */
    public String getDurationText() {
        return TimeFormatter.formatTime(duration);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** One of TYPE_FILE, TYPE_IMAGE, TYPE_VIDEO, TYPE_AUDIO. */
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
