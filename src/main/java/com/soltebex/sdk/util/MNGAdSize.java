/*
 * Holds ad dimensions built only through static factories, most of which raise the width to at
 * least 320 and, for custom rectangles, the height to at least 250.
 */
package com.soltebex.sdk.util;

public class MNGAdSize {
    private int mHeight;
    private int mWidth;
    public static final int MIN_VIDEO_WIDTH = 267;
    public static final int MIN_VIDEO_HEIGHT = 150;

    public static MNGAdSize getMNGBanner() {
        return new MNGAdSize(320, 50);
    }

    /**
     * Width is floored at 320, so 300 gives 320x50 and 400 gives 400x50.
     */
    public static MNGAdSize getSolteBexHeight50Banner(int width) {
        return new MNGAdSize(Math.max(width, 320), 50);
    }

    public static MNGAdSize getSolteBexHeight50Banner() {
        // The -1 width is stored unclamped; only setWidth and the width-taking factories apply the
        // 320 floor.
        return new MNGAdSize(-1, 50);
    }

    public static MNGAdSize getSolteBexHeight90Banner(int width) {
        return new MNGAdSize(Math.max(width, 320), 90);
    }

    public static MNGAdSize getSolteBexHeight90Banner() {
        return new MNGAdSize(-1, 90);
    }

    public static MNGAdSize getSolteBexSizeHeight250Rectangle() {
        return new MNGAdSize(300, 250);
    }

    public static MNGAdSize getSolteBexSizeCustomRectangle(int width, int height) {
        // Both sides are floored, so (300, 200) gives 320x250.
        return new MNGAdSize(Math.max(width, 320), Math.max(height, 250));
    }

    private MNGAdSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public void setWidth(int width) {
        // This uses the same 320 floor as the factories, so setWidth(-1) yields 320.
        this.mWidth = Math.max(width, 320);
    }

    public int getHeight() {
        return this.mHeight;
    }
}
