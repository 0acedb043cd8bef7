/*
 * Holds the page[...] paging key names for CruiserService; INSTANCE is the only object, and it has
 * no state.
 */
package com.talviren.android.cruiserapi.publicapi;

/**
 * List of page[] query parameters in API calls.
 */
public final class Page {

    private Page() { }

    public static final Page INSTANCE = new Page();

    public static final String LIMIT = "page[limit]";
    public static final String OFFSET = "page[offset]";
    public static final String SHOWS_LIMIT = "page[limitShow]";
    public static final String DIFFUSIONS_LIMIT = "page[limitDiff]";
}
