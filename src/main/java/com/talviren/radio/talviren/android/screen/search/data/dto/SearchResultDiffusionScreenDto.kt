/*
 * Describes one broadcast as a row in the search results and builds it from the domain search
 * result. The nested Mapper combines that result with the player's current diffusion id and
 * playback state. It turns the domain download status into the screen enum and formats the start
 * date and the remaining or full duration as text. It also resolves an artwork URI and a fallback
 * drawable from the show art, station and theme.
 */
package com.talviren.radio.talviren.android.screen.search.data.dto

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.DrawableRes

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.echoes.core.domain.search.model.DiffusionSearchResultDto
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.radio.talviren.android.utils.ImageUtils

import kotlinx.android.parcel.Parcelize

/**
 * Implements both the search-result row type and the shared diffusion interface, so code written
 * for either can use it; Parcelable lets instances go into a Bundle. Omitted player and download
 * states default to NOT_PLAYING and READY.
 */
@Parcelize
data class SearchResultDiffusionScreenDto(
    override val diffusionId: String,
    val title: String?,
    val showTitle: String?,
    val date: String?,
    val manifestationRemainingTime: String,
    val artUri: String?,
    @DrawableRes val artFallbackResId: Int,
    override val refStation: RefStation?,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long,
    override val downloadTotalBytes: Long,
    override val diffusionHistoryDto: DiffusionHistoryDto?,
    val isLastItem: Boolean,
) : SearchResultScreenDto, IDiffusionScreenDto, Parcelable {

    /**
     * Keeps Resources only to pass to the artwork URI builder, so one mapper can serve every
     * result in a list.
     */
    class Mapper(private val resources: Resources) {

        /**
         * Only a row whose id equals currentPlayerDiffusionId gets a state from fromPlaybackState;
         * with ids "a" and "b" and current id "b", "a" stays NOT_PLAYING. A null current id
         * matches no row.
         */
        fun fromDto(
            dto: DiffusionSearchResultDto,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        ): SearchResultDiffusionScreenDto {
            // A null download record, or any status other than the three below, gives READY; with
            // no record, both byte counts also become 0.
            val downloadStatus = when (dto.downloadPodcastDto?.status) {
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }
            return SearchResultDiffusionScreenDto(
                diffusionId = dto.id,
                title = dto.title,
                showTitle = dto.showTitle,
                date = FormatDateUtils.getDate(dto.startTime),
                // Remaining listening time from history, otherwise the full duration
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(dto.diffusionHistoryDto?.getRemainingTimeInSeconds() ?: dto.duration.toLong()),
                artUri = ImageUtils.buildArtUri(
                    resources,
                    dto.showArtId,
                    dto.refStation,
                    dto.showTheme
                ),
                artFallbackResId = ImageUtils.buildSmallArtFallbackResId(
                    dto.refStation,
                    dto.showTheme
                ),
                refStation = dto.refStation,
                playerState = if (dto.id == currentPlayerDiffusionId)
                    IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                else
                    IDiffusionScreenDto.PlayerState.NOT_PLAYING,
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = dto.downloadPodcastDto?.downloadedBytes ?: 0,
                downloadTotalBytes = dto.downloadPodcastDto?.totalBytes ?: 0,
                diffusionHistoryDto = dto.diffusionHistoryDto,
                isLastItem = dto.isLastItem
            )
        }
    }
}
