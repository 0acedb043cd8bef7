/*
 * Immutable event wrapping one ViewScreen, whose fields carry the labels for that screen.
 */
package com.talviren.echoes.core.domain.analytic.event;

import com.talviren.echoes.core.domain.analytic.enums.ViewScreen;

public class TrackViewScreenEvent {

    public final ViewScreen viewScreen;

    public TrackViewScreenEvent(ViewScreen viewScreen) {
        this.viewScreen = viewScreen;
    }
}
