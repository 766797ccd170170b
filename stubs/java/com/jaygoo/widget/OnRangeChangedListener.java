package com.jaygoo.widget;

/**
 * Stand-in for RangeSeekBar's listener (not served): the range moved (b, c: a thumb was taken
 * up / let go; isLeft says which).
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void b(RangeSeekBar view, boolean isLeft);

    void c(RangeSeekBar view, boolean isLeft);
}
