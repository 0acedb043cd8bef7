/*
 * Converts domain diffusion records into flat, display-ready values for the explore highlight
 * list, with the date, remaining duration, art URI and fallback art already resolved. Mapper holds
 * the Resources that art URI building needs. fromDtos runs every record through fromDto with the
 * same current player id and playback state, so only the record whose id matches the player
 * carries a live player state. Download data and history are copied alongside for the shared
 * IDiffusionScreenDto contract.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

import android.content.res.Resources
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.radio.talviren.android.utils.ImageUtils

/**
 * JvmOverloads generates Java constructor overloads for the defaulted parameters; diffusionId,
 * title and manifestationRemainingTime have no default and must always be given.
 */
data class ExploreHighlightDiffusionScreenDto @JvmOverloads constructor(
    override val diffusionId: String,
    override val refStation: RefStation? = null,
    val title: String,
    val date: String? = null,
    val showTitle: String? = null,
    val showCategory: String? = null,
    val diffusionMainArtUri: String? = null,
    val showArtFallbackResId: Int = R.drawable.img_fallback_show_all_64,
    val manifestationRemainingTime: String,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long = 0L,
    override val downloadTotalBytes: Long = 0L,
    override val diffusionHistoryDto: DiffusionHistoryDto? = null,
) : IDiffusionScreenDto {

    /**
     * The held Resources is passed only to ImageUtils when building the main art URI.
     */
    class Mapper(val resources: Resources) {

        fun fromDtos(
            dtos: List<DiffusionDto>,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): List<ExploreHighlightDiffusionScreenDto> {
            // Keeps input order; an empty list yields an empty list.
            return dtos.map { fromDto(it, currentPlayerDiffusionId, currentPlayerPlaybackState) }
        }

        fun fromDto(
            dto: DiffusionDto,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): ExploreHighlightDiffusionScreenDto {
            // A missing download record or any status other than these three maps to READY, so a
            // diffusion never downloaded shows as ready to download.
            val downloadStatus = when (dto.downloadPodcastDto?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }
            // Only the first theme is used; a null or empty theme list leaves the category null,
            // and that same value also picks the fallback art.
            val theme = dto.showThemes?.firstOrNull()?.name

            return ExploreHighlightDiffusionScreenDto(
                diffusionId = dto.id,
                refStation = dto.refStation,
                title = dto.title,
                date = FormatDateUtils.getDate(dto.startTime),
                showTitle = dto.showTitle,
                showCategory = theme,
                diffusionMainArtUri = ImageUtils.buildDiffusionMainArtUri(
                    resources,
                    dto.diffusionMainArtId,
                    dto.refStation,
                ),
                showArtFallbackResId = ImageUtils.buildSmallArtFallbackResId(dto.refStation, theme),
                // Remaining time from listening history, otherwise the full manifestation duration
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                    dto.historyDto?.getRemainingTimeInSeconds()
                        ?: dto.manifestationDto?.duration?.toLong()
                        ?: 0L,
                ),
                playerState = if (dto.id == currentPlayerDiffusionId) {
                    // Because dto.id is non-null, a null current player id never matches, so every
                    // item then stays NOT_PLAYING.
                    IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                } else {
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
