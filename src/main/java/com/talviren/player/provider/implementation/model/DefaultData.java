/*
 * Holds sentinel values: -1 marks an unset start, end or delta time, and a fixed string marks an
 * undefined media id.
 */
package com.talviren.player.provider.implementation.model;

public final class DefaultData {
    public static final DefaultData INSTANCE = new DefaultData();

    private DefaultData() {
    }

    public final static long UNDEFINED_START_TIME = -1L;
    public final static long UNDEFINED_END_TIME = -1L;
    public final static long UNDEFINED_DELTA_TIME = -1L;
    public final static String UNDEFINED_MEDIA_ID = "__";
}
