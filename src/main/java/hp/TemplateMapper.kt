/*
 * map takes a template result and returns either an ErrorState or a SuccessState of playable
 * station cards. mapStation builds each card. No click acts directly: the error action and each
 * card's play and stop buttons only post Playback events to the handler passed into map, so the
 * owner of that handler decides what happens. The mapper keeps no state, so one instance serves
 * every call.
 */
package hp

import android.content.res.Resources
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.compose.widgets.menu.property.ToolbarProperty
import com.talviren.design.compose.widgets.searchbar.SearchBarProperty
import com.talviren.design.molecules.playablestation.PlayableStationData
import com.talviren.design.utils.ClickAction
import com.talviren.domain.station.Station
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemBrand
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemGroup.TemplateItemStation
import com.talviren.domain.template.model.TemplatePage
import com.talviren.domain.template.usecase.GetTemplateUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel
import errorscreen.ErrorScreenProperty
import gp.Playback
import javax.inject.Inject
import tj.UiEventHandler

/**
 * Maps a loaded template page to the screen's state. A brand or station module shows as the
 * playable card of its station; the card's button plays
 * or stops the live through [Playback] events sent to the handler. A page without its template is
 * an error whose action starts the page again.
 */
class TemplateMapper @Inject constructor() {

    /**
     * pageId is read only by the error state's action, which sends Playback.Start with it; the
     * aspect-ratio flag passes straight through to the success state.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun map(
        condensedAnalyticsEntity: GetTemplateUseCase.TemplateResult,
        handler: UiEventHandler<Playback>,
        resources: Resources?,
        menuItems: List<Any?>,
        sliderColumnEnabled: Boolean,
        sliderAspectRatioEnabled: Boolean,
        pageId: TemplatePage,
    ): TemplateUiModel {
        // A null template entity returns an ErrorState at once, even when stations were loaded;
        // its only click handler, primaryClick, re-sends Playback.Start for the same pageId.
        val template = condensedAnalyticsEntity.templateEntity ?: return TemplateUiModel.ErrorState(
            ErrorScreenProperty(
                image = R.drawable.fallback_default,
                title = R.string.template_error_title,
                description = R.string.template_error_description,
                secondaryLabel = R.string.error_retry_action,
                tertiaryLabel = null,
                primaryClick = { handler.onEvent(Playback.Start(pageId)) },
                secondaryClick = null,
                hasSecondary = false,
            ),
        )
        // Stations are matched by id with firstOrNull, so if two share an id the first in this
        // list wins.
        val stations = condensedAnalyticsEntity.stationEntities
        // Modules map in template order, and a module whose station is not found is dropped.
        // Example: items [brand of s1, station linking s2, brand of s9] with s1 and s2 loaded give
        // two cards with moduleId 0 and 1. A station item with no link looks up a null id. Two
        // modules naming the same station give two cards.
        val modules = template.items.mapIndexedNotNull { index, module ->
            val stationId = when (module) {
                is TemplateItemBrand -> module.entry.stationId
                is TemplateItemStation -> module.link?.stationId
                else -> null
            }
            // A module whose station is not (or no longer) known shows nothing.
            stations.firstOrNull { it.id == stationId }?.let {
                // moduleId is the module's position in template.items, not in the result, so later
                // modules keep their ids when earlier ones drop out.
                TemplateItemUiModel.PlayableStationCard(moduleId = index.toLong(), data = mapStation(it, handler))
            }
        }
        // An empty item list still gives a SuccessState with no modules. Both titles are empty
        // strings, the search bar tracker does nothing, and the toolbar appears on scroll with no
        // menu items.
        return TemplateUiModel.SuccessState(
            title = String(),
            toolbarProperty = ToolbarProperty(ToolbarProperty.ToolbarMode.APPEARS_WHEN_SCROLLING, emptyList()),
            searchBar = SearchBarProperty(title = String(), onClickTracker = {}),
            modules = modules,
            isAspectRatioEnabled = sliderAspectRatioEnabled,
        )
    }

    /**
     * Every card plays the station's live. The progress circle follows the station id as LIVE
     * media with progress off, and colours come from the station's brand. Its fab sends
     * PlayLive(station.id, null), and its state-change action sends Stop(null), which names no
     * station.
     */
    private fun mapStation(station: Station, handler: UiEventHandler<Playback>) = PlayableStationData(
        imageUrl = station.squareImageUrl,
        isCircular = false,
        brandLogoUrl = station.brand.logoSquareUrl,
        backgroundColor = station.brand.primaryColorInt,
        thumbnailUrl = null,
        title = station.title,
        maxLines = 2,
        subLabel = station.baseline,
        stamp = null,
        progressCircleProperty = DynamicProgressCircleProperty(
            playingItemId = station.id,
            stationProperty = DynamicProgressCircleProperty.ProgressStationProperty(
                mainStationId = station.brand.mainStationId,
                stationId = station.id,
                primaryColorInt = station.brand.primaryColorInt,
                primaryDarkColorInt = station.brand.primaryDarkColorInt,
                secondaryColorInt = station.brand.secondaryColorInt,
            ),
            diffusionHistoryProperty = null,
            playerStateProperty = null,
            mediaType = DynamicProgressCircleProperty.ProgressCircleMediaType.LIVE,
            isProgressEnabled = false,
        ),
        playContentDescription = null,
        progressBarState = null,
        localeLabel = null,
        localeAction = null,
        shareUrl = null,
        contentDescription = station.title,
        playingContentDescription = station.title,
        fabClickAction = ClickAction { handler.onEvent(Playback.PlayLive(station.id, null)) },
        fabStateChangeAction = ClickAction { handler.onEvent(Playback.Stop(null)) },
    )
}
