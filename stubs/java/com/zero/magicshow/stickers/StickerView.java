/*
 * Stand-in for the sticker view of the magicshow image library (com.zero.magicshow.stickers, not
 * served): holds image and text stickers over a picture, lets the user drag each one, and draws
 * them into a bitmap of the view's size.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    /** One sticker: a picture or a line of text, its top-left corner at x, y. */
    static final class Sticker {
        Drawable drawable;
        String text;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float x;
        float y;
        float width;
        float height;

        void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.setBounds((int) x, (int) y, (int) (x + width), (int) (y + height));
                drawable.draw(canvas);
            } else {
                canvas.drawText(text, x, y - paint.ascent(), paint);
            }
        }

        boolean contains(float px, float py) {
            return new RectF(x, y, x + width, y + height).contains(px, py);
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private boolean locked;
    private Sticker dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a picture sticker, a third of the view's width, in the middle. */
    void addImage(Drawable drawable) {
        Sticker sticker = new Sticker();
        sticker.drawable = drawable;
        float side = Math.max(getWidth(), 3) / 3f;
        float ratio = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth() : 1f;
        sticker.width = side;
        sticker.height = side * ratio;
        add(sticker);
    }

    /** Adds a line of text in this colour, typeface and opacity (0..1), in the middle. */
    void addText(String text, int color, Typeface typeface, float alpha) {
        Sticker sticker = new Sticker();
        sticker.text = text;
        sticker.paint.setColor(color);
        sticker.paint.setTypeface(typeface);
        sticker.paint.setAlpha(Math.round(alpha * 255));
        sticker.paint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        sticker.width = sticker.paint.measureText(text);
        sticker.height = sticker.paint.descent() - sticker.paint.ascent();
        add(sticker);
    }

    private void add(Sticker sticker) {
        sticker.x = (getWidth() - sticker.width) / 2;
        sticker.y = (getHeight() - sticker.height) / 2;
        stickers.add(sticker);
        invalidate();
    }

    public boolean hasNoSticker() {
        return stickers.isEmpty();
    }

    public void removeAllStickers() {
        stickers.clear();
        invalidate();
    }

    /** A locked view keeps its stickers where they are. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The stickers alone, on a transparent bitmap of the view's size. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // the sticker drawn last is on top, so it is the one touched
                for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        dragged = stickers.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x += event.getX() - lastX;
                    dragged.y += event.getY() - lastY;
                    invalidate();
                }
                break;
            default:
                dragged = null;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }
}
