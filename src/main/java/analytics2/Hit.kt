/*
 * Immutable record of one analytics hit: its key-value payload, time, connection status, visitor
 * and optional headers.
 */
package analytics2

import kotlinx.datetime.Instant

data class Hit(
    val values: Map<String, String>,
    val instant: Instant,
    val connectionStatus: ConnectionStatus,
    val visitorId: String,
    val headers: Map<String, String>?,
    val deviceInterface: PlayerSettings
)
