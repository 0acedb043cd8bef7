/*
 * Turns a domain DiffusionDto into a flat, display-ready row model for the new releases screen.
 * The nested injected Mapper derives download status, playback flags, formatted date, image URL
 * and a duration label in one pass, then fills the data class. Playback state decides both the
 * activated flag and whether the duration slot shows a localized in-progress label instead of a
 * formatted length.
 */
package com.talviren.radio.talviren.android.screen.newreleases.data.dto

import com.talviren.domain.station.model.StationDto
import android.content.Context
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.DateFormatter
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import fe.DiffusionStatusUtils
import javax.inject.Inject
import javax.inject.Singleton
import image.ImageUrlProvider
import pf.UrlUtils
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import yc.DiffusionTimeUtils

/**
 * Immutable snapshot of one diffusion as rendered. The duration field is already text, while
 * durationInMillis keeps the raw length, and missing download or history data is folded into zero
 * or false defaults rather than null.
 */
data class NewReleaseDiffusionScreenDto(
    val diffusionId: String,
    val diffusionTitle: String,
    val showTitle: String,
    val showKind: String?,
    val stationDto: StationDto,
    val diffusionDate: String?,
    val startTime: Long,
    val showArtUri: String?,
    val serieTitle: String?,
    val showArtFallbackUrl: String?,
    val downloadStatus: IDiffusionScreenDto.DownloadStatus,
    val downloadDownloadedBytes: Long,
    val downloadTotalBytes: Long,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isListened: Boolean,
    val isStarted: Boolean,
    val isActivated: Boolean,
    val titleTextAppearance: Int,
    val duration: String,
    val durationInMillis: Long,
    val progressPositionInMillis: Long,
    val hasBeenCompleted: Boolean,
) {
    @Singleton
    class Mapper @Inject constructor(
        private val context: Context,
        private val imageUrlProvider: ImageUrlProvider,
        private val formatDurationUtils: FormatDurationUtils,
    ) {
        /**
         * Resolved from resources on first use and then reused, so mapping items that are neither
         * playing nor buffering never reads this string.
         */
        private val inProgressLabel by lazy { context.getString(R.string.diffusion_player_in_progress) }

        fun map(dto: DiffusionDto): NewReleaseDiffusionScreenDto {
            // A null download, or any status other than the three listed, maps to READY.
            val downloadStatus = when (dto.download?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }
            val isPlaying = DiffusionStatusUtils.isPlaying(dto.stateInfo)
            // State 6 is treated as buffering
            val isBuffering = dto.stateInfo?.state == 6
            // Computed up front because both the fallback duration text and durationInMillis use
            // it.
            val diffusionDurationInMillis = DiffusionTimeUtils.getDurationInMillis(dto)
            // When there is no download record, both byte counts are 0L; without history, the
            // listened, started and completed flags are false and progress is 0L.
            return NewReleaseDiffusionScreenDto(
                diffusionId = dto.id,
                diffusionTitle = dto.title,
                showTitle = dto.showTitle,
                showKind = dto.showKind,
                stationDto = dto.station,
                diffusionDate = DateFormatter.formatDate(context, dto.startTime),
                startTime = dto.startTime,
                showArtUri = imageUrlProvider.getImageUrl(UrlUtils.toImageUri(dto.showArt), dto.station.visuals),
                serieTitle = dto.serieTitle,
                showArtFallbackUrl = dto.station.visuals.fallbackUrl,
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = dto.download?.downloadedBytes ?: 0L,
                downloadTotalBytes = dto.download?.totalBytes ?: 0L,
                isPlaying = isPlaying,
                isBuffering = isBuffering,
                isListened = dto.history?.isListened ?: false,
                isStarted = dto.history?.isStarted ?: false,
                isActivated = isPlaying || isBuffering,
                titleTextAppearance = if (dto.history?.isStarted == true) {
                    R.style.TextFranklinGothicBook // Played diffusion
                } else {
                    R.style.TextFranklinGothicMedium // Not played diffusion
                },
                duration = if (!isPlaying && !isBuffering) {
                    // The history's durationInSeconds wins when present. Otherwise the diffusion
                    // length is converted with integer division, so 125999 ms becomes 125 seconds
                    // before formatting.
                    formatDurationUtils.formatDuration(
                        dto.history?.durationInSeconds ?: (diffusionDurationInMillis / 1000),
                    )
                } else {
                    // Used whenever isPlaying or isBuffering is true, the same condition that sets
                    // isActivated.
                    inProgressLabel
                },
                durationInMillis = diffusionDurationInMillis,
                progressPositionInMillis = dto.history?.progressPositionInMillis ?: 0L,
                hasBeenCompleted = dto.history?.hasBeenCompleted ?: false,
            )
        }
    }
}
