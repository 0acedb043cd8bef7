/*
 * Holds the display-ready state of one diffusion row in the show search results and builds it from
 * a domain DiffusionDto. The Mapper derives the download status, the playing and buffering flags,
 * the title style and the duration text from the diffusion's download, playback state and
 * listening history. It copies the same flags into the progress-circle state so that the row and
 * the circle agree. Missing download or history data falls back to READY, zero bytes, false flags
 * and the full duration.
 */
package com.talviren.radio.talviren.android.screen.showsearch.data.dto

import com.talviren.domain.station.model.StationDto
import android.content.Context
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.domain.utils.extension.toMilliseconds
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.DownloadStatus
import com.talviren.radio.talviren.android.utils.DateFormatter
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import playback.isPlaying
import javax.inject.Inject
import javax.inject.Singleton
import progresscircle.AodProgressCircleScreenDto
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import diffusion.DiffusionTimeUtils

/**
 * The defaults describe a row with no download: status READY and zero byte counts, which the
 * holder passes to the download button.
 */
data class ShowSearchDiffusionScreenDto(
    val diffusionId: String,
    val diffusionTitle: String,
    val stationDto: StationDto,
    val diffusionDate: String?,
    val downloadStatus: DownloadStatus = DownloadStatus.READY,
    val downloadDownloadedBytes: Long = 0L,
    val downloadTotalBytes: Long = 0L,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isListened: Boolean,
    val isStarted: Boolean,
    val isActivated: Boolean,
    val titleTextAppearance: Int,
    val duration: String,
    val durationInMillis: Long = 0L,
    val progressPositionInMillis: Long = 0L,
    val hasBeenCompleted: Boolean,
    val aodProgressCircleScreenDto: AodProgressCircleScreenDto,
) {

    /**
     * A single instance is shared, so the in-progress label is read from resources once and then
     * cached.
     */
    @Singleton
    class Mapper @Inject constructor(
        private val context: Context,
        private val formatDurationUtils: FormatDurationUtils,
    ) {

        private val inProgressLabel by lazy {
            context.getString(R.string.diffusion_player_in_progress)
        }

        fun map(diffusionDto: DiffusionDto): ShowSearchDiffusionScreenDto {
            val download = diffusionDto.download
            // A null download, or any status not listed below, maps to READY.
            val downloadStatus = when (download?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> DownloadStatus.DOWNLOADED
                else -> DownloadStatus.READY
            }
            // Together with isBuffering, this flag drives isActivated, the duration text and the
            // progress circle.
            val isPlaying = isPlaying(diffusionDto.state)
            // Playback state 6 is treated as buffering
            val isBuffering = diffusionDto.state?.playbackState == 6
            // Computed once and reused for the duration text, durationInMillis and the progress
            // circle.
            val durationInMillis = DiffusionTimeUtils.durationInMillis(diffusionDto)

            return ShowSearchDiffusionScreenDto(
                diffusionId = diffusionDto.id,
                diffusionTitle = diffusionDto.title,
                stationDto = diffusionDto.station,
                diffusionDate = DateFormatter.formatDate(context, diffusionDto.date),
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = download?.downloadedBytes ?: 0L,
                downloadTotalBytes = download?.totalBytes ?: 0L,
                isPlaying = isPlaying,
                isBuffering = isBuffering,
                isStarted = diffusionDto.history?.isStarted ?: false,
                isListened = diffusionDto.history?.isListened ?: false,
                isActivated = isPlaying || isBuffering,
                titleTextAppearance = if (diffusionDto.history?.isStarted == true) {
                    // Started diffusions get the Book style and all others the Medium style; the
                    // holder applies this before it sets the title color.
                    R.style.TextFranklinGothicBook
                } else {
                    R.style.TextFranklinGothicMedium
                },
                duration = if (isPlaying || isBuffering) {
                    // While the diffusion is playing or buffering, the duration slot shows the
                    // in-progress label instead of a time.
                    inProgressLabel
                } else {
                    // Otherwise it shows the history position when history exists and falls back
                    // to the full duration. For example, a diffusion with no history is formatted
                    // from its total duration, and one that was partly listened is formatted from
                    // its stored position.
                    formatDurationUtils.formatDuration(diffusionDto.history?.position ?: durationInMillis.toMilliseconds())
                },
                durationInMillis = durationInMillis,
                hasBeenCompleted = diffusionDto.history?.hasBeenCompleted ?: false,
                aodProgressCircleScreenDto = AodProgressCircleScreenDto(
                    diffusionId = diffusionDto.id,
                    station = diffusionDto.station,
                    durationMilliSeconds = durationInMillis,
                    progressPositionMilliSeconds = diffusionDto.history?.progress ?: 0L,
                    hasBeenCompleted = diffusionDto.history?.hasBeenCompleted ?: false,
                    isPlaying = isPlaying,
                    isBuffering = isBuffering,
                    isStarted = diffusionDto.history?.isStarted ?: false,
                    isListened = diffusionDto.history?.isListened ?: false,
                ),
            )
        }
    }
}
