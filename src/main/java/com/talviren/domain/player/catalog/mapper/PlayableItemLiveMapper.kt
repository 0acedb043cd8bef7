/*
 * Turns a station, its optional live info data and an existing item into a PlayableItem for the
 * player. createPlayableItem copies the previous item into a builder first, then overwrites
 * identity, source, titles, art, extras, live data, notification and cast fields. Each field is
 * chosen from the info data when it is present and falls back to station or brand values
 * otherwise. A single string resource is read at construction and used to shorten station titles
 * for one brand.
 */
package com.talviren.domain.player.catalog.mapper

import com.talviren.domain.station.model.StationDto
import android.content.res.Resources
import ce.toMap
import com.talviren.R
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.infodata.enums.DataType
import com.talviren.domain.infodata.model.InfoDataDto
import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.domain.station.model.StationType
import com.talviren.domain.utils.extension.firstOrError
import com.talviren.domain.utils.extension.ifNullOrEmpty
import com.talviren.domain.utils.extension.millisToSeconds
import com.talviren.player.action.plugins.favorite.addActionFavoriteExtra
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableLiveData
import com.talviren.player.provider.implementation.model.PlayableSource
import ee.StationIdExtractor
import lc.CastImageResolver

internal class PlayableItemLiveMapper(resources: Resources) {
    private val bleuPrefix = resources.getString(R.string.station_locale_bleu_prefix)

    fun createPlayableItem(
        originalPlayableItem: PlayableItem?,
        stationDto: StationDto,
        serverDeltaMillis: Long,
        infoDataDto: InfoDataDto?,
        order: Int,
        isFavouriteShow: Boolean
    ): PlayableItem =
        PlayableItem.Builder().apply {
            // Copying comes first so that every setter below replaces the old value, while fields
            // this mapper never sets keep their previous contents.
            originalPlayableItem?.let { copy(it) }

            setMediaId(StationIdExtractor.extractMediaId(stationDto))
            setBrowsingPath(StationIdExtractor.extractBrowsingPath(stationDto))
            setBrowsingOrder(order)
            // Only the first stream URL is used as the live source; the lambda supplies the
            // message used when the list is empty.
            setSource(PlayableSource.Builder().live(stationDto.streamUrls.firstOrError {
                "Cannot found valid stream url for station: ${stationDto.title}"
            }))
            setTitle(getStationTitle(stationDto))
            setSubtitle(stationDto.subtitle)
            setArtUri(getStationImageUri(stationDto))

            // Missing info data yields episodeId -1, null show and diffusion fields and an empty
            // artist array. The live type still resolves, to TALK.
            setExtras(
                PlayableItemExtras
                    .LiveExtras(
                        stationId = stationDto.id,
                        stationColorPrimary = stationDto.brand.primaryColorInt,
                        stationColorPrimaryDark = stationDto.brand.primaryDarkColorInt,
                        stationColorSecondary = stationDto.brand.secondaryColorInt,
                        stationName = stationDto.title,
                        stationBrandId = stationDto.brand.trackingName,
                        stationSlug = stationDto.slug,
                        stationType = StationType.toApiValue(stationDto.stationType),
                        brandId = stationDto.brand.mainStationId,
                        stationImageUrl = stationDto.imageUrl,
                        webRadioUrl = stationDto.webRadioUrl,
                        type = getLiveType(infoDataDto),
                        episodeId = infoDataDto?.id ?: -1,
                        showId = infoDataDto?.showId,
                        showTitle = infoDataDto?.showTitle,
                        showKind = infoDataDto?.showKind,
                        showTalviRenCategory = infoDataDto?.showTalvirenCategory,
                        diffusionId = infoDataDto?.diffusionId,
                        diffusionTitle = infoDataDto?.diffusionTitle,
                        diffusionDate = infoDataDto?.diffusionDate,
                        diffusionImageId = infoDataDto?.imageId,
                        diffusionArtists = infoDataDto?.authors?.toTypedArray() ?: emptyArray()
                    )
                    .toMap()
                    .addActionFavoriteExtra(
                        microInteractionAvailable = infoDataDto?.dataType == DataType.TALK &&
                            infoDataDto.showId != null,
                        podcastFavoriteStatus = isFavouriteShow
                    )
            )

            // Passes null live data when there is no info data, since buildLiveData returns null
            // in that case.
            setLiveData(
                buildLiveData(
                    stationDto = stationDto,
                    infoDataDto = infoDataDto,
                    serverDeltaMillis = serverDeltaMillis
                )
            )

            // notification
            setNotificationContentTitle(getNotificationContentTitle(stationDto, infoDataDto))
            // The `?:` fallbacks apply only to null values, so an empty info data title or
            // subtitle is used as it is.
            setNotificationContentText(getNotificationContentText(stationDto, infoDataDto))
            setNotificationSubText(getNotificationSubText(stationDto))

            // cast
            setCastTitle(stationDto.title)
            setCastSubtitle(stationDto.subtitle)
            setCastImageUri(CastImageResolver.getCastImageUri(stationDto.brand))
        }.build()

    /**
     * A web radio station with a non-empty webRadioUrl uses that URL as its image. Every other
     * station uses the brand's main image.
     */
    private fun getStationImageUri(stationDto: StationDto): String? =
        if (
            stationDto.stationType == StationType.WEBRADIO &&
            stationDto.webRadioUrl.isNullOrEmpty().not()
        ) {
            stationDto.webRadioUrl
        } else {
            stationDto.brand.mainImageUrl
        }

    private fun getArtUri(
        stationDto: StationDto,
        infoData: InfoDataDto?
    ): String? = getImageUrl(stationDto, infoData, "266x266")

    private fun getArtLargeUri(
        stationDto: StationDto,
        infoData: InfoDataDto?
    ): String? = getImageUrl(stationDto, infoData, "568x568")

    /**
     * Picks an image by data type. Track and web radio data use their own imageUrl, or the station
     * image when it is blank. Talk data with an imageId builds an embed-image request carrying
     * that id and the size preset. No info data, or any other case, falls back to the station
     * image.
     */
    private fun getImageUrl(
        stationDto: StationDto,
        infoData: InfoDataDto?,
        preset: String
    ): String? = when {
        infoData == null -> getStationImageUri(stationDto)
        infoData.dataType == DataType.TRACK ||
            infoData.dataType == DataType.WEBRADIO ->
            infoData.imageUrl.ifNullOrEmpty {
                getStationImageUri(stationDto)
            }

        infoData.dataType == DataType.TALK && !infoData.imageId.isNullOrEmpty() ->
            "https://api.broadcaster.example/v1/services/embed/image/${infoData.imageId}?preset=$preset"

        else ->
            getStationImageUri(stationDto)
    }

    private fun buildLiveData(
        stationDto: StationDto,
        infoDataDto: InfoDataDto?,
        serverDeltaMillis: Long
    ): PlayableLiveData? = infoDataDto?.run {
        PlayableLiveData.Builder().apply {
            setArtUri(getArtUri(stationDto, infoDataDto))
            setArtLargeUri(getArtLargeUri(stationDto, infoDataDto))
            // Title fallback chain: with subtitle "" and title "X" the result is "X", and when
            // both are blank the result is the station title.
            setTitle(subtitle.ifNullOrEmpty { title.ifNullOrEmpty { getStationTitle(stationDto) } })
            setSubtitle(getSubtitle(infoDataDto, stationDto))
            setDescription(description)
            setStartTimeInSec(startTime)
            setEndTimeInSec(endTime)
            // The server delta is stored in seconds, alongside the start and end times, which are
            // already in seconds.
            setDeltaTimeInSec(serverDeltaMillis.millisToSeconds())

            // Only track-like data fills the track fields, with the info title as track and its
            // subtitle as artist. Talk data leaves them unset.
            if (dataType == DataType.TRACK || dataType == DataType.WEBRADIO) {
                setTrackTitle(title)
                setTrackArtist(subtitle)
                setTrackArtUri(imageUrl)
            }
        }.build()
    }

    /**
     * When the info subtitle is empty the station title is used; otherwise the info title becomes
     * the subtitle, because the title slot above already holds the subtitle.
     */
    private fun getSubtitle(infoDataDto: InfoDataDto, stationDto: StationDto) =
        if (infoDataDto.subtitle.isNullOrEmpty()) {
            getStationTitle(stationDto)
        } else {
            infoDataDto.title
        }

    /**
     * A null dataType, from missing info data, lands in the else branch and counts as TALK.
     */
    private fun getLiveType(infoDataDto: InfoDataDto?) =
        when (infoDataDto?.dataType) {
            DataType.TRACK, DataType.WEBRADIO ->
                PlayableItemExtras.LiveExtras.LiveType.TRACK

            else -> PlayableItemExtras.LiveExtras.LiveType.TALK
        }

    private fun getNotificationContentText(stationDto: StationDto, infoData: InfoDataDto?) = infoData?.subtitle ?: stationDto.subtitle

    private fun getNotificationContentTitle(stationDto: StationDto, infoData: InfoDataDto?) = infoData?.title ?: stationDto.title

    private fun getNotificationSubText(stationDto: StationDto) = stationDto.brand.shortTitle

    /**
     * For the brand matching BrandId.BLEU the resource prefix is removed and the rest trimmed.
     * Titles of other brands are returned unchanged.
     */
    private fun getStationTitle(stationDto: StationDto) =
        stationDto.title.run {
            if (stationDto.brand.id == BrandId.BLEU.value) {
                replace(bleuPrefix, "").trim()
            } else {
                this
            }
        }
}
