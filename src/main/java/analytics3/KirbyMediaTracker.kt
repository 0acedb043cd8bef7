/*
 * Sends every media hit to the Kirby sender, together with headers built from the hit's player
 * analytics.
 */
package analytics3

import analytics4.HitSender
import app.player.analytics.MediaHit
import app.player.analytics.MediaHitTracker

/**
 * Sends Kirby media hits through a [HitSender].
 */
class KirbyMediaTracker internal constructor(
    private val kirby: HitSender,
    private val kirbyMediaHitMapper: KirbyMediaHitMapper,
) : MediaHitTracker {

    override fun onMediaHit(hit: MediaHit) {
        // The header argument is null when the hit has no player analytics.
        kirby.sendHit(
            kirbyMediaHitMapper.toMediaAnalytics(hit),
            kirbyMediaHitMapper.toPlayerHeaders(hit.playerAnalytics),
        )
    }
}
