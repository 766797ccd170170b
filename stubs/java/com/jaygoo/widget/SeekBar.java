package com.jaygoo.widget;

/**
 * Stand-in for one thumb of RangeSeekBar (not served): its value and the text shown above it.
 */
public class SeekBar {

    float value;
    String indicatorText = "";

    /** Sets the text shown above the thumb. */
    public void L(String text) {
        indicatorText = text;
    }
}
