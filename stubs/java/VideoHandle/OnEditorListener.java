package VideoHandle;

/**
 * Stand-in for EpMedia's editor callback (EpMedia is not served): the editor reports here, from
 * its own thread, how the ffmpeg run went.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /** @param progress share of the output written so far, 0..1 */
    void onProgress(float progress);
}
