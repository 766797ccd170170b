/*
 * Part of the stand-in for the media library (picker, loaders and their helpers), which is not
 * served on Maven Central: its time formatter. formatTime turns milliseconds into "mm:ss".
 */
package app.media.common.util;

import java.util.Locale;

public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Milliseconds as "mm:ss"; minutes go past 59 rather than adding hours. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(int millis) {
        return formatTime((long) millis);
    }

    /** The label followed by the length from start to end (milliseconds), as "mm:ss". */
    public static String formatDurationLabel(String label, long end, long start) {
        return label + formatTime(end - start);
    }
}
