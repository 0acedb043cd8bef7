package com.talviren.echoes.core.domain.player.dto

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras.LiveExtras
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras.LiveExtras.LiveType
import com.talviren.player.provider.implementation.model.PlayableItem
import java.util.Locale

/**
 * DTO object describing all things displayed to the user regarding the current media item.
 */
sealed class PlayerMetadataDto(
    /** Type of metadata*/
    val type: Int,
    /** Radio France ident of the radio */
    open val refStation: RefStation,
    /** Name of the radio */
    open val stationName: String,
    /** Title of the item */
    open val title: String,
    /** Subtitle of the item */
    open val subtitle: String,
    /** Uri of the playing item */
    open val artUri: String,
    /** Uri of the largest playing item */
    open val artLargeUri: String,
    /** The main ref of the show */
    open val showId: String?,
    /** Title of the show */
    open val showTitle: String?,
    /** Radio France category string of the show */
    open val showTalviRenCategory: String?,
    /** Diffusion id of the playing item */
    open val diffusionId: String?,
    /** Diffusion title of the playing item */
    open val diffusionTitle: String?,
    /** ID for ImageBank */
    open val imageId: String?,
    /** The authors name */
    open val authors: Array<String>,
) {
    /** Indicates if the playing item is longer be available by MediaSession API */
    val isAddedAsRecent: Boolean
        get() = (this as? PlayerMetadataAodDto)?.addedAsRecent ?: false

    /** [PlayerMetadataDto] for live item */
    data class PlayerMetadataLiveDto
        (
        /** Marks the player as a live mode */
        override val refStation: RefStation,
        override val stationName: String,
        override val title: String,
        override val subtitle: String,
        override val artUri: String,
        override val artLargeUri: String,
        override val showId: String?,
        override val showTitle: String?,
        override val showTalviRenCategory: String?,
        override val diffusionId: String?,
        override val diffusionTitle: String?,
        override val imageId: String?,
        override val authors: Array<String>,
        /** Marks if we can display live information (live-meta) */
        val hasLiveInfo: Boolean,
        /** Indicates if is a track talk show */
        val isTrack: Boolean,
        /** Real diffusion startTime */
        val startTimeInSec: Long,
        /** Real diffusion endTime */
        val endTimeInSec: Long,
        /** In milliseconds, give the time difference between the client and the server */
        val serverDeltaMillis: Long,
        ) : PlayerMetadataDto(
        TYPE_LIVE,
        refStation,
        stationName,
        title,
        subtitle,
        artUri,
        artLargeUri,
        showId,
        showTitle,
        showTalviRenCategory,
        diffusionId,
        diffusionTitle,
        imageId,
        authors
    )

    /** [PlayerMetadataDto] for aod item */
    data class PlayerMetadataAodDto(
        /** Diffusion ID */
        override val diffusionId: String,
        /** Marks the player as a podcast mode */
        override val refStation: RefStation,
        override val stationName: String,
        override val title: String,
        override val subtitle: String,
        override val artUri: String,
        override val artLargeUri: String,
        override val diffusionTitle: String?,
        override val showId: String?,
        override val showTitle: String?,
        override val showTalviRenCategory: String?,
        override val imageId: String?,
        override val authors: Array<String>,
        /** Show business reference. */
        val showBusinessReference: String?,
        /** Real diffusion startTime */
        val diffusionStartTimeInSec: Long,
        /** Duration in second*/
        val durationInSec: Long,
        /** Indicates if the playing item is longer be available by MediaSession API */
        val addedAsRecent: Boolean = false,
    ) : PlayerMetadataDto(
        TYPE_AOD,
        refStation,
        stationName,
        title,
        subtitle,
        artUri,
        artLargeUri,
        showId,
        showTitle,
        showTalviRenCategory,
        diffusionId,
        diffusionTitle,
        imageId,
        authors
    )

    /** This method checks [type] if it is a live */
    val isLive: Boolean
        get() = type == TYPE_LIVE

    /** This method checks [type] if it is a podcast */
    val isAod: Boolean
        get() = type == TYPE_AOD

    /** Returns the radio's ref according to the metadata */
    val liveRefStation: RefStation?
        get() = (this as? PlayerMetadataLiveDto)?.refStation

    /** Returns the diffusion ID of the playing item */
    val aodDiffusionId: String?
        get() = (this as? PlayerMetadataAodDto)?.diffusionId

    /**
     * Turns a PlayableItem into the live or AOD DTO, picking the variant from the extras bundle.
     * Extras that are neither live nor AOD make from() throw DomainException, so callers must
     * handle it. The station name falls back to the lowercased RefStation enum name, and the large
     * art falls back to the item's artUri.
     */
    class Mapper {
        /**
         * Only reads the bundle and keeps no per-item state, so one Mapper can be reused for many
         * items.
         */
        private val extrasMapper = PlayableItemExtras.Mapper()

        /**
         * Creates a [PlayerMetadataDto] object based on the source [PlayableItem].
         *
         * @param from Source [PlayableItem]
         * @throws DomainException If source item can't be recognize
         */
        @Throws(DomainException::class)
        fun from(from: PlayableItem, serverDeltaMillis: Long) = when (val extras = extrasMapper.fromBundle(from.extras)) {
            is LiveExtras -> fromLiveItem(from, extras, serverDeltaMillis)
            is PlayableItemExtras.AodExtras -> fromAodItem(from, extras)
            is PlayableItemExtras.UnrecognizedExtras -> throw DomainException("PlayableItem cannot recognize as a Live or Aod item")
        }

        // region - Helpers

        private fun fromLiveItem(
            playableItem: PlayableItem,
            extras: LiveExtras,
            serverDeltaMillis: Long,
        ) = PlayerMetadataLiveDto(
            refStation = extras.refStation,
            stationName = extras.stationName ?: extras.refStation.name.lowercase(Locale.getDefault()),
            title = buildLiveTitle(playableItem, extras),
            subtitle = buildLiveSubtitle(playableItem, extras),
            artUri = buildLiveArtUri(playableItem, extras),
            artLargeUri = extras.largeArtUri ?: playableItem.artUri.orEmpty(),
            showId = extras.showId,
            showTitle = extras.showTitle,
            showTalviRenCategory = extras.showTalviRenCategory,
            diffusionId = extras.diffusionId,
            diffusionTitle = extras.diffusionTitle,
            imageId = extras.imageId,
            authors = extras.authors,
            hasLiveInfo = extras.infoDataId != -1,
            isTrack = extras.type == LiveType.TRACK,
            startTimeInSec = extras.startTimeInSec,
            endTimeInSec = extras.endTimeInSec,
            serverDeltaMillis = serverDeltaMillis,
        )

        /**
         * Unlike live items, title, subtitle and artUri are copied straight from the PlayableItem
         * with no liveData fallback, and the duration comes from the item's source rather than
         * from the extras.
         */
        private fun fromAodItem(
            playableItem: PlayableItem,
            extras: PlayableItemExtras.AodExtras,
        ) = PlayerMetadataAodDto(
            diffusionId = extras.diffusionId,
            refStation = extras.refStation,
            stationName = extras.stationName ?: extras.refStation.name.lowercase(Locale.getDefault()),
            title = playableItem.title,
            subtitle = playableItem.subtitle.orEmpty(),
            artUri = playableItem.artUri.orEmpty(),
            artLargeUri = extras.largeArtUri ?: playableItem.artUri.orEmpty(),
            diffusionTitle = extras.diffusionTitle,
            showId = extras.showId,
            showTitle = extras.showTitle,
            showBusinessReference = extras.showBusinessReference,
            showTalviRenCategory = extras.showTalviRenCategory,
            imageId = extras.imageId,
            authors = extras.authors,
            durationInSec = playableItem.source.durationSec,
            diffusionStartTimeInSec = extras.diffusionStartTimeInSec,
            addedAsRecent = extras.addedAsRecent,
        )

        /**
         * The when covers every LiveType with no else branch, so adding a LiveType breaks
         * compilation here and in the two builders below until it is handled.
         */
        private fun buildLiveTitle(
            playableItem: PlayableItem,
            extras: LiveExtras,
        ) = when (extras.type) {
            // A TRACK title comes only from the live track title, with no fallback to the item
            // title, so a blank or absent track title yields an empty title rather than the
            // previous show's title.
            LiveType.TRACK -> {
                playableItem.liveData?.trackTitle
                    ?.takeIf { it.isNotEmpty() }
            }

            // For TALK, a blank live title is treated as absent, so the item's own title is used
            // instead; orEmpty below covers a null item title.
            LiveType.TALK -> {
                val title = playableItem.liveData?.title
                    ?.takeIf { it.isNotEmpty() }
                    ?: playableItem.title
                title
            }
        }.orEmpty()

        private fun buildLiveSubtitle(
            playableItem: PlayableItem,
            extras: LiveExtras,
        ) = when (extras.type) {
            // As with the title, a TRACK subtitle has no fallback: a missing or blank artist gives
            // an empty subtitle.
            LiveType.TRACK -> playableItem.liveData?.trackArtist
                ?.takeIf { it.isNotEmpty() }

            LiveType.TALK -> {
                // A blank live subtitle falls back to the item's subtitle; orEmpty then maps a
                // null result to an empty string.
                playableItem.liveData?.subtitle
                    ?.takeIf { it.isNotEmpty() } ?: playableItem.subtitle
            }
        }.orEmpty()

        private fun buildLiveArtUri(
            playableItem: PlayableItem,
            extras: LiveExtras,
        ) = when (extras.type) {
            LiveType.TRACK -> {
                playableItem.liveData?.trackArtUri
                    ?.takeIf { it.isNotEmpty() }
            }

            LiveType.TALK -> {
                playableItem.liveData?.artUri
                    ?.takeIf { it.isNotEmpty() }
            }
        } ?: playableItem.artUri.orEmpty()

        // endregion
    }

    /**
     * These values are stored in the base type field. isLive and isAod compare against them, so
     * they must stay distinct, and each subclass must pass its own value to the base constructor.
     */
    companion object {
        /**
         * Passed only by PlayerMetadataLiveDto, which is also the only type for which
         * liveRefStation is non-null.
         */
        const val TYPE_LIVE = 1
        /**
         * Passed only by PlayerMetadataAodDto, which is also the only type for which
         * aodDiffusionId and isAddedAsRecent can be set.
         */
        const val TYPE_AOD = 2
    }
}
