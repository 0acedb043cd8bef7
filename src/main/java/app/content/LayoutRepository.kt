/*
 * Fetches layouts and highlights from the injected service, mapping each domain request to a
 * service request tagged with a platform and mapping the response back. Mobile layout fetches
 * reject an unsupported-layout response before mapping. Highlights are mapped together with the
 * request id.
 */
package app.content

import app.builder.HighlightRequest
import app.highlight.HighlightMapper
import app.mapper.LayoutMapper
import app.mapper.LayoutRequestMapper
import fr.talviren.domain.models.LayoutRequest
import zenreto.Platform
import zenreto.ZenretoService
import zenreto.models.LayoutResponse

/**
 * A [app.repository.LayoutRepository] implementation backed by the ZENRETO API client.
 */
class LayoutRepository(
    private val zenreto: ZenretoService,
    private val zenretoLayoutMapper: LayoutMapper,
    private val highlightMapper: HighlightMapper,
    private val zenretoRequestMapper: LayoutRequestMapper,
) : app.repository.LayoutRepository {

    /**
     * Returns the mapper's layout builder without building it, so callers decide when to build.
     */
    override suspend fun fetchLayoutBuilder(request: LayoutRequest.Remote) =
        zenreto
            .fetchLayout(zenretoRequestMapper.toLayoutRequest(Platform.Mobile, request))
            .also { response ->
                if (response is LayoutResponse.UnsupportedLayout) {
                    // Throwing here means an unsupported response never reaches the mapper; the
                    // message includes both the response type and the request.
                    throw IllegalArgumentException("Received Unsupported layout response of type <${response.type}> for request <${request}>")
                }
            }
            .let(zenretoLayoutMapper::createLayout)

    /**
     * Uses the Auto platform and, unlike the mobile path, passes every response to the mapper
     * without an unsupported-type check before building it.
     */
    override suspend fun fetchContentSection(remote: LayoutRequest.Remote) =
        zenreto
            .fetchLayout(zenretoRequestMapper.toLayoutRequest(Platform.Auto, remote))
            .let(zenretoLayoutMapper::createLayout)
            .build()

    /**
     * Unlike the layout paths, this one uses the highlight request mapper and the highlight
     * mapper.
     */
    override suspend fun fetchLayout(request: HighlightRequest.Remote) =
        zenreto
            .fetchHighlight(zenretoRequestMapper.toHighlightRequest(Platform.Mobile, request))
            .let { response -> highlightMapper.createHighlight(request.id, response) }
}
