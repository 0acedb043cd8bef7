/*
 * Width and height for small and large track images, both square: 250 and 400 per side.
 */
package com.talviren.radio.talviren.android.utils;

public abstract class ImageResize {

    public static final int TRACK_SMALL_WIDTH = 250;
    public static final int TRACK_SMALL_HEIGHT = 250;

    public static final int TRACK_LARGE_WIDTH = 400;
    public static final int TRACK_LARGE_HEIGHT = 400;

}
