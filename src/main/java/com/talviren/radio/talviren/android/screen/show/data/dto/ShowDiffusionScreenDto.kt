/*
 * Builds the Parcelable row model for a show's episode list from either a domain diffusion record
 * or a download record. Each row combines a title color taken from listening history, a formatted
 * date, a remaining-time label, the player state and the download progress. A Mapper bound to a
 * Context resolves the colors. fromDtos maps a list through the DiffusionDto overload of fromDto,
 * and a second overload builds the same model from a DownloadPodcastDto. Callers pass the id and
 * playback state of the player's current item, so only the row whose id matches can get a player
 * state other than NOT_PLAYING.
 */
package com.talviren.radio.talviren.android.screen.show.data.dto

import android.content.Context
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.echoes.core.domain.history.model.isListened
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every property type,
 * including RefStation and DiffusionHistoryDto, must be one that Parcelize can write into a
 * Parcel.
 */
@Parcelize
data class ShowDiffusionScreenDto(
    override val diffusionId: String,
    val diffusionTitle: String,
    @ColorInt val diffusionTitleTextColor: Int,
    val diffusionDate: String?,
    val manifestationRemainingTime: String,
    override val refStation: RefStation?,
    override val playerState: IDiffusionScreenDto.PlayerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
    override val downloadStatus: IDiffusionScreenDto.DownloadStatus = IDiffusionScreenDto.DownloadStatus.READY,
    override val downloadDownloadedBytes: Long,
    override val downloadTotalBytes: Long,
    override val diffusionHistoryDto: DiffusionHistoryDto?
) : Parcelable, IDiffusionScreenDto {

    /**
     * Maps domain DTOs to screen DTOs; needs a context to resolve title colors.
     */
    class Mapper(private val context: Context) {

        /**
         * Both title colors are resolved once, when the Mapper is built. A Mapper kept across a
         * resource or theme change keeps the colors of the context it was created with.
         */
        private val titleTextColorStandard = ContextCompat.getColor(
            context,
            R.color.grey_900
        )
        private val titleTextColorListened = ContextCompat.getColor(
            context,
            R.color.grey_600
        )

        /**
         * Each item uses its own historyDto as the history argument, so listened items get the
         * dimmer title color. An empty input list gives an empty result.
         */
        fun fromDtos(
            dtos: List<DiffusionDto>,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        ): List<ShowDiffusionScreenDto> {
            return dtos.map { diffusionDto ->
                fromDto(
                    diffusionDto = diffusionDto,
                    diffusionHistoryDto = diffusionDto.historyDto,
                    currentPlayerDiffusionId = currentPlayerDiffusionId,
                    currentPlayerPlaybackState = currentPlayerPlaybackState
                )
            }
        }

        /**
         * The title color follows the diffusionHistoryDto argument, while the remaining time reads
         * diffusionDto.historyDto. With the default null argument, the title keeps the standard
         * color even if the record carries a history.
         */
        fun fromDto(
            diffusionDto: DiffusionDto,
            diffusionHistoryDto: DiffusionHistoryDto? = null,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        ): ShowDiffusionScreenDto {
            // A missing download record, and any status not listed here, both show as READY.
            val downloadStatus = when (diffusionDto.downloadPodcastDto?.status) {
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }

            // The remaining time takes the history's remaining seconds first, then the
            // manifestation duration, then 0. For example, with no history and a duration of 1800,
            // getDurationInMinutes receives 1800L. The byte counts fall back to 0 when there is no
            // download record.
            return ShowDiffusionScreenDto(
                diffusionId = diffusionDto.id,
                diffusionTitle = diffusionDto.title,
                diffusionTitleTextColor = if (diffusionHistoryDto?.isListened() == true) {
                    titleTextColorListened
                } else {
                    titleTextColorStandard
                },
                diffusionDate = FormatDateUtils.getDate(diffusionDto.startTime),
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                    (diffusionDto.historyDto?.getRemainingTimeInSeconds()
                        ?: diffusionDto.manifestationDto?.duration)?.toLong()
                        ?: 0L
                ),
                refStation = diffusionDto.refStation,
                playerState =
                    if (diffusionDto.id == currentPlayerDiffusionId) {
                        // Only the item the player currently holds turns the raw Int playback
                        // state into a PlayerState; every other row stays NOT_PLAYING.
                        IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                    } else {
                        IDiffusionScreenDto.PlayerState.NOT_PLAYING
                    },
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = diffusionDto.downloadPodcastDto?.downloadedBytes ?: 0,
                downloadTotalBytes = diffusionDto.downloadPodcastDto?.totalBytes ?: 0,
                diffusionHistoryDto = diffusionHistoryDto
            )
        }

        /**
         * This overload builds a row from a stored download. A null diffusionTitle becomes an
         * empty string, and the byte counts are copied straight from the record. As in the other
         * overload, the color uses the argument history while the remaining time reads the
         * record's own historyDto.
         */
        fun fromDto(
            downloadPodcastDto: DownloadPodcastDto,
            diffusionHistoryDto: DiffusionHistoryDto? = null,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        ): ShowDiffusionScreenDto {
            // The same status mapping as the DiffusionDto overload: any status other than
            // DOWNLOADING, DOWNLOADED or ERROR shows as READY.
            val downloadStatus = when (downloadPodcastDto.status) {
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                else -> IDiffusionScreenDto.DownloadStatus.READY
            }

            // manifestationDuration is used without a null check, so the remaining time falls back
            // to it directly when there is no history, with no 0 default.
            return ShowDiffusionScreenDto(
                diffusionId = downloadPodcastDto.id,
                diffusionTitle = downloadPodcastDto.diffusionTitle ?: "",
                diffusionTitleTextColor =
                    if (diffusionHistoryDto?.isListened() == true) {
                        // These colors are looked up on every call rather than read from the
                        // cached fields. They use the same two color resources, so the result
                        // matches the other overload.
                        ContextCompat.getColor(context, R.color.grey_600)
                    } else {
                        ContextCompat.getColor(context, R.color.grey_900)
                    },
                diffusionDate = FormatDateUtils.getDate(downloadPodcastDto.diffusionDate),
                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                    downloadPodcastDto.historyDto?.getRemainingTimeInSeconds()
                        ?: downloadPodcastDto.manifestationDuration.toLong()
                ),
                refStation = downloadPodcastDto.refStation,
                playerState =
                    if (downloadPodcastDto.id == currentPlayerDiffusionId) {
                        IDiffusionScreenDto.PlayerState.fromPlaybackState(currentPlayerPlaybackState)
                    } else {
                        IDiffusionScreenDto.PlayerState.NOT_PLAYING
                    },
                downloadStatus = downloadStatus,
                downloadDownloadedBytes = downloadPodcastDto.downloadedBytes,
                downloadTotalBytes = downloadPodcastDto.totalBytes,
                diffusionHistoryDto = diffusionHistoryDto
            )
        }
    }
}
