package tai.mengzhu.circle.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The choices of the edit screens: text colours.
 */
public class WatermarkUtils {

    public static List<Integer> getColors() {
        return new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
                0xFF9C27B0, 0xFFE91E63, Color.GRAY, 0xFF795548));
    }
}
