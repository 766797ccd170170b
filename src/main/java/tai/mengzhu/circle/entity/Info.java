/*
 * Mutable public counters: a total byte count, a finished byte count and a speed.
 */
package tai.mengzhu.circle.entity;

public class Info {

    public int totalByte;
    public int hadfinishByte;
    public double speed;

}
