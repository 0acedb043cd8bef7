/*
 * Maps a station record, optionally paired with info data about what is currently airing, into one
 * live PlayableItem for the player. The public from method builds the item from private helpers: a
 * stream URL chosen by audio quality, station title and baseline text, artwork URIs with
 * fallbacks, an extras bundle, live data, and notification and cast fields. Live artwork and
 * titles prefer info data fields and fall back to station fields. Station artwork in turn falls
 * back to a bundled drawable for the brand. Resources is read once at construction for the title
 * prefix and again on each call for brand baseline and label strings.
 */
package com.talviren.echoes.core.domain.player.catalog.mapper

import android.content.res.Resources
import android.net.Uri
import com.talviren.echoes.core.R
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.StationType
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.infodata.enums.DataType
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras.LiveExtras
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras.LiveExtras.LiveType
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.station.utils.StationStreamUtils.AudioQuality
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableLiveData
import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.player.utils.ResourceHelper
import com.talviren.player.utils.TextUtils
import java.util.Locale

/**
 * Holds no mutable state, so one instance can serve repeated mappings; the only stored value is
 * read from resources when the instance is created.
 */
class PlayableItemLiveMapper(
    private val resources: Resources,
    private val extrasMapper: PlayableItemExtras.Mapper,
) {

    /**
     * Read once at construction, so the prefix follows the resource configuration active then, not
     * the one active at each mapping.
     */
    private val stationTitleBleuLocalePrefix = resources.getString(R.string.station_locale_bleu_prefix)

    /**
     * Throws DomainException through buildLivePlayableSourceUrl when the station has no stream
     * URL. Without info data, the extras get infoDataId -1, start and end times of 0, an empty
     * authors array and LiveType.TALK.
     */
    fun from(
        echoesStation: EchoesStation,
        audioQualityContext: AudioQuality,
        infoDataDto: InfoDataDto? = null,
    ): PlayableItem {
        // Builds the castable live item for a station; when infoDataDto is null the
        // item carries only station data and no live data.
        return PlayableItem.Builder()
            .setMediaId(MediaIdHelper.liveMediaIdFrom(echoesStation.refStation))
            .setBrowsingPath(MediaIdHelper.liveBrowsingPathFrom(echoesStation.refStation))
            .setSource(
                PlayableSource.Builder().live(
                    buildLivePlayableSourceUrl(
                        echoesStation = echoesStation,
                        audioQualityContext = audioQualityContext
                    )
                )
            )
            .setTitle(buildStationTitle(echoesStation))
            .setSubtitle(buildStationBaseline(echoesStation))
            .setArtUri(buildArtUri(echoesStation))
            .setExtras(
                extrasMapper.toBundle(
                    LiveExtras(
                        refStation = echoesStation.refStation,
                        stationName = echoesStation.title,
                        largeArtUri = buildLiveArtLargeUri(
                            echoesStation = echoesStation,
                            infoDataDto = infoDataDto
                        ),
                        type = buildLiveType(infoDataDto),
                        infoDataId = infoDataDto?.id ?: -1,
                        showId = infoDataDto?.showId,
                        showTitle = infoDataDto?.showTitle,
                        showTalviRenCategory = infoDataDto?.showTalvirenCategory,
                        diffusionId = infoDataDto?.diffusionId,
                        diffusionTitle = infoDataDto?.diffusionTitle,
                        imageId = infoDataDto?.imageId,
                        authors = (infoDataDto?.authors ?: listOf()).toTypedArray(),
                        startTimeInSec = infoDataDto?.startTime ?: 0,
                        endTimeInSec = infoDataDto?.endTime ?: 0,
                    )
                )
            )
            .setLiveData(
                buildLiveData(
                    echoesStation = echoesStation,
                    infoDataDto = infoDataDto
                )
            )
            .setNotificationContentTitle(
                buildNotificationContentTitle(
                    echoesStation = echoesStation,
                    infoDataDto = infoDataDto
                )
            )
            .setNotificationContentText(
                buildNotificationContentText(
                    echoesStation = echoesStation,
                    infoDataDto = infoDataDto
                )
            )
            .setNotificationSubText(buildNotificationSubText(echoesStation))
            .setCastTitle(echoesStation.title)
            .setCastSubtitle(buildStationBaseline(echoesStation))
            .setCastImageUri(buildCastImageUri(echoesStation))
            .build()
    }

    private fun buildLiveData(
        echoesStation: EchoesStation,
        infoDataDto: InfoDataDto?,
    ): PlayableLiveData? {
        // Live data exists only when info data does; a null result leaves the item with no live
        // block.
        return if (infoDataDto != null) {
            val builder = PlayableLiveData.Builder()
                .setArtUri(
                    buildLiveArtUri(
                        echoesStation = echoesStation,
                        infoDataDto = infoDataDto
                    )
                )
                .setTitle(
                    if (infoDataDto.subtitle.isNullOrEmpty()) {
                        // Example: title "Song" with subtitle "Artist" gives "Song - Artist",
                        // while a null or empty subtitle gives just "Song".
                        infoDataDto.title
                    } else {
                        "${infoDataDto.title} - ${infoDataDto.subtitle}"
                    }
                )
                .setSubtitle(
                    echoesStation.title
                        ?: buildStationTitle(echoesStation)
                )
                .setDescription(
                    infoDataDto.description
                )

            // The result of this when is discarded. The apply branch still takes effect because it
            // mutates the same builder that is built below, so track fields are set only for TRACK
            // and WEBRADIO data.
            when (infoDataDto.dataType) {
                DataType.TRACK,
                DataType.WEBRADIO,
                -> builder.apply {
                    setTrackTitle(infoDataDto.title)
                    // For track-like data, the info subtitle is taken as the artist.
                    setTrackArtist(infoDataDto.subtitle)
                    setTrackArtUri(infoDataDto.imageUrl)
                }
                else -> builder
            }
            builder.build()
        } else {
            null
        }
    }

    private fun buildLiveType(
        infoDataDto: InfoDataDto?,
    ): LiveType {
        // Null info data falls into the TALK branch along with every non-track data type, which
        // matches the track-only fields set in buildLiveData.
        return when (infoDataDto?.dataType) {
            DataType.TRACK, DataType.WEBRADIO -> LiveType.TRACK
            else -> LiveType.TALK
        }
    }

    private fun buildLivePlayableSourceUrl(
        echoesStation: EchoesStation,
        audioQualityContext: AudioQuality,
    ): String {
        // When SD is requested, the SD stream is used if it is non-empty and the HD stream
        // otherwise. Any other quality uses the HD stream only, with no fallback to SD.
        val hd = if (audioQualityContext == AudioQuality.SD) {
            echoesStation.streamLiveSd.takeIf { !it.isNullOrEmpty() }
                ?: echoesStation.streamLiveHd
        } else {
            echoesStation.streamLiveHd
        }
        // Only a null URL stops the mapping of the whole item; an empty HD string is returned as
        // it is.
        return hd ?: throw DomainException(
            "Cannot found valid stream url for station: ${echoesStation.refStation}"
        )
    }

    /**
     * The title of what is airing wins over the station title; the result is null when both are
     * null.
     */
    private fun buildNotificationContentTitle(
        echoesStation: EchoesStation,
        infoDataDto: InfoDataDto?,
    ): String? =
        (infoDataDto?.title ?: echoesStation.title)

    /**
     * Falls back to the station baseline when info data or its subtitle is null.
     */
    private fun buildNotificationContentText(
        echoesStation: EchoesStation,
        infoDataDto: InfoDataDto?,
    ): String? =
        (infoDataDto?.subtitle ?: buildStationBaseline(echoesStation))

    private fun buildStationTitle(
        echoesStation: EchoesStation,
    ): String {
        // A null title is replaced by the refStation name lowercased in the device locale, so a
        // name FOO gives "foo".
        val title = echoesStation.title ?: echoesStation.refStation.name.lowercase(Locale.getDefault())
        // Local stations of the BLEU brand drop their shared locale prefix
        return if (echoesStation.refStation.brand == RefBrand.BLEU) {
            // If the prefix resource were "X", then "X Nord" would become "Nord". replace removes
            // every occurrence of the prefix, not only a leading one, and trim drops the space
            // that is left over.
            title.replace(stationTitleBleuLocalePrefix, "").trim()
        } else {
            title
        }
    }

    private fun buildStationBaseline(
        echoesStation: EchoesStation,
    ): String? {
        // A webradio shows its own baseline when one is set; every other case prefers the brand
        // baseline string.
        return if (
            echoesStation.refStation.type == StationType.WEBRADIO &&
            !echoesStation.baseline.isNullOrEmpty()
        ) {
            echoesStation.baseline
        } else {
            // The station baseline is used here only when the brand string is empty.
            resources.getString(echoesStation.refStation.brand.baselineResId)
                .takeIf { !it.isNullOrEmpty() }
                ?: echoesStation.baseline
        }
    }

    private fun buildNotificationSubText(
        echoesStation: EchoesStation,
    ): String {
        return resources.getString(echoesStation.refStation.brand.shortLabelResId)
            ?: echoesStation.shortTitle
            ?: echoesStation.title
            ?: ""
    }

    private fun buildArtUri(
        echoesStation: EchoesStation,
    ): String? {
        // A webradio with a non-empty image URL uses that remote image; every other station gets
        // the URI of its brand's bundled drawable, as a string.
        return if (
            echoesStation.refStation.type == StationType.WEBRADIO &&
            !TextUtils.isEmpty(echoesStation.imageUrl)
        ) {
            echoesStation.imageUrl
        } else {
            getFallbackSmallNoDpiUri(echoesStation.refStation.brand)?.toString()
        }
    }

    private fun buildLiveArtUri(
        echoesStation: EchoesStation,
        infoDataDto: InfoDataDto?,
    ): String? {
        // Live artwork is chosen in this order: an image-service URL with the 266x266 preset built
        // from imageId, then imageUrl, then the station art from buildArtUri.
        return if (infoDataDto != null) {
            if (!infoDataDto.imageId.isNullOrEmpty()) {
                "https://images.example/v1/services/embed/image/${infoDataDto.imageId}?preset=266x266"
            } else if (!infoDataDto.imageUrl.isNullOrEmpty()) {
                infoDataDto.imageUrl
            } else {
                buildArtUri(echoesStation)
            }
        } else {
            buildArtUri(echoesStation)
        }
    }

    private fun buildLiveArtLargeUri(
        echoesStation: EchoesStation,
        infoDataDto: InfoDataDto?,
    ): String? {
        // Uses the same order as buildLiveArtUri but with the 568x568 preset; the result goes into
        // the extras as the large art.
        return if (infoDataDto != null) {
            if (!infoDataDto.imageId.isNullOrEmpty()) {
                "https://images.example/v1/services/embed/image/${infoDataDto.imageId}?preset=568x568"
            } else if (!infoDataDto.imageUrl.isNullOrEmpty()) {
                infoDataDto.imageUrl
            } else {
                buildArtUri(echoesStation)
            }
        } else {
            buildArtUri(echoesStation)
        }
    }

    private fun buildCastImageUri(
        echoesStation: EchoesStation,
    ): String {
        // The cast cover depends only on the brand: brand INFO gives a file named info.png.
        // Nothing checks that the file exists.
        return "https://covers.example/version-reference/static/broadcaster/cast/covers/" +
            "${echoesStation.refStation.brand.name.lowercase()}.png"
    }

    private fun getFallbackSmallNoDpiUri(refBrand: RefBrand): Uri? {
        // The when covers RefBrand with no else branch, so adding a brand value stops this from
        // compiling until a drawable is mapped for it.
        val resourceId = when (refBrand) {
            RefBrand.INTER -> R.drawable.img_fallback_small_nodpi_inter
            RefBrand.INFO -> R.drawable.img_fallback_small_nodpi_info
            RefBrand.BLEU -> R.drawable.img_fallback_small_nodpi_bleu
            RefBrand.CULTURE -> R.drawable.img_fallback_small_nodpi_culture
            RefBrand.MUSIQUE -> R.drawable.img_fallback_small_nodpi_musique
            RefBrand.FIP -> R.drawable.img_fallback_small_nodpi_fip
            RefBrand.MOUV -> R.drawable.img_fallback_small_nodpi_mouv
        }

        // Turns the drawable id into a Uri so that buildArtUri can return it as a string like a
        // remote image URL.
        return ResourceHelper.getResourceUri(resources, resourceId)
    }
}
