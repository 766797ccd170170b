/*
 * Pairs a list position and a transmission type with a progress value. Position and type are fixed
 * at construction, and nothing can change progress afterwards.
 */
package tai.mengzhu.circle.entity;

import tai.mengzhu.circle.entity.event.TransmissionType;

public class TransmissionStatusModel {
    private final int position;

    private int progress;

    private final TransmissionType type;

    /**
     * Leaves progress at 0, because the class has no setter. Use the three-argument form for any
     * other value.
     */
    public TransmissionStatusModel(int position, TransmissionType type) {
        this.position = position;
        this.type = type;
    }

    public TransmissionStatusModel(int position, TransmissionType type, int progress) {
        this.position = position;
        this.type = type;
        // Progress is stored as given, with no bounds check.
        this.progress = progress;
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public TransmissionType getType() {
        return type;
    }
}
