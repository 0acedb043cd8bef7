/*
 * Models each row the search screen list can show as a sealed hierarchy, and each subclass fixes
 * its own Type tag through the base constructor. Show and Diffusion each carry a nested mapper
 * that turns a domain object into display-ready values: localized content descriptions, favourite
 * icon choices, download state, playback flags, formatted duration and progress-circle data. Each
 * mapper reads its input once and builds a new immutable row. The only state a mapper keeps is
 * Diffusion.Mapper's lazily loaded in-progress label, so map calls need no particular order.
 */
package com.talviren.radio.talviren.android.screen.search.data.dto

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.DateFormatter
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import diffusion.DiffusionTimeUtils
import image.ImageUrlProvider
import image.UrlUtils
import player.DiffusionStatusUtils
import progress.AodProgressCircleScreenDto
import show.ShowUtils
import com.talviren.domain.station.model.StationDto
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The type property is set by each subclass and never varies per instance, so callers can switch
 * on it instead of using is-checks.
 */
sealed class SearchScreenItemDto(val type: Type) {
    object Separator : SearchScreenItemDto(Type.SEPARATOR)

    data class Header(val title: String) : SearchScreenItemDto(Type.HEADER)

    object MoreShows : SearchScreenItemDto(Type.MORE_SHOWS)

    /**
     * isFavourite is a var, but favouriteIconResId and favouriteIconContentDescription are vals
     * computed once at map time, so flipping isFavourite alone leaves the icon and its description
     * showing the old state until the row is mapped again.
     */
    @Suppress("LongParameterList", "ConstructorParameterNaming")
    data class Show(
        val id: String,
        val title: String,
        val referencedShowTitle: String?,
        val theme: String?,
        val artUri: String?,
        val artFallbackUrl: String?,
        val summary: String?,
        val url: String?,
        val kind: String?,
        val referencedShowId: String?,
        val stationDto: StationDto,
        val contentDescription: String,
        var isFavourite: Boolean,
        @DrawableRes val favouriteIconResId: Int,
        val favouriteIconContentDescription: CharSequence,
    ) : SearchScreenItemDto(Type.SHOW) {
        /**
         * ShowMapper is not injected and must be built by the caller with Resources, unlike
         * Diffusion.Mapper.
         */
        class ShowMapper(
            private val resources: Resources,
            private val imageUrlProvider: ImageUrlProvider,
        ) {
            /**
             * artUri is passed through as given. The fallback image URL and the brand title used
             * in the content description both come from the show's station brand.
             */
            fun map(dto: show.Show) = Show(
                id = dto.id,
                title = dto.title,
                referencedShowTitle = dto.referencedShowTitle,
                theme = dto.theme,
                artUri = dto.artUri,
                artFallbackUrl = dto.station.brand.fallbackImageUrl,
                summary = dto.summary,
                url = dto.url,
                kind = dto.kind,
                referencedShowId = dto.referencedShowId,
                stationDto = dto.station,
                contentDescription = resources.getString(
                    R.string.a11y_show_on_radio,
                    dto.title,
                    dto.station.brand.title,
                ),
                isFavourite = dto.isFavourite,
                favouriteIconResId = if (dto.isFavourite) {
                    // The check icon is used only when the show is already a favourite, and it is
                    // paired below with the remove description; a non-favourite gets the add icon
                    // and the add description.
                    R.drawable.ic_action_check
                } else {
                    R.drawable.ic_action_add
                },
                favouriteIconContentDescription = resources.getString(
                    if (dto.isFavourite) {
                        R.string.favourite_remove_button_content_desc
                    } else {
                        R.string.favourite_add_button_content_desc
                    },
                ),
            )
        }
    }

    @Suppress("LongParameterList", "ConstructorParameterNaming")
    data class Diffusion(
        val diffusionId: String,
        val diffusionTitle: String,
        val showTitle: String,
        val showKind: String?,
        val serieTitle: String?,
        val referencedShowTitle: String?,

        val stationDto: StationDto,
        val diffusionDate: String?,
        val diffusionStartTime: Long,
        val showArtUri: String?,
        val showArtFallbackUrl: String?,

        val downloadStatus: IDiffusionScreenDto.DownloadStatus,
        val downloadDownloadedBytes: Long,
        val downloadTotalBytes: Long,

        val isPlaying: Boolean,
        val isBuffering: Boolean,
        val isListened: Boolean,
        val isStarted: Boolean,
        val isActivated: Boolean,

        @StyleRes val titleTextAppearance: Int,
        val duration: String,
        val durationInMillis: Long,
        val progressPositionInMillis: Long,
        val hasBeenCompleted: Boolean,
        val aodProgressCircleScreenDto: AodProgressCircleScreenDto,
    ) : SearchScreenItemDto(Type.DIFFUSION) {
        /**
         * One instance is shared app-wide through injection, so it holds no per-item state beyond
         * the cached label.
         */
        @Singleton
        class Mapper @Inject constructor(
            private val context: Context,
            private val imageUrlProvider: ImageUrlProvider,
            private val formatDurationUtils: FormatDurationUtils,
        ) {
            /**
             * Loaded lazily so the string is read from Context once, on the first item that is
             * playing or buffering, and then reused for every later row.
             */
            private val inProgressLabel by lazy {
                context.getString(R.string.diffusion_player_in_progress)
            }

            @Suppress("LongMethod")
            fun map(dto: DiffusionDto): Diffusion {
                val download = dto.download
                // A null download or any status outside these three becomes READY.
                val downloadStatus = when (download?.status) {
                    DownloadPodcastDto.DownloadStatusDto.ERROR -> IDiffusionScreenDto.DownloadStatus.ERROR
                    DownloadPodcastDto.DownloadStatusDto.DOWNLOADING -> IDiffusionScreenDto.DownloadStatus.DOWNLOADING
                    DownloadPodcastDto.DownloadStatusDto.DOWNLOADED -> IDiffusionScreenDto.DownloadStatus.DOWNLOADED
                    else -> IDiffusionScreenDto.DownloadStatus.READY
                }
                // isPlaying and isBuffering are computed separately. isActivated below is true
                // when either one is, so a buffering item is highlighted like a playing one.
                val isPlaying = DiffusionStatusUtils.isPlaying(dto.playerState)
                // Player state 6 means buffering
                val isBuffering = dto.playerState?.state == 6
                val durationInMillis = DiffusionTimeUtils.getDurationInMillis(dto)

                // referencedShowTitle is filled only for referenced show kinds, and it reuses
                // showTitle; for every other kind it stays null.
                val referencedShowTitle = if (ShowUtils.isReferencedShowKind(dto.showKind)) {
                    dto.showTitle
                } else {
                    null
                }


                // When there is no download, both byte counts default to 0. When there is no
                // listening progress, position defaults to 0 and every flag defaults to false. The
                // progress circle gets the same defaults, so it always matches the row.
                return Diffusion(
                    diffusionId = dto.id,
                    diffusionTitle = dto.title,
                    showTitle = dto.showTitle,
                    showKind = dto.showKind,
                    serieTitle = dto.serieTitle,
                    referencedShowTitle = referencedShowTitle,
                    stationDto = dto.station,
                    diffusionDate = DateFormatter.formatDate(context, dto.startTime),
                    diffusionStartTime = dto.startTime,
                    showArtUri = imageUrlProvider.getImageUrl(
                        UrlUtils.getUrl(dto.visual),
                        dto.station.brand,
                    ),
                    showArtFallbackUrl = dto.station.brand.fallbackImageUrl,
                    downloadStatus = downloadStatus,
                    downloadDownloadedBytes = download?.downloadedBytes ?: 0,
                    downloadTotalBytes = download?.totalBytes ?: 0,
                    isPlaying = isPlaying,
                    isBuffering = isBuffering,
                    isListened = dto.listeningProgress?.isListened ?: false,
                    isStarted = dto.listeningProgress?.isStarted ?: false,
                    isActivated = isPlaying || isBuffering,
                    titleTextAppearance = if (dto.listeningProgress?.isStarted == true) {
                        // A started diffusion gets the Book style. Unstarted items, including
                        // those with no listening progress, get the Medium style.
                        R.style.TextFranklinGothicBook
                    } else {
                        R.style.TextFranklinGothicMedium
                    },
                    duration = if (isPlaying || isBuffering) {
                        // While the item is playing or buffering, the duration text is replaced by
                        // the shared in-progress label.
                        inProgressLabel
                    } else {
                        // Otherwise the duration in seconds comes from listening progress if
                        // present. If not, it is derived from durationInMillis by integer
                        // division, so 90500 ms becomes 90 s and the leftover milliseconds are
                        // dropped.
                        formatDurationUtils.formatDuration(
                            dto.listeningProgress?.durationInSeconds ?: (durationInMillis / 1000),
                        )
                    },
                    durationInMillis = durationInMillis,
                    progressPositionInMillis = dto.listeningProgress?.position ?: 0,
                    hasBeenCompleted = dto.listeningProgress?.hasBeenCompleted ?: false,
                    aodProgressCircleScreenDto = AodProgressCircleScreenDto(
                        diffusionId = dto.id,
                        stationDto = dto.station,
                        totalDuration = durationInMillis,
                        currentPosition = dto.listeningProgress?.position ?: 0,
                        hasBeenCompleted = dto.listeningProgress?.hasBeenCompleted ?: false,
                        isPlaying = isPlaying,
                        isBuffering = isBuffering,
                        hadBeenStarted = dto.listeningProgress?.isStarted ?: false,
                        isListened = dto.listeningProgress?.isListened ?: false,
                    ),
                )
            }
        }
    }

    /**
     * Holds only the query text of a past search.
     */
    data class RecentSearch(val title: String) : SearchScreenItemDto(Type.RECENT)

    /**
     * There is one constant per subclass: six constants for the six row kinds, each used by
     * exactly one subclass.
     */
    enum class Type {
        SEPARATOR,
        HEADER,
        SHOW,
        DIFFUSION,
        RECENT,
        MORE_SHOWS,
    }
}
