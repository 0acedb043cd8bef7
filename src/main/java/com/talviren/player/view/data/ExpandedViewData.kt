/*
 * Carries what the expanded player view shows: station name, media type, progress, play state,
 * optional start and end times in seconds, three text lines and two art URIs. The nested Builder
 * is the only way to create it. Its chained setters each store one value and return the same
 * builder, and build() copies the current values into a new object. Unset fields keep the builder
 * defaults, and the result's fields stay public vars.
 */
package com.talviren.player.view.data

import androidx.annotation.FloatRange

import com.talviren.player.view.PlayerView

/**
 * The private constructor leaves Builder.build() as the only entry point, and nothing validates
 * the values afterwards.
 */
class ExpandedViewData private constructor(
        var stationName: String?,
        var mediaType: PlayerView.MediaType,
        var progress: Float,
        var playerState: PlayerView.PlayerState,
        var startTimeInSec: Int?,
        var endTimeInSec: Int?,
        var firstLine: String?,
        var secondLine: String?,
        var thirdLine: String?,
        var artUri: String?,
        var artFallbackUri: String?
) {

    class Builder {
        private var stationName: String? = null
        /**
         * A builder with no setter calls yields LIVE media, progress 0 and the PLAY state, with
         * every other field null.
         */
        private var mediaType = PlayerView.MediaType.LIVE
        private var progress: Float = 0.toFloat()
        private var playerState = PlayerView.PlayerState.PLAY
        /**
         * The start and end times stay null until their setters run. Those setters take a non-null
         * Int, so once set, a time cannot be cleared back to null through this builder.
         */
        private var startTimeInSec: Int? = null
        private var endTimeInSec: Int? = null
        private var firstLine: String? = null
        private var secondLine: String? = null
        private var thirdLine: String? = null
        private var artUri: String? = null
        private var artFallbackUri: String? = null

        fun setStationName(stationName: String?): Builder {
            this.stationName = stationName
            return this
        }

        fun setMediaType(mediaType: PlayerView.MediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        /**
         * FloatRange only feeds lint checks, so the value is stored as given; 1.5 passed here
         * reaches the built object unchanged.
         */
        fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float): Builder {
            this.progress = progress
            return this
        }

        fun setPlayerState(playerState: PlayerView.PlayerState): Builder {
            this.playerState = playerState
            return this
        }

        fun setStartTimeInSec(startTimeInSec: Int): Builder {
            this.startTimeInSec = startTimeInSec
            return this
        }

        fun setEndTimeInSec(endTimeInSec: Int): Builder {
            this.endTimeInSec = endTimeInSec
            return this
        }

        fun setFirstLine(firstLine: String?): Builder {
            this.firstLine = firstLine
            return this
        }

        fun setSecondLine(secondLine: String?): Builder {
            this.secondLine = secondLine
            return this
        }

        fun setThirdLine(thirdLine: String?): Builder {
            this.thirdLine = thirdLine
            return this
        }

        fun setArtUri(artUri: String?): Builder {
            this.artUri = artUri
            return this
        }

        fun setArtFallbackUri(artFallbackUri: String?): Builder {
            this.artFallbackUri = artFallbackUri
            return this
        }

        /**
         * Each call returns a fresh instance, so later setter calls do not alter objects already
         * built.
         */
        fun build(): ExpandedViewData {
            return ExpandedViewData(
                    stationName,
                    mediaType,
                    progress,
                    playerState,
                    startTimeInSec,
                    endTimeInSec,
                    firstLine,
                    secondLine,
                    thirdLine,
                    artUri,
                    artFallbackUri
            )
        }
    }
}
