package com.talviren.echoes.core.domain.abtest.event

/**
 * Call event to get A/B test value for explore screen icon.
 */
class ABTestExploreScreenIconCallEvent
