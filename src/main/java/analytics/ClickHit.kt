/*
 * Bundles one click hit: its click type, player view mode, media duration, and kirby tracking map
 * with optional event batch.
 */
package analytics

import app.modules.PlayerMode
import app.player.EventBatch

data class ClickHit(
    val clickType: ClickType,
    val playerViewType: PlayerMode,
    val analytics: Analytics,
    val duration: Long
) {
    data class Analytics(
        val kirby: Map<String, Any?>,
        val batch: EventBatch?
    )
}
