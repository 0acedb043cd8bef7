/*
 * Carries the smaller set of values for the sticky player view: media type, progress, play state,
 * title, subtitle and two art URIs. The private constructor forces creation through the nested
 * Builder. Its chained setters store values that build() copies into a new object whose fields
 * remain mutable vars.
 */
package com.talviren.player.view.data

import androidx.annotation.FloatRange

import com.talviren.player.view.PlayerView

class StickyViewData private constructor(
        var mediaType: PlayerView.MediaType,
        var progress: Float,
        var playerState: PlayerView.PlayerState,
        var title: String?,
        var subtitle: String?,
        var artUri: String?,
        var artFallbackUri: String?
) {

    class Builder {
        /**
         * An untouched builder yields LIVE media, progress 0 and the PLAY state, with title,
         * subtitle and both URIs null.
         */
        private var mediaType = PlayerView.MediaType.LIVE
        private var progress: Float = 0.toFloat()
        private var playerState = PlayerView.PlayerState.PLAY
        private var title: String? = null
        private var subtitle: String? = null
        private var artUri: String? = null
        private var artFallbackUri: String? = null

        fun setMediaType(mediaType: PlayerView.MediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        /**
         * The FloatRange bound is only a lint hint and no clamping happens, so -0.2 is stored as
         * -0.2.
         */
        fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float): Builder {
            this.progress = progress
            return this
        }

        fun setPlayerState(playerState: PlayerView.PlayerState): Builder {
            this.playerState = playerState
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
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
         * Every call returns a new object, so one builder can be reused and later setter calls
         * leave earlier results unchanged.
         */
        fun build(): StickyViewData {
            return StickyViewData(
                    mediaType,
                    progress,
                    playerState,
                    title,
                    subtitle,
                    artUri,
                    artFallbackUri
            )
        }
    }
}
