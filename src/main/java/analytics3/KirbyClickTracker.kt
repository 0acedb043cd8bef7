/*
 * Forwards each click hit to the Kirby sender as a mapped string map with no headers, unless its
 * click type is None.
 */
package analytics3

import analytics.ClickHit
import analytics.ClickType
import analytics4.HitSender

/**
 * Sends Kirby click hits through a [HitSender].
 */
class KirbyClickTracker internal constructor(
    private val kirby: HitSender,
    private val kirbyClickHitMapper: ClickHitMapper,
) : AnalyticsListener {

    override fun onEvent(hit: ClickHit) {
        // Hits of type None stop here and never reach the sender.
        if (hit.clickType != ClickType.None) {
            kirby.sendHit(kirbyClickHitMapper.toAnalyticsMap(hit), null)
        }
    }
}
