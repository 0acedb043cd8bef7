package com.talviren.echoes.core.domain.search.event;

/**
 * Event sent when the default search results should be received
 */
public class GetDefaultSearchResultsCallEvent {
}
