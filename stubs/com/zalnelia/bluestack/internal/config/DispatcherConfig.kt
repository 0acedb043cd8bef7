// Stand-in for the ad SDK's dispatcher configuration (not in the tree): the placements of the app
// as the dispatcher answers them in JSON.
package com.zalnelia.bluestack.internal.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class DispatcherConfig(
    val placements: List<PlacementConfig> = emptyList()
) {
    fun getPlacement(placementId: String): PlacementConfig? =
        placements.firstOrNull { it.placementId == placementId }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun parse(body: String): DispatcherConfig = json.decodeFromString(serializer(), body)
    }
}
