package com.talviren.android.cruiserapi.publicapi;

/**
 * List of startTime[] query parameters in API calls.
 */
public final class StartTime {

    private StartTime() { }

    public static final StartTime INSTANCE = new StartTime();

    /**
     * Same string as Filter.START_TIME_GREATER_THAN. Keep the two equal.
     */
    public static final String GREATER_THAN = "filter[startTime][gt]";
}
