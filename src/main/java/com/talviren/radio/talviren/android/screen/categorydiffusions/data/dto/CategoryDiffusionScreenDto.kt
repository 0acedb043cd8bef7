/*
 * Turns diffusion DTOs into display rows for a list of a category's diffusions. Mapper.fromDtos
 * walks the list in order, marks the final row and hands each DTO to fromDto. fromDto merges the
 * DTO with the current player's diffusion id and playback state to fill in the download, history,
 * artwork and duration fields. The Resources held by the mapper are used only to build the artwork
 * URI.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions.data.dto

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

/**
 * One immutable row for the category diffusion list. The overridden fields implement
 * IDiffusionScreenDto. The defaults describe a row that is not playing, has no download in
 * progress and has zero byte counts.
 */
data class CategoryDiffusionScreenDto(
    override val diffusionId: String,
    val diffusionTitle: String,
    val showTitle: String,
    override val refStation: RefStation? = null,
    val diffusionDate: String?,
    val diffusionStartTime: Long?,
    val manifestationRemainingTime: String,
    val showArtId: String? = null,
    val showArtUri: String? = null,
    val showArtFallbackResId: Int = R.drawable.img_fallback_show_all_64,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long = 0L,
    override val downloadTotalBytes: Long = 0L,
    override val diffusionHistoryDto: DiffusionHistoryDto?,
    val isLastItem: Boolean,
) : IDiffusionScreenDto {

    class Mapper(val resources: Resources) {

        /**
         * The output keeps the input order and has one row per DTO. Only the last index sets
         * isLastItem. For three DTOs, index 2 gives 3 >= 3, which is true, and index 1 gives 2 >=
         * 3, which is false. An empty input returns an empty list.
         */
        fun fromDtos(
            dtos: List<DiffusionDto>,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): List<CategoryDiffusionScreenDto> =
            dtos.mapIndexed { index, dto ->
                fromDto(
                    dto = dto,
                    currentPlayerDiffusionId = currentPlayerDiffusionId,
                    currentPlayerPlaybackState = currentPlayerPlaybackState,
                    isLastItem = index + 1 >= dtos.size,
                )
            }

        fun fromDto(
            dto: DiffusionDto,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
            isLastItem: Boolean,
        ): CategoryDiffusionScreenDto {
            // A missing downloadPodcastDto, a null status, or any status not listed below maps to
            // READY.
            val downloadStatus = when (dto.downloadPodcastDto?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }
            // This id is computed once and reused, so the showArtId field and the id passed to
            // buildArtUri always match.
            val showArtId = ImageIdUtils.extractSquareBannerImageId(dto.showVisuals)
            // Only the first theme's name is used. It is null when showThemes is null or empty,
            // and it affects both the artwork URI and the fallback drawable.
            val showThemeName = dto.showThemes?.firstOrNull()?.name
            // If there is neither history nor a manifestation duration, the duration formatter
            // receives 0. Missing download byte counts also become 0L.
            return CategoryDiffusionScreenDto(
                diffusionId = dto.id,
                diffusionTitle = dto.title,
                showTitle = dto.showTitle,
                refStation = dto.refStation,
                diffusionDate = FormatDateUtils.getDate(dto.startTime),
                diffusionStartTime = dto.startTime,
                // Remaining listening time if in history, otherwise the full manifestation duration
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                    dto.historyDto?.getRemainingTimeInSeconds()
                        ?: dto.manifestationDto?.duration?.toLong()
                        ?: 0,
                ),
                showArtId = showArtId,
                showArtUri = ImageUtils.buildArtUri(
                    resources,
                    showArtId,
                    dto.refStation,
                    showThemeName,
                ),
                showArtFallbackResId = ImageUtils.buildSmallArtFallbackResId(
                    dto.refStation,
                    showThemeName,
                ),
                playerState = if (dto.id == currentPlayerDiffusionId) {
                    // Only the row whose id equals the player's current diffusion id gets a state
                    // derived from the raw playback state integer.
                    IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                } else {
                    // Every other row, including every row when currentPlayerDiffusionId is null,
                    // shows as not playing.
                    IDiffusionScreenDto.PlayerState.NOT_PLAYING
                },
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = dto.downloadPodcastDto?.downloadedBytes ?: 0L,
                downloadTotalBytes = dto.downloadPodcastDto?.totalBytes ?: 0L,
                diffusionHistoryDto = dto.historyDto,
                isLastItem = isLastItem,
            )
        }
    }
}
