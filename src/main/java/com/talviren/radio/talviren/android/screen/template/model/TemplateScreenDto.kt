/*
 * Turns the condensed result of the template use case into the model the template screen renders:
 * Empty, or Success with a page title and a list of module items. toScreenDto is the Mapper's only
 * public method. It walks the template's modules in order and hands each one to a private mapper
 * chosen by module type. Each mapper receives the parts of the same condensed result it needs: the
 * stations list, listening history, player state and server time delta. Modules that map to null,
 * mostly because they name a station missing from the list, are logged and dropped instead of
 * failing the page. Every tap becomes a ClickAction that builds a TemplateViewAction through
 * TemplateViewActionMapper and passes it to the caller's onAction callback, so no code here
 * navigates or plays anything itself.
 */
package com.talviren.radio.talviren.android.screen.template.model

import android.content.Context
import com.talviren.design.utils.ClickAction
import com.talviren.design.card.CardDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.design.squareslider.SquareSliderScreenDto
import com.talviren.design.stamp.RfStamp
import com.talviren.domain.template.usecase.GetTemplateUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import diffusion.DiffusionStateInfo
import diffusion.isPlaying
import episodeitem.EpisodeItemDto
import episodeslider.EpisodeSliderDto
import expressionmodel.ExpressionDto
import headerview.HeaderDto
import historymodel.HistoryDto
import largecardslider.LargeCardSliderDto
import livecard.LiveCardItem
import localeselector.LocaleSelectorDto
import logging.PluginLogger
import playablesquare.PlayableSquareItem
import progressbar.AutoTimeProgressBarDto
import progresscircle.toDiffusionHistoryDto
import progresscircle.toPlayerStateDto
import progresscircle.toStationDto
import slideritem.SliderModuleItemDto
import smallcard.SmallCardDto
import smallcardslider.SmallCardSliderDto
import com.talviren.domain.station.model.StationDto
import templateaction.TemplateViewAction
import templateaction.TemplateViewAction.TemplateViewActionMapper
import templatemodule.LiveDataItem
import templatemodule.TemplateItem
import templatemodule.TemplateModule
import templatemodule.withFallback
import templatemodule.withTrackingName
import topicslider.TopicSquareSliderDto
import webradioslider.WebradiosSliderDto
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Screen state for a template page. The Mapper below only ever returns Empty or Success, so
 * Loading is a state for callers to set themselves while the use case runs.
 */
sealed class TemplateScreenDto {
    object Loading : TemplateScreenDto()
    object Empty : TemplateScreenDto()
    /**
     * Holds the page title and the filtered modules in template order. The list can be empty when
     * every module was dropped, and that still counts as Success rather than Empty.
     */
    data class Success(
        val title: String,
        val modules: List<TemplateItemScreenDto>
    ) : TemplateScreenDto()

    /**
     * Holds only injected read-only collaborators and no mutable state, so one singleton instance
     * serves every call. Per-call behaviour comes entirely from the onAction callback passed into
     * toScreenDto.
     */
    @Singleton
    class Mapper @Inject constructor(
        private val context: Context,
        private val templateViewActionMapper: TemplateViewActionMapper,
        private val templateLinkDtoMapper: TemplateLinkDtoMapper,
        private val formatDurationUtils: FormatDurationUtils
    ) {
        /**
         * Builds the auto-advancing bar only when both bounds are present. For example, start 1000
         * and end 4600 give a bar over that span, while a missing end yields null and the card
         * shows no bar. A Simple live card passes no card at all, so both bounds are null and it
         * never gets a bar. The delta is forwarded unchanged, and the bar always takes the station
         * brand's secondary colour.
         */
        private fun createProgressRange(
            startTimeEpochSecond: Long?,
            endTimeEpochSecond: Long?,
            serverDeltaMillis: Long,
            stationDto: StationDto
        ): AutoTimeProgressBarDto? = if (startTimeEpochSecond != null && endTimeEpochSecond != null) {
            AutoTimeProgressBarDto(
                startTime = startTimeEpochSecond,
                endTime = endTimeEpochSecond,
                serverTimeDelta = serverDeltaMillis,
                progressColor = stationDto.brand.secondaryColorInt,
            )
        } else null

        /**
         * Progress circle used by live cards and webradio tiles. It is keyed by the station id,
         * always uses the LIVE media type and always passes a null history entry. Episode and hero
         * circles differ: they pass the matching history item and set no media type.
         */
        private fun createProgressCircle(
            stationDto: StationDto,
            playerStateDto: DiffusionStateInfo,
        ) = ProgressCircleScreenDto(
            stationDto.id,
            stationDto.toStationDto(),
            diffusionHistory = null,
            playerState = playerStateDto.toPlayerStateDto(),
            mediaType = ProgressCircleScreenDto.ProgressCircleMediaType.LIVE
        )

        /**
         * Builds the content shared by every live card variant. liveCard is null for Simple cards:
         * the title and image then come from the station, the subtitle is null and no progress bar
         * is built. withImage chooses the wide layout (card wideImageUrl, else
         * station.wideImageUrl) or the plain layout (card imageUrlAlt, else brand.mainImageUrl).
         * For example, withImage=false with imageUrlAlt "" uses the brand's main image. The card
         * link is mapped with null analytics.
         */
        private fun getLiveScreenDtoProperties(
            liveCard: TemplateModule.LiveCard.Typed?,
            withImage: Boolean,
            station: StationDto,
            playerState: DiffusionStateInfo,
            serverDeltaMillis: Long,
            onAction: (TemplateViewAction) -> Unit
        ) = LiveCardItem.Live(
            title = liveCard?.title ?: station.title,
            imageUrl = liveCard?.imageUrl ?: station.logoUrl,
            subTitle = liveCard?.subtitle,
            description = null,
            progressDto = createProgressCircle(station, playerState),
            progress = createProgressRange(
                startTimeEpochSecond = liveCard?.startTime,
                endTimeEpochSecond = liveCard?.endTime,
                serverDeltaMillis = serverDeltaMillis,
                stationDto = station
            ),
            // An empty card image falls back to the station's own image
            coverImageUrl = (if (withImage) liveCard?.wideImageUrl else liveCard?.imageUrlAlt)
                .takeUnless { it.isNullOrEmpty() } ?: if (withImage) station.wideImageUrl
            else station.brand.mainImageUrl,
            with = withImage,
            brandColor = station.brand.primaryColorInt,
            brandImageUrl = station.brand.logoSquareUrl,
            link = templateLinkDtoMapper.mapLink(liveCard?.link, null, onAction),
            onClick = ClickAction {
                // The main click passes withImage as showPlaceholder, so only the wide image
                // layout asks for a placeholder. The share and cover clicks below always pass
                // false but otherwise send the same live-screen action for the same card and
                // station.
                onAction(
                    templateViewActionMapper.liveScreenClick(
                        showPlaceholder = withImage,
                        track = liveCard,
                        station = station
                    )
                )
            },
            onShareClick = ClickAction {
                onAction(
                    templateViewActionMapper.liveScreenClick(
                        showPlaceholder = false,
                        track = liveCard,
                        station = station
                    )
                )
            },
            onCoverImageClick = ClickAction {
                onAction(
                    templateViewActionMapper.liveScreenClick(
                        showPlaceholder = false,
                        track = liveCard,
                        station = station
                    )
                )
            }
        )

        /**
         * Maps each header variant to a HeaderItem. Podcasts uses fixed drawable and string
         * resources and takes only its colour from the module. Episode copies the text fields and
         * keeps the WithTime/WithoutTime split. Live.Discover and Live.Playing carry click
         * actions. Only Live.Playing can return null, when its track's station is not in the list;
         * toScreenDto then logs and drops the header.
         */
        private fun mapHeader(
            header: TemplateModule.Header,
            stations: List<StationDto>,
            history: List<HistoryDto>,
            playerState: DiffusionStateInfo,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateItemScreenDto.HeaderItem? =
            when (header) {
                is TemplateModule.Header.Podcasts -> TemplateItemScreenDto.HeaderItem(
                    id = header.moduleId,
                    header = HeaderDto.Podcasts(
                        imageRes = R.drawable.img_podcasts_header,
                        colorRes = header.colorRes,
                        subTitle = R.drawable.ic_talviren,
                        titleRes = R.string.podcasts_header_title_text
                    )
                )
                is TemplateModule.Header.Episode -> TemplateItemScreenDto.HeaderItem(
                    id = header.moduleId,
                    header = when (header) {
                        is TemplateModule.Header.Episode.WithoutTime -> HeaderDto.Content.Episode.WithoutTime(
                            title = header.title,
                            subTitle = header.subtitle,
                            colorRes = header.colorRes
                        )
                        is TemplateModule.Header.Episode.WithTime -> HeaderDto.Content.Episode.WithTime(
                            title = header.title,
                            subTitle = header.subtitle,
                            time = header.time,
                            colorRes = header.colorRes
                        )
                    }
                )
                is TemplateModule.Header.Live.Discover -> TemplateItemScreenDto.HeaderItem(
                    id = header.moduleId,
                    header = HeaderDto.Content.Live.Discover(
                        title = header.discover.title,
                        subtitle = header.discover.subtitle,
                        imageUrl = header.discover.imageUrl,
                        background = header.discover.backgroundUrl,
                        description = header.description,
                        action = ClickAction {
                            // The Discover button forwards the whole discover payload to the
                            // action mapper, not just a link.
                            onAction(templateViewActionMapper.habillageClick(header.discover))
                        },
                        buttonTitle = context.getString(R.string.podcasts_header_discover_button_text)
                    )
                )
                is TemplateModule.Header.Live.Playing -> {
                    // return null exits mapHeader itself, so no partial header is ever built for
                    // an unknown station.
                    val station =
                        stations.find { station -> station.id == header.track.stationId }
                            ?: return null
                    // Looks up history by track id. The result is null when the track has no
                    // history entry, and that null is still passed to toDiffusionHistoryDto below.
                    val track = history.find { it.id == header.track.id }
                    // Duration text rule, the same one the episode slider uses. A track the player
                    // is currently playing shows the in-progress string instead of a length.
                    // Otherwise the history entry's duration wins over the module's own, and if
                    // both are null no duration text is shown. For example, a history duration of
                    // 1800 and a track duration of 1750 send 1800 to the formatter.
                    val duration = if (playerState.isPlaying(header.track.id)) {
                        context.getString(R.string.diffusion_player_in_progress)
                    } else {
                        (track?.duration ?: header.track.duration)?.let {
                            formatDurationUtils.format(
                                duration = it,
                            )
                        }
                    }
                    // The hero circle passes the matched history entry (possibly null) and no
                    // media type, unlike createProgressCircle, which always sets LIVE and passes
                    // no history.
                    TemplateItemScreenDto.HeaderItem(
                        id = header.moduleId,
                        header = HeaderDto.Content.Live.Playing(
                            id = header.track.id,
                            title = header.track.title,
                            subtitle = header.track.trackingName,
                            imageUrl = header.track.imageUrl,
                            background = header.description,
                            action = ClickAction {
                                // Tapping the hero body sends heroClick, while the info control
                                // below sends heroProgramClick for the same track.
                                onAction(templateViewActionMapper.heroClick(header.track))
                            },
                            duration = duration,
                            progressCircle = ProgressCircleScreenDto(
                                id = header.track.id,
                                station = station.toStationDto(),
                                diffusionHistory = track.toDiffusionHistoryDto(),
                                playerState = playerState.toPlayerStateDto()
                            ),
                            info = ClickAction {
                                onAction(
                                    templateViewActionMapper.heroProgramClick(
                                        header.track
                                    )
                                )
                            }
                        )
                    )
                }
            }

        /**
         * Always returns an item, never null, so an empty module still produces an empty slider.
         * Each card's content description joins title and subtitle with a comma, e.g. "Morning,
         * Episode 3". The slider's accessibility string receives the module title and the number
         * of cards.
         */
        private fun mapLargeCard(
            dto: TemplateModule.Slider.LargeCards,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateItemScreenDto.VerticalCardItem {
            val items = dto.items.map {
                // Every large card uses the DEFAULT stamp, whatever the item holds.
                CardDto(
                    title = it.title,
                    subtitle = it.subtitle,
                    stamp = RfStamp.Type.DEFAULT,
                    imageUrl = it.imageUrl,
                    label = it.label,
                    date = it.date,
                    contentDescription = "${it.title}, ${it.subtitle}",
                    action = ClickAction {
                        onAction(templateViewActionMapper.largeCardClick(it.link))
                    }
                )
            }
            return TemplateItemScreenDto.VerticalCardItem(
                id = dto.moduleId,
                content = LargeCardSliderDto(
                    title = dto.title,
                    contentDescription = context.getString(
                        R.string.a11y_template_large_card_slider_title,
                        dto.title,
                        items.size
                    ),
                    cards = items
                )
            )
        }

        /**
         * Resolves the station first; an unknown stationId returns null and the module is dropped
         * upstream. Typed cards pick their variant in a fixed order. A brand with local station
         * ids always gives a LocaleItem. Failing that, type "Track" or "Hybride" gives the wide
         * image variant. Anything else falls back to the plain LiveItem. Simple cards always
         * become a plain LiveItem built with no card data.
         */
        private fun mapLiveCard(
            liveCard: TemplateModule.LiveCard,
            stations: List<StationDto>,
            playerState: DiffusionStateInfo,
            serverDeltaMillis: Long,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateItemScreenDto.PlayableCardItem? {
            val station: StationDto =
                stations.find { it.id == liveCard.stationId } ?: return null
            val data = when (liveCard) {
                is TemplateModule.LiveCard.Simple -> LiveCardItem.LiveItem(
                    content = getLiveScreenDtoProperties(
                        null, false, station, playerState, serverDeltaMillis, onAction
                    )
                )
                is TemplateModule.LiveCard.Typed -> {
                    when {
                        // This check comes first, so a brand with local stations never gets the
                        // wide image layout. For example, type "Hybride" plus two local station
                        // ids yields a LocaleItem built with withImage=false and labelled with the
                        // station's short title.
                        station.brand.localStationIds.isNotEmpty() -> LiveCardItem.LocaleItem(
                            content = getLiveScreenDtoProperties(
                                liveCard, false, station, playerState, serverDeltaMillis, onAction
                            ),
                            localeLabel = station.shortTitle,
                            selectStationClick = ClickAction {
                                onAction(
                                    templateViewActionMapper.liveScreenSelectLocale(
                                        station
                                    )
                                )
                            }
                        )
                        // This is an exact, case-sensitive string comparison; any other spelling
                        // falls through to the plain variant.
                        liveCard.type == "Track" || liveCard.type == "Hybride" -> {
                            LiveCardItem.LiveWithImageItem(
                                content = getLiveScreenDtoProperties(
                                    liveCard,
                                    true,
                                    station,
                                    playerState,
                                    serverDeltaMillis,
                                    onAction
                                )
                            )
                        }
                        else -> {
                            LiveCardItem.LiveItem(
                                content = getLiveScreenDtoProperties(
                                    liveCard, false, station, playerState, serverDeltaMillis, onAction
                                )
                            )
                        }
                    }
                }
            }
            return TemplateItemScreenDto.PlayableCardItem(
                id = liveCard.moduleId,
                content = data
            )
        }

        /**
         * Maps one webradio entry to a square tile, or returns null when its station is unknown so
         * the slider can skip that entry. Title and subtitle fall back to the station's short
         * title and full title when no override is set, and the accessibility label repeats the
         * same title choice. Title and subtitle taps both send liveDataClick; only the later
         * button sends liveDataListenLater.
         */
        private fun mapLiveDataItem(
            liveDataItem: LiveDataItem,
            stations: List<StationDto>,
            playerState: DiffusionStateInfo,
            serverDeltaMillis: Long,
            onAction: (TemplateViewAction) -> Unit
        ): PlayableSquareItem? {
            val station = stations.find { it.id == liveDataItem.stationId } ?: return null
            // The tile shows the entry's own image, with the station's wide image as its cover and
            // a fixed track fallback drawable. It carries the live circle, plus a time bar when
            // both start and end are present.
            return PlayableSquareItem(
                id = liveDataItem.id,
                imageUrl = liveDataItem.imageUrl,
                fallbackImage = R.drawable.img_fallback_track,
                coverImageURl = station.wideImageUrl,
                title = liveDataItem.titleOverride ?: station.shortTitle,
                subtitle = liveDataItem.subtitleOverride ?: station.title,
                brandColor = station.brand.primaryColorInt,
                contentDescription = context.getString(
                    R.string.a11y_webradio_title,
                    liveDataItem.titleOverride ?: station.shortTitle
                ),
                progress = createProgressCircle(station, playerState),
                progressBar = createProgressRange(
                    startTimeEpochSecond = liveDataItem.startTime,
                    endTimeEpochSecond = liveDataItem.endTime,
                    serverDeltaMillis = serverDeltaMillis,
                    stationDto = station
                ),
                titleClick = ClickAction {
                    onAction(templateViewActionMapper.liveDataClick(liveDataItem))
                },
                subtitleClick = ClickAction {
                    onAction(templateViewActionMapper.liveDataClick(liveDataItem))
                },
                laterClick = ClickAction {
                    onAction(templateViewActionMapper.liveDataListenLater(liveDataItem))
                }
            )
        }

        /**
         * Builds the locale selector card for one station, returning null if the station is
         * unknown. A missing description becomes an empty title rather than dropping the card. The
         * button label and its accessibility text both embed the station's full title.
         */
        private fun mapLiveLocaleSelector(
            liveDataItem: TemplateModule.LocaleSelector,
            stations: List<StationDto>,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateItemScreenDto.LocaleSelectorCardItem? {
            val stationDto: StationDto =
                stations.find { it.id == liveDataItem.stationId } ?: return null
            return TemplateItemScreenDto.LocaleSelectorCardItem(
                id = liveDataItem.moduleId,
                itemScreenDto = LocaleSelectorDto(
                    title = liveDataItem.description.orEmpty(),
                    stationLabel = context.getString(R.string.template_select_locale_label),
                    selectStationLabel = context.getString(
                        R.string.template_select_locale_button,
                        stationDto.title
                    ),
                    selectStationContentDescription = context.getString(
                        R.string.a11y_template_select_locale,
                        stationDto.title
                    ),
                    imageUrl = stationDto.brand.mainImageUrl,
                    brandColor = stationDto.brand.primaryColorInt,
                    brandImageUrl = stationDto.brand.logoSquareUrl,
                    clickAction = ClickAction {
                        // The live card's selectStationClick sends liveScreenSelectLocale, but
                        // this card sends liveDataSelectLocale; both receive the resolved station.
                        onAction(templateViewActionMapper.liveDataSelectLocale(stationDto))
                    }
                )
            )
        }

        /**
         * Builds the episode slider. Each item needs its station for the progress circle, and a
         * null result reaches toScreenDto as a logged, dropped module. An empty episodes list also
         * yields null, so an empty episode slider is never shown.
         */
        private fun mapSliderEpisode(
            episodes: TemplateModule.Slider.Episodes,
            stations: List<StationDto>,
            history: List<HistoryDto>,
            playerState: DiffusionStateInfo,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateItemScreenDto.HorizontalListItem.PlayablePortraitItem? {
            // The return null inside map returns from mapSliderEpisode itself, which works because
            // map is inline. Any items already built for this slider are discarded.
            val items = episodes.items.map { item ->
                // A single unknown station drops the whole slider
                val station = stations.find { it.id == item.track.stationId } ?: return null
                // The matched history entry is reused for both the duration text and the progress
                // circle.
                val diffusionHistoryDto = history.find { it.id == item.track.id }
                // Computed once per item and used for both the duration text and the text style.
                val isPlaying = playerState.isPlaying(item.track.id)
                // The tile's label is the track title and its title is the episode description;
                // the same pair, in that order, forms its accessibility text.
                EpisodeItemDto(
                    id = item.track.id,
                    imageUrl = item.track.imageUrl,
                    fallbackImage = R.drawable.img_fallback_show_all,
                    contentDescription = context.getString(
                        R.string.a11y_template_playable_portrait_item,
                        item.track.title,
                        item.episode.description
                    ),
                    label = item.track.title,
                    title = item.episode.description,
                    duration = if (isPlaying) {
                        context.getString(R.string.diffusion_player_in_progress)
                    } else {
                        (diffusionHistoryDto?.duration ?: item.track.duration)?.let {
                            formatDurationUtils.format(
                                duration = it
                            )
                        }
                    },
                    textAppearance = when {
                        // Style rule: the footnote style goes to the track being played or to one
                        // with a playable history entry. Everything else gets the alternate style;
                        // for example, a track that is not playing and has no history entry uses
                        // RfTextFootnoteAlts.
                        isPlaying -> R.style.RfTextFootnote
                        // Checks every history entry with this id, not only the first one found
                        // above, and requires isPlayable on it.
                        history.any { it.id == item.track.id && it.isPlayable } -> R.style.RfTextFootnote
                        else -> R.style.RfTextFootnoteAlts
                    },
                    progress = ProgressCircleScreenDto(
                        id = item.track.id,
                        station = station.toStationDto(),
                        diffusionHistory = diffusionHistoryDto.toDiffusionHistoryDto(),
                        playerState = playerState.toPlayerStateDto()
                    ),
                    progressBar = null,
                    titleClick = ClickAction {
                        onAction(templateViewActionMapper.episodeClick(item.track, item.episode))
                    },
                    actionClick = ClickAction {
                        onAction(templateViewActionMapper.episodeProgramClick(item.track, item.episode))
                    }
                )
            }
            // A non-empty list here means the input list was non-empty, because an unresolved item
            // has already returned null from the whole method.
            return if (items.isEmpty()) null else {
                // The accessibility title receives the episode count. That count equals items.size
                // here, because map keeps one item per input.
                TemplateItemScreenDto.HorizontalListItem.PlayablePortraitItem(
                    id = episodes.moduleId,
                    content = EpisodeSliderDto(
                        title = episodes.title,
                        a11yTitle = context.getString(
                            R.string.a11y_template_playable_portrait_title,
                            episodes.title,
                            episodes.items.size
                        ),
                        subTitle = episodes.subtitle,
                        footer = episodes.footer,
                        items = items
                    )
                )
            }
        }

        /**
         * Builds the webradio slider and returns null only when the module lists no items. The
         * title and accessibility title both fall back to the generic webradios string when the
         * module has none. Entries with an unknown station are skipped one by one, so the slider
         * can still appear with fewer tiles, or none.
         */
        private fun mapWebradiosSlider(
            webradiosSlider: TemplateModule.Webradios,
            stations: List<StationDto>,
            playerState: DiffusionStateInfo,
            serverDeltaMillis: Long,
            pageTemplate: String?,
            onAction: (TemplateViewAction) -> Unit,
        ): TemplateItemScreenDto.HorizontalListItem.PlayableSquareItem? {
            if (webradiosSlider.items.isEmpty()) return null
            return TemplateItemScreenDto.HorizontalListItem.PlayableSquareItem(
                id = webradiosSlider.moduleId,
                content = WebradiosSliderDto(
                    title = webradiosSlider.title
                        ?: context.getString(R.string.webradios_slider_title),
                    a11yTitle = webradiosSlider.title
                        ?: context.getString(R.string.webradios_slider_title),
                    items = webradiosSlider.items.mapNotNull {
                        // Each entry goes through withFallback with the page's analytics name
                        // before mapping. The trailing return@mapNotNull null just passes the null
                        // result on to mapNotNull.
                        mapLiveDataItem(
                            liveDataItem = it.withFallback(pageTemplate),
                            stations = stations,
                            playerState = playerState,
                            serverDeltaMillis = serverDeltaMillis,
                            onAction = onAction
                        ) ?: return@mapNotNull null
                    }
                )
            )
        }

        /**
         * Shared by the square, topic and portrait sliders. Only Playable expressions become
         * slider items; Show and Station expressions are dropped without logging. Each kept item
         * uses the expression's id, the default fallback drawable and no label style.
         */
        private fun mapSliderModuleItemDtoList(
            items: List<TemplateItem>,
            onAction: (TemplateViewAction) -> Unit
        ): List<SliderModuleItemDto> = items.mapNotNull {
            when (val expression = it.expression) {
                is ExpressionDto.Playable -> {
                    SliderModuleItemDto(
                        id = expression.id,
                        label = it.label,
                        labelStyle = null,
                        imageRes = R.drawable.fallback_default,
                        title = it.title,
                        clickAction = ClickAction {
                            // Passes both the expression and the whole template item to the action
                            // mapper.
                            onAction(templateViewActionMapper.squareSliderLinkClick(expression, it))
                        }
                    )
                }
                is ExpressionDto.Show,
                is ExpressionDto.Station -> null
            }
        }

        /**
         * Builds the portrait slider, using the same item mapping as the square slider but with no
         * header or footer actions and type PORTRAIT. It never returns null, and its accessibility
         * title gets the module title and item count.
         */
        private fun mapSquareSliderPortrait(
            dto: TemplateModule.Slider.Portraits,
            onAction: (TemplateViewAction) -> Unit,
        ) = TemplateItemScreenDto.HorizontalListItem.SquareSliderItem.PortraitItem(
            id = dto.moduleId,
            content = SquareSliderScreenDto(
                title = dto.title,
                items = mapSliderModuleItemDtoList(
                    items = dto.items,
                    onAction = onAction
                ),
                titleContentDescription = context.getString(
                    R.string.a11y_template_square_slider_title,
                    dto.title,
                    dto.items.size
                ),
                type = SquareSliderScreenDto.SliderType.PORTRAIT
            )
        )

        /**
         * Builds a slider of station logo cards. Only Station expressions whose id matches a brand
         * id produce a card. Show and Playable expressions, and stations with no matching brand,
         * are skipped. The result is never null, and the accessibility string counts the module's
         * Station expressions.
         */
        private fun mapSliderSmallCard(
            smallCards: TemplateModule.Slider.SmallCards,
            stations: List<StationDto>,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateItemScreenDto.HorizontalListItem.SmallCardItem {
            // Several stations can share one brand, so distinct keeps one entry per brand before
            // the lookup. The lookup below compares expression.id with brand ids, not station ids.
            val brands = stations.map { it.brand }.distinct()
            return TemplateItemScreenDto.HorizontalListItem.SmallCardItem(
                id = smallCards.moduleId,
                content = SmallCardSliderDto(
                    title = smallCards.title,
                    a11yTitle = context.getString(
                        R.string.a11y_template_small_card_slider_title,
                        smallCards.title,
                        smallCards.items.count { it.expression is ExpressionDto.Station },
                    ),
                    // Only station expressions with a known brand become cards
                    items = smallCards.items.mapNotNull {
                        when (val expression = it.expression) {
                            is ExpressionDto.Show -> null
                            is ExpressionDto.Station -> {
                                val brand = brands.find { brand -> brand.id == expression.id }
                                    ?: return@mapNotNull null
                                SmallCardDto(
                                    id = expression.id,
                                    logoUrl = brand.logoCenteredTransparentUrl,
                                    brandColor = brand.primaryColorInt,
                                    contentDescription = context.getString(
                                        R.string.a11y_small_card_title,
                                        expression.title
                                    ),
                                    clickAction = ClickAction {
                                        // Passes the expression together with the original
                                        // template item.
                                        onAction(templateViewActionMapper.smallCardClick(expression, it))
                                    }
                                )
                            }
                            is ExpressionDto.Playable -> null
                        }
                    }
                )
            )
        }

        /**
         * Builds the square slider. Items follow the shared Playable-only rule, the header and
         * footer links are mapped with the module's analytics, and the type is SQUARE. It never
         * returns null.
         */
        private fun mapSquareSliderSquare(
            dto: TemplateModule.Slider.Squares,
            onAction: (TemplateViewAction) -> Unit,
        ) = TemplateItemScreenDto.HorizontalListItem.SquareSliderItem.SquareItem(
            id = dto.moduleId,
            content = SquareSliderScreenDto(
                title = dto.title,
                items = mapSliderModuleItemDtoList(
                    items = dto.items,
                    onAction = onAction
                ),
                titleContentDescription = context.getString(
                    R.string.a11y_template_square_slider_title,
                    dto.title,
                    dto.items.size
                ),
                headerAction = templateLinkDtoMapper.mapLink(dto.headerExpression, dto.analytics, onAction),
                footerAction = templateLinkDtoMapper.mapLink(dto.footerExpression, dto.analytics, onAction),
                type = SquareSliderScreenDto.SliderType.SQUARE
            )
        )

        /**
         * Builds the topic slider. It uses TopicSquareSliderDto and adds a subtitle, but its items
         * and its header and footer links follow the same rules as the square slider.
         */
        private fun mapSquareSliderList(
            dto: TemplateModule.Slider.Topics,
            onAction: (TemplateViewAction) -> Unit,
        ) = TemplateItemScreenDto.HorizontalListItem.TopicSquareItem(
            id = dto.moduleId,
            content = TopicSquareSliderDto(
                title = dto.title,
                a11yTitle = context.getString(
                    R.string.a11y_template_square_slider_title,
                    dto.title,
                    dto.items.size
                ),
                subtitle = dto.subtitle,
                items = mapSliderModuleItemDtoList(
                    items = dto.items,
                    onAction = onAction
                ),
                headerAction = templateLinkDtoMapper.mapLink(dto.headerExpression, dto.analytics, onAction),
                footerAction = templateLinkDtoMapper.mapLink(dto.footerExpression, dto.analytics, onAction),
            )
        )

        /**
         * The public entry point. A null template gives Empty; otherwise modules keep their
         * original order and each type goes to its own mapper. Only Typed live cards are first
         * tagged with the page's analytics name through withTrackingName; Simple cards are passed
         * unchanged. The portrait, square, topic, large-card and small-card mappers never return
         * null. So only header, live card, locale selector, webradio and episode modules can be
         * dropped here.
         */
        fun toScreenDto(
            condensed: GetTemplateUseCase.Condensed,
            onAction: (TemplateViewAction) -> Unit
        ): TemplateScreenDto = condensed.template?.let { template ->
            TemplateScreenDto.Success(
                title = template.title,
                modules = template.modules.mapNotNull { module ->
                    when (module) {
                        is TemplateModule.Header -> {
                            mapHeader(
                                header = module,
                                stations = condensed.stations,
                                history = condensed.history,
                                playerState = condensed.playerState,
                                onAction = onAction
                            )
                        }
                        is TemplateModule.LiveCard.Typed -> {
                            mapLiveCard(
                                liveCard = module.withTrackingName(template.analytics?.pageName),
                                stations = condensed.stations,
                                playerState = condensed.playerState,
                                serverDeltaMillis = condensed.serverDeltaMillis,
                                onAction = onAction
                            )
                        }
                        is TemplateModule.LiveCard.Simple -> {
                            mapLiveCard(
                                liveCard = module,
                                stations = condensed.stations,
                                playerState = condensed.playerState,
                                serverDeltaMillis = condensed.serverDeltaMillis,
                                onAction = onAction
                            )
                        }
                        is TemplateModule.LocaleSelector -> {
                            mapLiveLocaleSelector(
                                liveDataItem = module,
                                stations = condensed.stations,
                                onAction = onAction
                            )
                        }
                        is TemplateModule.Webradios -> {
                            mapWebradiosSlider(
                                webradiosSlider = module,
                                stations = condensed.stations,
                                playerState = condensed.playerState,
                                serverDeltaMillis = condensed.serverDeltaMillis,
                                pageTemplate = template.analytics?.pageName,
                                onAction = onAction
                            )
                        }
                        is TemplateModule.Slider.Squares -> mapSquareSliderSquare(module, onAction)
                        is TemplateModule.Slider.Topics -> mapSquareSliderList(module, onAction)
                        is TemplateModule.Slider.Portraits -> mapSquareSliderPortrait(
                            module,
                            onAction
                        )
                        is TemplateModule.Slider.LargeCards -> mapLargeCard(module, onAction)
                        is TemplateModule.Slider.Episodes ->
                            mapSliderEpisode(
                                episodes = module,
                                stations = condensed.stations,
                                history = condensed.history,
                                playerState = condensed.playerState,
                                onAction = onAction
                            )
                        is TemplateModule.Slider.SmallCards ->
                            mapSliderSmallCard(
                                smallCards = module,
                                stations = condensed.stations,
                                onAction = onAction
                            )
                    }.also {
                        // A null result is logged with the module's string form and then removed
                        // by mapNotNull, so one unresolved module does not hide the rest of the
                        // page.
                        if (it == null) {
                            PluginLogger.log("Can't parse template module $module")
                        }
                    }
                }
            )
        } ?: Empty

        companion object
    }
}
