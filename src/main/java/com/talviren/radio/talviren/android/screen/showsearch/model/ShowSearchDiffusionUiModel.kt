/*
 * Turns a DiffusionEntity into the flat display model for one row of show search results. The
 * injectable nested Mapper reads the entity's playing flag, playback state, date, download state
 * and station, and derives the text, colors and style the row binds directly, plus a nested
 * progress-circle model. Missing playback counts as not started and not finished throughout.
 * Context is needed for the string resource and date formatting.
 */
package com.talviren.radio.talviren.android.screen.showsearch.model

import android.content.Context
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.DownloadPropertyMapper
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import diffusion.DiffusionEntity
import diffusion.timestamp
import download.DownloadProperty
import javax.inject.Inject
import progress.AodProgressCircleUiModel

data class ShowSearchDiffusionUiModel(
    val diffusionId: String,
    val diffusionTitle: String,
    val stationId: String,
    val diffusionDate: String?,
    val downloadProperty: DownloadProperty,
    val isActivated: Boolean,
    val titleTextColorResId: Int,
    val titleTextAppearance: Int,
    val durationLabel: String,
    val aodProgressCircleUiModel: AodProgressCircleUiModel,
) {

    class Mapper @Inject constructor(
        private val context: Context,
        private val formatDurationUtils: FormatDurationUtils,
        private val downloadPropertyMapper: DownloadPropertyMapper,
    ) {

        /**
         * Resolved from resources once per Mapper instance, on first use, then reused for every
         * mapped live row.
         */
        private val durationLabel by lazy {
            context.getString(R.string.diffusion_player_in_progress)
        }

        private val standardTitleTextColorResId by lazy {
            R.color.color_alt_grey_900
        }

        private val finishedTitleTextColorResId by lazy {
            R.color.color_alt_grey_600
        }

        /**
         * A null flag (no playback data) is treated like false, so the title gets the standard
         * darker color; only true switches to the lighter one.
         */
        private fun resolveTitleTextColorResId(isFinished: Boolean?) = when (isFinished) {
            true -> finishedTitleTextColorResId
            else -> standardTitleTextColorResId
        }

        /**
         * Receives playback isStarted: true gives the Book style, while false or null gives
         * Medium.
         */
        private fun resolveTitleTextAppearance(isActivated: Boolean?) = when (isActivated) {
            true -> R.style.TextFranklinGothicBook
            else -> R.style.TextFranklinGothicMedium
        }

        fun map(diffusionEntity: DiffusionEntity): ShowSearchDiffusionUiModel {
            // The diffusion playing in the player is the live one; the hub carries no other player state.
            val isLive = diffusionEntity.isPlaying
            // Fixed at false, so only isLive decides the live-or-special branches below.
            val isSpecial = false
            val diffusionTimestamp = timestamp(diffusionEntity)
            val diffusionId = diffusionEntity.id
            val diffusionTitle = diffusionEntity.title
            val diffusionStationId = diffusionEntity.station.id
            // A missing date becomes zero before formatting rather than being skipped.
            val diffusionDate = FormatDateUtils.formatDiffusionDate(
                context,
                diffusionEntity.date.orZero())
            val diffusionDownloadProperty = downloadPropertyMapper.map(
                diffusionEntity.downloadState
            )
            // Live rows show the fixed in-progress label. Otherwise the duration comes from
            // playback, then the timestamp, then zero. With no playback and a null timestamp,
            // formatDuration(0) is called.
            val diffusionTitleDurationLabel = when (isLive || isSpecial) {
                true -> durationLabel
                else -> formatDurationUtils.formatDuration(
                    diffusionEntity.playback?.duration ?: diffusionTimestamp.orZero()
                )
            }
            // The model's isActivated takes this live-or-special flag, not playback isStarted,
            // which only drives the title style.
            val isPlayable = isLive || isSpecial
            // Color follows isFinished, while the text style below follows isStarted, so a
            // started, unfinished diffusion keeps the standard color.
            val titleTextColorResId = resolveTitleTextColorResId(
                diffusionEntity.playback?.isFinished
            )
            val titleTextAppearance = resolveTitleTextAppearance(
                diffusionEntity.playback?.isStarted
            )

            // Resume position defaults to zero when there is no playback. Playability here follows
            // isLive alone.
            val aodProgressCircleUiModel = AodProgressCircleUiModel(
                diffusionId = diffusionEntity.id,
                station = diffusionEntity.station,
                timestamp = diffusionTimestamp,
                startTime = diffusionEntity.playback?.playPosition.orZero(),
                isPlayable = isLive,
                isSpecialDiffusion = isSpecial,
                isActivated = diffusionEntity.playback?.isStarted ?: false,
                isFinished = diffusionEntity.playback?.isFinished ?: false
            )

            return ShowSearchDiffusionUiModel(
                diffusionId = diffusionId,
                diffusionTitle = diffusionTitle,
                stationId = diffusionStationId,
                diffusionDate = diffusionDate,
                downloadProperty = diffusionDownloadProperty,
                isActivated = isPlayable,
                titleTextColorResId = titleTextColorResId,
                titleTextAppearance = titleTextAppearance,
                durationLabel = diffusionTitleDurationLabel,
                aodProgressCircleUiModel = aodProgressCircleUiModel,
            )
        }
    }
}
