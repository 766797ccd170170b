/*
 * Describes one local video as a LitePal-backed record: extending LitePalSupport lets instances be
 * saved and queried through LitePal, which maps the private fields to columns. The full
 * constructor sets all eight fields at once, and the getters and setters read or change them one
 * at a time afterwards.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public class LocalVideoInfo extends LitePalSupport {
    private String name;
    private String url;
    private long size;
    private long duration;
    /**
     * Stored as given; nothing here converts or checks it, and the no-arg constructor leaves it at
     * 0.
     */
    private long dateLong;
    private long id;
    private boolean showCreateTime;
    private boolean isChecked;

    public LocalVideoInfo(String name, String url, long size, long duration, long dateLong, long id, boolean showCreateTime, boolean isChecked) {
        this.name = name;
        this.url = url;
        this.size = size;
        this.duration = duration;
        this.dateLong = dateLong;
        this.id = id;
        this.showCreateTime = showCreateTime;
        this.isChecked = isChecked;
    }

    public LocalVideoInfo() {
        // Delegates to the full constructor so name and url start as empty strings rather than
        // null, and every number and flag as 0 or false.
        this("", "", 0L, 0L, 0L, 0L, false, false);
    }

    public final long getDateLong() {
        return dateLong;
    }

    public final long getDuration() {
        return duration;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean getShowCreateTime() {
        return showCreateTime;
    }

    public final long getSize() {
        return size;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShowCreateTime(boolean showCreateTime) {
        this.showCreateTime = showCreateTime;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
