/*
 * JSON-storable hit record. Status and device interface are kept as plain strings, and headers
 * defaults to null so entries without it still decode.
 */
package app.hitcache

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SerializableHit(
    val values: Map<String, String>,
    val instant: Instant,
    val connectionStatus: String,
    val visitorId: String,
    val headers: Map<String, String>? = null,
    val deviceInterface: String
)
