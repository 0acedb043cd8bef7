/*
 * Builds the display model for one episode cell from an episode item and its optional listening
 * history, player state, download and station. `from` is the single public entry point. It derives
 * the live flag, the duration label, the download progress and the title style, and fills the
 * content-description parameters. It hands the progress ring to `buildProgressCircle`, which
 * yields nothing when the station is unknown. The injected `Context` is used for string resources
 * and date formatting.
 */
package com.talviren.radio.talviren.android.screen.bookmarks.data

import android.content.Context
import booleanextensions.orFalse
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.DateFormatter
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import dateformat.IsoDateFormatter
import diffusionstate.DiffusionStateInfo
import diffusionstate.DiffusionStatusUtils
import downloadmodel.DownloadProgressModel
import downloadstate.DownloadStateMapper
import episodecell.EpisodeCellScreenDto
import episodecell.EpisodeCellScreenDto.EpisodeCellParams
import expressionmodel.ExpressionDto.ExpressionItemDto
import historymodel.HistoryDto
import com.talviren.domain.station.model.StationDto
import uiextensions.ProgressCircleMappers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EpisodeCellScreenDtoMapper @Inject constructor(
    private val context: Context,
    private val formatDurationUtils: FormatDurationUtils
) {
    private fun buildProgressCircle(
        expressionDto: ExpressionItemDto,
        history: HistoryDto?,
        playerState: DiffusionStateInfo?,
        station: StationDto?
    ): ProgressCircleScreenDto? {

        // Without a station there is no colour to draw with, so the cell gets no progress circle
        // at all.
        station ?: return null

        return ProgressCircleScreenDto(
            itemId = expressionDto.id,
            stationColor = ProgressCircleMappers.mapStationColor(station),
            progress = ProgressCircleMappers.mapProgress(history),
            state = ProgressCircleMappers.mapState(playerState),
            type = when (expressionDto.mediaUrl) {
                // Only a null media URL marks the circle unavailable; any non-null URL maps to
                // AOD.
                null -> ProgressCircleScreenDto.ProgressCircleMediaType.UNAVAILABLE
                else -> ProgressCircleScreenDto.ProgressCircleMediaType.AOD
            }
        )
    }

    fun from(
        expressionDto: ExpressionItemDto,
        history: HistoryDto?,
        playerState: DiffusionStateInfo?,
        download: DownloadPodcastDto?,
        station: StationDto?,
        title: String?,
        imageUrl: String?,
        onClick: () -> Unit,
        onPlayClick: () -> Unit
    ): EpisodeCellScreenDto {
        // The cell counts as live when the status helper reports live, or when the raw state
        // equals 6; the null check guards the second test.
        val isDiffusionStateLive = DiffusionStatusUtils.isLive(playerState) ||
            (playerState != null && playerState.state == 6)
        val durationLabel = when {
            // Only a live or paused player replaces the duration with the in-progress text, so
            // state 6 on its own still shows a duration. Otherwise remaining time wins over full
            // length: with a remaining duration of 120 and a duration of 3600, 120 is formatted.
            // If both are null the label is null.
            DiffusionStatusUtils.isLive(playerState) || DiffusionStatusUtils.isPaused(playerState) ->
                context.getString(R.string.diffusion_player_in_progress)
            else -> (history?.remainingDuration ?: expressionDto.duration)
                ?.let(formatDurationUtils::formatDuration)
        }

        // With no download record, both the current and total progress fall back to 0.
        val downloadProgressModel = DownloadProgressModel(
            downloadState = DownloadStateMapper.map(download),
            currentProgress = download?.downloadedSize ?: 0L,
            totalProgress = download?.totalSize ?: 0L
        )
        // A missing date is formatted from 0. The cell is listenable only when the media URL is
        // non-null and non-empty. In the content-description parameters the duration is converted
        // from seconds to milliseconds, for example 90 becomes 90000.
        return EpisodeCellScreenDto(
            itemId = expressionDto.id,
            expressionId = expressionDto.expressionId,
            stationName = station?.brand?.name,
            fallbackImage = R.drawable.fallback_default,
            diffusionTitle = expressionDto.title,
            imageUrl = imageUrl,
            outdatedDate = DateFormatter.formatDate(context, expressionDto.date ?: 0L),
            durationLabel = durationLabel,
            isListenable = expressionDto.mediaUrl?.isNotEmpty() == true,
            isFinished = history?.isFinished.orFalse(),
            isLiveContent = isDiffusionStateLive,
            downloadProgress = downloadProgressModel,
            textStyleTitle = if (history?.isListened == true) {
                // Episodes already listened to get the Book weight, while unlistened episodes or a
                // missing history fall through to Medium.
                R.style.TextFranklinGothicBook
            } else {
                R.style.TextFranklinGothicMedium
            },
            progressCircle = buildProgressCircle(expressionDto, history, playerState, station),
            onClick = ClickAction { onClick() },
            onPlayClick = ClickAction { onPlayClick() },
            deleteButtonContentDescription = EpisodeCellParams(
                showEpisodeTitle = station?.title,
                diffusionTitle = expressionDto.title,
                duration = expressionDto.duration?.let(TimeUnit.SECONDS::toMillis),
                outdatedDate = expressionDto.date?.let { IsoDateFormatter.format(it) },
                diffusionImageUrl = imageUrl ?: "",
                description = null,
                sectionTitle = title
            )
        )
    }
}
