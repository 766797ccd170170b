/*
 * Stand-in for the video-effect library (not served on Maven Central): for each filter type its
 * title (a string resource), its icon (a drawable) and its filter, an ffmpeg filter graph that
 * does what the type's name says.
 */
package com.marvhong.videoeffect.k;

import com.besrf.mcsens.mkerhs.R;

public final class a {

    private a() {
    }

    /** The title's string resource. */
    public static int a(b type) {
        switch (type) {
            case INVERT: return R.string.filter_invert;
            case SEPIA: return R.string.filter_sepia;
            case BLACKANDWHITE: return R.string.filter_black_and_white;
            case TEMPERATURE: return R.string.filter_temperature;
            case OVERLAY: return R.string.filter_overlay;
            case BARRELBLUR: return R.string.filter_barrel_blur;
            case POSTERIZE: return R.string.filter_posterize;
            case CONTRAST: return R.string.filter_contrast;
            case GAMMA: return R.string.filter_gamma;
            case HUE: return R.string.filter_hue;
            case CROSSPROCESS: return R.string.filter_cross_process;
            case GRAYSCALE: return R.string.filter_grayscale;
            case CGACOLORSPACE: return R.string.filter_cga_colorspace;
            default: return R.string.filter_none;
        }
    }

    /** The icon's drawable. */
    public static int b(b type) {
        switch (type) {
            case INVERT: return R.drawable.filter_invert;
            case SEPIA: return R.drawable.filter_sepia;
            case BLACKANDWHITE: return R.drawable.filter_black_and_white;
            case TEMPERATURE: return R.drawable.filter_temperature;
            case OVERLAY: return R.drawable.filter_overlay;
            case BARRELBLUR: return R.drawable.filter_barrel_blur;
            case POSTERIZE: return R.drawable.filter_posterize;
            case CONTRAST: return R.drawable.filter_contrast;
            case GAMMA: return R.drawable.filter_gamma;
            case HUE: return R.drawable.filter_hue;
            case CROSSPROCESS: return R.drawable.filter_cross_process;
            case GRAYSCALE: return R.drawable.filter_grayscale;
            case CGACOLORSPACE: return R.drawable.filter_cga_colorspace;
            default: return R.drawable.filter_none;
        }
    }

    /** The filter: an ffmpeg filter graph ("null" passes the video through unchanged). */
    public static String c(b type) {
        switch (type) {
            case INVERT: return "negate";
            case SEPIA: return "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
            case BLACKANDWHITE: return "lutyuv=y='if(gt(val,127),235,16)':u=128:v=128";
            case TEMPERATURE: return "colortemperature=temperature=3000";
            case OVERLAY: return "drawbox=c=orange@0.4:t=fill";
            case BARRELBLUR: return "lenscorrection=k1=0.4:k2=0.2,boxblur=3";
            case POSTERIZE: return "lutrgb=r='trunc(val/64)*85':g='trunc(val/64)*85':b='trunc(val/64)*85'";
            case CONTRAST: return "eq=contrast=2";
            case GAMMA: return "eq=gamma=2";
            case HUE: return "hue=h=120";
            case CROSSPROCESS: return "curves=preset=cross_process";
            case GRAYSCALE: return "hue=s=0";
            // The eight colours of CGA's palette with full intensity: each channel on or off.
            case CGACOLORSPACE: return "lutrgb=r='255*gt(val,127)':g='255*gt(val,127)':b='255*gt(val,127)'";
            default: return "null";
        }
    }
}
