/*
 * Stand-in for the video-effect library (not served on Maven Central): what an export is made
 * from: the source video (a), the output file (b_4), the filter (d) and the video's size (i).
 */
package com.marvhong.videoeffect;

public class a {
    public String a;
    public String b_4;
    public String d = "null";
    public g_2 i;
}
