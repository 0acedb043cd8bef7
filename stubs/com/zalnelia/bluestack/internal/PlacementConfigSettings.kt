// Stand-in for the ad SDK's factory settings built from a placement configuration (not in the
// tree).
package com.zalnelia.bluestack.internal

import com.zalnelia.bluestack.internal.config.PlacementConfig

class PlacementConfigSettings(val placementConfig: PlacementConfig) {
    val timeoutMillis: Long
        get() = placementConfig.timeoutMillis
}
