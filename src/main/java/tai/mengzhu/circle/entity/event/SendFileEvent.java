/*
 * Pairs a transmission type, fixed at construction, with an item position.
 */
package tai.mengzhu.circle.entity.event;

public class SendFileEvent {
    /**
     * Stays -1 only when the type-only constructor is used; the other two constructors set it.
     */
    private int position = -1;
    private final TransmissionType type;

    /**
     * The type defaults to SENDING here.
     */
    public SendFileEvent(int position) {
        this.type = TransmissionType.SENDING;
        this.position = position;
    }

    public SendFileEvent(int position, TransmissionType type) {
        this.type = type;
        this.position = position;
    }

    public SendFileEvent(TransmissionType type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public TransmissionType getType() {
        return type;
    }
}
