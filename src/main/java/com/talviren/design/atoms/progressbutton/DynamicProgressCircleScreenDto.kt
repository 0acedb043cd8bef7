/*
 * Holds the inputs for drawing a dynamic progress circle: the playing item id, the station
 * colours, optional history progress and player state, a progress switch, and the media type,
 * which defaults to AOD. All fields are immutable vals, so a change means building a new instance,
 * for example with copy.
 */
package com.talviren.design.atoms.progressbutton

import androidx.annotation.ColorInt

data class DynamicProgressCircleScreenDto(
    val playingItemId: String?,
    val stationDto: ProgressStationDto,
    val diffusionHistoryDto: ProgressDiffusionHistoryDto?,
    val playerStateDto: ProgressPlayerStateDto?,
    val mediaType: ProgressCircleMediaType = ProgressCircleMediaType.AOD,
    val isProgressEnabled: Boolean,
) {

    /**
     * Playback snapshot: a live flag, an optional state, and the nullable ids of the AOD diffusion
     * or live station in the player.
     */
    data class ProgressPlayerStateDto(
        val isLive: Boolean,
        val state: State?,
        val mediaAodDiffusionId: String?,
        val mediaLiveStationId: String?,
    )

    data class ProgressStationDto(
        val stationId: String,
        @ColorInt val primaryColorInt: Int,
        @ColorInt val primaryDarkColorInt: Int,
        @ColorInt val secondaryColorInt: Int,
    )

    /**
     * progress and progressMax are plain ints with no range check here.
     */
    data class ProgressDiffusionHistoryDto(val progress: Int, val progressMax: Int, val isDefaultState: Boolean)

    enum class State {
        BUFFERING,
        CONNECTING,
        PLAYING,
    }

    enum class ProgressCircleMediaType {
        LIVE,
        AOD,
        UNAVAILABLE,
    }
}
