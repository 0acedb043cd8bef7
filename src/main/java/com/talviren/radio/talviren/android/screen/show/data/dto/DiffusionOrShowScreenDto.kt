/*
 * Turns show-page items into screen rows for the list. The top-level mapper dispatches each
 * ShowScreenItem to the nested mapper for its kind, or to a shared singleton for search and
 * separator rows. Each nested mapper reads its domain object once and precomputes what the row
 * needs: formatted strings, colours, style and drawable ids, and favourite state. The row then
 * needs no further lookups. Every row carries a Type tag fixed by its subclass, so a list can tell
 * rows apart without type checks.
 */
package com.talviren.radio.talviren.android.screen.show.data.dto

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.talviren.domain.station.Station as StationDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.domain.concept.ConceptModel.ExpressionEntity.DownloadStatus as DownloadPodcastStatus
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.DownloadStatus
import com.talviren.radio.talviren.android.utils.DateFormatter
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import dh.DiffusionPlaybackEntity as DiffusionStateInfo
import javax.inject.Inject
import javax.inject.Singleton
import image.ImageUrlProvider
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import xe.Show
import diffusion.DiffusionEntity as DiffusionDto
import zc.ShowScreenItem

/**
 * Each subclass passes its own Type to this constructor, so the tag always matches the concrete
 * class.
 */
sealed class DiffusionOrShowScreenDto(val type: Type) {

    /**
     * SHOW is the tag of ShowReferenceScreenDto and SERIE that of ShowSerieScreenDto; DIFFUSION,
     * SEARCH and SEPARATOR belong to the row classes below.
     */
    enum class Type {
        DIFFUSION,
        SHOW,
        SERIE,
        SEARCH,
        SEPARATOR,
        PLACEHOLDER,
    }

    /**
     * Search and separator rows hold no data, so one shared instance serves every such row.
     */
    object SearchScreenDto : DiffusionOrShowScreenDto(Type.SEARCH)
    object SeparatorScreenDto : DiffusionOrShowScreenDto(Type.SEPARATOR)

    /**
     * A single episode row. Its duration label, title colour and title style are already resolved
     * from the playback state by Mapper.map.
     */
    data class ShowDiffusionScreenDto(
        val diffusionId: String,
        val diffusionTitle: String,
        val showTitle: String,
        val showKind: String?,
        val serieTitle: String?,
        val stationDto: StationDto,
        val diffusionDate: String?,
        val trackingDiffusionDate: String?,
        val showArtUri: String? = null,
        val showArtFallbackUrl: String?,
        val description: String? = null,
        val downloadStatus: DownloadStatus = DownloadStatus.READY,
        val downloadDownloadedBytes: Long = 0,
        val downloadTotalBytes: Long = 0,
        val isPlaying: Boolean,
        val isBuffering: Boolean,
        val isListened: Boolean,
        val isStarted: Boolean,
        val isActivated: Boolean,
        @ColorInt val titleTextColor: Int,
        @StyleRes val titleTextAppearance: Int,
        val duration: String,
        val durationInMillis: Long = 0,
        val progressPositionInMillis: Long = 0,
        val hasBeenCompleted: Boolean,
        val playerStateDto: DiffusionStateInfo?,
        val progressCircleScreenDto: ProgressCircleScreenDto,
    ) :
        DiffusionOrShowScreenDto(Type.DIFFUSION) {
        /**
         * Its lazy resources resolve on first use and are then kept for the singleton's lifetime.
         */
        @Singleton
        class Mapper @Inject constructor(
            private val context: Context,
            private val imageUrlProvider: ImageUrlProvider,
            private val formatDurationUtils: FormatDurationUtils,
        ) {

            private val inProgressLabel: String by lazy {
                context.getString(R.string.diffusion_player_in_progress)
            }

            private val titleTextColorListened: Int by lazy {
                ContextCompat.getColor(context, R.color.text_grey_600)
            }

            private val titleTextColorStandard: Int by lazy {
                ContextCompat.getColor(context, R.color.text_grey_900)
            }

            /**
             * The station field is the first RefStation whose cruiserStation id equals the
             * diffusion's station id, or null if none matches. The history entry exists only when
             * the diffusion has playback data.
             */
            private fun progressCircle(dto: DiffusionDto): ProgressCircleScreenDto {
                return ProgressCircleScreenDto(
                    dto.id,
                    RefStation.values().firstOrNull { it.cruiserStation.id == dto.station.id },
                    dto.playback?.let { DiffusionHistoryDto(dto.id, it.duration, it.playPosition, it.isFinished) },
                )
            }

            /**
             * Playback may be null; then the row counts as not started and not finished, gets the
             * standard colour and medium style, and shows the full length.
             */
            fun map(dto: DiffusionDto): ShowDiffusionScreenDto {
                // Only Downloaded maps to DOWNLOADED; Idle and every other state show as READY.
                val downloadStatus = when (dto.downloadState) {
                    DownloadPodcastStatus.Downloaded -> DownloadStatus.DOWNLOADED
                    DownloadPodcastStatus.Idle -> DownloadStatus.READY
                    else -> DownloadStatus.READY
                }

                val isPlaying = dto.isPlaying
                // Buffering is fixed to false here, so isActivated ends up equal to isPlaying.
                val isBuffering = false
                val isActivated = isPlaying || isBuffering
                val durationInMillis = dto.sizeOf().inWholeMilliseconds
                // While playing, the label is the in-progress text instead of a time.
                val durationString = if (isPlaying.not() && isBuffering.not()) {
                    // With playback, the label shows playback duration minus play position. For
                    // example, duration 3,600,000 and position 600,000 give 3,000,000 to format.
                    val diffusionCompletedDuration = dto.playback?.let { it.duration - it.playPosition }
                    // Without playback, the full length from sizeOf() is formatted instead.
                    val remainingTime = durationInMillis.orZero()
                    formatDurationUtils.formatDuration(diffusionCompletedDuration ?: remainingTime)
                } else {
                    inProgressLabel
                }

                // isListened and hasBeenCompleted both come from playback.isFinished, so they
                // always agree.
                return ShowDiffusionScreenDto(
                    diffusionId = dto.id,
                    diffusionTitle = dto.title,
                    showTitle = dto.showTitle.orEmpty(),
                    showKind = dto.showKind,
                    serieTitle = dto.serieTitle,
                    stationDto = dto.station,
                    diffusionDate = dto.date?.let { DateFormatter.formatDate(context, it) },
                    trackingDiffusionDate = dto.date?.toString(),
                    showArtUri = imageUrlProvider.getImageUrl(null, dto.station.brand),
                    showArtFallbackUrl = dto.station.brand.showFallbackUrl,
                    // The diffusion carries no description, so the screen shows the empty one.
                    description = context.getString(R.string.diffusion_description_empty),
                    downloadStatus = downloadStatus,
                    downloadDownloadedBytes = 0L,
                    downloadTotalBytes = 0L,
                    isPlaying = isPlaying,
                    isBuffering = isBuffering,
                    isActivated = isActivated,
                    durationInMillis = durationInMillis,
                    duration = durationString,
                    isListened = dto.playback?.isFinished ?: false,
                    isStarted = dto.playback?.isStarted ?: false,
                    hasBeenCompleted = dto.playback?.isFinished ?: false,
                    titleTextColor = if (dto.playback?.isFinished == true) {
                        // A finished diffusion gets the lighter grey title.
                        titleTextColorListened
                    } else {
                        titleTextColorStandard
                    },
                    titleTextAppearance = if (dto.playback?.isStarted == true) {
                        // Started diffusions get the book weight and unstarted ones the medium
                        // weight. This is independent of the colour, so a finished episode is both
                        // grey and book.
                        R.style.TextFranklinGothicBook
                    } else {
                        R.style.TextFranklinGothicMedium
                    },
                    progressPositionInMillis = 0L,
                    playerStateDto = dto.playback,
                    progressCircleScreenDto = progressCircle(dto),
                )
            }
        }
    }

    /**
     * A series row keeps only the station id, unlike the reference row, which holds the whole
     * station object.
     */
    data class ShowSerieScreenDto(
        val id: String,
        val title: String,
        val artUri: String?,
        val standfirst: String?,
        val url: String?,
        val kind: String?,
        val referencedShowId: String?,
        val stationId: String,
        val isFavourite: Boolean,
        @DrawableRes
        val favouriteIcon: Int,
        val favouriteIconContentDescription: CharSequence,
    ) : DiffusionOrShowScreenDto(Type.SERIE) {
        @Singleton
        class Mapper @Inject constructor(
            private val context: Context,
            private val imageUrlProvider: ImageUrlProvider,
        ) {
            fun map(dto: Show): ShowSerieScreenDto {
                // A check icon marks a favourite and a plus icon marks one that is not yet saved.
                val favouriteIcon = if (dto.isFavorite) R.drawable.ic_action_check else R.drawable.ic_action_add
                // The description names the action a tap performs: remove when already a
                // favourite, add otherwise. It is resolved as text here so the row can pass it
                // straight to accessibility.
                val favouriteIconDescription = context.resources.getString(
                    if (dto.isFavorite) {
                        R.string.favourite_remove_button_content_desc
                    } else {
                        R.string.favourite_add_button_content_desc
                    },
                )
                return ShowSerieScreenDto(
                    id = dto.id,
                    artUri = dto.artUri,
                    title = dto.title,
                    standfirst = dto.summary,
                    url = dto.url,
                    kind = dto.kind,
                    referencedShowId = dto.referencedShowId,
                    stationId = dto.station.id,
                    favouriteIcon = favouriteIcon,
                    isFavourite = dto.isFavorite,
                    favouriteIconContentDescription = favouriteIconDescription,
                )
            }
        }
    }

    /**
     * Uses the same check/plus icon rule as the series row but carries no content description.
     */
    data class ShowReferenceScreenDto(
        val id: String,
        val title: String,
        val artUri: String?,
        val summary: String?,
        val url: String?,
        val kind: String?,
        val referencedShowId: String?,
        val stationDto: StationDto,
        val isFavourite: Boolean,
        @DrawableRes
        val favouriteIcon: Int,
    ) : DiffusionOrShowScreenDto(Type.SHOW) {
        @Singleton
        class Mapper @Inject constructor(
            private val imageUrlProvider: ImageUrlProvider,
        ) {
            /**
             * Copies the Show's fields one to one; summary stays null-able and is not replaced
             * with a default.
             */
            fun map(dto: Show): ShowReferenceScreenDto {
                return ShowReferenceScreenDto(
                    id = dto.id,
                    artUri = dto.artUri,
                    title = dto.title,
                    summary = dto.summary,
                    url = dto.url,
                    kind = dto.kind,
                    referencedShowId = dto.referencedShowId,
                    stationDto = dto.station,
                    favouriteIcon = if (dto.isFavorite) R.drawable.ic_action_check else R.drawable.ic_action_add,
                    isFavourite = dto.isFavorite,
                )
            }
        }
    }

    /**
     * The single entry point for building rows; the three item mappers are injected so each stays
     * a shared singleton.
     */
    @Singleton
    class DiffusionOrShowScreenDtoMapper @Inject constructor(
        private val showDiffusionListItemMapper: ShowDiffusionScreenDto.Mapper,
        private val showReferenceScreenDtoMapper: ShowReferenceScreenDto.Mapper,
        private val showSerieScreenDtoMapper: ShowSerieScreenDto.Mapper,
    ) {
        fun map(dto: ShowScreenItem): DiffusionOrShowScreenDto {
            // The when has no else branch, so it must cover every ShowScreenItem subtype.
            // DiffusionItem maps through its diffusion, SerieItem and ShowItem through their show,
            // and the two data-less items return the shared objects.
            return when (dto) {
                is ShowScreenItem.DiffusionItem -> showDiffusionListItemMapper.map(dto.diffusion)
                is ShowScreenItem.SerieItem -> showSerieScreenDtoMapper.map(dto.show)
                is ShowScreenItem.ShowItem -> showReferenceScreenDtoMapper.map(dto.show)
                is ShowScreenItem.SearchItem -> SearchScreenDto
                is ShowScreenItem.SeparatorItem -> SeparatorScreenDto
            }
        }
    }
}
