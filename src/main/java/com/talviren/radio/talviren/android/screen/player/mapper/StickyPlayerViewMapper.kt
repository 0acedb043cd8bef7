/*
 * Builds the compact sticky player's data from the same inputs as the expanded mapper, but with
 * only a title and subtitle. Live metadata picks its text from track, live-info and station cases,
 * while on-demand metadata uses the diffusion title over the show title. Null state and progress
 * default to play and 0, and art is passed through unfiltered.
 */
package com.talviren.radio.talviren.android.screen.player.mapper

import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto
import com.talviren.player.view.PlayerView
import com.talviren.player.view.data.StickyViewData

class StickyPlayerViewMapper {
    fun from(state: PlayerView.PlayerState?, data: PlayerMetadataDto?, progress: Float?): StickyViewData =
        StickyViewData.Builder()
            .setMediaType(if (data?.isLive == true) PlayerView.MediaType.LIVE else PlayerView.MediaType.AOD)
            .setPlayerState(state ?: PlayerView.PlayerState.PLAY)
            .setTitle(buildTitle(data))
            .setSubtitle(buildSubtitle(data))
            .setArtUri(data?.artUri)
            .setProgress(progress ?: 0f)
            .build()

    private fun buildTitle(data: PlayerMetadataDto?): String? = data?.let {
        when (it) {
            is PlayerMetadataDto.PlayerMetadataLiveDto -> buildTitleForLive(it)
            is PlayerMetadataDto.PlayerMetadataAodDto -> it.diffusionTitle
        }
    }

    private fun buildTitleForLive(data: PlayerMetadataDto.PlayerMetadataLiveDto): String? = when {
        // With title "Song" and subtitle "Artist", the result is "Song - Artist". An empty
        // subtitle falls through to the next branch, which gives the title alone.
        data.isTrack && data.subtitle.isNotEmpty() -> data.title + " - " + data.subtitle
        data.isTrack -> data.title
        data.hasLiveInfo && !data.showTitle.isNullOrEmpty() -> data.showTitle
        data.hasLiveInfo -> data.title
        else -> data.stationName
    }

    private fun buildSubtitle(data: PlayerMetadataDto?): String? = data?.let {
        when (it) {
            is PlayerMetadataDto.PlayerMetadataLiveDto -> buildSubtitleForLive(it)
            is PlayerMetadataDto.PlayerMetadataAodDto -> it.showTitle
        }
    }

    /**
     * With live info the station name becomes the subtitle, because the title line then holds the
     * show or track title.
     */
    private fun buildSubtitleForLive(data: PlayerMetadataDto.PlayerMetadataLiveDto): String? = when {
        data.hasLiveInfo -> data.stationName
        else -> data.subtitle
    }
}
