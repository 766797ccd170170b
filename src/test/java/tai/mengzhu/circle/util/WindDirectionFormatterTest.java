/*
 * Checks the edges of WindDirectionFormatter's eight 45-degree sectors, each centred on its
 * direction: 22.4 still gives 北风 while 22.5 is the first 东北风, and both 337.5 and 360 wrap back to
 * 北风.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WindDirectionFormatterTest {

    @Test
    public void eachWordCoversTheFortyFiveDegreesAroundItsDirection() {
        WindDirectionFormatter formatter = new WindDirectionFormatter();
        double[] degrees = {0, 22.4, 22.5, 67.4, 67.5, 112.5, 157.5, 202.5, 247.5, 292.5, 337.4, 337.5, 360};
        String[] words = {"北风", "北风", "东北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风", "西北风", "北风", "北风"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals("degrees " + degrees[i], words[i], formatter.format(degrees[i]));
        }
    }
}
