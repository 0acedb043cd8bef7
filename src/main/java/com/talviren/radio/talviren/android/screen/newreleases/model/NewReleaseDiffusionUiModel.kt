/*
 * Turns a DiffusionEntity into a flat row model for a new-releases list, with text, resource ids
 * and flags ready to bind. Mapper.map reads the entity and its optional playback record. Resource
 * ids come from R, text through the injected Context, art from ImageUrlProvider and download state
 * from DownloadPropertyMapper. When no playback is attached, the item counts as not started and
 * not finished, with zero progress. The mapper keeps no per-item state, only lazily cached
 * resources, so one instance can map many items in any order.
 */
package com.talviren.radio.talviren.android.screen.newreleases.model

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.DownloadPropertyMapper
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import diffusion.DiffusionEntity
import diffusion.durationInMillis
import download.DownloadProperty
import image.ImageType
import image.ImageUrlProvider
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.talviren.domain.station.Station as StationEntity

/**
 * One row's ready-to-bind values; the colour and style fields hold Android resource ids, and
 * durationLabel holds either the in-progress text or a formatted length.
 */
data class NewReleaseDiffusionUiModel(
    val diffusionId: String,
    val diffusionTitle: String,
    val showTitle: String,
    val showKind: String?,
    val stationEntity: StationEntity,
    val diffusionDate: String?,
    val startTime: Long,
    val showArtUri: String?,
    val serieTitle: String?,
    val showArtFallbackUrl: String?,
    val downloadProperty: DownloadProperty,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isFinished: Boolean,
    val isStarted: Boolean,
    val isActivated: Boolean,
    @ColorRes val titleTextColorResId: Int,
    @StyleRes val titleTextAppearance: Int,
    val durationLabel: String,
    val durationInMillis: Long,
    val progressPositionInMillis: Long
) {
    class Mapper @Inject constructor(
        private val context: Context,
        private val imageUrlProvider: ImageUrlProvider,
        private val formatDurationUtils: FormatDurationUtils,
        private val downloadPropertyMapper: DownloadPropertyMapper
    ) {
        /**
         * Read once through the context on first access, then cached and reused for every item
         * this mapper maps.
         */
        private val durationLabel by lazy { context.getString(R.string.diffusion_player_in_progress) }

        private val titleColorResIdStandard by lazy { R.color.color_alt_grey_900 }

        private val titleColorResIdFinished by lazy { R.color.color_alt_grey_600 }

        /**
         * Only an explicit true selects the Book style; false and null both fall back to Medium.
         */
        @StyleRes
        private fun resolveTextAppearance(isFinished: Boolean?): Int =
            if (isFinished == true) R.style.TextFranklinGothicBook else R.style.TextFranklinGothicMedium

        /**
         * Only an explicit true selects the finished grey; false and null give the standard title
         * colour.
         */
        @ColorRes
        private fun resolveTitleColorResId(isFinished: Boolean?): Int =
            if (isFinished == true) titleColorResIdFinished else titleColorResIdStandard

        /**
         * Example: a playing diffusion whose playback reports a position of 600000 ms maps to
         * isActivated true, the in-progress text as durationLabel, and progressPositionInMillis
         * 600000.
         */
        fun map(diffusionEntity: DiffusionEntity): NewReleaseDiffusionUiModel {
            val isPlaying = diffusionEntity.isPlaying
            // The diffusion carries no buffering state beside isPlaying; isActivated and the
            // duration label would treat buffering like playing.
            val isBuffering = false
            val duration = diffusionEntity.durationInMillis()
            val diffusionId = diffusionEntity.id
            val diffusionTitle = diffusionEntity.title
            val showTitle = diffusionEntity.showTitle.orEmpty()
            val showKind = diffusionEntity.showKind
            val stationEntity: StationEntity = diffusionEntity.station
            // A missing date becomes 0 before formatting, and startTime uses the same fallback, so
            // neither value is null.
            val diffusionDate = FormatDateUtils.formatDiffusionDate(context, diffusionEntity.date.orZero())
            val startTime = diffusionEntity.date.orZero()
            val serieTitle = diffusionEntity.serieTitle
            // The diffusion carries no art of its own, so the brand's show art stands in.
            val showArtUri = imageUrlProvider.getImageUrl(null, stationEntity.brand)
            val showArtFallbackUrl = stationEntity.brand.showFallbackUrl
            val downloadProperty = downloadPropertyMapper.map(diffusionEntity.downloadState)

            val playerEntity = diffusionEntity.playback
            // Without a playback record, both flags default to false.
            val isFinished = playerEntity?.isFinished ?: false
            val isStarted = playerEntity?.isStarted ?: false
            val isActivated = isPlaying || isBuffering

            // The playback's duration wins when present. Otherwise the diffusion's length is used,
            // and converting it to a Duration and back keeps the same millisecond count, so
            // 1800000 stays 1800000.
            val duration2: Long = playerEntity?.duration
                ?: duration.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds

            // While activated, the row shows the fixed in-progress text instead of a formatted
            // length.
            val durationText = if (isPlaying || isBuffering) {
                durationLabel
            } else {
                formatDurationUtils.formatDuration(duration2)
            }

            // Progress is 0 when there is no playback or it has no position.
            val progressPositionInMillis = playerEntity?.playPosition.orZero()
            val titleTextColorResId = resolveTitleColorResId(isFinished)
            val titleTextAppearance = resolveTextAppearance(isStarted)

            // durationInMillis keeps the diffusion's own length, even when the label above was
            // formatted from the playback's duration.
            return NewReleaseDiffusionUiModel(
                diffusionId = diffusionId,
                diffusionTitle = diffusionTitle,
                showTitle = showTitle,
                showKind = showKind,
                stationEntity = stationEntity,
                diffusionDate = diffusionDate,
                startTime = startTime,
                showArtUri = showArtUri,
                serieTitle = serieTitle,
                showArtFallbackUrl = showArtFallbackUrl,
                downloadProperty = downloadProperty,
                isPlaying = isPlaying,
                isBuffering = isBuffering,
                isFinished = isFinished,
                isStarted = isStarted,
                isActivated = isActivated,
                titleTextColorResId = titleTextColorResId,
                titleTextAppearance = titleTextAppearance,
                durationLabel = durationText,
                durationInMillis = duration,
                progressPositionInMillis = progressPositionInMillis
            )
        }
    }
}
