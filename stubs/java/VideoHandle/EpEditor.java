package VideoHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Jni.VideoUitls;

/**
 * Stand-in for EpMedia's editor (EpMedia is not served): runs Debian's ffmpeg on the real file,
 * on a thread of its own, and reports progress, success or failure to the listener from there.
 */
public class EpEditor {

    public static class OutputOption {

        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Writes the video with its edits (clip, crop, rotation, pictures drawn over it) to the output. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        long duration = video.clipStart >= 0 ? (long) (video.clipDuration * 1000000) : VideoUitls.getDuration(video.videoPath);
        if (video.clipStart >= 0) {
            args.addAll(Arrays.asList("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipDuration)));
        }
        args.addAll(Arrays.asList("-i", video.videoPath));
        StringBuilder graph = new StringBuilder("[0:v]").append(video.filters.isEmpty() ? "null" : String.join(",", video.filters)).append("[v0]");
        for (int i = 1; i <= video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i - 1);
            args.addAll(Arrays.asList("-i", draw.picPath));
            graph.append(";[").append(i).append(":v]scale=").append((int) draw.picWidth).append(':').append((int) draw.picHeight)
                    .append("[p").append(i).append("];[v").append(i - 1).append("][p").append(i).append("]overlay=")
                    .append(draw.picX).append(':').append(draw.picY).append("[v").append(i).append(']');
        }
        args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v" + video.draws.size() + "]", "-map", "0:a?", output.outPath));
        run(args, duration, listener);
    }

    /** Runs ffmpeg with the given arguments; duration (microseconds) is the output's expected length, for progress. */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        run(Arrays.asList(cmd.trim().split(" +")), duration, listener);
    }

    /**
     * Unlike EpMedia, which runs its bundled FFmpeg through native code, this stub starts an
     * ffmpeg program from the host's path as a separate process. If that program cannot be
     * started, the caught exception reaches the listener as onFailure.
     */
    private static void run(List<String> args, long duration, OnEditorListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error", "-nostats", "-progress", "pipe:1"));
        command.addAll(args);
        new Thread(() -> {
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("out_time_us=") && duration > 0 && !line.endsWith("N/A")) {
                            listener.onProgress(Math.min(1f, Long.parseLong(line.substring(12)) / (float) duration));
                        } else if (!line.contains("=")) {
                            System.err.println("ffmpeg: " + line);
                        }
                    }
                }
                if (process.waitFor() == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            } catch (Exception e) {
                listener.onFailure();
            }
        }, "ffmpeg").start();
    }
}
