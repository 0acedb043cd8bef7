package com.talviren.echoes.core.domain.abtest.event

/**
 * Result event giving A/B test value for explore screen icon.
 */
class ABTestExploreScreenIconResultEvent(
        val isPodcasts: Boolean)
