/*
 * Appends one hit by reading the current list and writing it back whole; failures return as a
 * failed Result.
 */
package analytics.hits

import analytics2.Hit
import app.player.api.PlaylistSource

class LocalHitStore(private val localHitRepository: PlaylistSource) {
    suspend fun storeLocalHit(hit: Hit) = runCatching {
        val items = localHitRepository.fetchCurrent() as List<Hit>

        localHitRepository.fetchItems(items + hit)
    }
}
