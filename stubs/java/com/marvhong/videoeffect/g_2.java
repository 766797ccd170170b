/*
 * Stand-in for the video-effect library (not served on Maven Central): a video's width and height.
 */
package com.marvhong.videoeffect;

public class g_2 {
    public final int a;
    public final int b;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
