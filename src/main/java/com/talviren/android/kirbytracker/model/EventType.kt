/*
 * Event kinds paired with their string names, which can be mapped back to the enum.
 */
package com.talviren.android.kirbytracker.model

internal enum class EventType(val value: String) {
    DISPLAY("element_display"),
    CLICK("element_click"),
    PLAY("media_play"),
    PAUSE("media_pause"),
    STOP("media_stop"),
    MOVE("media_move"),
    RESUME("media_reprise"),
    HEARTBEAT("media_heartbeat");

    companion object {
        /**
         * Any string matching no entry resolves to PLAY instead of failing, e.g. "media_seek"
         * gives PLAY.
         */
        fun fromValue(value: String): EventType = entries.firstOrNull { it.value == value } ?: PLAY
    }
}
