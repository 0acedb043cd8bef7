package com.talviren.android.cruiserapi.publicapi;

/**
 * List of manifestation[] query parameters in API calls.
 */
public final class Manifestation {

    private Manifestation() { }

    public static final Manifestation INSTANCE = new Manifestation();

    /**
     * Unprefixed names. The same filters under filter[] live in Filter.
     */
    public static final String HAS_MANIFESTATION = "manifestations[exists]";
    public static final String HAS_STREAMABLE = "manifestations[streamable]";
}
