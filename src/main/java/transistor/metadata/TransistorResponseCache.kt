package transistor.metadata

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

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

    private fun CacheEntry?.trialCount(): Int = this?.trials ?: 0

    /**
     * A response is kept 5 minutes. A failed call (null) is retried after 10 s, doubled on each
     * further trial, at most 5 minutes.
     */
    private fun CacheEntry.isExpired(now: Instant): Boolean {
        val lifetime = if (response != null) 5.minutes
        else minOf(10.seconds * (1 shl (trials - 1).coerceIn(0, 5)), 5.minutes)
        return now >= lastCall + lifetime
    }

    data class CacheEntry(
        val response: Any?,
        val lastCall: Instant,
        val trials: Int,
    )
}
