package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Stand-in for EpMedia's video facts (EpMedia is not served): asks Debian's ffprobe.
 */
public class VideoUitls {

    /** @return the video's length in microseconds, 0 if it cannot be read */
    public static long getDuration(String videoPath) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", videoPath).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                process.waitFor();
                return line == null ? 0 : (long) (Double.parseDouble(line.trim()) * 1000000);
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
