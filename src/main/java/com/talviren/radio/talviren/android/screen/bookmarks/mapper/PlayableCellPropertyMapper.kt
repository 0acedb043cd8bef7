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
import th.Diffusion
import th.isPaused
import th.isPlaying
import uj.DateUiMapper
import uj.DurationUiMapper
import ve.PlayableCellProperty
import wj.DynamicProgressCirclePropertyMapper

class PlayableCellPropertyMapper @Inject constructor(
    private val context: Context,
    private val dynamicProgressCirclePropertyMapper: DynamicProgressCirclePropertyMapper,
    private val downloadPropertyMapper: DownloadPropertyMapper,
    private val durationUiMapper: DurationUiMapper,
    private val dateUiMapper: DateUiMapper,
) {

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
        // Builds one bookmark cell. A null station leaves the brand image and progress circle
        // empty.
        return PlayableCellProperty(
            id = expressionEntity.uid,
            title = expressionEntity.title,
            brandImageUrl = station?.brand()?.showFallbackUrl,
            brandFallbackResId = R.drawable.fallback_default,
            programmeName = expressionEntity.subtitle,
            date = dateUiMapper.format(expressionEntity.publicationDate.orZero(), false),
            hasDescription = !expressionEntity.description.isNullOrEmpty(),
            duration = getDurationText(expressionEntity, playbackEntity, diffusion),
            // state 6 is shown as playing as well
            isPlaying = diffusion.isPlaying() || diffusion?.state() == 6,
            textColorRes = getTextColor(playbackEntity?.isFinished),
            textStyleRes = getTextStyle(playbackEntity?.isCurrent),
            downloadProperty = downloadPropertyMapper.map(expressionEntity.downloadItem),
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
        )
    }

    private fun getDurationText(
        expressionEntity: ExpressionEntity,
        playbackEntity: DiffusionPlaybackEntity?,
        diffusion: Diffusion?,
    ): String? {
        return when {
            // Paused or playing shows the in-progress text instead of a duration.
            diffusion.isPaused() || diffusion.isPlaying() -> context.getString(
                R.string.diffusion_player_in_progress,
            )
            else -> {
                (if (playbackEntity != null) playbackEntity.playPosition else expressionEntity.duration)
                    ?.toLong()
                    ?.let(durationUiMapper::formatDuration)
            }
        }
    }

    private fun buildCellData(
        expressionEntity: ExpressionEntity,
        station: Station?,
        showKind: String?,
        showTitle: String?
    ) = PlayableCellProperty.Details(
        brandTitle = station?.title(),
        programmeTitle = expressionEntity.subtitle,
        duration = expressionEntity.duration?.toLong()?.let(TimeUnit.SECONDS::toMillis),
        publicationDate = expressionEntity.publicationDate,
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
        // No station means no progress circle.
        station ?: return null
        return dynamicProgressCirclePropertyMapper.buildProgress(
            playableUid = expressionEntity.uid,
            station = station,
            diffusionPlaybackEntity = playbackEntity,
            playerState = diffusion,
            hasDescription = expressionEntity.description != null,
        )
    }

    @StyleRes
    private fun getTextStyle(isCurrent: Boolean?) = when (isCurrent) {
        true -> R.style.TextFranklinGothicBook
        else -> R.style.TextFranklinGothicMedium
    }

    @ColorRes
    private fun getTextColor(isPlayed: Boolean?) = when (isPlayed) {
        true -> R.color.color_alt_grey_600
        else -> R.color.color_alt_grey_900
    }
}
