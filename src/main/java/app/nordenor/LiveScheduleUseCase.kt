/*
 * Answers live-schedule lookups through a per-path timed cache and falls back to the API on a
 * miss. handle checks the cache at the given date, or at the clock's current time, and stores any
 * fetched TimedValue before casting its value to the item type.
 */
package app.nordenor

import app.callback2.ResultCallback
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import liveinfo.LiveInfoItemResponse
import timedcache.TimedCache
import timedcache.TimedValue

class LiveScheduleUseCase(
    private val liveApi: LiveApiService,
    private val cache: TimedCache,
    private val clock: Clock,
    private val valueMapper: LiveMapper
) : ResultCallback {

    override suspend fun handle(path: String, date: Instant?): LiveInfoItemResponse? {
        // The key ignores the date, so all dates for one path share entries and only the lookup
        // instant tells them apart.
        val cacheKey = path
        val now = date ?: clock.now()
        val cachedValue = cache.getValueAt(cacheKey, now)
        return (cachedValue ?: fetchFromApi(path, date).also { cache.addValue(cacheKey, it) }).value as LiveInfoItemResponse?
    }

    private suspend fun fetchFromApi(path: String, date: Instant?): TimedValue {
        val instant = date ?: clock.now()
        // A failed request is mapped like an empty response instead of being rethrown.
        val response = runCatching { liveApi.fetchLiveInfo(path, date?.toEpochMilliseconds()) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        return valueMapper.toTimedValue(instant, response)
    }
}
