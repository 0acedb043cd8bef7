/*
 * Defines a read-only contract for podcast screen items, exposing identity, station, history,
 * playback state and download progress, along with the two enums these items report; PlayerState
 * also converts raw integer playback codes.
 */
package com.talviren.radio.talviren.android.screen.common.data.dto

import android.annotation.SuppressLint

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto

/**
 * Any screen items that represent a diffusion, i.e. a podcast.
 */
interface IDiffusionScreenDto {

    val diffusionId: String
    val refStation: RefStation?

    val diffusionHistoryDto: DiffusionHistoryDto?
    val playerState: PlayerState

    val downloadStatus: DownloadStatus

    val downloadDownloadedBytes: Long
    val downloadTotalBytes: Long

    enum class PlayerState {
        PLAYING,
        NOT_PLAYING;

        companion object {
            // Raw playback state codes that count as playing
            @SuppressLint("SwitchIntDef")
            fun fromPlaybackState(state: Int): PlayerState =
                when (state) {
                    // Only codes 3, 6 and 8 map to PLAYING; every other integer, including unknown
                    // ones, falls through to NOT_PLAYING.
                    3,
                    6,
                    8 -> PLAYING
                    else -> NOT_PLAYING
                }
        }
    }

    enum class DownloadStatus {
        ERROR, READY, DOWNLOADING, DOWNLOADED
    }
}
