package app.autolayout

import Eh.c_2
import fr.talviren.domain.models.LayoutRequest

class AutoLayoutRequestCodec(
    private val json: c_2,
    private val autoLayoutRequestMapper: AutoLayoutRequestMapper,
) {

    fun deserialize(serializedAutoLayoutRequest: String): LayoutRequest {
        // Runs before every decode and encode, so each call goes through the same preparation.
        json.a()
        return serializedAutoLayoutRequest
            .let { json.b(AutoLayoutRequest.serializer(), it) }
            .let { autoLayoutRequestMapper.toLayoutRequest(it) }
    }

    fun serialize(autoLayoutRequest: AutoLayoutRequest): String {
        json.a()
        return json.c(AutoLayoutRequest.serializer(), autoLayoutRequest)
    }

    /**
     * Mapping first means only what AutoLayoutRequest keeps survives a round trip through this
     * string.
     */
    fun serializeLayoutRequest(layoutRequest: LayoutRequest): String {
        val autoLayoutRequest = autoLayoutRequestMapper.toAutoLayoutRequest(layoutRequest)
        return serialize(autoLayoutRequest)
    }
}
