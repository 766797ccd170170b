/*
 * Callback that receives a single progress value as a long.
 */
package tai.mengzhu.circle.util;

public interface ProgressListener {
    void onProgress(long progress);
}
