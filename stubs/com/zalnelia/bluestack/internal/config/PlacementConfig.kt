// Stand-in for the ad SDK's per-placement configuration (not in the tree): timeout, capping
// limits and the ad servers tried in priority order.
package com.zalnelia.bluestack.internal.config

import kotlinx.serialization.Serializable

@Serializable
data class PlacementConfig(
    val placementId: String,
    val timeoutMillis: Long = 0,
    val capping: Int = 0,
    val cappingShift: Int = 0,
    val cappingPeriod: Int = 0,
    val periodDuration: Int = 0,
    val adServers: List<AdServer> = emptyList()
)
