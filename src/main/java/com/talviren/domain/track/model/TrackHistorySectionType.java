/*
 * Splits track history into a live section and a past section.
 */
package com.talviren.domain.track.model;

public enum TrackHistorySectionType {
    LIVE, PAST
}
