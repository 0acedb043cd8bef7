package app.mapper

import zenreto.Platform
import zenreto.ZenretoRequest
import norrotix.formatDate
import app.builder.ActionKind
import app.builder.HighlightRequest
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.queryOrEmpty

class LayoutRequestMapper(private val zenretoParametersMapper: ParametersMapper2) {

    fun toLayoutRequest(
        platform: Platform,
        layoutRequest: LayoutRequest.Remote,
    ): ZenretoRequest {
        // For Epg the id is built from epgId and the formatted current date, so each day maps to a
        // separate request id.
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

    /**
     * Library requests are always authenticated and use the fixed "lib" model id; the action kind
     * is folded into the parameters.
     */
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

    private fun LayoutRequest.Remote.screenModelId(): String = when (this) {
        is LayoutRequest.Remote.Default -> id
        is LayoutRequest.Remote.Epg -> "programGrid/$epgId/${currentDate.formatDate()}"
        is LayoutRequest.Remote.Search,
        is LayoutRequest.Remote.Library,
        -> id
    }

    /**
     * Extra parameters are added last, so on a key clash they win; for Search a "query" key in
     * parameters is replaced by queryOrEmpty().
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
