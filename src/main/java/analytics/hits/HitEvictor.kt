/*
 * Rewrites the local hit queue after a delivery attempt: hits within the max age are sent oldest
 * first, undelivered ones are capped at maxCount, and hits stored meanwhile are appended before
 * the one write.
 */
package analytics.hits

import analytics2.Hit
import analytics2.StatusCategory
import analytics2.InstallationInfo
import analytics2.LocalQueueEvictionConfiguration
import app.player.api.PlaybackInteractor
import app.player.api.PlaylistSource
import kotlinx.datetime.Clock

class HitEvictor(
    private val clock: Clock,
    private val localHitRepository: PlaylistSource,
    private val remoteHitRepository: PlaybackInteractor,
    private val evictionConfiguration: LocalQueueEvictionConfiguration
) {
    private fun Hit.elapsedSinceTimestamp() = clock.now() - instant

    /**
     * True while the hit's age is at most maxAge; older hits fail the filter below without being
     * sent, so they are dropped.
     */
    private fun Hit.isExpired() = elapsedSinceTimestamp() <= evictionConfiguration.maxAge

    private suspend fun Hit.send(installationInfo: InstallationInfo): Boolean =
        try {
            // Success or ClientError counts as delivered and drops the hit; any other status or
            // thrown error keeps it.
            listOf(StatusCategory.Success, StatusCategory.ClientError)
                .contains(remoteHitRepository.execute(this, installationInfo))
        } catch (error: Throwable) {
            false
        }

    suspend fun evictExpiredHits(installationInfo: InstallationInfo) = runCatching {
        val hits = localHitRepository.fetchCurrent() as List<Hit>

        // The local store is kept until the final write, which also keeps hits stored during this
        // pass.

        val items = hits
            .sortedWith(HitTimestampComparator())
            // keeps hits that are still within the max age and could not be delivered
            .filter {
                it.isExpired() && !it.send(installationInfo)
            }
            .takeLast(evictionConfiguration.maxCount)

        val added = (localHitRepository.fetchCurrent() as List<Hit>).filter { it !in hits }
        localHitRepository.fetchItems(items + added)
    }

    class HitTimestampComparator : Comparator<Hit> {
        override fun compare(o1: Hit, o2: Hit) =
            compareValues(o1.instant, o2.instant)
    }
}
