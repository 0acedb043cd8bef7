/*
 * Immutable event carrying one String tag.
 */
package com.talviren.echoes.core.domain.analytic.event;

public class TrackHomeCardClickEvent {

    public final String tag;

    public TrackHomeCardClickEvent(String tag) {
        this.tag = tag;
    }
}
