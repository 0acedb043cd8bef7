/*
 * Carries the default search results as two final lists, one of recent search entries and one of
 * top shows, both fixed at construction.
 */
package com.talviren.echoes.core.domain.search.event;

import com.talviren.echoes.core.domain.search.model.RecentSearchResultDto;
import com.talviren.echoes.core.domain.search.model.ShowSearchResultDto;

import java.util.List;

/**
 * Event sent when the default search results have been received
 */
public class GetDefaultSearchResultsSucceedEvent {

    public final List<RecentSearchResultDto> recentSearchKeys;
    
    public final List<ShowSearchResultDto> topShows;
    
    /**
     * Keeps the given list references as they are, without copying or checking them, so later
     * changes to those lists show through this event.
     */
    public GetDefaultSearchResultsSucceedEvent(List<RecentSearchResultDto> recentSearchKeys, List<ShowSearchResultDto> topShows) {
        this.recentSearchKeys = recentSearchKeys;
        this.topShows = topShows;
    }
}
