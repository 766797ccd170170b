/*
 * Carries a recording's path, name and duration. Note that the constructor takes name before
 * duration.
 */
package tai.mengzhu.circle.entity;

public class RecordEvent {
    public String path;
    public String duration;
    public String name;

    public RecordEvent(String path, String name, String duration) {
        this.path = path;
        this.duration = duration;
        this.name = name;
    }
}
