package tai.mengzhu.circle.entity;

/**
 * A file found by the large file scan: its name, full path and size as text.
 */
public class LargeFileModel {

    private String name;
    private String path;
    /**
     * Size is display text, not a byte count, so sorting by it compares characters, not numbers.
     */
    private String size;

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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
