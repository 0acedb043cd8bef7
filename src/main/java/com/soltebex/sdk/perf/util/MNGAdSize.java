/*
 * Describes an ad slot size as a width and height in ints, created only through static factory
 * methods. The custom factories and setWidth raise the width to at least 320, and the custom
 * rectangle raises its height to at least 250. The fixed-height banners without a width argument
 * keep -1 as the width.
 */
package com.soltebex.sdk.perf.util;

/**
 * Supported AdSize objects
 */
public class MNGAdSize {

    public static final int MIN_VIDEO_WIDTH = 267;
    public static final int MIN_VIDEO_HEIGHT = 150;

    private int mWidth;
    private int mHeight;

    /**
     * Height 90 banner with max width
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getSolteBexHeight90Banner() {
        // The -1 width is stored unchanged, while the overloads that take a width raise it to at
        // least 320.
        return new MNGAdSize( -1, 90);
    }

    /**
     * Height 50 banner with max width
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getSolteBexHeight50Banner() {
        return new MNGAdSize( -1, 50);
    }

    /**
     * Height 50 banner with custom width (at least 320)
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getSolteBexHeight50Banner(int aWidth) {
        // For example, getSolteBexHeight50Banner(300) yields 320x50, while 480 yields 480x50.
        return new MNGAdSize( Math.max(aWidth, 320), 50);
    }

    /**
     * Height 90 banner with custom width (at least 320)
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getSolteBexHeight90Banner(int aWidth) {
        return new MNGAdSize( Math.max(aWidth, 320), 90);
    }

    /**
     * Default banner Height 50 and width 320
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getMNGBanner() {
        return new MNGAdSize( 320, 50);
    }

    /**
     * Default rectangle Height 250 and width 300
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getSolteBexSizeHeight250Rectangle() {
        return new MNGAdSize( 300, 250);
    }

    /**
     * Rectangle with custom width (at least 320) and height (at least 250)
     *
     * @return MNGAdSize
     */
    public static MNGAdSize getSolteBexSizeCustomRectangle(int width, int height) {
        // For example, getSolteBexSizeCustomRectangle(200, 600) gives 320x600, and (400, 100)
        // gives 400x250.
        return new MNGAdSize( Math.max(width, 320), Math.max(height, 250));
    }

    /**
     * Applies no limits itself, so every rule on minimum sizes lives in the factory methods.
     */
    private MNGAdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Getter for height of MNGAdSize
     *
     * @return Height in int format
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * Getter for width of MNGAdSize
     *
     * @return Width in int format
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * Setter for width of MNGAdSize
     *
     * @param width - width of adsize
     */
    public void setWidth(int width) {
        // The same 320 floor applies here, so setWidth(-1) gives 320, and a -1 width can only come
        // from a factory.
        mWidth = Math.max(width, 320);
    }
}
