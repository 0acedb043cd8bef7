/*
 * Turns the items of the started-diffusions feed into list rows: date section headers and
 * diffusion rows. The sealed class tags every row with a Type that its subclass sets. The Mapper
 * builds one row per feed item through map, which passes diffusion items to a private converter.
 * That converter reads the diffusion's download state, player state and listening history, and
 * works out the text, style and flags the row shows. The Mapper is a singleton whose only state is
 * a string resource that it reads lazily.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions.model

import com.talviren.domain.station.Station as StationDto
import android.content.Context
import com.talviren.domain.diffusion.usecase.GetStartedDiffusionsUseCase
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.utils.extension.empty
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.DownloadStatus
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import javax.inject.Inject
import javax.inject.Singleton
import image.ImageUrlProvider
import diffusion.DiffusionEntity as DiffusionDto
import diffusion.durationInMillis

/**
 * Each subclass passes a constant Type to the base constructor, so callers can branch on type
 * without checking the subclass.
 */
sealed class StartedDiffusionListItem(val type: Type) {

    enum class Type { SECTION, DIFFUSION, PLACEHOLDER }

    data class Section(
        val label: String
    ) : StartedDiffusionListItem(Type.SECTION)

    /**
     * The values here are ready to display: the date and duration are already formatted strings,
     * and titleTextAppearance is a style resource id.
     */
    data class Diffusion(
        val diffusionId: String,
        val diffusionTitle: String,
        val showTitle: String,
        val showKind: String?,
        val serieTitle: String?,
        val stationDto: StationDto,
        val diffusionDate: String?,
        val startTime: Long?,
        val showArtUri: String?,
        val showArtFallbackUrl: String?,
        val downloadStatus: DownloadStatus,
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
    ) : StartedDiffusionListItem(Type.DIFFUSION)

    @Singleton
    class Mapper @Inject constructor(
        private val context: Context,
        private val imageUrlProvider: ImageUrlProvider,
        private val formatDurationUtils: FormatDurationUtils
    ) {

        /**
         * The string is read from resources once, on first use, and that happens only when a
         * playing or buffering diffusion is mapped.
         */
        private val inProgressLabel by lazy { context.getString(R.string.diffusion_player_in_progress) }

        private fun toDiffusionItem(diffusionDto: DiffusionDto): Diffusion {
            // Only a finished download counts; any other state maps to READY.
            val downloadStatus = when (diffusionDto.downloadState) {
                ExpressionEntity.DownloadStatus.Downloaded -> DownloadStatus.DOWNLOADED
                else -> DownloadStatus.READY
            }
            // isBuffering below reads the player state with a safe call, so an item without one
            // counts as not buffering.
            val isPlaying = diffusionDto.isPlaying
            // 6 is the buffering playback state
            val isBuffering = diffusionDto.playerState?.state == 6
            val durationInMillis = diffusionDto.durationInMillis()
            // A diffusion with no history counts as not listened, not started and not completed,
            // with progress at 0.
            return Diffusion(
                diffusionId = diffusionDto.id,
                diffusionTitle = diffusionDto.title,
                showTitle = diffusionDto.showTitle.orEmpty(),
                showKind = diffusionDto.showKind,
                serieTitle = diffusionDto.serieTitle,
                stationDto = diffusionDto.station,
                diffusionDate = FormatDateUtils.formatDiffusionDate(
                    context = context,
                    diffusionMillis = diffusionDto.startTimeMillis
                ),
                startTime = diffusionDto.date,
                // The diffusion carries no art of its own, so the brand's show art stands in.
                showArtUri = imageUrlProvider.getImageUrl(null, diffusionDto.station.brand),
                showArtFallbackUrl = diffusionDto.station.brand.showFallbackUrl,
                downloadStatus = downloadStatus,
                // The diffusion keeps its download state only, without byte counts.
                downloadDownloadedBytes = 0L,
                downloadTotalBytes = 0L,
                isPlaying = isPlaying,
                isBuffering = isBuffering,
                isListened = diffusionDto.history?.isListened ?: false,
                isStarted = diffusionDto.history?.isStarted ?: false,
                isActivated = isPlaying || isBuffering,
                titleTextAppearance = when (diffusionDto.history?.isStarted) {
                    // A started diffusion gets the Book style; one that is not started, or has no
                    // history, gets Medium.
                    true -> R.style.TextFranklinGothicBook
                    else -> R.style.TextFranklinGothicMedium
                },
                duration = when (isPlaying || isBuffering) {
                    true -> inProgressLabel
                    false -> formatDurationUtils.formatDuration(
                        (diffusionDto.history?.duration ?: durationInMillis.orZero()) / 1000
                    )
                },
                durationInMillis = durationInMillis,
                progressPositionInMillis = diffusionDto.history?.progressPositionInMillis ?: 0L,
                hasBeenCompleted = diffusionDto.history?.hasBeenCompleted ?: false,
            )
        }

        /**
         * A date section whose formatted date comes back null gets an empty label rather than
         * being dropped.
         */
        fun map(item: GetStartedDiffusionsUseCase.FeedItem): StartedDiffusionListItem {
            return when (item) {
                is GetStartedDiffusionsUseCase.FeedItem.DateSection -> Section(
                    label = FormatDateUtils.formatDiffusionDate(
                        context = context,
                        diffusionMillis = item.dateInMillis
                    ) ?: String.empty()
                )
                is GetStartedDiffusionsUseCase.FeedItem.Diffusion -> toDiffusionItem(item.diffusionDto)
            }
        }
    }
}
