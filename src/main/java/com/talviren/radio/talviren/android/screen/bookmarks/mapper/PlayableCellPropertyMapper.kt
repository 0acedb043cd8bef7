/*
 * Builds the playable cell UI model for one bookmarked expression. Its inputs are the expression
 * entity, an optional playback record, an optional player state and an optional station, plus the
 * callbacks for cell and action clicks. from assembles the property and hands text to the injected
 * date and duration mappers, download state to the download mapper and the progress circle to the
 * progress circle mapper. Private helpers pick the duration label, cell details, progress circle,
 * text style and text color.
 */
package com.talviren.radio.talviren.android.screen.bookmarks.mapper

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.DownloadPropertyMapper
import dh.DiffusionPlaybackEntity
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.talviren.domain.station.Station
import player.PlayerStateEntity as Diffusion
import player.isPaused
import player.isPlaying
import uimapper.DateUiMapper
import uimapper.DurationUiMapper
import cell.PlayableCellProperty
import progressmapper.DynamicProgressCirclePropertyMapper

/**
 * The context is used only to read the in-progress duration label.
 */
class PlayableCellPropertyMapper @Inject constructor(
    private val context: Context,
    private val dynamicProgressCirclePropertyMapper: DynamicProgressCirclePropertyMapper,
    private val downloadPropertyMapper: DownloadPropertyMapper,
    private val durationUiMapper: DurationUiMapper,
    private val dateUiMapper: DateUiMapper,
) {

    /**
     * Fields with no source here are fixed: programme name is null, hasDescription is false, and
     * the brand fallback is the default drawable. The analytics duration is converted from seconds
     * to milliseconds, so a 90-second expression reports 90000.
     */
    fun from(
        expressionEntity: ExpressionEntity,
        playbackEntity: DiffusionPlaybackEntity?,
        diffusion: Diffusion?,
        station: Station?,
        showKind: String?,
        showTitle: String?,
        onClick: () -> Unit,
        onPlayClick: () -> Unit,
    ): PlayableCellProperty {
        return PlayableCellProperty(
            id = expressionEntity.id,
            title = expressionEntity.title,
            brandImageUrl = station?.brand?.showFallbackUrl,
            brandFallbackResId = R.drawable.fallback_default,
            programmeName = null,
            date = dateUiMapper.format(expressionEntity.broadcastDate.orZero(), false),
            hasDescription = false,
            duration = getDurationText(expressionEntity, playbackEntity, diffusion),
            // state 6 is shown as playing as well
            isPlaying = diffusion.isPlaying() || diffusion?.state == 6,
            textColorRes = getTextColor(playbackEntity?.isFinished),
            textStyleRes = getTextStyle(playbackEntity?.isStarted),
            downloadProperty = downloadPropertyMapper.map(expressionEntity.downloadStatus),
            dynamicProgressCircleProperty = buildProgressProperty(
                expressionEntity = expressionEntity,
                playbackEntity = playbackEntity,
                diffusion = diffusion,
                station = station,
            ),
            cellDetails = buildCellData(
                expressionEntity = expressionEntity,
                station = station,
                showKind = showKind,
                showTitle = showTitle,
            ),
            onCellClick = ClickAction { onClick.invoke() },
            onActionClick = ClickAction { onPlayClick.invoke() },
            showTitle = showTitle,
            analyticsData = PlayableCellProperty.AnalyticsData(
                stationId = station?.id,
                durationMillis = expressionEntity.duration?.let(TimeUnit.SECONDS::toMillis),
                date = expressionEntity.broadcastDate,
                podcastTitle = showTitle.orEmpty(),
                title = expressionEntity.title,
            ),
        )
    }

    /**
     * Returns the in-progress label while the player is paused or playing. Otherwise it formats
     * the time left. If there is no position it formats the full duration, and if there is no
     * duration it returns null.
     */
    private fun getDurationText(
        expressionEntity: ExpressionEntity,
        playbackEntity: DiffusionPlaybackEntity?,
        diffusion: Diffusion?,
    ): String? {
        return when {
            diffusion.isPaused() || diffusion.isPlaying() -> context.getString(
                R.string.diffusion_player_in_progress,
            )
            else -> {
                // duration is in seconds, playPosition in milliseconds; the label shows seconds left
                val duration = expressionEntity.duration?.toLong()
                // The position is subtracted from duration as seconds, so 600 minus 150 formats
                // 450. A position past the duration gives a negative value, which reaches the
                // formatter as is.
                val position = playbackEntity?.positionSeconds
                (if (duration != null && position != null) duration - position else duration)
                    ?.let(durationUiMapper::formatDuration)
            }
        }
    }

    /**
     * Details carry the station title and the duration in milliseconds. Programme title and
     * description are null here, and a missing show title becomes an empty string.
     */
    private fun buildCellData(
        expressionEntity: ExpressionEntity,
        station: Station?,
        showKind: String?,
        showTitle: String?
    ) = PlayableCellProperty.Details(
        brandTitle = station?.title,
        programmeTitle = null,
        duration = expressionEntity.duration?.toLong()?.let(TimeUnit.SECONDS::toMillis),
        publicationDate = expressionEntity.broadcastDate,
        showTitle = showTitle.orEmpty(),
        showDescription = null,
        showKind = showKind
    )

    private fun buildProgressProperty(
        expressionEntity: ExpressionEntity,
        playbackEntity: DiffusionPlaybackEntity?,
        diffusion: Diffusion?,
        station: Station?,
    ): DynamicProgressCircleProperty? {
        // Without a station no progress circle is built, and the cell gets null.
        station ?: return null
        return dynamicProgressCirclePropertyMapper.buildProgress(
            playableUid = expressionEntity.id,
            station = station,
            diffusionPlaybackEntity = playbackEntity,
            playerState = diffusion,
            hasDescription = false,
        )
    }

    /**
     * Receives the playback record's isStarted: a started playback uses the Book style, and not
     * started or unknown uses Medium.
     */
    @StyleRes
    private fun getTextStyle(isCurrent: Boolean?) = when (isCurrent) {
        true -> R.style.TextFranklinGothicBook
        else -> R.style.TextFranklinGothicMedium
    }

    /**
     * Receives isFinished: a finished playback gets grey 600, and an unfinished one or no playback
     * record keeps grey 900.
     */
    @ColorRes
    private fun getTextColor(isPlayed: Boolean?) = when (isPlayed) {
        true -> R.color.color_alt_grey_600
        else -> R.color.color_alt_grey_900
    }
}
