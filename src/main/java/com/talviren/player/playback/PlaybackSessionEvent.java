/*
 * Abstract holder of the string keys for the skip-to-next and skip-to-previous playback session
 * events.
 */
package com.talviren.player.playback;

public abstract class PlaybackSessionEvent {

    public final static String EVENT_SKIP_TO_NEXT = "player.playback.event.skip_to_next";
    public final static String EVENT_SKIP_TO_PREVIOUS = "player.playback.event.skip_to_previous";
}
