package com.talviren.echoes.core.domain.versionchecker.event;

import android.content.Intent;

/**
 * Event carrying the intent of the version check screen.
 */
public class NeedCheckVersionScreenEvent {

    final public Intent intent;

    /**
     * Constructor for this event
     * @param intent the intent to start the version check screen with
     */
    public NeedCheckVersionScreenEvent(Intent intent) {
        // Stored as given; receivers start the screen with this exact intent.
        this.intent = intent;
    }
}
