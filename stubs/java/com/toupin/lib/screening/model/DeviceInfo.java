/*
 * Stand-in for the casting library's device (com.toupin.lib.screening, not served): a renderer
 * found on the network. Here it is the stand-in renderer itself, keeping what it was told to
 * show and its state: playing or paused, muted, position.
 */
package com.toupin.lib.screening.model;

import android.os.SystemClock;

import com.toupin.lib.screening.params.BaseClingParams;

public class DeviceInfo {

    private final String name;
    private String url;
    private boolean playing;
    private boolean muted;
    /** Played time up to the last pause, and the clock when playing last started. */
    private long played;
    private long startedAt;

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMuted() {
        return muted;
    }

    public long getPosition() {
        return playing ? played + SystemClock.uptimeMillis() - startedAt : played;
    }

    /** Takes a new item and plays it from the start. */
    public void load(BaseClingParams params) {
        url = params.getUrl();
        playing = false;
        played = 0;
        play();
    }

    public void play() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public void pause() {
        played = getPosition();
        playing = false;
    }

    public void stop() {
        pause();
        played = 0;
        url = null;
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }
}
