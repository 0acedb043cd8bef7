/*
 * Holds, without mutation, everything DynamicProgressCircleButton needs for one item: its ids,
 * station colors, saved progress and the current player status. The button compares the player's
 * reported ids as plain strings against playingItemId and the station's stationId.
 */
package com.talviren.design.atoms.progressbutton

import androidx.annotation.ColorInt

/**
 * [DynamicProgressCircleProperty] allows class [DynamicProgressCircleButton] to
 * display progress and state of player.
 */
public data class DynamicProgressCircleProperty(
    val playingItemId: String?,
    val stationProperty: ProgressStationProperty,
    val diffusionHistoryProperty: ProgressDiffusionHistoryProperty?,
    val playerStateProperty: ProgressPlayerStateProperty?,
    val mediaType: ProgressCircleMediaType,
    val isProgressEnabled: Boolean,
) {
    /**
     * A null state, or a null whole object, gives the default play look regardless of the ids.
     */
    public data class ProgressPlayerStateProperty(
        val isLive: Boolean,
        val state: State?,
        val mediaAodDiffusionId: String?,
        val mediaLiveStationId: String?,
        val isMediaLiveStationLocal: Boolean,
    )

    /**
     * Only these three values change the icon. BUFFERING and CONNECTING also start the spinner.
     */
    public enum class State {
        BUFFERING,
        CONNECTING,
        PLAYING,
    }

    /**
     * UNAVAILABLE passes neither id check, so it shows the default look whenever the player
     * reports a live or on-demand id.
     */
    public enum class ProgressCircleMediaType {
        LIVE,
        AOD,
        UNAVAILABLE,
    }

    public data class ProgressStationProperty(
        val mainStationId: String?,
        val stationId: String,
        @ColorInt val primaryColorInt: Int,
        @ColorInt val primaryDarkColorInt: Int,
        @ColorInt val secondaryColorInt: Int,
    )

    /**
     * isDefaultState true makes the button ignore progress and progressMax and show an empty ring.
     */
    public data class ProgressDiffusionHistoryProperty(
        val progress: Int,
        val progressMax: Int,
        val isDefaultState: Boolean,
    )
}
