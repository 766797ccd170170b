/*
 * Stand-in for Cling's PositionInfo (org.fourthline.cling, not served): where the renderer is
 * in the track, as H:MM:SS.
 */
package org.fourthline.cling.support.model;

import java.util.Locale;

public class PositionInfo {

    /**
     * Only RelTime here; Cling's PositionInfo also holds the track and its duration.
     */
    private final String relTime;

    public PositionInfo(long millis) {
        long s = millis / 1000;
        relTime = String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    @Override
    public String toString() {
        return "(PositionInfo) RelTime: " + relTime;
    }
}
