package tai.mengzhu.circle.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Audio recorder based on {@link android.media.MediaRecorder}.
 */
public class AudioRecorder {

    private MediaRecorder mediaRecorder = null;

    /** Whether recorder is recording audio. */
    public boolean recording = false;

    /** Recorded audio file. */
    public File outputFile;

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * Start recording audio from mic.
     *
     * @return Whether the recording starts successfully.
     */
    public boolean startRecording() {
        // An output file is required before any recorder is created.
        if (outputFile == null) {
            return false;
        }

        try {
            // 1. Init record configurations
            mediaRecorder = new MediaRecorder();
            // MediaRecorder requires source, then format, then encoder, then output path, in that
            // order.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());

            // 2. Prepare and start recording
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            return true;
        } catch (IOException e) {
            // Frees the half-configured recorder so a later start call begins clean.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
            e.printStackTrace();
        }

        return false;
    }

    /** Stop recording audio from mic. */
    public void stopRecording() {
        if (mediaRecorder != null) {
            // 1. stop recording
            if (recording) {
                try {
                    // stop throws if nothing was captured; the catch keeps that from reaching
                    // callers, and the recorder is released either way.
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaRecorder.release();
            }

            // 2. configure status
            mediaRecorder = null;
            recording = false;
        }
    }
}
