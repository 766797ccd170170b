/*
 * Stand-in for the video-effect library (not served on Maven Central): told when the preview's
 * surface is ready for a player.
 */
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface d_2 {
    void a(SurfaceTexture surfaceTexture);
}
