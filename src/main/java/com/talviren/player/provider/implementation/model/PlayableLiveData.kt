/*
 * Holds the text and artwork shown for something playing live, plus the current track's metadata
 * and three times in seconds. The constructor is private, so instances come only from the nested
 * Builder's build(). The Builder keeps a mutable copy of every field, and each setter returns the
 * same builder so calls can be chained. copy() loads every field from an existing instance, so a
 * caller can change a few values and build a new object while the old one stays unchanged. When a
 * time is never set it is built as -1.
 */
package com.talviren.player.provider.implementation.model

/**
 * Every property is read-only, so a change means building a new instance through Builder.
 */
class PlayableLiveData private constructor(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val artUri: String?,
    val artLargeUri: String?,
    val trackTitle: String?,
    val trackArtist: String?,
    val trackAlbum: String?,
    val trackArtUri: String?,
    val trackArtLargeUri: String?,
    val startTimeInSec: Long,
    val endTimeInSec: Long,
    val deltaTimeInSec: Long,
) {
    /**
     * Declared as a data class with var properties, so its fields can also be read, written
     * directly or passed to the constructor, besides the chained setters.
     */
    data class Builder(
        var title: String? = null,
        var subtitle: String? = null,
        var description: String? = null,
        var artUri: String? = null,
        var artLargeUri: String? = null,
        var trackTitle: String? = null,
        var trackArtist: String? = null,
        var trackAlbum: String? = null,
        var trackArtUri: String? = null,
        var trackArtLargeUri: String? = null,
        var startTimeInSec: Long = -1L,
        var endTimeInSec: Long = -1L,
        var deltaTimeInSec: Long = -1L,
    ) {
        /**
         * Each setter returns this builder through apply, so a chain of calls such as
         * setTitle(a).setSubtitle(b).build() works on one builder.
         */
        fun setTitle(title: String?) = apply { this.title = title }

        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }

        fun setDescription(description: String?) = apply { this.description = description }

        fun setArtUri(artUri: String?) = apply { this.artUri = artUri }

        fun setArtLargeUri(artLargeUri: String?) = apply { this.artLargeUri = artLargeUri }

        fun setTrackTitle(trackTitle: String?) = apply { this.trackTitle = trackTitle }

        fun setTrackArtist(trackArtist: String?) = apply { this.trackArtist = trackArtist }

        fun setTrackAlbum(trackAlbum: String?) = apply { this.trackAlbum = trackAlbum }

        fun setTrackArtUri(trackArtUri: String?) = apply { this.trackArtUri = trackArtUri }

        fun setTrackArtLargeUri(trackArtLargeUri: String?) =
            apply { this.trackArtLargeUri = trackArtLargeUri }

        fun setStartTimeInSec(startTimeInSec: Long) = apply { this.startTimeInSec = startTimeInSec }

        fun setEndTimeInSec(endTimeInSec: Long) = apply { this.endTimeInSec = endTimeInSec }

        fun setDeltaTimeInSec(deltaTimeInSec: Long) = apply { this.deltaTimeInSec = deltaTimeInSec }

        /**
         * Passes the builder's current values as they are, and performs no checks, so unset
         * strings stay null and unset times stay -1.
         */
        fun build() = PlayableLiveData(
            title,
            subtitle,
            description,
            artUri,
            artLargeUri,
            trackTitle,
            trackArtist,
            trackAlbum,
            trackArtUri,
            trackArtLargeUri,
            startTimeInSec,
            endTimeInSec,
            deltaTimeInSec
        )

        /**
         * A null argument leaves every field as it was and still returns this builder. Otherwise
         * all thirteen fields are overwritten, including values the caller set earlier.
         */
        fun copy(data: PlayableLiveData?) = apply {
            data?.let {
                this.title = data.title
                this.subtitle = data.subtitle
                this.description = data.description
                this.artUri = data.artUri
                this.artLargeUri = data.artLargeUri
                this.trackTitle = data.trackTitle
                this.trackArtist = data.trackArtist
                this.trackAlbum = data.trackAlbum
                this.trackArtUri = data.trackArtUri
                this.trackArtLargeUri = data.trackArtLargeUri
                this.startTimeInSec = data.startTimeInSec
                this.endTimeInSec = data.endTimeInSec
                this.deltaTimeInSec = data.deltaTimeInSec
            }
        }
    }
}
