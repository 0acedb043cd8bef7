/*
 * Serializable ad server entry; when params or header bidder lists are omitted, they decode as
 * empty.
 */
package com.zalnelia.bluestack.internal.config

import kotlinx.serialization.Serializable

@Serializable
data class AdServer(
    val name: String,
    val priority: Int,
    val adapter: String,
    val params: Map<String, String> = emptyMap(),
    val headerBidderConfigs: List<HeaderBidderConfig> = emptyList()
)
