/*
 * Holds an average speed and a current speed as serializable doubles. Both start at 0.0 and have
 * no unit or range checks.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public final class SpeedInfo implements Serializable {

    private double aveSpeed;
    private double nowSpeed;

    public final double getAveSpeed() {
        return aveSpeed;
    }

    public final double getNowSpeed() {
        return nowSpeed;
    }

    public final void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public final void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }
}
