/*
 * Holds the filter[...] query key names used by CruiserService. Its private constructor leaves
 * INSTANCE as the only object, and it holds no state.
 */
package com.talviren.android.cruiserapi.publicapi;

/**
 * List of filter[] query parameters in API calls.
 */
public final class Filter {

    private Filter() { }

    public static final Filter INSTANCE = new Filter();

    public static final String SHOW = "filter[show]";
    public static final String SHOW_FILE = "filter[show][file]";
    /**
     * Differs from Manifestation.HAS_MANIFESTATION, which has no filter prefix and serves the /all
     * endpoints.
     */
    public static final String HAS_MANIFESTATION = "filter[manifestations][exists]";
    public static final String HAS_STREAMABLE = "filter[manifestations][streamable]";
    public static final String ID = "filter[id]";
    public static final String STATION = "filter[station]";
    /**
     * Same key as StartTime.GREATER_THAN.
     */
    public static final String START_TIME_GREATER_THAN = "filter[startTime][gt]";
    public static final String START_TIME = "filter[start-time]";
    public static final String END_TIME = "filter[end-time]";
    public static final String SINCE = "filter[since]";
    public static final String TYPE = "filter[type]";
    public static final String DEPTH = "filter[depth]";
}
