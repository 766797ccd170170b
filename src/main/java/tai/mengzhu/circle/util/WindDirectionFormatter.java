package tai.mengzhu.circle.util;

/**
 * Turns a wind direction in degrees (0 = from the north, clockwise) into one of eight words.
 */
public class WindDirectionFormatter {

    private static final String[] DIRECTIONS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    /** Each word covers 45 degrees centred on its direction, e.g. 北风 from 337.5 up to 22.5. */
    public String format(double degrees) {
        // Brought into 0 up to 360, e.g. -90 becomes 270, which is 西风.
        double d = (degrees % 360 + 360) % 360;
        // The +22.5 shifts the boundaries and % 8 folds 337.5 up to 360 back to 北风.
        return DIRECTIONS[(int) ((d + 22.5) / 45) % 8];
    }
}
