package app.cache

import com.criteo.publisher.model.AdSize

import com.criteo.publisher.util.AdUnitType

/**
 * Ad unit identified by its size, its placement id and its type.
 */
data class CacheAdUnit(
    val size: AdSize,
    val placementId: String,
    val adUnitType: AdUnitType,
)
