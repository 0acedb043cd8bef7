/*
 * Builds parcelable, screen-ready rows for the downloaded-podcasts screen from domain download
 * records. The nested Mapper turns each DownloadPodcastDto into a row. It formats the date and the
 * remaining listening time, picks a fallback art resource from the station, and sets a player
 * state only for the diffusion that is currently in the player. It also maps the domain download
 * status onto the screen's status enum. Rows built by the Mapper start unselected for deletion.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto.DownloadStatusDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.DownloadStatus
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.PlayerState
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.radio.talviren.android.utils.ImageUtils
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties, so every
 * property here must itself be parcelable.
 */
@Parcelize
data class DownloadPodcastScreenDto(
    override val diffusionId: String,
    override val refStation: RefStation? = null,
    val diffusionTitle: String? = null,
    val diffusionDate: String? = null,
    val diffusionDescription: String? = null,
    val showTitle: String? = null,
    val showArtPath: String? = null,
    @DrawableRes val artFallbackResId: Int,
    val manifestationRemainingTime: String,
    val manifestationUrl: String,
    val filePath: String? = null,
    override val playerState: PlayerState = PlayerState.NOT_PLAYING,
    override val downloadStatus: DownloadStatus = DownloadStatus.READY,
    override val downloadDownloadedBytes: Long = 0L,
    override val downloadTotalBytes: Long = 0L,
    override val diffusionHistoryDto: DiffusionHistoryDto? = null,
    val isSelectedToBeDeleted: Boolean
) : IDiffusionScreenDto,
    Parcelable {
    /**
     * Holds no state, so one instance can be reused for any number of conversions.
     */
    class Mapper {

        /**
         * Keeps the input order, and an empty list yields an empty list.
         */
        fun fromDtos(
            entities: List<DownloadPodcastDto>,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        ): List<DownloadPodcastScreenDto> {
            return entities.map {
                fromDto(it, currentPlayerDiffusionId, currentPlayerPlaybackState)
            }
        }

        /**
         * Every row in a batch gets the same player id and playback state, and only the matching
         * row uses them.
         */
        fun fromDto(
            dto: DownloadPodcastDto,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        ): DownloadPodcastScreenDto {
            return DownloadPodcastScreenDto(
                diffusionId = dto.id,
                refStation = dto.refStation,
                diffusionTitle = dto.diffusionTitle,
                diffusionDate = FormatDateUtils.getDate(dto.diffusionDate),
                diffusionDescription = dto.diffusionDescription,
                showTitle = dto.showTitle,
                showArtPath = dto.showArtPath,
                artFallbackResId = ImageUtils.buildSmallArtFallbackResId(dto.refStation),
                manifestationRemainingTime = dto.historyDto?.getRemainingTimeInSeconds().let {
                    // This is a plain let, not ?.let, so it also runs when historyDto is null. In
                    // that case it falls back to the full manifestation duration; for example,
                    // with no history and a duration of 1800, 1800 is passed on.
                    FormatDurationUtils.getDurationInMinutes(
                        it ?: dto.manifestationDuration.toLong()
                    )
                },
                manifestationUrl = dto.manifestationUrl,
                filePath = dto.filePath,
                playerState = when (dto.id) {
                    // The diffusion id is a non-null String, so when the current player id is null
                    // no row matches and all rows are NOT_PLAYING.
                    currentPlayerDiffusionId -> PlayerState.fromPlaybackState(
                        currentPlayerPlaybackState
                    )
                    else -> PlayerState.NOT_PLAYING
                },
                downloadStatus = when (dto.status) {
                    // Any status not listed here falls through to READY.
                    DownloadStatusDto.ERROR -> DownloadStatus.ERROR
                    DownloadStatusDto.DOWNLOADING -> DownloadStatus.DOWNLOADING
                    DownloadStatusDto.DOWNLOADED -> DownloadStatus.DOWNLOADED
                    else -> DownloadStatus.READY
                },
                downloadDownloadedBytes = dto.downloadedBytes,
                downloadTotalBytes = dto.totalBytes,
                diffusionHistoryDto = dto.historyDto,
                isSelectedToBeDeleted = false
            )
        }
    }
}
