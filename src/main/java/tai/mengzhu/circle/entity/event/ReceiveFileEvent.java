/*
 * Holds one info string, set at construction and only read afterwards.
 */
package tai.mengzhu.circle.entity.event;

public class ReceiveFileEvent {

    private final String info;

    public ReceiveFileEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
