/*
 * Serializable header bidder entry; an omitted priority decodes as 0 and omitted params as empty.
 */
package com.zalnelia.bluestack.internal.config

import kotlinx.serialization.Serializable

@Serializable
data class HeaderBidderConfig(
    val name: String,
    val priority: Int = 0,
    val adapter: String,
    val params: Map<String, String> = emptyMap()
)
