/*
 * Turns domain layout requests and action responses into requests for the remote layout service.
 * LayoutRequestMapper builds ZenretoRequest values and picks a screen model id, parameters and an
 * authentication flag for each request kind. ActionLayoutRequestMapper takes an ActionResponse,
 * fills a LayoutRequestBuilder with caching and parameters through the DSL factory, then calls the
 * create method that matches the action kind. The story mapper is fetched from the service holder
 * only when the first story overlay is mapped.
 */
package app.mapper

import zenreto.Platform
import zenreto.ZenretoRequest
import norrotix.formatDate
import app.builder.ActionKind
import app.builder.HighlightRequest
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.queryOrEmpty
import app.builder.DslFactory
import app.builder.ContentSection as Story
import app.layout5.LayoutRequestBuilder as LayoutRequestFactory
import kotlinx.datetime.LocalDate
import zenreto.models.ActionResponse

class LayoutRequestMapper(private val zenretoParametersMapper: ZenretoParametersMapper) {

    fun toLayoutRequest(
        platform: Platform,
        layoutRequest: LayoutRequest.Remote,
    ): ZenretoRequest {
        // The id and parameters come from the private extensions at the bottom of this class,
        // chosen by subtype.
        val screenModelId = layoutRequest.screenModelId()
        val parameters = layoutRequest.screenModelParameters()

        return ZenretoRequest(
            platform = platform,
            screenModelId = screenModelId,
            parameters = parameters,
            shouldBeAuthenticated = layoutRequest is LayoutRequest.Remote.Default && layoutRequest.isAuthenticated == true,
        )
    }

    fun toHighlightRequest(
        platform: Platform,
        highlightRequest: HighlightRequest.Remote,
    ): ZenretoRequest = ZenretoRequest(
        platform = platform,
        screenModelId = highlightRequest.id,
        parameters = zenretoParametersMapper.toParameterMap(highlightRequest.parameters),
        shouldBeAuthenticated = highlightRequest.isAuthenticated,
    )

    fun toLibraryRequest(
        platform: Platform,
        params: Map<String, String>,
        action: ActionKind,
    ): ZenretoRequest = ZenretoRequest(
        platform = platform,
        screenModelId = "lib",
        parameters = zenretoParametersMapper.applyActionType(params, action),
        shouldBeAuthenticated = true,
    )

    /**
     * Same "lib" request as above but with no parameters passed, so ZenretoRequest's default
     * applies.
     */
    fun toDefaultLibraryRequest(platform: Platform): ZenretoRequest = ZenretoRequest(
        platform = platform,
        screenModelId = "lib",
        shouldBeAuthenticated = true,
    )

    /**
     * Search requests pass no authentication flag, so ZenretoRequest's default applies.
     */
    fun toSearchRequest(
        platform: Platform,
        query: String,
        searchAmong: String,
    ): ZenretoRequest = ZenretoRequest(
        platform = platform,
        screenModelId = "search",
        parameters = zenretoParametersMapper.buildSearchParameters(query, searchAmong),
    )

    /**
     * Only Epg builds a composite id: epgId "42" gives "programGrid/42/" followed by the date as
     * formatDate renders it. The when has no else, so a new subtype needs a branch here.
     */
    private fun LayoutRequest.Remote.screenModelId(): String = when (this) {
        is LayoutRequest.Remote.Default -> id
        is LayoutRequest.Remote.Epg -> "programGrid/$epgId/${currentDate.formatDate()}"
        is LayoutRequest.Remote.Search,
        is LayoutRequest.Remote.Library,
        -> id
    }

    /**
     * Because map plus lets the right side win, the "query" key added for Search replaces any
     * "query" already in parameters.
     */
    private fun LayoutRequest.Remote.screenModelParameters(): Map<String, String> =
        zenretoParametersMapper.toParameterMap(parameters) + extraParameters()

    private fun LayoutRequest.Remote.extraParameters(): Map<String, String> = when (this) {
        is LayoutRequest.Remote.Search -> mapOf("query" to queryOrEmpty())
        is LayoutRequest.Remote.Default,
        is LayoutRequest.Remote.Epg,
        is LayoutRequest.Remote.Library,
        -> emptyMap()
    }
}

class ActionLayoutRequestMapper(
    private val dslFactory: DslFactory,
    private val parametersMapper: ParametersMapper,
    private val serviceHolder: ServiceHolder,
) {
    /**
     * Resolved from the service holder on the first story overlay; later calls reuse the same
     * mapper.
     */
    private val storyMapper: Lazy<StoryLayoutMapper> = lazy { serviceHolder.getService() }

    /**
     * Converts an [ActionResponse] into a [LayoutRequest].
     *
     * @param response The [ActionResponse] to convert.
     * @return A [LayoutRequest] built for the given action.
     * @throws IllegalArgumentException if the action is not supported.
     */
    fun map(response: ActionResponse): LayoutRequest = when (response) {
        is ActionResponse.DisplayLayout -> dslFactory.layoutRequest { fillSectionRequest(response, this) }
            .createDefault(response.id)
        is ActionResponse.OpenLayout -> dslFactory.layoutRequest { fillPageRequest(response, this) }
            .createDefault(response.layoutId)
        is ActionResponse.OpenEdition -> dslFactory.layoutRequest { fillCarouselRequest(response, this) }
            .createDialog(response.stationId, response.elementName)
        is ActionResponse.OpenProgramGrid -> dslFactory.layoutRequest { fillDetailRequest(response, this) }
            .createEpg(response.stationId, response.date) { parseOptionalId(it as String?) }
        is ActionResponse.OpenSearch -> dslFactory.layoutRequest { fillWidgetRequest(response, this) }
            .createSearch(response.inputText, response.clear)
        is ActionResponse.OpenSettings -> dslFactory.layoutRequest()
            .createSettings(response.id)
        is ActionResponse.OpenSettingsRecommendation -> dslFactory.layoutRequest()
            .createSettings("reco")
        is ActionResponse.StoryOverlay -> dslFactory.layoutRequest()
            .createFloatingDialog(mapStoryResponse(response))
        else -> throw IllegalArgumentException("Unsupported action response: $response")
    }

    // Falls back to an empty story when the overlay carries none.
    private fun mapStoryResponse(response: ActionResponse.StoryOverlay): Story =
        storyMapper.value.mapStory(response.story ?: DefaultTimedValueFactory.create())

    private fun fillSectionRequest(action: ActionResponse.DisplayLayout, factory: LayoutRequestFactory) {
        factory.setCached(action.isCached)
        // Null parameters become an empty map, so the builder always gets a map; the lambda casts
        // it back and builds a layout under the action's id.
        factory.setParameters(action.parameters ?: mapOf<String, String>()) { mapSectionParams(action, it.asParams()) }
    }

    private fun mapSectionParams(action: ActionResponse.DisplayLayout, it: Map<String, String>) = mapLayoutFromParams(action.id, it)

    private fun fillCarouselRequest(action: ActionResponse.OpenEdition, factory: LayoutRequestFactory) {
        factory.setCached(action.isCached)
        factory.setParameters(action.parameters) { mapCarouselParams(action, it.asParams()) }
    }

    private fun mapCarouselParams(action: ActionResponse.OpenEdition, it: Map<String, String>) = mapLayoutFromParams(action.stationId, it)

    private fun fillPageRequest(action: ActionResponse.OpenLayout, factory: LayoutRequestFactory) {
        factory.setCached(action.isCached)
        factory.setParameters(action.parameters) { mapPageParams(action, it.asParams()) }
    }

    private fun mapPageParams(action: ActionResponse.OpenLayout, it: Map<String, String>) = mapLayoutFromParams(action.layoutId, it)

    /**
     * Program grid requests set no caching flag, unlike the section, page and edition fills.
     */
    private fun fillDetailRequest(action: ActionResponse.OpenProgramGrid, factory: LayoutRequestFactory) {
        factory.setParameters(action.parameters) { mapDetailParams(action, it.asParams()) }
    }

    private fun mapDetailParams(action: ActionResponse.OpenProgramGrid, it: Map<String, String>) = mapLayoutFromParams(action.stationId, it)

    private fun fillWidgetRequest(action: ActionResponse.OpenSearch, factory: LayoutRequestFactory) {
        factory.setParameters(action.parameters ?: mapOf<String, String>()) { buildSearchLayout(it.asParams()) }
    }

    /**
     * Only search layouts add recent searches before building, and they always build under the id
     * "search".
     */
    private fun buildSearchLayout(it: Map<String, String>) = parametersMapper.map(it).apply { addRecentSearches() }.build("search")

    private fun parseOptionalId(it: String?) = it?.let { LocalDate.parse(it) }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.asParams() = this as Map<String, String>

    /**
     * Used by every fill except search; an OpenLayout with layoutId "home" builds its parameters
     * under "home".
     */
    private fun mapLayoutFromParams(id: String, params: Map<String, String>) = parametersMapper.map(params).build(id)
}
