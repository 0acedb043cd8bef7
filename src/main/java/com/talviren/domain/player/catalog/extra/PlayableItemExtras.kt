/*
 * Holds extra metadata for a playable item as a sealed hierarchy with three variants: live,
 * on-demand (AOD) and info thread. The base class declares the fields every variant must supply,
 * namely station, show and diffusion identity, artwork, colors and tracking labels. Each data
 * subclass overrides these as constructor properties and passes its fixed Type to the base
 * constructor. Callers can branch on the type field or with an exhaustive when over the
 * subclasses.
 */
package com.talviren.domain.player.catalog.extra

import com.talviren.domain.track.FavoriteTrackEntity

/**
 * Only the subclasses set the type, so it always matches the concrete class. Adding a variant
 * needs both a subclass and a new Type constant.
 */
sealed class PlayableItemExtras(
    val type: Type,
) {
    /**
     * The station id is the only required identifier. The show and diffusion fields below may be
     * null when the item has no such data.
     */
    abstract val stationId: String
    abstract val stationName: String?
    abstract val showId: String?
    abstract val showTitle: String?
    abstract val showKind: String?
    abstract val diffusionId: String?
    abstract val diffusionTitle: String?
    abstract val diffusionStartEpochSecond: Long?
    abstract val imageUrl: String?
    abstract val primaryColorInt: Int
    /**
     * The color values are non-null Ints, so every variant must supply them even when other
     * display data is missing.
     */
    abstract val primaryDarkColorInt: Int
    abstract val secondaryColorInt: Int

    /**
     * The tracking labels are non-null too, unlike the optional show category below.
     */
    abstract val brandTrackingName: String
    abstract val stationTrackingLabel: String
    abstract val stationTypeTrackingLabel: String
    abstract val showTalviRenCategory: String?

    data class LiveExtras(
        override val stationId: String,
        override val stationName: String?,
        override val showId: String?,
        override val showTitle: String?,
        override val showKind: String?,
        override val diffusionId: String?,
        override val diffusionTitle: String?,
        override val diffusionStartEpochSecond: Long?,
        override val imageUrl: String?,
        override val primaryColorInt: Int,
        override val primaryDarkColorInt: Int,
        override val secondaryColorInt: Int,
        override val brandTrackingName: String,
        override val stationTrackingLabel: String,
        override val stationTypeTrackingLabel: String,
        override val showTalviRenCategory: String?,
        val mainStationId: String?,
        val stationLogoImageUrl: String?,
        val favoriteType: FavoriteType?,
        val trackEntity: FavoriteTrackEntity?,
        val startEpochMillis: Long?,
        val endEpochMillis: Long?,
    ) : PlayableItemExtras(Type.LIVE) {
        enum class FavoriteType {
            TRACK,
            CONCEPT,
        }
    }

    data class AodExtras(
        override val stationId: String,
        override val stationName: String?,
        override val showId: String?,
        override val showTitle: String?,
        override val showKind: String?,
        override val diffusionId: String?,
        override val diffusionTitle: String?,
        override val diffusionStartEpochSecond: Long?,
        override val imageUrl: String?,
        override val primaryColorInt: Int,
        override val primaryDarkColorInt: Int,
        override val secondaryColorInt: Int,
        override val brandTrackingName: String,
        override val stationTrackingLabel: String,
        override val stationTypeTrackingLabel: String,
        override val showTalviRenCategory: String?,
        val serieId: String?,
        val serieTitle: String?,
        val showBusinessReference: String?,
        ) : PlayableItemExtras(Type.AOD)

    /**
     * Adds no fields of its own, so it differs from the other variants by its Type alone.
     */
    data class InfoThreadExtras(
        override val stationId: String,
        override val stationName: String?,
        override val showId: String?,
        override val showTitle: String?,
        override val showKind: String?,
        override val diffusionId: String?,
        override val diffusionTitle: String?,
        override val diffusionStartEpochSecond: Long?,
        override val imageUrl: String?,
        override val primaryColorInt: Int,
        override val primaryDarkColorInt: Int,
        override val secondaryColorInt: Int,
        override val brandTrackingName: String,
        override val stationTrackingLabel: String,
        override val stationTypeTrackingLabel: String,
        override val showTalviRenCategory: String?,
    ) : PlayableItemExtras(Type.INFO_THREAD)

    /**
     * Each constant is passed by exactly one subclass: LIVE by LiveExtras, AOD by AodExtras and
     * INFO_THREAD by InfoThreadExtras.
     */
    enum class Type {
        LIVE,
        AOD,
        INFO_THREAD,
    }
}
