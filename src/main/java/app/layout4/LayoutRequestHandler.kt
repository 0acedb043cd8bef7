/*
 * Answers car requests: tab requests go straight to the root tabs loader, while layout requests
 * first have their payload deserialized and are then passed to the layout loader.
 */
package app.layout4

import app.autolayout.AutoLayoutRequestCodec
import app.car.CarLibrary
import app.car.CarRequest
import app.home.layout.LayoutLoader
import app.home.layout.RootTabsLoader
import fr.talviren.domain.models.LayoutRequest

class LayoutRequestHandler(
    private val layoutViewModel: LayoutLoader,
    private val rootViewModel: RootTabsLoader,
    private val autoLayoutRequestSerializer: AutoLayoutRequestCodec,
) : CarLibrary {
    override suspend fun handleRequest(request: CarRequest): Result<Any> {
        return when (request) {
            is CarRequest.Tabs -> rootViewModel.getTabs()
            is CarRequest.Layout -> {
                val layoutRequest = parseLayoutRequest(request)
                layoutViewModel.fetchLayout(layoutRequest)
            }
        }
    }

    /**
     * Any exception thrown while deserializing is caught and turned into null, so a payload that
     * cannot be read reaches fetchLayout as a null request.
     */
    private fun parseLayoutRequest(request: CarRequest.Layout): LayoutRequest? {
        return runCatching { autoLayoutRequestSerializer.deserialize(request.payload) }
            .getOrNull()
    }
}
