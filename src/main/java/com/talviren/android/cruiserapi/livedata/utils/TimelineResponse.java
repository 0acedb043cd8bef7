/*
 * Bundles a time, one value and two value arrays into final fields that only the constructor sets.
 */
package com.talviren.android.cruiserapi.livedata.utils;

public class TimelineResponse<T> {
    public final long time;
    public final T atTime;
    public final T[] pasts;
    public final T[] futures;

    public TimelineResponse(long time, T atTime, T[] pasts, T[] futures) {
        this.time = time;
        this.atTime = atTime;
        this.pasts = pasts;
        this.futures = futures;
    }
}
