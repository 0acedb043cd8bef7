package com.talviren.android.cruiserapi.publicapi;

/**
 * List of uuid[] query parameters in API calls.
 */
public final class Uuid {

    private Uuid() { }

    public static final Uuid INSTANCE = new Uuid();

    /**
     * Excludes a single uuid from the results, as in getDiffusionsByShowExcludingDiffusionId.
     */
    public static final String NEQ = "uuid[neq]";
}
