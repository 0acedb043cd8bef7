package app.mapper

import app.builder.DslFactory
import app.builder.Story
import app.layout5.LayoutRequestFactory
import app.support.AuxiliaryActionResponse
import fr.talviren.domain.models.LayoutRequest
import zenreto.models.ActionResponse

/**
 * Maps action responses to layout requests; each supported action picks its own fill step and
 * create call on the request factory.
 */
class LayoutRequestMapper(
    private val modelsFactory: DslFactory,
    private val parametersMapper: ParametersMapper,
    private val storyMapperProvider: ServiceHolder,
) {

    /**
     * Resolved on first story overlay only, so actions without a story never fetch the story
     * mapper from the provider.
     */
    private val storyMapper: Lazy<StoryLayoutMapper> = lazy { storyMapperProvider.getService() }

    /**
     * Converts an [ActionResponse] into a [LayoutRequest].
     *
     * @param response The [ActionResponse] to convert.
     * @return A [LayoutRequest] built for the given action.
     * @throws IllegalArgumentException if the action is not supported.
     */
    fun map(response: ActionResponse): LayoutRequest = when (response) {
        is ActionResponse.DisplayLayout -> modelsFactory.layoutRequest { fillSectionRequest(response, this) }
            .createLayout(response.id())
        is ActionResponse.OpenLayout -> modelsFactory.layoutRequest { fillPageRequest(response, this) }
            .createLayout(response.id())
        is ActionResponse.OpenEdition -> modelsFactory.layoutRequest { fillCarouselRequest(response, this) }
            .createDialog(response.id(), response.type())
        is ActionResponse.OpenProgramGrid -> modelsFactory.layoutRequest { fillDetailRequest(response, this) }
            .createEpg(response.id(), response.title(), ::parseOptionalId)
        is ActionResponse.OpenSearch -> modelsFactory.layoutRequest { fillWidgetRequest(response, this) }
            .createSearch(response.id(), response.title())
        is ActionResponse.OpenSettings -> modelsFactory.layoutRequest()
            .createSettings(response.section())
        is ActionResponse.OpenSettingsRecommendation -> modelsFactory.layoutRequest()
            .createSettings("reco")
        is ActionResponse.StoryOverlay -> modelsFactory.layoutRequest()
            .createStory(mapStoryResponse(response))
        else -> throw IllegalArgumentException("Unsupported action response: $response")
    }

    // Falls back to an empty story when the overlay carries none.
    private fun mapStoryResponse(response: ActionResponse.StoryOverlay): Story =
        storyMapper.value.mapStory(response.story() ?: emptyStoryResponse())

    private fun fillSectionRequest(action: ActionResponse.DisplayLayout, factory: LayoutRequestFactory) {
        factory.title(action.title())
        // Null parameters become an empty map here, so the parameter mapper still runs and builds
        // a layout for this id.
        factory.parameters(action.parameters() ?: mapOf()) { mapSectionParams(action, it) }
    }

    /**
     * Section, page, carousel and program-grid parameters all build their layout under the
     * action's own id.
     */
    private fun mapSectionParams(action: ActionResponse.DisplayLayout, it: Map<String, Any>) = mapLayoutFromParams(action.id(), it)

    private fun fillCarouselRequest(action: ActionResponse.OpenEdition, factory: LayoutRequestFactory) {
        factory.title(action.title())
        factory.parameters(action.parameters()) { mapCarouselParams(action, it) }
    }

    private fun mapCarouselParams(action: ActionResponse.OpenEdition, it: Map<String, Any>) = mapLayoutFromParams(action.id(), it)

    private fun fillPageRequest(action: ActionResponse.OpenLayout, factory: LayoutRequestFactory) {
        factory.title(action.title())
        factory.parameters(action.parameters()) { mapPageParams(action, it) }
    }

    private fun mapPageParams(action: ActionResponse.OpenLayout, it: Map<String, Any>) = mapLayoutFromParams(action.id(), it)

    private fun fillDetailRequest(action: ActionResponse.OpenProgramGrid, factory: LayoutRequestFactory) {
        factory.parameters(action.parameters()) { mapDetailParams(action, it) }
    }

    private fun mapDetailParams(action: ActionResponse.OpenProgramGrid, it: Map<String, Any>) = mapLayoutFromParams(action.id(), it)

    private fun fillWidgetRequest(action: ActionResponse.OpenSearch, factory: LayoutRequestFactory) {
        // Search parameters get one extra parameter added and are built under the fixed id
        // "search" instead of the action id.
        factory.parameters(action.parameters(), ::buildSearchLayout)
    }

    private fun buildSearchLayout(it: Map<String, Any>) = parametersMapper.map(it).apply { addParameter() }.build("search")

    /**
     * A null id stays null rather than being parsed, so the program grid may be opened without
     * one.
     */
    private fun parseOptionalId(it: String?) = it?.let { AuxiliaryActionResponse.parse(it) }

    /**
     * Every parameter-driven layout except search goes through here.
     */
    private fun mapLayoutFromParams(id: String, params: Map<String, Any>) = parametersMapper.map(params).build(id)
}
