/*
 * Carries a search key together with a UUID supplied by the caller, both in final fields. Only the
 * key is marked non-null; the UUID is stored without any check.
 */
package com.talviren.echoes.core.domain.search.event;

import android.support.annotation.NonNull;

import java.util.UUID;

/**
 * Event sent when search results should be received
 */
public class GetSearchResultsCallEvent {

    public final String searchKey;
    
    public final UUID requestUuid;

    public GetSearchResultsCallEvent(UUID requestUuid, @NonNull String searchKey) {
        this.requestUuid = requestUuid;
        this.searchKey = searchKey;
    }
}
