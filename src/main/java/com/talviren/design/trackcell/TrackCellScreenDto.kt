/*
 * Models one track row as a sealed hierarchy: Main holds the visible cell data and favourite
 * state, and Detail holds album, label and affiliate links. The private constructor lets only
 * these subclasses set type, each passing a fixed value.
 */
package com.talviren.design.trackcell

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Contains every information required to display Track elements in this component.
 */
public sealed class TrackCellScreenDto private constructor(val type: Type) {

    public abstract val id: String

    /**
     * Main always reports MAIN and Detail always reports DETAIL.
     */
    public enum class Type {
        MAIN, DETAIL
    }

    public data class Main(
        override val id: String,
        val artId: String?,
        val startTime: String?,
        val title: String?,
        val artist: String?,
        @ColorInt val backgroundColor: Int,
        @DrawableRes val favouriteIconResId: Int,
        val contentDescriptionFavouriteButton: String?,
        val isFavouriteTrackEnabled: Boolean,
    ) : TrackCellScreenDto(type = Type.MAIN)

    /**
     * isAffiliatesGroupVisible is set separately, not computed from whether any affiliate URL is
     * non-null.
     */
    public data class Detail(
        override val id: String,
        val album: String?,
        val label: String?,
        val appleMusicAffiliateUrl: String?,
        val spotifyAffiliateUrl: String?,
        val deezerAffiliateUrl: String?,
        val youtubeAffiliateUrl: String?,
        val isAffiliatesGroupVisible: Boolean,
    ) : TrackCellScreenDto(type = Type.DETAIL)
}
