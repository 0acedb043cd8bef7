/*
 * Integer media-type codes for playback: a live base (0x0010) or AOD base (0x0100), with the low
 * digits marking a variant.
 */
package com.talviren.player.playback;

public final class ConstantsKt {

    public static final int TYPE_TIME_SHIFT = 0x01;

    public static final int TYPE_UNKNOWN = 0x0000;
    public static final int TYPE_LIVE = 0x0010;
    /**
     * Equals TYPE_LIVE | TYPE_TIME_SHIFT, that is 0x0010 | 0x01.
     */
    public static final int TYPE_LIVE_TIME_SHIFT = 0x0011;
    public static final int TYPE_AOD = 0x0100;
    public static final int TYPE_AOD_TIME_SHIFT = 0x0101;
    public static final int TYPE_AOD_OFFLINE = 0x0102;
}
