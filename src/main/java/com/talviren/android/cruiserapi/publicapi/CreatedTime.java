package com.talviren.android.cruiserapi.publicapi;

/**
 * Utility class for filtering parameters with a 'createdTime' field.
 */
public final class CreatedTime {

    /**
     * No other instances can be made, so INSTANCE below is the only one.
     */
    private CreatedTime() {
    }

    /**
     * Filter parameter to retrieve occurrences where the creation time is before a given date,
     * keeping "previous items" only.
     */
    public static final String LOWER_THAN = "createdTime[lt]";

    public static final CreatedTime INSTANCE = new CreatedTime();

}
