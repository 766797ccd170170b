package tai.mengzhu.circle.util;

import java.util.List;

/**
 * The pictures the edit screens lay over an image or a video as watermark stickers, in the order
 * of the watermark list the user picks from.
 */
public class ThisUtils {

    public static List<Integer> getWatermark2() {
        return WatermarkUtils.getWatermarks();
    }
}
