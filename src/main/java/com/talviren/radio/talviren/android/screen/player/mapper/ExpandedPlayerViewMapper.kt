/*
 * Turns player state, track metadata and playback progress into the data for the expanded player
 * view. The public method feeds a builder, and each private helper picks a text line or a time
 * bound by checking whether the metadata is the live or the on-demand subtype. Every helper
 * accepts null metadata. Missing state defaults to play, missing progress to 0, and missing start
 * or end times to -1.
 */
package com.talviren.radio.talviren.android.screen.player.mapper

import android.content.res.Resources
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto
import com.talviren.echoes.core.domain.utils.FormatAuthorsUtils
import com.talviren.player.view.PlayerView
import com.talviren.player.view.data.ExpandedViewData

class ExpandedPlayerViewMapper(private val resources: Resources) {
    fun from(state: PlayerView.PlayerState?, data: PlayerMetadataDto?, progress: Float?): ExpandedViewData =
        ExpandedViewData.Builder()
            .setStationName(data?.stationName)
            .setMediaType(if (data?.isLive == true) PlayerView.MediaType.LIVE else PlayerView.MediaType.AOD)
            .setPlayerState(state ?: PlayerView.PlayerState.PLAY)
            .setFirstLine(buildFirstLine(data))
            .setSecondLine(buildSecondLine(data))
            .setThirdLine(buildThirdLine(data))
            .setArtUri(buildArtUri(data))
            .setProgress(progress ?: 0f)
            .setStartTimeInSec(buildStartTimeInSec(data))
            .setEndTimeInSec(buildEndTimeInSec(data))
            .build()

    /**
     * An empty URI becomes null, so the view gets no art instead of an empty string.
     */
    private fun buildArtUri(data: PlayerMetadataDto?): String? = data?.artLargeUri?.takeIf { it.isNotEmpty() }

    private fun buildStartTimeInSec(data: PlayerMetadataDto?): Int = data?.let {
        when (it) {
            is PlayerMetadataDto.PlayerMetadataLiveDto -> it.startTimeInSec.toInt()
            is PlayerMetadataDto.PlayerMetadataAodDto -> it.diffusionStartTimeInSec.toInt()
        }
    } ?: -1

    private fun buildEndTimeInSec(data: PlayerMetadataDto?): Int = data?.let {
        when (it) {
            is PlayerMetadataDto.PlayerMetadataLiveDto -> it.endTimeInSec.toInt()
            is PlayerMetadataDto.PlayerMetadataAodDto -> it.diffusionStartTimeInSec.toInt() + it.durationInSec.toInt()
        }
    } ?: -1

    private fun buildFirstLine(data: PlayerMetadataDto?): String? = data?.let {
        when (it) {
            is PlayerMetadataDto.PlayerMetadataLiveDto -> buildFirstLineForLive(it)
            is PlayerMetadataDto.PlayerMetadataAodDto -> it.diffusionTitle
        }
    }

    /**
     * Live first line uses the track title while a track plays. Otherwise it uses the broadcast
     * title if live info has a non-empty one, and falls back to the subtitle.
     */
    private fun buildFirstLineForLive(data: PlayerMetadataDto.PlayerMetadataLiveDto): String? = when {
        data.isTrack -> data.title
        data.hasLiveInfo && !data.diffusionTitle.isNullOrEmpty() -> data.diffusionTitle
        else -> data.subtitle
    }

    private fun buildSecondLine(data: PlayerMetadataDto?): String? = data?.let {
        when (it) {
            is PlayerMetadataDto.PlayerMetadataLiveDto -> buildSecondLineForLive(it)
            is PlayerMetadataDto.PlayerMetadataAodDto -> it.showTitle
        }
    }

    /**
     * Mirrors the first line's cases: track subtitle, then a non-empty show title under live info,
     * then the station name.
     */
    private fun buildSecondLineForLive(data: PlayerMetadataDto.PlayerMetadataLiveDto): String? = when {
        data.isTrack -> data.subtitle
        data.hasLiveInfo && !data.showTitle.isNullOrEmpty() -> data.showTitle
        else -> data.stationName
    }

    /**
     * Authors are passed as a mutable list, and the formatter uses the resources given at
     * construction.
     */
    private fun buildThirdLine(data: PlayerMetadataDto?): String? =
        data?.let { FormatAuthorsUtils.generateAuthorsText(resources, it.authors.toMutableList()) }
}
