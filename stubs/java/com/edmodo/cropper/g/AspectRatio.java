package com.edmodo.cropper.g;

/**
 * Stand-in (edmodo cropper's ratio list is not served): one choice of the crop ratio list; a()
 * by b() when e() says the ratio is fixed, a free window otherwise.
 */
public class AspectRatio {

    final String label;
    private final int x;
    private final int y;

    AspectRatio(String label, int x, int y) {
        this.label = label;
        this.x = x;
        this.y = y;
    }

    public int a() {
        return x;
    }

    public int b() {
        return y;
    }

    public boolean e() {
        return x > 0;
    }
}
