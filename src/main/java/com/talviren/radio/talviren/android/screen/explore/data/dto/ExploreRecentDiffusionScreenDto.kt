/*
 * Turns domain diffusion records into flat rows for a list of recent diffusions, with display
 * strings, artwork and player and download state worked out ahead of time. The nested Mapper keeps
 * Resources only to build artwork URIs. fromDtos sends each record through fromDto. fromDto
 * combines each record with the current player's diffusion id and playback state, so only the
 * matching row reflects what the player is doing.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

import android.content.res.Resources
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

data class ExploreRecentDiffusionScreenDto @JvmOverloads constructor(
    override val diffusionId: String,
    override val refStation: RefStation? = null,
    val title: String,
    val date: String? = null,
    val showTitle: String? = null,
    val showArtUri: String? = null,
    val showArtFallbackResId: Int = R.drawable.img_fallback_show_all_64,
    val manifestationRemainingTime: String,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long = 0,
    override val downloadTotalBytes: Long = 0,
    override val diffusionHistoryDto: DiffusionHistoryDto? = null,
) : IDiffusionScreenDto {

    class Mapper(
        val resources: Resources,
    ) {

        fun fromDtos(
            dtos: List<DiffusionDto>,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): List<ExploreRecentDiffusionScreenDto> {
            // The output keeps the input order and size, so an empty input gives an empty list.
            return dtos.map { fromDto(it, currentPlayerDiffusionId, currentPlayerPlaybackState) }
        }

        fun fromDto(
            dto: DiffusionDto,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): ExploreRecentDiffusionScreenDto {
            // A missing download record, a null status or any status not listed here all map to
            // READY.
            val downloadStatus = when (dto.downloadPodcastDto?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }
            val imageId = ImageIdUtils.extractSquareBannerImageId(dto.showVisuals)
            // The first theme name is null when the theme list is null or empty, and it feeds both
            // the artwork URI and the fallback drawable.
            val firstThemeName = dto.showThemes?.firstOrNull()?.name
            // For the remaining time, a non-null history value wins even when it is zero; the full
            // duration is used only when there is no history value. With neither value the time is
            // 0. Without a download record, both byte counts are also 0.
            return ExploreRecentDiffusionScreenDto(
                diffusionId = dto.id,
                refStation = dto.refStation,
                title = dto.title,
                date = FormatDateUtils.getDate(dto.startTime),
                showTitle = dto.showTitle,
                showArtUri = ImageUtils.buildArtUri(resources, imageId, dto.refStation, firstThemeName),
                showArtFallbackResId = ImageUtils.buildSmallArtFallbackResId(dto.refStation, firstThemeName),
                // Remaining listening time if there is a history entry, otherwise the full duration
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                    (
                        dto.historyDto?.getRemainingTimeInSeconds()
                            ?: dto.manifestationDto?.duration
                        )?.toLong() ?: 0L
                ),
                playerState =
                if (dto.id == currentPlayerDiffusionId) {
                    // The playback state is translated only for the row whose id equals the
                    // player's current diffusion id.
                    IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                } else {
                    // Every other row is shown as not playing, whatever state the player is in.
                    IDiffusionScreenDto.PlayerState.NOT_PLAYING
                },
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = dto.downloadPodcastDto?.downloadedBytes ?: 0L,
                downloadTotalBytes = dto.downloadPodcastDto?.totalBytes ?: 0L,
                diffusionHistoryDto = dto.historyDto,
            )
        }
    }
}
