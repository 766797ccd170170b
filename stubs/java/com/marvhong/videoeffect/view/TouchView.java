package com.marvhong.videoeffect.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for videoeffect's TouchView (not served): a view the finger drags around its parent.
 * The finger is "out of limits" when it leaves the ranges set with d (x) and e (y) on screen.
 */
public class TouchView extends View {

    /** Told when the finger goes back inside the limits (a) or out of them (b). */
    public interface a {
        void a(float x, float y);

        void b(float x, float y);
    }

    /** Told when the finger goes down (a), up (b) and moves (c). */
    public interface b {
        void a(TouchView view, MotionEvent event);

        void b(TouchView view, MotionEvent event);

        void c(TouchView view, MotionEvent event);
    }

    private int minX = Integer.MIN_VALUE;
    private int maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private a limitsListener;
    private b touchListener;
    private boolean outOfLimits;
    private float lastX;
    private float lastY;

    public TouchView(Context context) {
        super(context);
    }

    /** Horizontal limits, screen pixels. */
    public void d(int min, int max) {
        minX = min;
        maxX = max;
    }

    /** Vertical limits, screen pixels. */
    public void e(int min, int max) {
        minY = min;
        maxY = max;
    }

    /** @return whether the finger is (or was let go) out of the limits */
    public boolean c() {
        return outOfLimits;
    }

    public void setOnLimitsListener(a listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(b listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                if (touchListener != null) {
                    touchListener.a(this, event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + x - lastX);
                setTranslationY(getTranslationY() + y - lastY);
                lastX = x;
                lastY = y;
                boolean out = x < minX || x > maxX || y < minY || y > maxY;
                if (out != outOfLimits && limitsListener != null) {
                    if (out) {
                        limitsListener.b(x, y);
                    } else {
                        limitsListener.a(x, y);
                    }
                }
                outOfLimits = out;
                if (touchListener != null) {
                    touchListener.c(this, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.b(this, event);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
