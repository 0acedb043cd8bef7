/*
 * Converts layout requests to and from JSON text. deserialize decodes an AutoLayoutRequest with
 * the injected Json and then has the mapper build a domain LayoutRequest from it.
 * serializeLayoutRequest runs the same mapper in the other direction before encoding.
 */
package app.autolayout

import kotlinx.serialization.json.Json
import fr.talviren.domain.models.LayoutRequest

class AutoLayoutRequestCodec(
    private val json: Json,
    private val autoLayoutRequestMapper: AutoLayoutRequestMapper,
) {

    fun deserialize(serializedAutoLayoutRequest: String): LayoutRequest {
        json.serializersModule
        return serializedAutoLayoutRequest
            .let { json.decodeFromString(AutoLayoutRequest.serializer(), it) }
            .let { autoLayoutRequestMapper.toLayoutRequest(it) }
    }

    fun serialize(autoLayoutRequest: AutoLayoutRequest): String {
        json.serializersModule
        return json.encodeToString(AutoLayoutRequest.serializer(), autoLayoutRequest)
    }

    /**
     * The mapper runs first, so a domain request that is not Remote is written with only its id,
     * an empty parameter map and isAuthenticated false.
     */
    fun serializeLayoutRequest(layoutRequest: LayoutRequest): String {
        val autoLayoutRequest = autoLayoutRequestMapper.toAutoLayoutRequest(layoutRequest)
        return serialize(autoLayoutRequest)
    }
}
