/*
 * Translates between the serializable AutoLayoutRequest and the domain LayoutRequest. Outgoing,
 * toAutoLayoutRequest copies the id and parameters from Remote requests. Incoming, toLayoutRequest
 * drives the DslFactory layoutRequest builder: it sets the cached flag and parameters, then picks
 * a creation call from the id. Parameters are built by ParametersMapper. For the "downloads" id,
 * the download count is fetched at mapping time.
 */
package app.autolayout

import app.builder.DslFactory
import app.layout5.LayoutRequestBuilder as LayoutRequestFactory
import app.usecase.GetDownloadCountUseCase
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters

class AutoLayoutRequestMapper(
    private val modelsFactory: DslFactory,
    private val getDownloadCountUseCase: GetDownloadCountUseCase,
    private val parametersMapper: ParametersMapper,
) {
    /**
     * Only Remote.Default keeps its own isAuthenticated flag. Any other Remote request is written
     * with false, and anything else keeps just its id with an empty map.
     */
    fun toAutoLayoutRequest(layoutRequest: LayoutRequest): AutoLayoutRequest =
        when (layoutRequest) {
            is LayoutRequest.Remote.Default -> AutoLayoutRequest(
                layoutRequest.id,
                layoutRequest.parameters.params,
                layoutRequest.isAuthenticated,
            )
            is LayoutRequest.Remote -> AutoLayoutRequest(
                layoutRequest.id,
                layoutRequest.parameters.params,
                false,
            )
            else -> AutoLayoutRequest(layoutRequest.id, mapOf(), false)
        }

    fun toLayoutRequest(autoLayoutRequest: AutoLayoutRequest): LayoutRequest {
        var result = modelsFactory.layoutRequest { applyRequest(autoLayoutRequest, this) }.let { requestFor(it, autoLayoutRequest.id) }
        return result
    }

    /**
     * The id selects the creation call: "downloads" builds with the current download count,
     * "library" builds a library request, and any other id such as "home" becomes a default
     * request named after it.
     */
    private fun requestFor(factory: LayoutRequestFactory, name: String) = when (name) {
        "downloads" -> factory.createDownloads(getDownloadCountUseCase.getDownloadCount())
        "library" -> factory.createLibrary()
        else -> factory.createDefault(name)
    }

    private fun applyRequest(autoLayoutRequest: AutoLayoutRequest, requestFactory: LayoutRequestFactory) {
        // The request's isAuthenticated value is what sets the cached flag on the built request.
        requestFactory.setCached(autoLayoutRequest.isAuthenticated)
        requestFactory.setParameters(autoLayoutRequest.parameters) { buildItems(autoLayoutRequest, it) }
    }

    /**
     * Builds the Parameters from the request's own map and id, whatever value the builder passes
     * in.
     */
    private fun buildItems(autoLayoutRequest: AutoLayoutRequest, map: Any?): Parameters {
        return parametersMapper.build(autoLayoutRequest.parameters).build(autoLayoutRequest.id)
    }
}
