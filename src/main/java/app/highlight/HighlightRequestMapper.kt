/*
 * Builds a remote highlight request from a refresh or append response: the parameters are built
 * against the response path, the authentication flag is copied, and refresh responses add their
 * next refresh time and consent purpose.
 */
package app.highlight

import app.builder.DslFactory
import app.builder.HighlightRequest
import app.highlight2.HighlightRequestResponse
import app.mapper.ParametersMapper
import kotlinx.datetime.Instant

/**
 * Turns a highlight's refresh or append request into a remote highlight request: the path is its
 * id, and a refresh also carries when it expires and the consent purpose it needs.
 */
class HighlightRequestMapper(
    private val dslFactory: DslFactory,
    private val parametersMapper: ParametersMapper,
) {
    fun map(response: HighlightRequestResponse): HighlightRequest.Remote =
        dslFactory.highlightRequest {
            setSourceModel(response.params) { parametersMapper.map(it).build(response.path) }
            setFlagged(response.isAuthenticated)
            if (response is HighlightRequestResponse.RefreshResponse) {
                // Instant.parse expects ISO-8601 text and throws on anything else.
                setConfig(response.nextRefresh) { Instant.parse(it) }
                setLabel(response.requirements?.purposeId)
            }
        }.buildItem(response.path)
}
