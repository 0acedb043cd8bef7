/*
 * Enumerates four player states: playing, paused, stopped and buffering, with a cached entries
 * list.
 */
package app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackState {
    Playing,
    Paused,
    Stopped,
    Buffering;

    private static final EnumEntries<PlaybackState> entries = EnumEntriesKt.enumEntries(values());

}
