/*
 * Supplies two fixed choice lists for the edit screens: twelve ARGB text colours and ten watermark
 * drawable ids, with each call building a new list.
 */
package tai.mengzhu.circle.util;

import android.graphics.Color;

import com.besrf.mcsens.mkerhs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The choices of the edit screens: text colours, watermark pictures.
 */
public class WatermarkUtils {

    /**
     * Wrapping Arrays.asList in a new ArrayList gives each caller its own resizable list, so
     * adding or removing entries changes no other caller's list.
     */
    public static List<Integer> getColors() {
        return new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
                0xFF9C27B0, 0xFFE91E63, Color.GRAY, 0xFF795548));
    }

    /**
     * Entries run ic_watermark_1 to ic_watermark_10 in order, so position 0 is ic_watermark_1.
     */
    public static List<Integer> getWatermarks() {
        return new ArrayList<>(Arrays.asList(R.mipmap.ic_watermark_1, R.mipmap.ic_watermark_2, R.mipmap.ic_watermark_3, R.mipmap.ic_watermark_4,
                R.mipmap.ic_watermark_5, R.mipmap.ic_watermark_6, R.mipmap.ic_watermark_7, R.mipmap.ic_watermark_8, R.mipmap.ic_watermark_9,
                R.mipmap.ic_watermark_10));
    }
}
