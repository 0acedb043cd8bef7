/*
 * Keeps pending hits both in memory and in the HitCache. fetchItems converts the given hits and
 * replaces the stored list. fetchCurrent returns the in-memory list, or loads it from the cache on
 * first use.
 */
package app.telemetry

import analytics2.Hit
import app.hitcache.HitCache
import app.hitcache.SerializableHit
import app.hitcache.toHit
import app.hitcache.toSerializableHit
import app.player.api.PlaylistSource

internal class EventRepository(
    private val persister: HitCache
) : PlaylistSource {
    private var pendingEvents: List<SerializableHit>? = null

    private suspend fun storePending(list: List<SerializableHit>) {
        pendingEvents = list
        persister.save(list)
    }

    override suspend fun fetchItems(cursor: List<*>?): Any? {
        // A null cursor stores an empty list; any element that is not a Hit throws
        // ClassCastException.
        val list = cursor.orEmpty().map { toSerializableHit(it as Hit) }
        storePending(list)
        return Unit
    }

    override suspend fun fetchCurrent(): Any? {
        val list = pendingEvents ?: persister.load().also { pendingEvents = it }
        return list.map { toHit(it) }
    }
}
