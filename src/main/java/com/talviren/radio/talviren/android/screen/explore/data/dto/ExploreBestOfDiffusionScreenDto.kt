/*
 * Turns domain DiffusionDto records into rows for the explore best-of screen. Mapper.fromDtos runs
 * each record through fromDto in order, so an empty input gives an empty list. fromDto builds the
 * art URI from the Resources the Mapper holds. It works out the player state by matching the
 * record id against the current player id. It also reduces the download record and the listening
 * history to the flat fields that IDiffusionScreenDto exposes.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.radio.talviren.android.utils.ImageUtils

/**
 * With the default values, a row reads as not playing and READY, with zero bytes and no history.
 */
data class ExploreBestOfDiffusionScreenDto(
    override val diffusionId: String,
    override val refStation: RefStation? = null,
    val title: String,
    val date: String? = null,
    val showTitle: String? = null,
    val showArtUri: String? = null,
    @DrawableRes val showArtFallbackResId: Int = R.drawable.img_fallback_show_all_64,
    val manifestationRemainingTime: String,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long = 0L,
    override val downloadTotalBytes: Long = 0L,
    override val diffusionHistoryDto: DiffusionHistoryDto? = null,
) : IDiffusionScreenDto {
    /**
     * The resources are only passed on to ImageUtils.buildArtUri, so a single Mapper can be reused
     * for every row.
     */
    class Mapper(val resources: Resources) {
        fun fromDtos(
            dtos: List<DiffusionDto>,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ) = dtos.map { fromDto(it, currentPlayerDiffusionId, currentPlayerPlaybackState) }

        /**
         * The current player id and playback state apply to the whole batch, and only the matching
         * row uses them.
         */
        fun fromDto(
            dto: DiffusionDto,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): ExploreBestOfDiffusionScreenDto {
            // The first show theme name, or null, drives both the art URI and the fallback
            // drawable. Remaining time comes first from the history, then from the manifestation
            // duration, then falls back to 0. For example, with no history and a duration of 1800,
            // getDurationInMinutes receives 1800L.
            return ExploreBestOfDiffusionScreenDto(
                diffusionId = dto.id,
                refStation = dto.refStation,
                title = dto.title,
                date = FormatDateUtils.getDate(dto.startTime),
                showTitle = dto.showTitle,
                showArtUri = ImageUtils.buildArtUri(
                    resources = resources,
                    artId = ImageIdUtils.extractSquareBannerImageId(dto.showVisuals),
                    refStation = dto.refStation,
                    theme = dto.showThemes?.firstOrNull()?.name,
                ),
                showArtFallbackResId = ImageUtils.buildSmallArtFallbackResId(
                    refStation = dto.refStation,
                    theme = dto.showThemes?.firstOrNull()?.name,
                ),
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                    (dto.historyDto?.getRemainingTimeInSeconds()
                        ?: dto.manifestationDto?.duration)?.toLong()
                        ?: 0L,
                ),
                playerState = if (dto.id == currentPlayerDiffusionId) {
                    // The playback state is translated only for the row that is currently loaded
                    // in the player. A null currentPlayerDiffusionId never equals the non-null id,
                    // so every row then stays NOT_PLAYING.
                    IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                } else {
                    IDiffusionScreenDto.PlayerState.NOT_PLAYING
                },
                downloadStatus = when (dto.downloadPodcastDto?.status) {
                    // When downloadPodcastDto is null, or its status is anything not listed here,
                    // the row falls to READY. The byte counts below then default to 0.
                    DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                    DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                    DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                    else -> IDiffusionScreenDto.DownloadStatus.READY
                },
                downloadDownloadedBytes = dto.downloadPodcastDto?.downloadedBytes ?: 0,
                downloadTotalBytes = dto.downloadPodcastDto?.totalBytes ?: 0,
                diffusionHistoryDto = dto.historyDto,
            )
        }
    }
}
