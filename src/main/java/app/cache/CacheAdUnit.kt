package app.cache

import com.criteo.publisher.model.AdSize

import v5.a_2

/**
 * Ad unit identified by its size, its placement id and its type.
 */
data class CacheAdUnit(
    val size: AdSize,
    val placementId: String,
    val adUnitType: a_2,
)
