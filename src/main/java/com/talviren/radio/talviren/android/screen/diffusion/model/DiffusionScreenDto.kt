package com.talviren.radio.talviren.android.screen.diffusion.model

import action.ClickAction
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleScreenDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.DateFormatUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.radio.talviren.android.utils.GuestsFormatter
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import download.DownloadPodcastScreenDto
import extensions.empty
import extensions.nullIfEmpty
import image.ImageUrlProvider
import image.toArtUriId
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import player.PlayerStateDto
import player.isPlaying
import progress.toPlayerProperties
import progress.toProgress
import progress.toProgressStationDto
import show.isSerieKind
import com.talviren.domain.station.model.StationDto
import tracking.ScreenEvent

private const val FRANCE_INFO_STATION_KEY = "2"
private const val FRANCE_INFO_DEFAULT_WEBSITE = "franceinfo.fr"

sealed class DiffusionScreenDto {
    companion object

    /**
     * State when data is fetching.
     *
     * @property stationId id of the station.
     */
    data class Loading(
        val stationId: String,
    ) : DiffusionScreenDto()

    /**
     * State when data is empty.
     */
    object Empty : DiffusionScreenDto()

    /**
     * State when data are available.
     *
     * @property stationDto associated station.
     * @property title Title of the program.
     * @property startTime Timestamp of the program's starting date.
     * @property date Formatted date.
     * @property displayLiveStamp Whether to display the LIVE stamp.
     * @property diffusionDownloadStatus The podcast download status.
     * @property progressCircleScreenDto Information about the current diffusion and its progress.
     * @property timeInformation Text to display: when mode is LIVE, the remaining time;
     * otherwise an in-progress label while playing, else the remaining time or the diffusion duration.
     * @property diffusionDuration Duration of the diffusion.
     * @property description Description of the diffusion.
     * @property guests Formatted guests that participate in the diffusion.
     * @property diffusionUrl URL of the diffusion.
     * @property shareDiffusionButtonTintColor Color to tint the diffusion share button.
     * @property showId Unique identifier of the show.
     * @property showTitle Title of the show.
     * @property showKind Kind of the show. Allows deducing the kind of screen to use for show navigation.
     * @property serieId Unique serie identifier.
     * @property serieTitle Title of the serie.
     * @property showArtUriId Uuid of the image used for the podcast.
     * @property showArtUrl Url used to find the image.
     * @property showStandFirst Standfirst description of the podcast.
     * @property showTheme Theme of the podcast.
     * @property showAirtime Airtime information of the podcast.
     * @property showAuthors List of authors of the podcast.
     * @property showUrl URL of the podcast.
     * @property websiteFormattedUrl Formatted URL of the radio station website.
     * @property isFavouriteShow Whether this show as podcast is in favourites or not.
     * @property isFavourite Whether this diffusion as podcast is in the list of favourites or not.
     * @property favouriteIconResId Icon displayed for favourites.
     * @property navigationShowDto Used to show a screen for the podcast.
     * @property trackViewScreen Tracking screen parameters for this screen.
     * @property showKindStringRes String resource used to display the appropriate kind of show header.
     * @property isAddInManualPlaylistEnabled Whether the diffusion can be added to the manual playlist.
     * @property bookmark State of the bookmark button.
     */
    data class Success(
        val stationDto: StationDto,
        val title: String,

        val startTime: Long?,
        val date: String?,
        val displayLiveStamp: Boolean,

        val diffusionDownloadStatus: DiffusionDownloadStatusDto?,
        val progressCircleScreenDto: DynamicProgressCircleScreenDto?,
        val timeInformation: String?,
        val diffusionDuration: Int?,
        val description: String?,
        val guests: CharSequence?,
        val diffusionUrl: String?,
        val shareDiffusionButtonTintColor: Int?,

        val showId: String?,
        val showTitle: String?,
        val showKind: String?,
        val serieId: String?,
        val serieTitle: String?,
        val showArtUriId: String?,
        val showArtUrl: String?,
        val showStandFirst: String?,
        val showTheme: String?,
        val showAirtime: String?,
        val showAuthors: List<String?>?,
        val showUrl: String?,

        val websiteFormattedUrl: String?,

        val isFavouriteShow: Boolean,
        val isFavourite: Boolean,
        @DrawableRes val favouriteIconResId: Int?,

        val navigationShowDto: NavigationShowDto?,

        val trackViewScreen: ScreenEvent.View?,
        @StringRes val showKindStringRes: Int?,
        val isAddInManualPlaylistEnabled: Boolean?,

        val bookmark: DiffusionBookmark,
    ) : DiffusionScreenDto()

    /**
     * Possible states for the diffusion bookmark button.
     *
     * @property state Possible states:
     * * [BookmarkState.ENABLED] if the diffusion can be bookmarked.
     * * [BookmarkState.DISABLED] if the bookmark button cannot be fired.
     * * [BookmarkState.INVISIBLE] if the bookmark button is hidden,
     * i.e. for a live without diffusion id.
     * @property isBookmarked if this diffusion is already bookmarked by the user.
     * @property contentDescription Content description of the icon.
     * @property onClick Action invoked when the bookmark button is clicked.
     */
    data class DiffusionBookmark(
        val state: BookmarkState,
        val isBookmarked: Boolean,
        val contentDescription: String?,
        val onClick: ClickAction,
    )

    /**
     * INVISIBLE is used only for a live without diffusion id. Diffusions mapped by fromDiffusion
     * get only ENABLED or DISABLED.
     */
    enum class BookmarkState { ENABLED, DISABLED, INVISIBLE }

    /**
     * Singleton that holds the injected Context for string lookups, so strings resolve with the
     * configuration of that context.
     */
    @Singleton
    class Mapper @Inject constructor(
        private val context: Context,
        private val imageUrlProvider: ImageUrlProvider,
        private val downloadPodcastScreenDtoMapper: DownloadPodcastScreenDto.Mapper,
        private val formatDurationUtils: FormatDurationUtils,
    ) {
        /**
         * Maps a [DiffusionDto] to a [Success].
         *
         * @param dto the diffusion.
         */
        fun fromDiffusion(
            dto: DiffusionDto,
            isLive: Boolean,
            onBookmarkClicked: (Boolean, DiffusionDto) -> Unit,
        ): Success {
            val downloadDto = dto.downloadPodcast
            // Download status priority: an existing download entry wins, then a download
            // manifestation with a URL makes it Downloadable. Otherwise downloading is
            // Unavailable. The null check in the second branch is already implied by the first.
            val podcastDownloadStatus = when {
                downloadDto != null -> DiffusionDownloadStatusDto.Download(
                    downloadPodcastScreenDtoMapper.map(downloadDto),
                )
                downloadDto == null &&
                    dto.downloadManifestation?.url != null -> DiffusionDownloadStatusDto.Downloadable
                else -> DiffusionDownloadStatusDto.Unavailable
            }

            // Live diffusions always show a countdown to endTime. Replays get the progress-based
            // text.
            val text =
                if (isLive) getRemainingTimeText(dto) else getProgressText(dto, context)

            val rawUrl = dto.url
            // An empty URL is turned into null, so the share button is tinted as unavailable (grey
            // 400) rather than active (grey 700).
            val diffusionUrl = rawUrl.nullIfEmpty()

            val showArtUriId = dto.visual.toArtUriId()
            val artUrl = imageUrlProvider.getImageUrl(
                showArtUriId,
                dto.station.details,
            )

            val progressCircleScreenDto = createProgressCircleScreenDto(
                dto,
                isLive,
            )

            return Success(
                stationDto = dto.station,
                title = dto.title,
                startTime = dto.startTime,
                date = if (isLive) {
                    String.empty()
                } else {
                    DateFormatUtils.formatDate(dto.startTime) ?: ""
                },
                displayLiveStamp = isLive,
                diffusionDownloadStatus = podcastDownloadStatus,
                progressCircleScreenDto = progressCircleScreenDto,
                timeInformation = text,
                diffusionDuration = dto.manifestation?.duration,
                description = getDescriptionOrDefault(context, dto),
                guests = GuestsFormatter.format(context, dto.guests),
                diffusionUrl = diffusionUrl,
                shareDiffusionButtonTintColor =
                if (diffusionUrl == null) R.color.text_grey_400 else R.color.text_grey_700,
                showId = dto.showId,
                showTitle = dto.showTitle,
                showKind = dto.showKind,
                serieId = dto.serieId,
                serieTitle = dto.serieTitle,
                showArtUriId = showArtUriId,
                showArtUrl = artUrl,
                showStandFirst = dto.showStandFirst,
                showTheme = dto.taxonomies?.firstOrNull()?.name,
                showAirtime = dto.showAirtime,
                showAuthors = dto.showAuthors,
                showUrl = dto.showUrl,
                websiteFormattedUrl = getWebsiteUrl(dto.station),
                isFavouriteShow = dto.isFavouriteShow,
                isFavourite = dto.isFavourite,
                favouriteIconResId = if (dto.isFavouriteShow) {
                    R.drawable.ic_action_check
                } else {
                    R.drawable.ic_action_add
                },
                navigationShowDto = toNavigationShowDto(dto, artUrl),
                trackViewScreen = ScreenEvent.View(
                    dto.showTitle,
                    dto.title,
                    dto.station.details.trackingName,
                ),
                showKindStringRes = if (dto.showKind.isSerieKind()) {
                    R.string.diffusion_serie
                } else {
                    R.string.diffusion_show
                },
                isAddInManualPlaylistEnabled = !isLive && dto.manifestation?.url != null,
                bookmark = getDiffusionBookmark(
                    from = dto,
                    isLive = isLive,
                    onBookmarkClicked = onBookmarkClicked,
                    progressCircleScreenDto = progressCircleScreenDto,
                ),
            )
        }

        /**
         * Builds a [Success] for a live without diffusion id.
         *
         * @param playerStateDto state of the player for this station.
         * @param stationDto station that was listened.
         */
        fun fromLiveWithoutDiffusionId(
            playerStateDto: PlayerStateDto?,
            stationDto: StationDto,
        ): Success {
            // Minimal live state: only the station name, live progress circle, default description
            // and website are filled. Everything else tied to a diffusion is null. The bookmark is
            // hidden and its click does nothing.
            return Success(
                stationDto = stationDto,
                title = stationDto.details.name,
                startTime = null,
                date = null,
                displayLiveStamp = true,
                diffusionDownloadStatus = null,
                progressCircleScreenDto = DynamicProgressCircleScreenDto(
                    diffusionTitle = null,
                    progressStationDto = stationDto.toProgressStationDto(),
                    sharedDrawableTag = null,
                    playerProperties = playerStateDto.toPlayerProperties(),
                    mediaType = DynamicProgressCircleScreenDto
                        .ProgressCircleMediaType
                        .LIVE,
                    isFavouriteToShow = true,
                ),
                timeInformation = null,
                diffusionDuration = null,
                description = context.getString(R.string.diffusion_description_empty),
                guests = null,
                diffusionUrl = null,
                shareDiffusionButtonTintColor = null,
                showId = null,
                showTitle = null,
                showKind = null,
                serieId = null,
                serieTitle = null,
                showArtUriId = null,
                showArtUrl = null,
                showStandFirst = null,
                showTheme = null,
                showAirtime = null,
                showAuthors = null,
                showUrl = null,
                websiteFormattedUrl = getWebsiteUrl(stationDto),
                isFavouriteShow = false,
                isFavourite = false,
                favouriteIconResId = null,
                navigationShowDto = null,
                trackViewScreen = null,
                showKindStringRes = null,
                isAddInManualPlaylistEnabled = null,
                bookmark = DiffusionBookmark(
                    state = BookmarkState.INVISIBLE,
                    isBookmarked = false,
                    contentDescription = null,
                    onClick = ClickAction {},
                ),
            )
        }

        private fun getDiffusionBookmark(
            from: DiffusionDto,
            isLive: Boolean,
            onBookmarkClicked: (Boolean, DiffusionDto) -> Unit,
            progressCircleScreenDto: DynamicProgressCircleScreenDto,
        ): DiffusionBookmark {
            // Branch order matters. A missing manifestation URL or a live diffusion disables the
            // button before the media type is checked, so only a replayable (AOD) diffusion with a
            // playable URL is ever ENABLED.
            val bookmarkState = when {
                from.manifestation?.url == null -> BookmarkState.DISABLED
                isLive -> BookmarkState.DISABLED
                progressCircleScreenDto.mediaType ==
                    DynamicProgressCircleScreenDto.ProgressCircleMediaType.AOD -> BookmarkState.ENABLED
                else -> BookmarkState.DISABLED
            }
            return DiffusionBookmark(
                state = bookmarkState,
                isBookmarked = from.isFavourite,
                contentDescription = context.getString(
                    if (from.isFavourite) R.string.remove_bookmark_desc else R.string.add_bookmark_desc,
                ),
                onClick = ClickAction(
                    DiffusionScreenDtoMapperGetDiffusionBookmarkClosure(onBookmarkClicked, bookmarkState, from),
                ),
            )
        }

        /**
         * Navigation goes to the serie when a serie id or title is present, and otherwise falls
         * back to the show. Each field falls back independently, so the id and title can come from
         * different levels.
         */
        private fun toNavigationShowDto(
            from: DiffusionDto,
            artUrl: String?,
        ) = NavigationShowDto(
            showId = from.serieId ?: from.showId,
            showTitle = from.serieTitle ?: from.showTitle,
            podcastImageUrl = artUrl,
            showStandFirst = from.showStandFirst,
            showUrl = from.showUrl,
            showKind = from.showKind,
            isFavourite = from.isFavouriteShow,
            stationKey = from.station.key,
        )

        /**
         * The live branch is checked first, so a live diffusion is LIVE even when it has
         * manifestations. UNAVAILABLE requires both the streaming and the download manifestation
         * to be absent. Either one alone is enough for AOD.
         */
        private fun createProgressCircleScreenDto(
            from: DiffusionDto,
            isLive: Boolean,
        ): DynamicProgressCircleScreenDto {
            return when {
                isLive -> DynamicProgressCircleScreenDto(
                    diffusionTitle = from.id,
                    progressStationDto = from.station.toProgressStationDto(),
                    sharedDrawableTag = null,
                    playerProperties = from.playerState.toPlayerProperties(),
                    mediaType = DynamicProgressCircleScreenDto.ProgressCircleMediaType.LIVE,
                    isFavouriteToShow = true,
                )
                from.manifestation == null && from.downloadManifestation == null -> DynamicProgressCircleScreenDto(
                    diffusionTitle = from.id,
                    progressStationDto = from.station.toProgressStationDto(),
                    sharedDrawableTag = null,
                    playerProperties = null,
                    mediaType = DynamicProgressCircleScreenDto.ProgressCircleMediaType.UNAVAILABLE,
                    isFavouriteToShow = true,
                )
                else -> DynamicProgressCircleScreenDto(
                    diffusionTitle = from.id,
                    progressStationDto =
                    DynamicProgressCircleScreenDto.ProgressStationDto(
                        stationKey = from.station.key,
                        logoUrl = from.station.details.logoUrl,
                        midrangeLogoUrl = from.station.details.midrangeLogoUrl,
                        bannerUrl = from.station.details.bannerUrl,
                    ),
                    sharedDrawableTag = from.progression.toProgress(),
                    playerProperties = from.playerState.toPlayerProperties(),
                    mediaType = DynamicProgressCircleScreenDto.ProgressCircleMediaType.AOD,
                    isFavouriteToShow = true,
                )
            }
        }

        /**
         * Branch order matters. While this diffusion is the one playing, the in-progress label
         * wins over any duration. With no manifestation at all, there is no text.
         */
        private fun getProgressText(from: DiffusionDto, context: Context): String? =
            when {
                from.playerState.isPlaying(from.id) ->
                    context.getString(R.string.diffusion_player_in_progress)

                from.manifestation == null && from.downloadManifestation == null -> null

                // Not started or finished: show the whole duration
                from.progression == null || from.progression?.isFinished == true ||
                    from.progression?.isNotStarted == true ->
                    from.manifestation?.duration?.let { formatDurationUtils.formatDuration(it.toLong()) }

                else -> from.progression?.remainingTime?.let { formatDurationUtils.formatRemainingTime(it) }
            }

        /**
         * Remaining time is measured against the wall clock at mapping time, so the text goes
         * stale unless the screen is mapped again. endTime is read as epoch seconds. Once the end
         * has passed, the duration is negative and formatRemainingTime receives a negative value.
         */
        private fun getRemainingTimeText(from: DiffusionDto): String? = formatDurationUtils.formatRemainingTime(
            Duration.between(
                Instant.now(),
                Instant.ofEpochSecond(from.endTime),
            ).seconds,
        )

        /**
         * The placeholder text appears only when description, guests and URL are all empty. If
         * guests or a URL exist, the description is left null so the screen shows those instead of
         * an empty-description message.
         */
        private fun getDescriptionOrDefault(context: Context, from: DiffusionDto) =
            when {
                from.description.isNullOrEmpty() && from.guests.isNullOrEmpty() && from.url.isNullOrEmpty() ->
                    context.resources.getString(R.string.diffusion_description_empty)

                from.description.isNullOrEmpty() -> null
                else -> from.description
            }

        private fun getWebsiteUrl(stationDto: StationDto): String? {
            // The station whose key equals FRANCE_INFO_STATION_KEY always gets the fixed website
            // text, even when its details carry a websiteUrl. Every other station uses its own URL
            // after normalization, or null when it has none.
            return when (stationDto.key) {
                FRANCE_INFO_STATION_KEY -> FRANCE_INFO_DEFAULT_WEBSITE

                else -> stationDto.details
                    .websiteUrl
                    ?.normalizeWebSiteUrl()
            }
        }

        private fun String.normalizeWebSiteUrl(): String =
            replace("^https?://(www\\.)?|/$".toRegex(), String.empty())
    }
}
