package transistor.metadata

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class TransistorResponseCache(
    private val clock: Clock,
) {
    private val cache = mutableMapOf<String, CacheEntry>()

    /**
     * The cast is unchecked, so every caller must use the same T for a given key.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetchCached(
        key: String,
        block: suspend () -> T,
    ): T {
        val now = clock.now()
        val entry = cache[key]

        // Reuse the stored response while the entry has not expired
        if (entry != null && !entry.isExpired(now)) {
            return entry.response as T
        }

        // When the entry is missing or expired, the block runs again.
        val response = block()

        // lastCall records the time taken before the block ran, not after it finished.
        cache[key] = CacheEntry(
            response = response,
            lastCall = now,
            trials = entry.trialCount() + 1,
        )

        return response
    }

    data class CacheEntry(
        val response: Any?,
        val lastCall: Instant,
        val trials: Int,
    )
}
