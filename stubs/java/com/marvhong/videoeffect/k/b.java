/*
 * Stand-in for the video-effect library (not served on Maven Central): the filter types a video
 * can be given.
 */
package com.marvhong.videoeffect.k;

public enum b {
    NONE, INVERT, SEPIA, BLACKANDWHITE, TEMPERATURE, OVERLAY, BARRELBLUR, POSTERIZE, CONTRAST, GAMMA, HUE, CROSSPROCESS, GRAYSCALE, CGACOLORSPACE
}
