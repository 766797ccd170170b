/*
 * Stand-in for the video-effect library's export processor (not served on Maven Central): runs
 * ffmpeg (Debian's package) on a background thread to write the source video through the
 * config's filter into the output file, and tells the listener the progress (0..1), the failure
 * or the completion.
 */
package com.marvhong.videoeffect.i;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.marvhong.videoeffect.a;

public class g_2 {

    public interface b {
        void a(double progress);

        void b(Exception exception);

        void c();
    }

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");

    private final a config;
    private b listener;
    private volatile Process process;
    private volatile boolean cancelled;

    public g_2(a config) {
        this.config = config;
    }

    public void h(b listener) {
        this.listener = listener;
    }

    /** Starts the export. */
    public void i() {
        new Thread(this::run, "videoeffect-export").start();
    }

    /** Cancels the export; the listener hears nothing more. */
    public void f() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    private void run() {
        try {
            ProcessBuilder builder = new ProcessBuilder(Arrays.asList("ffmpeg", "-y", "-nostdin", "-i", config.a,
                    "-vf", config.d + ",format=yuv420p", "-c:a", "copy", "-progress", "pipe:1", "-nostats", config.b_4));
            builder.redirectErrorStream(true);
            process = builder.start();
            if (cancelled) {
                process.destroy();
            }
            StringBuilder log = new StringBuilder();
            double durationUs = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    Matcher m = DURATION.matcher(line);
                    if (durationUs == 0 && m.find()) {
                        durationUs = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3))) * 1e6;
                    } else if (line.matches("out_time_us=\\d+") && durationUs > 0 && !cancelled) {
                        listener.a(Math.min(1, Long.parseLong(line.substring(12)) / durationUs));
                    } else if (!line.contains("=")) {
                        log.append(line).append('\n');
                    }
                }
            }
            int code = process.waitFor();
            if (cancelled) {
                return;
            }
            if (code == 0) {
                listener.c();
            } else {
                listener.b(new IOException("ffmpeg exited with " + code + ":\n" + log));
            }
        } catch (IOException | InterruptedException e) {
            if (!cancelled) {
                listener.b(e);
            }
        }
    }
}
