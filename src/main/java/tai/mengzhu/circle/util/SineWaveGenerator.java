/*
 * Fills the first size bytes with unsigned 8-bit sine samples repeating every numSamp bytes,
 * ranging 0 to 254.
 */
package tai.mengzhu.circle.util;

public class SineWaveGenerator {
    public static byte[] fillSineWave(byte[] array, int numSamp,int size) {
        for (int i = 0; i < size; i++) {
            array[i] = (byte) ((1 - Math.sin((double) (i % numSamp) * 1 / numSamp * 6.283)) * 127);
        }
        return array;
    }
}
