/*
 * Stand-in for the video-effect library's GL preview (not served on Maven Central; the GL renderer
 * is not rebuilt): a plain TextureView that hands its surface to the callback once it is ready
 * and keeps the filter it is given, showing the video unfiltered.
 */
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class GlVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private d_2 callback;
    private String filter = "null";

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Hands the surface to the callback when it is ready (at once if it is already). */
    public void b(d_2 callback) {
        this.callback = callback;
        if (isAvailable()) {
            callback.a(getSurfaceTexture());
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (callback != null) {
            callback.a(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
